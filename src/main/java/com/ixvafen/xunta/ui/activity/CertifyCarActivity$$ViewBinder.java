/*
 * Binds four views of CertifyCarActivity by id and casts each one to its field's type, so
 * txtSelectCar and etDescripeCar come back as EditText and imgAddCarPhoto as ImageView. No click
 * listeners are set here, because the activity wires them in initListeners. unbind sets the same
 * four fields to null.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.xunta.R;

public class CertifyCarActivity$$ViewBinder<T extends CertifyCarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the layout lacks the id.
        view = finder.findRequiredView(source, R.id.txtSelect1, "field 'txtSelect1'");
        target.txtSelect1 = finder.castView(view, R.id.txtSelect1, "field 'txtSelect1'");
        view = finder.findRequiredView(source, R.id.txtSelectCar, "field 'txtSelectCar'");
        target.txtSelectCar = finder.castView(view, R.id.txtSelectCar, "field 'txtSelectCar'");
        view = finder.findRequiredView(source, R.id.etDescripeCar, "field 'etDescripeCar'");
        target.etDescripeCar = finder.castView(view, R.id.etDescripeCar, "field 'etDescripeCar'");
        view = finder.findRequiredView(source, R.id.imgAddCarPhoto, "field 'imgAddCarPhoto'");
        target.imgAddCarPhoto = finder.castView(view, R.id.imgAddCarPhoto, "field 'imgAddCarPhoto'");
    }

    @Override
    public void unbind(T target) {
        target.txtSelect1 = null;
        target.txtSelectCar = null;
        target.etDescripeCar = null;
        target.imgAddCarPhoto = null;
    }
}
