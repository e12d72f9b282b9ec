/*
 * Loads the user's invited people for MyPeopleView and removes an invited person. There are two
 * loaders. The getData override pages by page and count and passes each successful list to
 * setDataStatus from the refresh-and-load-more base class; getPeople requests by an int flag and
 * skips that step. Both deliver through the same getMyPeopleSuccess and getMyPeopleError
 * callbacks, so the view cannot tell which call answered. All requests run on the io scheduler,
 * report on the main thread and register their Subscription with addSubscription.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.model.User;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.RefreshAndLoadMorePresenter;
import com.ixvafen.xunta.ui.view.MyPeopleView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPeoplePresenter extends RefreshAndLoadMorePresenter<MyPeopleView> {

    /**
     * 获取我的邀请人
     */
    @Override
    public void getData(String rdm, String sign, String userid, int page, int count) {
        // Uses the page-and-count overload of getMyPeople; getPeople uses the other overload.
        Subscription s=Net.getService()
                .getMyPeople(rdm,sign,userid,page,count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<User>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged; a failed page gives the view no callback.
                        ToolsUtil.print("----","获取我的邀请人失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<ArrayList<User>> res) {
                        if (res.code == Const.OK){
                            view.getMyPeopleSuccess(res.data);
                            // Runs only on a Const.OK reply, after the view has the list.
                            setDataStatus(res.data);
                        } else {
                            view.getMyPeopleError(res.message);
                        }
                    }
                });
        addSubscription(s);
    }

    /**
     * 获取我的邀请人
     */
    public void getPeople(String rdm, String sign, String userid, int flag){
        // Same service method name, different overload: an int flag takes the place of page and
        // count, and setDataStatus is not called afterwards.
        Subscription s=Net.getService()
                .getMyPeople(rdm,sign,userid,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<User>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","获取我的邀请人失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<ArrayList<User>> res) {
                        // Logs the list size for every reply, whatever the code. A null data logs
                        // 0; for example, an error reply with no list gives 0 rather than
                        // throwing.
                        ToolsUtil.print("----","获取我的邀请人："+ (res.data == null ? 0 : res.data.size()));
                        if (res.code == Const.OK){
                            view.getMyPeopleSuccess(res.data);
                        } else {
                            view.getMyPeopleError(res.message);
                        }
                    }
                });
        addSubscription(s);
    }

    @Override
    public void getData(int page, int count) {

    }

    /**
     * 删除邀约人
     */
    public void deleteInviteUser(String rdm, String sign, String userid, String inviteuserid, String flag){
        // Goes through the same inviteOrDeleteInviteUser call as InvitePresenter.invitePeople,
        // with the caller's flag passed on unchanged.
        Subscription s=Net.getService()
                .inviteOrDeleteInviteUser(rdm,sign,userid,inviteuserid,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","删除邀请人失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if (res.code == Const.OK){
                        }
                    }
                });
        addSubscription(s);
    }
}
