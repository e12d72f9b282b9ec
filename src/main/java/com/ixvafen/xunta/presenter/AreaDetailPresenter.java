/*
 * Loads the detail list for one area, picked by classid, from the network service and reports it
 * to an AreaDetailView. There are two request variants: getAreaList sends page and size and
 * delivers results to getAreaDetailSuccess, while getAreaList2 sends no paging values and delivers
 * to getAreaDetailSuccess2. Both send transport failures and non-OK codes to getAreaDetailError.
 * Each request is subscribed on the IO scheduler and observed on the Android main thread, so view
 * callbacks run on the UI thread. Its Subscription is then passed to addSubscription from the base
 * presenter.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.AreaDetail;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.RefreshAndLoadMorePresenter;
import com.ixvafen.xunta.ui.view.AreaDetailView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AreaDetailPresenter extends RefreshAndLoadMorePresenter<AreaDetailView> {

    @Override
    public void getData(String rdm, String sign, String userid, int page, int size) {

    }

    /**
     * Requests one page of the area's detail list. page and size go to the service unchanged and
     * are not checked here.
     */
    public void getAreaList(String rdm, String sign, String userid, String classid, int page, int size) {
        Subscription rxSubscription = Net.getService()
                .getAreaList(rdm, sign, userid, classid, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<AreaDetail>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----", "获取专区详情列表失败：" + e.getMessage());
                        view.getAreaDetailError("获取专区详情列表失败");
                    }

                    @Override
                    public void onNext(Res<ArrayList<AreaDetail>> res) {
                        // A response that arrives with a code other than Const.OK counts as a
                        // failure and shows the server's message. A thrown error instead passes a
                        // fixed text to the same callback.
                        if (res.code == Const.OK) {
                            view.getAreaDetailSuccess(res.data);
                        } else {
                            view.getAreaDetailError(res.message);
                        }
                    }
                });

        addSubscription(rxSubscription);
    }

    /**
     * Same flow as getAreaList, but with no paging parameters and with success routed to
     * getAreaDetailSuccess2 instead of getAreaDetailSuccess. Errors use the same callback as the
     * paged request.
     */
    public void getAreaList2(String rdm, String sign, String userid, String classid) {
        Subscription rxSubscription = Net.getService()
                .getAreaList2(rdm, sign, userid, classid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<AreaDetail>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----", "获取专区详情列表失败：" + e.getMessage());
                        view.getAreaDetailError("获取专区详情列表失败");
                    }

                    @Override
                    public void onNext(Res<ArrayList<AreaDetail>> res) {
                        if (res.code == Const.OK) {
                            view.getAreaDetailSuccess2(res.data);
                        } else {
                            view.getAreaDetailError(res.message);
                        }
                    }
                });

        addSubscription(rxSubscription);
    }

    @Override
    public void getData(int page, int count) {

    }
}
