/*
 * Builds and shows an uncancelable dialog as soon as it is constructed, holding two payment
 * checkboxes, a grid backed by BecomeVipDialogAdapter over an initially empty list, and confirm
 * and cancel text views. The two checkboxes act as a single choice, and the cancel view closes the
 * dialog. The confirm view gets no listener here, so callers attach one through the public field
 * and call dismiss themselves.
 */
package com.ixvafen.xunta.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.ui.adapter.BecomeVipDialogAdapter;

import java.util.ArrayList;

public class BecomeVipDialog {
    Context context;
    Dialog ad;
    public CheckBox chk_alipay, chk_wechat;
    public TextView txt_queding, txt_quexiao;
    public GridView gridview;
    public ArrayList<com.ixvafen.xunta.model.BecomeVipDialog> list;
    public BecomeVipDialogAdapter adapter;

    public BecomeVipDialog(Context context) {
        this.context = context;
        ad = new Dialog(this.context);
        // requestWindowFeature has to run before any content is added, so it comes ahead of show
        // and setContentView.
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_becomevip);
        window.setBackgroundDrawableResource(R.drawable.border_orange_4dp_transback_2dpstroke);
        // With cancelable off, back presses and outside touches leave the dialog open, so only the
        // cancel view or dismiss closes it.
        ad.setCancelable(false);

        txt_queding = (TextView) window.findViewById(R.id.dialog_notic_confirm);
        txt_quexiao = (TextView) window.findViewById(R.id.dialog_notic_cancel);
        chk_alipay = (CheckBox) window.findViewById(R.id.dialog_pay_chkAlipay);
        chk_wechat = (CheckBox) window.findViewById(R.id.dialog_pay_chkWechat);
        gridview = (GridView) window.findViewById(R.id.gridview);
        // Clicking either box forces it checked and clears the other, so a repeated click cannot
        // leave both unchecked.
        chk_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chk_alipay.setChecked(true);
                chk_wechat.setChecked(false);
            }
        });
        chk_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chk_wechat.setChecked(true);
                chk_alipay.setChecked(false);
            }
        });
        list=new ArrayList<>();
        adapter = new BecomeVipDialogAdapter(list, context);
        gridview.setAdapter(adapter);
        txt_quexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    public void dismiss() {
        ad.dismiss();
    }
}
