/*
 * Submits car certification details through the service's setUserAuth call and reports to a
 * CertifyCarView. The request runs on the IO scheduler with results on the Android main thread,
 * and its subscription goes to addSubscription.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.CertifyCarView;
import com.ixvafen.xunta.utils.ToolsUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CertifyCarPresenter extends BasePresenterImp<CertifyCarView> {

    /**
     * cat and info1 to info4 are forwarded unchanged. A Const.OK code calls setUserAuthSuccess
     * with no arguments, and any other code calls setUserAuthError with the server message.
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
                        // A thrown error is only logged; the view gets no callback for it.
                        ToolsUtil.print("----", "上传车辆认证失败：" + e.getMessage());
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
