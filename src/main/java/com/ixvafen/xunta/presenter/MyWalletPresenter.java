/*
 * Fetches the wallet record list for MyWalletView in one request, running it on the io scheduler
 * and reporting on the main thread. It extends the refresh-and-load-more base class, but both
 * getData overrides have empty bodies and getRecord never calls setDataStatus, so no page or count
 * is sent.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.MyWallet;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.RefreshAndLoadMorePresenter;
import com.ixvafen.xunta.ui.view.MyWalletView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyWalletPresenter extends RefreshAndLoadMorePresenter<MyWalletView> {
    @Override
    public void getData(String rdm, String sign, String userid, int page, int count) {

    }

    @Override
    public void getData(int page, int count) {

    }

    /**
     * 获取钱包记录
     */
    public void getRecord(String rdm, String sign, String userid){
        // Takes only rdm, sign and userid; there is no page or count argument, so one reply
        // carries the list.
        Subscription s=Net.getService()
                .getWalletRecord(rdm,sign,userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<MyWallet>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged; the view is not notified.
                        ToolsUtil.print("----","获取钱包记录失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<ArrayList<MyWallet>> res) {
                        if (res.code == Const.OK){
                            view.getRecordSuccess(res.data);
                        } else {
                            view.getRecordError(res.message);
                        }
                    }
                });
        addSubscription(s);
    }


}
