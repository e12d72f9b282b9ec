/*
 * Sends an account log-off request with a free-text remark and reports the outcome to LogOffView,
 * running the call on the io scheduler and delivering results on the main thread.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.LogOffView;
import com.ixvafen.xunta.utils.ToolsUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogOffPresenter extends BasePresenterImp<LogOffView> {

    /**
     * 账号注销
     */
    public void LogOff(String rdm, String sign, String userid, String remark){
        Subscription s= Net.getService()
                .logOff(rdm,sign,userid,remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the request are only logged, so the view gets no callback
                        // and its UI stays as it was.
                        ToolsUtil.print("----","注销失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        // A non-OK reply passes the server message to the view, while success
                        // carries no payload.
                        if (res.code == Const.OK){
                            view.logOffSuccess();
                        } else {
                            view.logOffError(res.message);
                        }
                    }
                });
        addSubscription(s);
    }
}
