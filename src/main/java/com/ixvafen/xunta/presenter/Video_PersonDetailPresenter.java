/*
 * Opens a membership from the video person-detail screen. joinVIP sends rdm, sign, userid and days
 * to the service's joinVIP on the io scheduler and reports to the Video_PersonDetailView on the
 * main thread. A code of 200 passes res.message to joinVipSuccess, any other code passes it to
 * joinVipError, and a thrown error is only logged. The Subscription is registered through
 * addSubscription.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.Video_PersonDetailView;
import com.ixvafen.xunta.utils.ToolsUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Video_PersonDetailPresenter extends BasePresenterImp<Video_PersonDetailView> {


    /**
     * 开通会员
     */
    public void joinVIP(String rdm, String sign, String userid,String days) {
        // No type is sent here, in contrast with VIPPresenter.joinVIP, which calls joinAssistant
        // with days and type.
        Subscription subscription = Net.getService().joinVIP(rdm,sign,userid,days)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","开通会员失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if(res.code == 200){
                            view.joinVipSuccess(res.message);
                        }else {
                            view.joinVipError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
