/*
 * Backs the membership introduction screen with two independent requests to a VipIntroduceView: a
 * price lookup by type, and opening a membership for a number of days. They use the same service
 * calls and literal 200 checks as VIPPresenter.getVipPrice and
 * Video_PersonDetailPresenter.joinVIP, run on the io scheduler and report on the main thread.
 * Nothing orders the two calls, and each registers its own Subscription.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.BecomeVipDialog;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.VipIntroduceView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipIntroducePresenter  extends BasePresenterImp<VipIntroduceView> {



    /**
     * 获取不同时长的会员价格
     */
    public void getVipPrice(String rdm, String sign, String userid, String type) {
        // On 200 the price list in res.data goes to the view; on any other code only res.message
        // is passed.
        Subscription subscription = Net.getService().getVipPrice(rdm,sign,userid,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<BecomeVipDialog>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors stop at this log line, so the view is never
                        // told that the price load failed.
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
    public void joinVIP(String rdm, String sign, String userid,String days) {
        // days stays a String and is forwarded without parsing or range checks.
        Subscription subscription = Net.getService().joinVIP(rdm,sign,userid,days)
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
