/*
 * Drives the splash screen: logging in, fetching a token and choosing where to go next. The two
 * login overloads differ only in whether an appid is sent. Both pass res.data to loginSuccess on a
 * Const.OK reply; otherwise they log the code and inputs before passing the server message to
 * loginError. getToken follows the same pattern for the token. navigate reads login state through
 * UserUtil and the network type through NetworkUtil, and it opens MainActivity only when a
 * logged-in user has no network.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.activity.MainActivity;
import com.ixvafen.xunta.ui.view.SplashView;
import com.ixvafen.xunta.utils.NetworkUtil;
import com.ixvafen.xunta.utils.StringUtil;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPresenter extends BasePresenterImp<SplashView> {
    public void login(String rdm, String sign, String phone, String pass, String appid){
        // The five-argument form also sends appid; everything after the request matches the
        // four-argument overload below.
        Subscription subscription = Net.getService().login(rdm,sign,phone,pass,appid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","登录错误："+e.getMessage());
                        // A transport failure reaches the view as a fixed text, while the
                        // exception message is kept for the log.
                        view.loginError("登录失败");
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if (res.code == Const.OK){
                            ToolsUtil.print("----","xxxx"+res.data.toString());
                            // res.data is the string the server returns for a successful login,
                            // and it goes to the view unchanged.
                            view.loginSuccess(res.data);
                        }else{
                            // On a rejected login, the code and the rdm, sign and phone that were
                            // sent are written to the log; the password is not.
                            ToolsUtil.print("----","错误code："+res.code);
                            ToolsUtil.print("----","rdm："+rdm);
                            ToolsUtil.print("----","sign："+sign);
                            ToolsUtil.print("----","phone："+phone);
                            view.loginError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * This overload has no appid, and its reply handling is identical to the overload above.
     */
    public void login(String rdm, String sign, String phone, String pass){
        Subscription subscription = Net.getService().login(rdm,sign,phone,pass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","登录错误："+e.getMessage());
                        view.loginError("登录失败");
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if (res.code == Const.OK){
                            ToolsUtil.print("----","xxxx"+res.data.toString());
                            view.loginSuccess(res.data);
                        }else{
                            ToolsUtil.print("----","错误code："+res.code);
                            ToolsUtil.print("----","rdm："+rdm);
                            ToolsUtil.print("----","sign："+sign);
                            ToolsUtil.print("----","phone："+phone);
                            view.loginError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }
    /**
     * Chooses the startup path from the saved login state: isLogin is checked first, and getLogin
     * is consulted only when isLogin is false.
     */
    public void navigate() {

        // A fresh UserUtil is built from the view's context for each check, so the presenter holds
        // no login state of its own.
        if (new UserUtil(view.getContext()).isLogin()) {
            //判断网络状态
            if (NetworkUtil.getNetWorkType(view.getContext()) == -1) {
                view.startActivity(MainActivity.class);
                view.toast("当前没有网络");
            } else {
                Map map = new HashMap<>();
                map.put("function", "LoginWithoutPassword");

                StringUtil.toJson(map);
            }
        } else if (new UserUtil(view.getContext()).getLogin() != null) {
        }
    }

    //获取Token
    public void getToken(String rdm, String sign, String userid){
        // On 200 the token string in res.data goes to getTokenSuccess; otherwise, and on a network
        // error, getTokenError.
        Subscription subscription = Net.getService().getToken(rdm,sign,userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","获取Token失败："+e.getMessage());
                        view.getTokenError("获取Token失败");
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if (res.code == Const.OK){
                            view.getTokenSuccess(res.data);
                        }else{
                            view.getTokenError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }

}
