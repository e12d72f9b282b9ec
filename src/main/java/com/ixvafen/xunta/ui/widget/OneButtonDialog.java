/*
 * Shows a titleless, cancelable message dialog as soon as it is constructed and exposes its
 * confirm and message text views. Nothing is attached to the confirm view here, so callers add a
 * listener and call dismiss.
 */
package com.ixvafen.xunta.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.ixvafen.xunta.R;

public class OneButtonDialog {
    Context context;
    Dialog ad;
    public TextView txt_queding, txt_content;

    public OneButtonDialog(Context context) {
        this.context = context;
        ad = new Dialog(this.context);
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_onebutton);
        window.setBackgroundDrawableResource(R.drawable.border_ablack_strokeorange);
        ad.setCancelable(true);

        txt_queding = (TextView) window.findViewById(R.id.dialog_notic_confirm);
        txt_content = (TextView) window.findViewById(R.id.dialog_notic_text);
    }

    /**
     * Replaces the message text, and can be called after construction because the dialog is
     * already showing.
     */
    public void setText(String str) {
        txt_content.setText(str);
    }

    public void dismiss() {
        ad.dismiss();
    }
}
