/*
 * Registers a phone account with two chained requests. phoneIsValid asks the server whether the
 * number may be used, and only a Const.OK reply leads it to call Register with the same rdm, sign,
 * phone and password. Register sends the server's data to successRegister, or the server message
 * to error. Both requests run on an IO thread, deliver on the main thread, and hand their
 * subscriptions to addSubscription.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.RegisterView;
import com.ixvafen.xunta.utils.ToolsUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenterImp<RegisterView>{

    public void phoneIsValid(String rdm, String sign,String phone, String pass){
        Subscription subscription = Net.getService().phoneIsValid(rdm,sign,phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","手机号不可用："+e.getMessage());
                        // A network failure on the check reaches the view without a message.
                        view.phoneIsNotValid();
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if(res.code==Const.OK){
                            // The password passes through phoneIsValid untouched only so that this
                            // second call can send it. A rejected number never reaches Register;
                            // it goes to view.error with the server message.
                            Register(rdm,sign,phone,pass);
                        }else{
                            view.error(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }

    public void Register(String rdm,String sign,String phone, String pass){
        Subscription subscription = Net.getService().Register(rdm,sign,phone,pass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure during registration shows a fixed text in place of
                        // the exception message.
                        view.error("注册失败");
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if(res.code==Const.OK){
                            view.successRegister(res.data);
                        }else{
                            view.error(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
