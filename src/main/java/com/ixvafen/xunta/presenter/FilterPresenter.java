/*
 * Serves a FilterView with the region list and a VIP check. Both methods start one request on the
 * IO scheduler, observe it on the Android main thread and pass the Subscription to
 * addSubscription. requestCity matches EditInfoPresenter's version: server errors and transport
 * failures both reach requestCityError.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.City;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.FilterView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FilterPresenter extends BasePresenterImp<FilterView> {

    /**
     * 获取地区
     */
    public void requestCity(String rdm, String sign, String areaid) {
        Subscription subscription = Net.getService().requestCity(rdm, sign, areaid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<City>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----", "获取城市失败：" + e.getMessage());
                        // The view receives a fixed message, while the exception text goes only to
                        // the log.
                        view.requestCityError("获取城市失败");
                    }

                    @Override
                    public void onNext(Res<ArrayList<City>> res) {
                        if (res.code == Const.OK) {
                            // The isEmpty guard keeps get(0) from throwing. An empty list still
                            // goes to requestCitySuccess.
                            if (!res.data.isEmpty()) ToolsUtil.print("----", "城市数据" + res.data.get(0).getName());
                            view.requestCitySuccess(res.data);
                        } else {
                            view.requestCityError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取是否是vip
     * */
    public void getIsVip(String rdm, String sign, String userid){
        // Success carries no payload: the view learns only that the code matched, and any other
        // code is reported with res.message.
        Subscription subscription = Net.getService().getIsVip(rdm, sign, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure is only logged, so neither getIsVipSuccess nor
                        // getIsVipError fires.
                        ToolsUtil.print("----", "获取是否是vip失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        // Here success means a code of exactly 200. Every other value goes to
                        // getIsVipError.
                        if (res.code == 200) {
                            view.getIsVipSuccess();
                        } else {
                            view.getIsVipError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
