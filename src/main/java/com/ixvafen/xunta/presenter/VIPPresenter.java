/*
 * Fetches membership prices and opens a membership for a VIPView, each as an Rx call run on the io
 * scheduler and observed on the Android main thread. Responses are split on the literal code 200
 * rather than Const.OK. A 200 sends data or message to the success callback, any other code sends
 * res.message to the error callback, and thrown errors are only logged. Subscriptions go to the
 * base presenter's addSubscription.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.BecomeVipDialog;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.VIPView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VIPPresenter extends BasePresenterImp<VIPView> {


    /**
     * 获取不同时长的会员价格
     */
    public void getVipPrice(String rdm, String sign, String userid, String type) {
        // type is forwarded unchanged, and the BecomeVipDialog list in res.data reaches the view
        // as received.
        Subscription subscription = Net.getService().getVipPrice(rdm,sign,userid,type)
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
                        if(res.code == 200){
                            view.getVipPriceSuccess(res.data);
                        }else {
                            view.getVipPriceError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 开通会员
     */
    public void joinVIP(String rdm, String sign, String userid,String days,String type) {
        // This joinVIP goes through the service's joinAssistant endpoint with both days and type,
        // while the four-argument joinVIP in Video_PersonDetailPresenter and VipIntroducePresenter
        // calls the service's joinVIP. On success the view gets res.message, not res.data.
        Subscription subscription = Net.getService().joinAssistant(rdm,sign,userid,days,type)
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
                        if(res.code == 200){
                            view.joinVipSuccess(res.message);
                        }else {
                            view.joinVipError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }



}
