package com.ixvafen.xunta.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.ui.widget.CollapsibleTextView;

public class Filter_IndexAdapter$ViewHolder$$ViewBinder<T extends Filter_IndexAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view = null;
        view = (View) finder.findOptionalView(source, R.id.txtName, null);
        target.txtName = (TextView) finder.castView(view, R.id.txtName, "field \'txtName\'");
        view = (View) finder.findOptionalView(source, R.id.imgIsVip, null);
        target.imgIsVip = (ImageView) finder.castView(view, R.id.imgIsVip, "field 'imgIsVip'");
        view = (View) finder.findOptionalView(source, R.id.txtHope, null);
        target.txtHope = (TextView) finder.castView(view, R.id.txtHope, "field 'txtHope'");
        view = (View) finder.findOptionalView(source, R.id.txtIsCertify, null);
        target.txtIsCertify = (TextView) finder.castView(view, R.id.txtIsCertify, "field 'txtIsCertify'");
        view = (View) finder.findOptionalView(source, R.id.txtAddress, null);
        target.txtAddress = (TextView) finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
        view = (View) finder.findOptionalView(source, R.id.txtTag, null);
        target.txtTag = (TextView) finder.castView(view, R.id.txtTag, "field 'txtTag'");
        view = (View) finder.findOptionalView(source, R.id.txtContent, null);
        target.txtContent = (CollapsibleTextView) finder.castView(view, R.id.txtContent, "field 'txtContent'");
        view = (View) finder.findOptionalView(source, R.id.imgBigPhoto, null);
        target.imgBigPhoto = (ImageView) finder.castView(view, R.id.imgBigPhoto, "field 'imgBigPhoto'");
        view = (View) finder.findOptionalView(source, R.id.llChat, null);
        target.llChat = (LinearLayout) finder.castView(view, R.id.llChat, "field 'llChat'");
        view = (View) finder.findOptionalView(source, R.id.imgFavorite, null);
        target.imgFavorite = (ImageView) finder.castView(view, R.id.imgFavorite, "field 'imgFavorite'");
        view = (View) finder.findOptionalView(source, R.id.txtFavorite, null);
        target.txtFavorite = (TextView) finder.castView(view, R.id.txtFavorite, "field 'txtFavorite'");
        view = (View) finder.findOptionalView(source, R.id.llFavorite, null);
        target.llFavorite = (LinearLayout) finder.castView(view, R.id.llFavorite, "field 'llFavorite'");
    }

    @Override
    public void unbind(T target) {
        target.txtName = null;
        target.imgIsVip = null;
        target.txtHope = null;
        target.txtIsCertify = null;
        target.txtAddress = null;
        target.txtTag= null;
        target.txtContent = null;
        target.imgBigPhoto = null;
        target.llChat = null;
        target.imgFavorite = null;
        target.txtFavorite = null;
        target.llFavorite = null;
    }
}
