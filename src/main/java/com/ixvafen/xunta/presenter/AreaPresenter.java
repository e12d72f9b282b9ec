/*
 * Fetches the list of areas for a user and hands it to an AreaView. The request runs on the IO
 * scheduler, results arrive on the Android main thread, and the subscription is passed to
 * addSubscription. A Const.OK code calls getAreaSuccess, and any other code calls getAreaError
 * with the server message.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Area;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.RefreshAndLoadMorePresenter;
import com.ixvafen.xunta.ui.view.AreaView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AreaPresenter extends RefreshAndLoadMorePresenter<AreaView> {

    @Override
    public void getData(String rdm, String sign, String userid, int page, int size) {

    }

    public void getArea(String rdm, String sign, String userid) {
        Subscription rxSubscription = Net.getService()
                .getArea(rdm, sign, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<Area>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A transport failure only writes a log line, so getAreaError is reached only
                    // through a non-OK response code.
                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----", "获取专区列表失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Res<ArrayList<Area>> res) {
                        // Logs the list size before the code check. Null data is counted as 0, so
                        // this log line does not dereference a missing list.
                        ToolsUtil.print("----", "专区列表：" + (res.data == null ? 0 : res.data.size()));
                        if (res.code == Const.OK) {
                            view.getAreaSuccess(res.data);
                        } else {
                            view.getAreaError(res.message);
                        }
                    }
                });

        addSubscription(rxSubscription);
    }

    @Override
    public void getData(int page, int count) {

    }
}
