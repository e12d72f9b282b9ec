/*
 * Shows a cancelable dialog on a transparent background as soon as it is constructed. It exposes a
 * confirm text view, two message text views and a close image, and none of them get listeners
 * here, so callers wire them up and call dismiss.
 */
package com.ixvafen.xunta.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvafen.xunta.R;

public class OneButtonDialog2 {
    Context context;
    Dialog ad;
    public TextView txt_queding, txt_content,txt_content1;
    public ImageView imgClose;

    public OneButtonDialog2(Context context) {
        this.context = context;
        ad = new Dialog(this.context);
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_onebutton2);
        window.setBackgroundDrawableResource(R.drawable.border_trans);
        ad.setCancelable(true);

        txt_queding = (TextView) window.findViewById(R.id.dialog_notic_confirm);
        txt_content = (TextView) window.findViewById(R.id.dialog_notic_text2);
        txt_content1 = (TextView) window.findViewById(R.id.dialog_notic_text);
        imgClose = (ImageView) window.findViewById(R.id.imgClose);
    }

    /**
     * Writes to txt_content, which is the dialog_notic_text2 view; the dialog_notic_text view is
     * reached only through txt_content1.
     */
    public void setText(String str) {
        txt_content.setText(str);
    }

    public void dismiss() {
        ad.dismiss();
    }
}
