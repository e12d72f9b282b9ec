/*
 * Resets a password for a ForgetPasswordView. It sends the phone number and new password through
 * the service's resetPassword call on the IO scheduler and reports the outcome on the Android main
 * thread.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.ForgetPasswordView;
import com.ixvafen.xunta.utils.ToolsUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPasswordPresenter extends BasePresenterImp<ForgetPasswordView> {

    public void resetPassword(String rdm, String sign, String phone, String pass){
        // phone and pass are forwarded exactly as given, with no checks in this method.
        Subscription subscription = Net.getService().resetPassword(rdm, sign, phone, pass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure is only logged, so neither resetSuccess nor
                        // resetError fires.
                        ToolsUtil.print("----", "重置密码失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        // Only a code equal to Const.OK counts as a reset. Anything else passes
                        // the server's message to resetError.
                        if (res.code == Const.OK) {
                            view.resetSuccess();
                        } else {
                            view.resetError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
