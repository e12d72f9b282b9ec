/*
 * Sends the education certification fields to the service and maps the reply onto two view
 * callbacks. A Const.OK code reaches setUserAuthSuccess, and any other code reaches
 * setUserAuthError with the server message.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.CertifyEducationView;
import com.ixvafen.xunta.utils.ToolsUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Submits education certification details through the same setUserAuth request as the car and
 * house presenters, reporting to a CertifyEducationView.
 */
public class CertifyEducationPresenter extends BasePresenterImp<CertifyEducationView> {

    /**
     * The eight strings go to the service in the order they arrive. The request is subscribed on
     * the IO scheduler and observed on the main thread, so the view callbacks run on the UI
     * thread, and it is then passed to addSubscription.
     */
    public void setUserAuth(String rdm, String sign, String userid, String cat, String info1, String info2, String info3, String info4) {
        Subscription rxSubscription = Net.getService()
                .setUserAuth(rdm, sign, userid, cat, info1, info2, info3, info4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors thrown by the request are logged, and nothing is sent to the
                        // view.
                        ToolsUtil.print("----", "上传学历认证失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if (res.code == Const.OK) {
                            view.setUserAuthSuccess();
                        } else {
                            view.setUserAuthError(res.message);
                        }
                    }
                });

        addSubscription(rxSubscription);
    }

}
