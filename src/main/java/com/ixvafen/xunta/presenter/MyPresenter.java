/*
 * Serves the personal page through MyView: verification info, VIP prices, VIP sign-up, and reading
 * and writing the user's profile. Each public method sends one request from Net.getService() on
 * the io scheduler, observes on the main thread and hands the Subscription to addSubscription.
 * None of them share state. Request errors are only logged, and server replies are split by code
 * into the view's success and error callbacks. Two methods test the literal 200, while the rest
 * test Const.OK.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.BecomeVipDialog;
import com.ixvafen.xunta.model.City;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.MyView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPresenter extends BasePresenterImp<MyView> {

    /**
     * 获取用户认证信息
     */
    public void requestUserAuth(String rdm, String sign, String userid){
        // The rdm, sign and userid go through unchanged, and the reply, typed as a list of City
        // objects, reaches requestUserAuthSuccess untouched.
        Subscription s=Net.getService()
                .requestUserAuth(rdm,sign,userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<City>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","获取认证信息失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<ArrayList<City>> res) {
                        if (res.code == Const.OK){
                            view.requestUserAuthSuccess(res.data);
                        } else {
                            view.requestUserAuthError(res.message);
                        }
                    }
                });
        addSubscription(s);
    }

    /**
     * 获取会员价格
     */
    public void getVipPrice(String rdm, String sign, String userid, String type){
        // The type string is passed through unchanged, and the result arrives as a list of
        // BecomeVipDialog items for the view.
        Subscription s=Net.getService()
                .getVipPrice(rdm,sign,userid,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<BecomeVipDialog>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","获取会员价格失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<ArrayList<BecomeVipDialog>> res) {
                        // Compares with the literal 200, not Const.OK.
                        if (res.code == 200){
                            view.getVipPriceSuccess(res.data);
                        } else {
                            view.getVipPriceError(res.message);
                        }
                    }
                });
        addSubscription(s);
    }

    /**
     * 开通VIP会员
     */
    public void joinVIP(String rdm, String sign, String userid, String days){
        // Same request and handling as MessagePresenter.joinVIP: the days string goes through
        // unchanged, and the view receives the server's message on both outcomes.
        Subscription s=Net.getService()
                .joinVIP(rdm,sign,userid,days)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","开通会员失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if (res.code == 200){
                            view.joinVipSuccess(res.message);
                        } else {
                            view.joinVipError(res.message);
                        }
                    }
                });
        addSubscription(s);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(String rdm, String sign, String userid){
        Subscription s=Net.getService()
                .getUserInfo(rdm,sign,userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","获取用户信息失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res res) {
                        // The whole reply and its code are logged for every response, before the
                        // code is tested.
                        ToolsUtil.print("----","获取用户信息xxx："+ res.toString());
                        ToolsUtil.print("----","获取用户信息code："+ res.code);
                        if (res.code == Const.OK){
                            ToolsUtil.print("----","获取用户信息："+ res.data);
                            // Needs a non-null data on an OK reply; a null would throw at
                            // toString, and getUserInfoSuccess would not run.
                            view.getUserInfoSuccess(res.data.toString());
                        } else {
                            view.getUserInfoError(res.message);
                        }
                    }
                });
        addSubscription(s);
    }


    /**
     * Sends data as the user's self-introduction (meinfo).
     */
    public void serUserInfo(String rdm, String sign, String userid, String data){
        // The service method is setUserInfo. Success gives the view no payload, and failure passes
        // on the server's message.
        Subscription s=Net.getService()
                .setUserInfo(rdm,sign,userid,data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged; when the request itself fails, the view gets neither
                        // callback.
                        ToolsUtil.print("----","设置用户信息失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if (res.code == Const.OK){
                            view.setUserInfoSuccess();
                        } else {
                            view.setUserInfoError(res.message);
                        }
                    }
                });
        addSubscription(s);
    }



}
