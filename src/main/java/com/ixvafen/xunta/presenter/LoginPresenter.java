/*
 * Drives the login-related requests for LoginView: credential login, a session check, token fetch
 * and the user's verification status. Each method builds one request from Net.getService(), runs
 * it on the io scheduler, observes on the main thread and registers the Subscription with
 * addSubscription. Request errors are only logged, while server replies are split on their code
 * into the view's success and error callbacks. The methods share no state, so callers decide the
 * order in which to use them.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.LoginView;
import com.ixvafen.xunta.utils.ToolsUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenterImp<LoginView> {
    /**
     * 登录
     */
    public void login(String rdm, String sign, String phone, String pass){
        // The rdm and sign values are passed straight through; this class neither builds nor
        // checks them.
        Subscription s=Net.getService()
                .login(rdm,sign,phone,pass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","登录错误："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if (res.code == Const.OK){
							// Calling data.toString() here requires data to be non-null on an OK
							// reply; a null would throw a NullPointerException and loginSuccess
							// would not run.
							ToolsUtil.print("----","xxxx"+ res.data.toString());
                            view.loginSuccess(res.data);
                        } else {
                            // On a non-OK reply the code, rdm, sign and phone are logged before
                            // the view hears of the error. The anonymous subscriber can read the
                            // method's parameters because they are never reassigned.
                            ToolsUtil.print("----","错误code："+ res.code);
                            ToolsUtil.print("----","rdm："+ rdm);
                            ToolsUtil.print("----","sign："+ sign);
                            ToolsUtil.print("----","phone："+ phone);
                            // never write the password itself to the log
                            ToolsUtil.print("----","pass："+ "***");
                            view.loginError(res.message);
                        }
                    }
                });
        addSubscription(s);
    }

    /**
     * 判断用户是否正确登录
     */
    public void isLogin(String rdm, String sign){
        Subscription s=Net.getService()
                .isLogin(rdm,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","是否登录错误："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res res) {
						// Logged before the code check. String concatenation prints null for a
						// missing data without throwing, unlike the toString call below.
						ToolsUtil.print("----","xxxx"+ res.data);
                        if (res.code == Const.OK){
                            view.isLoginSuccess(res.data.toString());
                        } else {
                            view.isLoginError(res.message);
                        }
                    }
                });
        addSubscription(s);
    }

    /**
     * 获取token
     */
    public void getToken(String rdm, String sign, String userid){
        Subscription s=Net.getService()
                .getToken(rdm,sign,userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","获取Token失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if (res.code == Const.OK){
                            view.getTokenSuccess(res.data);
                        } else {
                            view.getTokenError(res.message);
                        }
                    }
                });
        addSubscription(s);
    }

    /**
     * 获取用户认证信息
     */
    public void getUserStatus(String rdm, String sign, String userid){
        Subscription s=Net.getService()
                .getUserStatus(rdm,sign,userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","获取用户认证信息失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res res) {
                        // The code is logged for every reply, before it is tested.
                        ToolsUtil.print("----","获取用户认证信息成功："+ res.code);
                        // Compares against the literal 200 instead of Const.OK. Like isLogin, it
                        // needs a non-null data because of the toString call.
                        if (res.code == 200){
                            view.getUserStatusSuccess(res.data.toString());
                        } else {
                            view.getUserStatusError(res.message);
                        }
                    }
                });
        addSubscription(s);
    }

}
