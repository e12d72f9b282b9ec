/*
 * Handles two network calls for the basic-profile screen: fetching the cities of an area and
 * submitting the user's base profile fields. Both follow one pattern. The request is subscribed on
 * the IO scheduler and observed on the Android main thread. A Const.OK code leads to the
 * BasicInfoView success callback, while any other code, or a thrown error, leads to its error
 * callback. Each subscription is handed to addSubscription from the base presenter.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.City;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.BasicInfoView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BasicInfoPresenter extends BasePresenterImp<BasicInfoView> {
    /**
     * Requests the cities under areaid. Only rdm and sign go with it; no user id is sent for this
     * call.
     */
    public void requestCity(String rdm, String sign, String areaid) {
        Subscription rxSubscription = Net.getService()
                .requestCity(rdm, sign, areaid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<City>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----", "获取城市失败："+e.getMessage());
                        view.requestCityError("获取城市失败");
                    }

                    @Override
                    public void onNext(Res<ArrayList<City>> res) {
                        if (res.code == Const.OK) {
                            // The first city's name is logged only when the list has entries, so
                            // get(0) is not called on an empty list.
                            if (!res.data.isEmpty()) ToolsUtil.print("----", "城市数据" + res.data.get(0).getName());
                            view.requestCitySuccess(res.data);
                        } else {
                            view.requestCityError(res.message);
                        }
                    }
                });

        addSubscription(rxSubscription);
    }

    /**
     * All eleven values are passed as strings, in this order, to setUserBase on the service. sex,
     * income, age and height are not parsed or checked here.
     */
    public void setUserBase(String rdm, String sign, String userid, String nickname, String username, String sex, String hope, String income, String areaid, String age, String height) {
        Subscription rxSubscription = Net.getService()
                .setUserBase(rdm, sign, userid, nickname, username, sex, hope, income, areaid, age, height)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----", "设置信息失败："+e.getMessage());
                        view.setBaseError("设置信息失败");
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if (res.code == Const.OK) {
                            ToolsUtil.print("----", "设置信息："+res.data);
                            // The success callback receives the response message, while the
                            // returned data string is only logged.
                            view.setBaseSuccess(res.message);
                        } else {
                            view.setBaseError(res.message);
                        }
                    }
                });

        addSubscription(rxSubscription);
    }
}
