/*
 * Issues two network requests for the personal screen, a VIP price lookup and a VIP purchase, and
 * routes each server reply to a matching success or error method on the attached view. Each
 * request runs on an IO thread, delivers its result on the Android main thread, and hands its
 * subscription to the base class through addSubscription. A reply code of 200 takes the success
 * branch, and any other code passes the server message to the error method. Transport failures are
 * only logged, so the view hears nothing in that case.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.BecomeVipDialog;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.PersonalView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalPresenter extends BasePresenterImp<PersonalView>{


    //获取会员价格信息
    public void getVipPrice(String rdm,String sign,String userid,String type){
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
                        if(res.code ==200){
                            // res.data is the list of price entries and is passed on unchanged, so
                            // an empty list still reaches the view as a success.
                            view.getVipPriceSuccess(res.data);
                        }else{
                            view.getVipPriceError(res.message);
                        }

                    }
                });
        addSubscription(subscription);
    }

    //开通会员接口调用
    public void joinVIP(String rdm, String sign,String userid,String days,String type){
        // Calls the joinAssistant endpoint and sends an extra type argument; RoomPresenter and
        // SettingPresenter call joinVIP without one.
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
                        if(res.code==200){
                            // Success passes res.message, not res.data, so the view gets the
                            // server's message text in both branches.
                            view.joinVipSuccess(res.message);
                        }else{
                            view.joinVipError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }


}
