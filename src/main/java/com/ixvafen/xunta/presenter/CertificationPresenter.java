/*
 * Uploads a user image for certification through the service's uploadUserImg call and reports the
 * outcome to a CertificationView. The request runs on the IO scheduler and is observed on the main
 * thread, and its subscription is passed to addSubscription.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.CertificationView;
import com.ixvafen.xunta.utils.ToolsUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CertificationPresenter extends BasePresenterImp<CertificationView> {

    /**
     * cat, img1 and result are forwarded unchanged. A Const.OK code calls uploadSuccess with the
     * server message, and any other code calls uploadError.
     */
    public void uploadUserImg(String rdm, String sign, String userid, String cat, String img1,  String result) {
        Subscription rxSubscription = Net.getService()
                .uploadUserImg(rdm, sign, userid, cat, img1,  result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown error is only logged, so neither view callback runs in that
                        // case.
                        ToolsUtil.print("----", "设置基本信息失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if (res.code == Const.OK) {
                            view.uploadSuccess(res.message);
                        } else {
                            view.uploadError(res.message);
                        }
                    }
                });

        addSubscription(rxSubscription);
    }
}
