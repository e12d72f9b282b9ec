/*
 * Fetches the paged UXuan list and sends invites for InviteView. Each request is built from
 * Net.getService(), runs on RxJava's io scheduler and is observed on the Android main thread, so
 * the view callbacks may touch the UI. Each Subscription is handed to the base class's
 * addSubscription. A reply counts as success only when its code equals Const.OK; otherwise its
 * message goes to the view's error callback.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.model.UXuan;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.RefreshAndLoadMorePresenter;
import com.ixvafen.xunta.ui.view.InviteView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvitePresenter extends RefreshAndLoadMorePresenter<InviteView> {

    /**
     * 获取U选列表
     */
    @Override
    public void getData(String rdm, String sign, String userid, int page, int count) {
        // Page and count are passed through unchanged; this class keeps no paging state of its
        // own.
        Subscription s=Net.getService()
                .getUXuanList(rdm,sign,userid,page,count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<UXuan>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the request reach the view as a fixed message, not the
                        // exception text, so the screen shows the same wording whatever went
                        // wrong.
                        view.getInviteError("获取U选列表失败");
                    }

                    @Override
                    public void onNext(Res<ArrayList<UXuan>> res) {
                        if (res.code == Const.OK){
                            view.getInviteSuccess(res.data);
                            // Runs only on a Const.OK reply, after the view already has the list,
                            // and hands that same list to setDataStatus from the base class.
                            setDataStatus(res.data);
                        } else {
                            view.getInviteError(res.message);
                        }
                    }
                });
        addSubscription(s);
    }

    /**
     * 邀约
     */
    public void invitePeople(String rdm, String sign, String userid, String inviteid, String flag){
        // Uses the same inviteOrDeleteInviteUser call as MyPeoplePresenter.deleteInviteUser, with
        // the caller's flag passed on unchanged; on success the view gets the server's message,
        // not data.
        Subscription s=Net.getService()
                .inviteOrDeleteInviteUser(rdm,sign,userid,inviteid,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if (res.code == Const.OK){
                            view.inviteSuccess(res.message);
                        } else {
                            view.inviteError(res.message);
                        }
                    }
                });
        addSubscription(s);
    }

    @Override
    public void getData(int page, int count) {

    }
}
