/*
 * Shows an uncancelable payment dialog as soon as it is constructed, with an item name, a price,
 * two payment checkboxes and confirm and cancel views. Only the cancel view gets a listener, and
 * it closes the dialog. Callers wire the confirm view, read the checkboxes and call dismiss.
 */
package com.ixvafen.xunta.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvafen.xunta.R;

public class PayDialog {
    Context context;
    Dialog ad;
    public CheckBox chk_alipay, chk_wechat;
    public TextView txt_queding, txt_quexiao, txt_price,txtName;

    public PayDialog(Context context) {
        this.context = context;
        ad = new Dialog(this.context);
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_pay);
        window.setBackgroundDrawableResource(R.drawable.border_orange_4dp_transback_2dpstroke);
        // Back presses and outside touches are ignored, so the dialog ends only through the cancel
        // view or dismiss.
        ad.setCancelable(false);

        txt_queding = (TextView) window.findViewById(R.id.dialog_notic_confirm);
        txt_quexiao = (TextView) window.findViewById(R.id.dialog_notic_cancel);
        txt_price = (TextView) window.findViewById(R.id.dialog_pay_txtPrice);
        txtName = (TextView) window.findViewById(R.id.dialog_pay_txtName);
        // No listeners tie these two checkboxes together here, so each keeps its own checked
        // state.
        chk_alipay = (CheckBox) window.findViewById(R.id.dialog_pay_chkAlipay);
        chk_wechat = (CheckBox) window.findViewById(R.id.dialog_pay_chkWechat);

        txt_quexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    public void setText(String type){
        txtName.setText(type);
    }

    public void setPrice(String price){
        txt_price.setText(price);
    }

    public void dismiss() {
        ad.dismiss();
    }
}
