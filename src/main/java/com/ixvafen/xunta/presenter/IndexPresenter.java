/*
 * Loads pages of the home member list for an IndexView. getList and the five-argument getData send
 * identical getIndexList requests and handle the reply identically, while the two-argument getData
 * is left empty. On a Const.OK reply the list goes to the view first and then to setDataStatus in
 * the base presenter. Any other code sends res.message to getListError.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Index;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.RefreshAndLoadMorePresenter;
import com.ixvafen.xunta.ui.view.IndexView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndexPresenter extends RefreshAndLoadMorePresenter<IndexView> {
    /**
     * 获取首页数据
     * */
    public void getList(String rdm, String sign,String userid,int page,int size){
        // page and size reach the server unchanged, and no bounds are checked here.
        Subscription subscription = Net.getService().getIndexList(rdm, sign, userid, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<Index>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure is only logged, so getListError is not called and
                        // setDataStatus never sees this request.
                        ToolsUtil.print("----", "获取首页会员列表失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Res<ArrayList<Index>> res) {
                        if (res.code == Const.OK) {
                            view.getListSuccess(res.data);
                            // This runs after the view has the new list, so setDataStatus receives
                            // the same list the view just got.
                            setDataStatus(res.data);
                        } else {
                            view.getListError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }


    @Override
    public void getData(int page, int count) {

    }

    @Override
    public void getData(String rdm, String sign, String userid, int page, int count)
    {
        // count fills the slot that size fills in getList, so getList(r, s, u, 2, 20) and
        // getData(r, s, u, 2, 20) send the same request.
        Subscription subscription = Net.getService().getIndexList(rdm, sign, userid, page, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<Index>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in getList, a failed refresh or load-more is only logged and leaves
                        // the view uncalled.
                        ToolsUtil.print("----", "获取首页会员列表失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Res<ArrayList<Index>> res) {
                        if (res.code == Const.OK) {
                            view.getListSuccess(res.data);
                            setDataStatus(res.data);
                        } else {
                            view.getListError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
