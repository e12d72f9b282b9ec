/*
 * Declares the UI operations a screen offers: dialogs built from various mixes of title, content,
 * request code, custom view and button labels; a check for an open dialog and a way to dismiss it;
 * toasts; snb messages tied to a view, with a variant taking an action label and listener;
 * activity launches with an optional Bundle and request code; finishing the screen; and showing or
 * hiding the soft keyboard.
 */
package com.ixvafen.xunta.ui.view.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 基础视图
 */
public interface BaseView {

    void showDialog();

    void showDialog(final String content, final int requestCode);

    void showDialog(final String title, final String content, final String confirm);

    void showDialog(final String content, final int requestCode, final String confirm, final String cancel);

    void showDialog(final String content, final View view, final String confirm, final String cancel);

    boolean isShowingDialog();

    void dismissDialog();

    void toast(String content);

    void snb(String msg, View view);

    void snb(String text, View view, String action, View.OnClickListener listener);

    void startActivity(Class<?> clz);

    void startActivity(Class<?> clz, Bundle args);

    void startActivityForResult(Class<?> clz, int requestCode);

    void startActivityForResult(Class<?> clz, Bundle args, int requestCode);

    void finishActivity();

    void hideSoftMethod(View v);

    void showSoftInput(View view);

    Context getContext();
}
