/*
 * Fills AreaDetailAdapter.VHolder's fourteen view fields from a card view. Every lookup is
 * optional, matching the holder's @Nullable fields, so an id absent from the layout leaves its
 * field null instead of failing the bind. unbind clears each of the fields bind sets.
 */
package com.ixvafen.xunta.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;

public class AreaDetailAdapter$VHolder$$ViewBinder<T extends AreaDetailAdapter.VHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * castView casts whatever was found, and a null view stays null. The field description is what
   * ButterKnife reports if a view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.imgBack, null);
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findOptionalView(source, R.id.imgClose, null);
    target.imgClose = finder.castView(view, R.id.imgClose, "field 'imgClose'");
    view = finder.findOptionalView(source, R.id.llTag, null);
    target.llTag = finder.castView(view, R.id.llTag, "field 'llTag'");
    // rlback and llback are two separate containers, and the adapter gives both of them the same
    // open-detail click handler.
    view = finder.findOptionalView(source, R.id.rlback, null);
    target.rlback = finder.castView(view, R.id.rlback, "field 'rlback'");
    view = finder.findOptionalView(source, R.id.txtIntroduce, null);
    target.txtIntroduce = finder.castView(view, R.id.txtIntroduce, "field 'txtIntroduce'");
    view = finder.findOptionalView(source, R.id.txtHope, null);
    target.txtHope = finder.castView(view, R.id.txtHope, "field 'txtHope'");
    view = finder.findOptionalView(source, R.id.txtName, null);
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findOptionalView(source, R.id.txtAge, null);
    target.txtAge = finder.castView(view, R.id.txtAge, "field 'txtAge'");
    view = finder.findOptionalView(source, R.id.txtHeight, null);
    target.txtHeight = finder.castView(view, R.id.txtHeight, "field 'txtHeight'");
    view = finder.findOptionalView(source, R.id.txtStar, null);
    target.txtStar = finder.castView(view, R.id.txtStar, "field 'txtStar'");
    // The yearly income view receives server text as-is or a fallback label from the adapter.
    view = finder.findOptionalView(source, R.id.txtIncomeOfYear, null);
    target.txtIncomeOfYear = finder.castView(view, R.id.txtIncomeOfYear, "field 'txtIncomeOfYear'");
    view = finder.findOptionalView(source, R.id.txtAddress, null);
    target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
    view = finder.findOptionalView(source, R.id.llback, null);
    target.llback = finder.castView(view, R.id.llback, "field 'llback'");
    // txtChat is the view the adapter uses to start a private chat.
    view = finder.findOptionalView(source, R.id.txtChat, null);
    target.txtChat = finder.castView(view, R.id.txtChat, "field 'txtChat'");
  }

  /**
   * Clears all fourteen fields so the holder no longer references the card's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.imgClose = null;
    target.llTag = null;
    target.rlback = null;
    target.txtIntroduce = null;
    target.txtHope = null;
    target.txtName = null;
    target.txtAge = null;
    target.txtHeight = null;
    target.txtStar = null;
    target.txtIncomeOfYear = null;
    target.txtAddress = null;
    target.llback = null;
    target.txtChat = null;
  }
}
