/*
 * Builds and shows a cancelable, one-button notice dialog in its constructor. setContent then
 * replaces the message text, and the button dismisses the dialog.
 */
package com.ixvafen.xunta.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixvafen.xunta.R;

/**
 * A warning with one button, shown on construction: the profile being viewed is not certified.
 * The button, back and outside taps close it.
 */
public class FilterAlertDialog {
    Context context;
    Dialog ad;
    TextView txt_queding, txt_content;

    public FilterAlertDialog(Context context) {
        this.context = context;
        ad = new Dialog(this.context);
        // Android requires window features to be requested before any content is added, so this
        // comes before show and setContentView.
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_filter_alert);
        window.setBackgroundDrawableResource(R.drawable.border_ablack_strokeorange);
        ad.setCancelable(true);

        // Both views exist only after setContentView, so setContent works only on a fully
        // constructed instance.
        txt_queding = (TextView) window.findViewById(R.id.dialog_notic_confirm);
        txt_content = (TextView) window.findViewById(R.id.dialog_notic_text);

        // The confirm button just dismisses the dialog. Because setCancelable(true) was set, back
        // and outside taps also close it.
        txt_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    public void setContent(String str) {
        txt_content.setText(str);
    }
}
