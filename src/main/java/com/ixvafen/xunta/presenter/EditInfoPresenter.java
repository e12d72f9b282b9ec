/*
 * Loads and saves a member's editable profile for an EditInfoView: the region list, the member's
 * own info, the partner requirements, and writes of both. Every method builds its request from
 * Net.getService(), runs it on the Rx IO scheduler, observes the result on the Android main thread
 * and passes the Subscription to the base presenter's addSubscription. Each reply is a Res whose
 * code is compared with Const.OK. A match hands data to the view's success callback, and any other
 * code hands res.message to the matching error callback. rdm and sign are forwarded unchanged on
 * every request.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.City;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.EditInfoView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditInfoPresenter extends BasePresenterImp<EditInfoView> {
    /**
     * 获取地区
     */
    public void requestCity(String rdm, String sign, String areaid) {
        // areaid is forwarded as given to the service's requestCity call. The resulting City list
        // reaches requestCitySuccess unchanged, including when it is empty.
        Subscription subscription = Net.getService().requestCity(rdm, sign, areaid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<City>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing failures land here instead of in onNext. So does
                        // an exception thrown inside onNext, which RxJava's subscribe routes to
                        // onError. The raw exception text is only logged, and the view receives a
                        // fixed message.
                        ToolsUtil.print("----", "获取城市失败：" + e.getMessage());
                        view.requestCityError("获取城市失败");
                    }

                    @Override
                    public void onNext(Res<ArrayList<City>> res) {
                        // Only an exact match with Const.OK counts as success. Any other code,
                        // whatever its value, is reported with the server's message.
                        if (res.code == Const.OK) {
                            // The isEmpty check keeps get(0) from throwing on an empty list. Only
                            // the log line is skipped in that case, and the empty list still
                            // reaches the view.
                            if (!res.data.isEmpty()) ToolsUtil.print("----","城市数据"+res.data.get(0).getName());
                            view.requestCitySuccess(res.data);
                        } else {
                            view.requestCityError(res.message);
                        }
                    }
                });
        // subscribe has already returned at this point, so the request may still be in flight when
        // the subscription is registered.
        addSubscription(subscription);
    }

    /**
     * 获取会员信息
     */
    public void getUserInfo(String rdm, String sign,  String userid){
        // The subscriber uses a raw Res, so data is untyped here. It reaches the view only as its
        // toString text, which the view must interpret itself.
        Subscription subscription = Net.getService().getUserInfo(rdm, sign, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike requestCity, a failure here is only logged, and the view receives
                        // neither getUserInfoSuccess nor getUserInfoError.
                        ToolsUtil.print("----", "获取用户信息失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Res res) {
                        // The whole response is logged before the code is checked, so failed
                        // replies also appear in the log.
                        ToolsUtil.print("----", "获取用户信息xxx：" + res.toString());
                        if (res.code == Const.OK) {
                            ToolsUtil.print("----", "获取用户信息：" + res.data);
                            view.getUserInfoSuccess(res.data.toString());
                        } else {
                            view.getUserInfoError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 设置用户信息
     * */
    public void serUserInfo(String rdm, String sign, String userid,String username,
                            String nickname,String sex, String headpic, String marrytime,
                            String yearmoney,String areaid, String areaname, String meinfo,
                            String height, String birthdate, String constellation,
                            String nation, String household, String marryinfo,
                            String marryhistory, String believe,String wine,
                            String familyrank,String weight,String house,
                            String education, String meanimal, String familyinfo,
                            String workplan, String feeling, String bk1,
                            String bk2, String bk3){
        // All thirty-two String arguments are forwarded positionally in the same order as this
        // method's parameters. Because every one is a String, swapping two still compiles, so
        // adding or reordering a field means changing both signatures in step. Callers reach this
        // through the name serUserInfo.
        Subscription subscription = Net.getService().setUserInfo(rdm, sign, userid, username, nickname, sex, headpic, marrytime, yearmoney, areaid, areaname, meinfo, height, birthdate, constellation, nation, household, marryinfo, marryhistory, believe, wine, familyrank, weight, house, education, meanimal, familyinfo, workplan, feeling, bk1, bk2, bk3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged: neither setUserInfoSuccess nor setUserInfoError fires on a
                        // transport failure.
                        ToolsUtil.print("----", "设置用户信息失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if (res.code == Const.OK) {
                            // Success carries no payload, since setUserInfoSuccess takes no
                            // arguments.
                            view.setUserInfoSuccess();
                        } else {
                            view.setUserInfoError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取择偶标准信息
     * */
    public void getLinkerInfo(String rdm, String sign, String userid){
        // This follows the same raw-Res pattern as getUserInfo, so the partner requirements reach
        // the view as data's toString text.
        Subscription subscription = Net.getService().getLinkerInfo(rdm, sign, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged, and the view gets no callback.
                        ToolsUtil.print("----", "获取择偶标准失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Res res) {
                        ToolsUtil.print("----", "获取择偶标准xxx：" + res.toString());
                        if (res.code == Const.OK) {
                            ToolsUtil.print("----", "获取择偶标准：" + res.data);
                            view.getLinkerInfoSuccess(res.data.toString());
                        } else {
                            view.getLinkerInfoError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     *设置择偶标准
     * */
    public void setLinkerInfo(String rdm, String sign, String userid, String age,
                              String height,String yearmoney, String areaid, String household,
                              String marryinfo,String believe, String wine, String smoke,
                              String ischild, String weight, String constellation,
                              String familyinfo, String workplan, String feeling,
                              String info){
        // The nineteen String arguments, age included, are forwarded positionally in parameter
        // order. A mismatch with the service method's order would send values under the wrong
        // fields without any compile error.
        Subscription subscription = Net.getService().setLinkerInfo(rdm, sign, userid, age, height, yearmoney, areaid, household, marryinfo, believe, wine, smoke, ischild, weight, constellation, familyinfo, workplan, feeling, info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged: neither setLinkerInfoSuccess nor setLinkerInfoError fires
                        // here.
                        ToolsUtil.print("----", "设置择偶标准信息失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if (res.code == Const.OK) {
                            view.setLinkerInfoSuccess();
                        } else {
                            view.setLinkerInfoError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }

}
