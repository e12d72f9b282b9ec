/*
 * Looks up each of MainActivity's thirteen bound views in the inflated layout by resource id,
 * stores it in the matching field, and clears those same fields on unbind. bind goes through the
 * ButterKnife finder in field order: content frame, four tab containers, four tab icons, four tab
 * labels. The quoted description in each call names the field, so a lookup failure identifies
 * which one it was. unbind must null exactly the set that bind assigned, so the activity keeps no
 * stale view references.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null when the id is absent from source, so a
   * layout missing any of these ids stops binding at that field. castView then casts the view to
   * the field's declared type, for example fram_content to FrameLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fram_content, "field 'framContent'");
    target.framContent = finder.castView(view, R.id.fram_content, "field 'framContent'");
    view = finder.findRequiredView(source, R.id.menu_one, "field 'menuOne'");
    target.menuOne = finder.castView(view, R.id.menu_one, "field 'menuOne'");
    view = finder.findRequiredView(source, R.id.menu_two, "field 'menuTwo'");
    target.menuTwo = finder.castView(view, R.id.menu_two, "field 'menuTwo'");
    view = finder.findRequiredView(source, R.id.menu_three, "field 'menuThree'");
    target.menuThree = finder.castView(view, R.id.menu_three, "field 'menuThree'");
    view = finder.findRequiredView(source, R.id.menu_four, "field 'menuFour'");
    target.menuFour = finder.castView(view, R.id.menu_four, "field 'menuFour'");
    view = finder.findRequiredView(source, R.id.menu_one_img, "field 'menuOneImg'");
    target.menuOneImg = finder.castView(view, R.id.menu_one_img, "field 'menuOneImg'");
    view = finder.findRequiredView(source, R.id.menu_two_img, "field 'menuTwoImg'");
    target.menuTwoImg = finder.castView(view, R.id.menu_two_img, "field 'menuTwoImg'");
    view = finder.findRequiredView(source, R.id.menu_three_img, "field 'menuThreeImg'");
    target.menuThreeImg = finder.castView(view, R.id.menu_three_img, "field 'menuThreeImg'");
    view = finder.findRequiredView(source, R.id.menu_four_img, "field 'menuFourImg'");
    target.menuFourImg = finder.castView(view, R.id.menu_four_img, "field 'menuFourImg'");
    view = finder.findRequiredView(source, R.id.menu_one_text, "field 'menuOneText'");
    target.menuOneText = finder.castView(view, R.id.menu_one_text, "field 'menuOneText'");
    view = finder.findRequiredView(source, R.id.menu_two_text, "field 'menuTwoText'");
    target.menuTwoText = finder.castView(view, R.id.menu_two_text, "field 'menuTwoText'");
    view = finder.findRequiredView(source, R.id.menu_three_text, "field 'menuThreeText'");
    target.menuThreeText = finder.castView(view, R.id.menu_three_text, "field 'menuThreeText'");
    view = finder.findRequiredView(source, R.id.menu_four_text, "field 'menuFourText'");
    target.menuFourText = finder.castView(view, R.id.menu_four_text, "field 'menuFourText'");
  }

  @Override public void unbind(T target) {
    // Nulls every field that bind assigned; a field added to bind without a matching line here
    // would keep its view after unbind.
    target.framContent = null;
    target.menuOne = null;
    target.menuTwo = null;
    target.menuThree = null;
    target.menuFour = null;
    target.menuOneImg = null;
    target.menuTwoImg = null;
    target.menuThreeImg = null;
    target.menuFourImg = null;
    target.menuOneText = null;
    target.menuTwoText = null;
    target.menuThreeText = null;
    target.menuFourText = null;
  }
}
