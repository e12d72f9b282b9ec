/*
 * Binds and releases the views of a Filter_IndexAdapter.ViewHolder for ButterKnife. bind looks up
 * each of the holder's twelve views by resource id in the source and assigns it to the matching
 * field. unbind sets the same fields back to null. ButterKnife.bind in the holder's constructor is
 * what leads to bind being called.
 */
package com.ixvafen.xunta.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;

/**
 * ButterKnife finds this class at runtime by its name, which is the holder's binary name plus
 * $$ViewBinder, so renaming either class breaks binding.
 */
public class Filter_IndexAdapter$ViewHolder$$ViewBinder<T extends Filter_IndexAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view = null;
        // findOptionalView with a null description returns null rather than failing when the
        // layout lacks the id, which matches the @Nullable fields. castView then casts the view to
        // the field's declared type, and its string is only used to label errors.
        view = finder.findOptionalView(source, R.id.txtName, null);
        target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
        view = finder.findOptionalView(source, R.id.imgIsVip, null);
        target.imgIsVip = finder.castView(view, R.id.imgIsVip, "field 'imgIsVip'");
        view = finder.findOptionalView(source, R.id.txtHope, null);
        target.txtHope = finder.castView(view, R.id.txtHope, "field 'txtHope'");
        view = finder.findOptionalView(source, R.id.txtIsCertify, null);
        target.txtIsCertify = finder.castView(view, R.id.txtIsCertify, "field 'txtIsCertify'");
        view = finder.findOptionalView(source, R.id.txtAddress, null);
        target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
        view = finder.findOptionalView(source, R.id.txtTag, null);
        target.txtTag = finder.castView(view, R.id.txtTag, "field 'txtTag'");
        view = finder.findOptionalView(source, R.id.txtContent, null);
        target.txtContent = finder.castView(view, R.id.txtContent, "field 'txtContent'");
        view = finder.findOptionalView(source, R.id.imgBigPhoto, null);
        target.imgBigPhoto = finder.castView(view, R.id.imgBigPhoto, "field 'imgBigPhoto'");
        view = finder.findOptionalView(source, R.id.llChat, null);
        target.llChat = finder.castView(view, R.id.llChat, "field 'llChat'");
        view = finder.findOptionalView(source, R.id.imgFavorite, null);
        target.imgFavorite = finder.castView(view, R.id.imgFavorite, "field 'imgFavorite'");
        view = finder.findOptionalView(source, R.id.txtFavorite, null);
        target.txtFavorite = finder.castView(view, R.id.txtFavorite, "field 'txtFavorite'");
        view = finder.findOptionalView(source, R.id.llFavorite, null);
        target.llFavorite = finder.castView(view, R.id.llFavorite, "field 'llFavorite'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to its views, so any field read after
        // unbinding gives null.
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
