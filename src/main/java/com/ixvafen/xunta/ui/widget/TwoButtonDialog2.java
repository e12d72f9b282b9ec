/*
 * Shows an uncancelable dialog with an editable text field and confirm and cancel views as soon as
 * it is constructed. Cancel closes the dialog. Confirm has no listener here, so callers attach
 * one, read txt_content and call dismiss.
 */
package com.ixvafen.xunta.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvafen.xunta.R;

public class TwoButtonDialog2 {
    Context context;
    Dialog ad;
    public TextView txt_queding, txt_quexiao;
    public EditText txt_content;

    public TwoButtonDialog2(Context context) {
        this.context = context;
        ad = new Dialog(this.context);
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_twobutton2);
        window.setBackgroundDrawableResource(R.drawable.border_ablack_strokeorange);
        // Back presses and outside touches do nothing, so the dialog stays open until cancel or
        // dismiss.
        ad.setCancelable(false);

        txt_queding = (TextView) window.findViewById(R.id.dialog_notic_confirm);
        txt_quexiao = (TextView) window.findViewById(R.id.dialog_notic_cancel);
        txt_content = (EditText) window.findViewById(R.id.dialog_etname);

        txt_quexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    /**
     * Prefills the editable field; whatever the user types afterwards replaces this text.
     */
    public void setText(String str) {
        txt_content.setText(str);
    }

    public void dismiss() {
        ad.dismiss();
    }
}
