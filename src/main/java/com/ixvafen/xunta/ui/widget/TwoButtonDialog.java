package com.ixvafen.xunta.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixvafen.xunta.R;

/**
 * A question with confirm and cancel. Creating an instance shows it; back and outside taps close
 * it. Confirm gets no listener here, cancel dismisses until a caller sets its own listener on
 * txt_quexiao, which replaces this one.
 */
public class TwoButtonDialog {
    Context context;
    Dialog ad;
    public TextView txt_queding, txt_quexiao, txt_content;

    public TwoButtonDialog(Context context) {
        this.context = context;
        ad = new Dialog(this.context);
        // Must come before show() and setContentView, which add the window content.
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_twobutton);
        window.setBackgroundDrawableResource(R.drawable.border_ablack_strokeorange);
        ad.setCancelable(true);

        txt_queding = (TextView) window.findViewById(R.id.dialog_notic_confirm);
        txt_quexiao = (TextView) window.findViewById(R.id.dialog_notic_cancel);
        txt_content = (TextView) window.findViewById(R.id.dialog_notic_text);

        txt_quexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    public void setText(String str) {
        txt_content.setText(str);
    }

    public void dismiss() {
        ad.dismiss();
    }
}
