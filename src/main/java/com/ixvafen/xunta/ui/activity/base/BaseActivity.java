/*
 * Base screen that runs the presenter lifecycle and implements BaseView's shared UI calls.
 * onCreate attaches the presenter the subclass creates. onDestroy dismisses any dialog, detaches
 * the presenter and unbinds the views. Dialogs, toasts and keyboard calls are delegated to one
 * BaseViewHelper, which keeps at most one dialog open. The startActivity overloads wrap a class
 * and an optional bundle in an Intent.
 */
package com.ixvafen.xunta.ui.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.base.BaseView;

/**
 * Base of every screen. onCreate runs, in this order: beforeSetCView, setContentView with
 * provideContentViewId, ButterKnife.bind, createPresenter (attached when not null), initThings,
 * initListeners. Bundles passed to another screen travel under the extra "data".
 */
public abstract class BaseActivity<P extends BasePresenterImp> extends AppCompatActivity
        implements BaseView {

    /**
     * Null before onCreate and whenever createPresenter returns null, so a screen whose
     * createPresenter may return null must check it before use.
     */
    protected P presenter;

    /**
     * One helper per screen, so showing a new dialog replaces the one already open.
     */
    private final BaseViewHelper helper = new BaseViewHelper();

    protected abstract int provideContentViewId();

    protected abstract void initThings(Bundle savedInstanceState);

    public abstract void initListeners();

    /**
     * May return null when the screen has no presenter.
     */
    public abstract P createPresenter();

    /**
     * Runs before setContentView, e.g. for window flags.
     */
    public void beforeSetCView(Bundle savedInstanceState) {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetCView(savedInstanceState);
        setContentView(provideContentViewId());
        // Binding runs after setContentView so the views exist, and before createPresenter and
        // initThings so both can use the bound fields.
        ButterKnife.bind(this);
        presenter = createPresenter();
        // A null presenter is allowed; only the attach step is skipped.
        if (presenter != null) {
            presenter.attachView(this);
        }
        initThings(savedInstanceState);
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog first so no dialog window outlives the activity; views are unbound
        // after the presenter is detached.
        helper.dismiss();
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * The bundle another screen passed under the extra "data"; an empty bundle when there is none.
     */
    protected Bundle getIntentData() {
        Bundle bundle = getIntent().getBundleExtra("data");
        // Never returns null, so callers can read keys with defaults directly.
        return bundle != null ? bundle : new Bundle();
    }

    /**
     * Called with the requestCode of a dialog opened by showDialog(content, requestCode...) when
     * its confirm button is tapped.
     */
    protected void onDialogConfirm(int requestCode) {
    }

    @Override
    public void showDialog() {
        helper.showProgress(this, "加载中...");
    }

    @Override
    public void showDialog(String content, int requestCode) {
        // Fills in the default confirm and cancel labels, keeping the request code so a tap on
        // confirm reaches onDialogConfirm.
        showDialog(content, requestCode, "确定", "取消");
    }

    @Override
    public void showDialog(String title, String content, String confirm) {
        // With no listener and request code 0, confirm only closes the dialog.
        helper.showMessage(this, title, content, null, confirm, null, 0, null);
    }

    @Override
    public void showDialog(String content, int requestCode, String confirm, String cancel) {
        helper.showMessage(this, null, content, null, confirm, cancel, requestCode,
                new BaseViewHelper.OnDialogConfirmListener() {
                    @Override
                    public void onDialogConfirm(int code) {
                        // BaseActivity.this selects the screen's own hook; an unqualified call
                        // would resolve to this listener method and call itself.
                        BaseActivity.this.onDialogConfirm(code);
                    }
                });
    }

    @Override
    public void showDialog(String content, View view, String confirm, String cancel) {
        // The given view is shown inside the dialog; its buttons only close it.
        helper.showMessage(this, null, content, view, confirm, cancel, 0, null);
    }

    @Override
    public boolean isShowingDialog() {
        return helper.isShowing();
    }

    @Override
    public void dismissDialog() {
        helper.dismiss();
    }

    @Override
    public void toast(String content) {
        BaseViewHelper.toast(this, content);
    }

    @Override
    public void snb(String msg, View view) {
        // The view argument is ignored and the message appears as a toast.
        BaseViewHelper.toast(this, msg);
    }

    @Override
    public void snb(String text, View view, String action, View.OnClickListener listener) {
        helper.snb(this, text, view, action, listener);
    }

    @Override
    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    @Override
    public void startActivity(Class<?> clz, Bundle args) {
        Intent intent = new Intent(this, clz);
        // The bundle goes under "data", the key getIntentData reads on the receiving screen.
        intent.putExtra("data", args);
        startActivity(intent);
    }

    @Override
    public void startActivityForResult(Class<?> clz, int requestCode) {
        startActivityForResult(new Intent(this, clz), requestCode);
    }

    @Override
    public void startActivityForResult(Class<?> clz, Bundle args, int requestCode) {
        Intent intent = new Intent(this, clz);
        intent.putExtra("data", args);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void hideSoftMethod(View v) {
        BaseViewHelper.hideSoftInput(v);
    }

    @Override
    public void showSoftInput(View view) {
        BaseViewHelper.showSoftInput(view);
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context.
        return this;
    }
}
