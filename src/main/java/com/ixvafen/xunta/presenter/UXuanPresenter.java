/*
 * Sends U选 requests for a UXuanView: an application to join, and a paged member list. Each request
 * is an Rx call from Net.getService() that runs on the io scheduler and delivers its Res on the
 * Android main thread. Every subscriber compares res.code with Const.OK and calls the view's
 * success or error callback with the data or the server message. Thrown errors are only logged
 * through ToolsUtil.print and never reach the view. getList and the five-argument getData send the
 * same request and feed the same view callbacks, and each Subscription is handed to the base
 * presenter's addSubscription.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.model.UXuan;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.RefreshAndLoadMorePresenter;
import com.ixvafen.xunta.ui.view.UXuanView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UXuanPresenter extends RefreshAndLoadMorePresenter<UXuanView> {


    /**
     * 申请加入U选
     */
    public void application(String rdm, String sign, String id) {
        // On Const.OK only the no-argument success() is called, so whatever the Res<String>
        // carries in data is not used; any other code passes res.message to error().
        Subscription subscription = Net.getService().applicationUXuan(rdm,sign,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets no callback here, so a screen waiting for success or error
                        // keeps whatever state it showed before the request.
                        ToolsUtil.print("----","申请加入U选错误："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if(res.code == Const.OK){
                            view.success();
                        }else {
                            view.error(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * page and size go to getUXuanList unchanged; nothing here checks their range.
     */
    public void getList(String rdm, String sign, String userid,int page,int size) {
        Subscription subscription = Net.getService().getUXuanList(rdm,sign,userid,page,size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<UXuan>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","获取U选会员列表失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<ArrayList<UXuan>> res) {
                        if(res.code == Const.OK){
                            view.getListSuccess(res.data);
                        }else {
                            view.getListError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * The two-argument getData required by RefreshAndLoadMorePresenter is empty, so refresh or
     * load-more driven through it sends no request; the list is only fetched through the overload
     * that also takes rdm, sign and userid.
     */
    @Override
    public void getData(int page, int count) {

    }


    @Override
    public void getData(String rdm, String sign, String userid, int page, int count) {
        // Unlike VideoPresenter.getData, the result is not passed to setDataStatus; only the view
        // receives the list.
        Subscription subscription = Net.getService().getUXuanList(rdm,sign,userid,page,count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<UXuan>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","获取U选会员列表失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<ArrayList<UXuan>> res) {
                        if(res.code == Const.OK){
                            view.getListSuccess(res.data);
                        }else {
                            view.getListError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }




}
