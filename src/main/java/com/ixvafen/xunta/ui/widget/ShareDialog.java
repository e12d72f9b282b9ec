/*
 * Shows a cancelable share dialog on a transparent background as soon as it is constructed. It
 * exposes five target layouts (ll_QQ, ll_QZONE, ll_WECHAT, ll_WECHATMOMENTS and copy) plus a
 * confirm view. None of the target layouts get listeners here, so callers attach the share
 * actions.
 */
package com.ixvafen.xunta.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvafen.xunta.R;

public class ShareDialog {
    Context context;
    Dialog ad;
    public LinearLayout ll_QQ, ll_QZONE, ll_WECHAT, ll_WECHATMOMENTS,copy;
    public TextView txt_queding;

    public ShareDialog(Context context) {
        this.context = context;
        ad = new Dialog(this.context);
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_share);
        window.setBackgroundDrawableResource(R.color.trans);
        ad.setCancelable(true);

        txt_queding = (TextView) window.findViewById(R.id.dialog_notic_confirm);
        ll_QQ = (LinearLayout) window.findViewById(R.id.QQ);
        ll_QZONE = (LinearLayout) window.findViewById(R.id.QZONE);
        ll_WECHAT = (LinearLayout) window.findViewById(R.id.WECHAT);
        ll_WECHATMOMENTS = (LinearLayout) window.findViewById(R.id.WECHATMOMENTS);
        copy = (LinearLayout) window.findViewById(R.id.copy);
        // Here the confirm view performs no action of its own and only closes the dialog, acting
        // as its close button.
        txt_queding.setOnClickListener(new View.OnClickListener() {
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
