package com.ixvafen.xunta.ui.activity.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * The BaseView behaviour shared by BaseActivity and the list fragments: one dialog at a time,
 * toasts, the snackbar stand-ins (the design library is not a dependency) and the soft keyboard;
 * and the end-of-list test of the list bases.
 */
final class BaseViewHelper {

    /**
     * Receives the requestCode of a dialog opened with one, when its confirm button is tapped.
     */
    interface OnDialogConfirmListener {
        void onDialogConfirm(int requestCode);
    }

    private Dialog dialog;

    void showProgress(Context context, String content) {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(content);
        progress.setCanceledOnTouchOutside(false);
        show(progress);
    }

    /**
     * A message dialog. confirm and cancel are button labels; a null or empty label leaves that
     * button out. The confirm button reports requestCode to the listener when one is given.
     */
    void showMessage(Context context, String title, String content, View view,
                     String confirm, String cancel,
                     final int requestCode, final OnDialogConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(content);
        if (view != null) {
            builder.setView(view);
        }
        if (!TextUtils.isEmpty(confirm)) {
            builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    d.dismiss();
                    if (listener != null) {
                        listener.onDialogConfirm(requestCode);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    d.dismiss();
                }
            });
        }
        show(builder.create());
    }

    boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    private void show(Dialog d) {
        dismiss();
        dialog = d;
        d.show();
    }

    static void toast(Context context, String content) {
        if (context != null) {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The action of a snackbar cannot be tapped in a toast, so a message with an action becomes a
     * small dialog whose one button runs the listener with the given view.
     */
    void snb(Context context, String text, final View view, String action,
             final View.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(text);
        builder.setPositiveButton(action, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        show(builder.create());
    }

    static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * True when the last row of the list is on screen.
     */
    static boolean isAtEnd(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            return last != RecyclerView.NO_POSITION && last >= layoutManager.getItemCount() - 1;
        }
        return !recyclerView.canScrollVertically(1);
    }
}
