/*
 * Opens a VIP membership for a number of days, given as a string, and reports the result to
 * MessageView; the request runs on the io scheduler and its callbacks run on the main thread.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.MessageView;
import com.ixvafen.xunta.utils.ToolsUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessagePresenter extends BasePresenterImp<MessageView> {

    /**
     * 开通VIP会员
     */
    public void joinVIP(String rdm, String sign, String userid, String days){
        Subscription s= Net.getService()
                .joinVIP(rdm,sign,userid,days)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the view is not told.
                        ToolsUtil.print("----","开通会员失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        // Success is judged against the literal 200 rather than Const.OK, and both
                        // outcomes hand the server's message, not data, to the view.
                        if (res.code == 200){
                            view.joinVipSuccess(res.message);
                        } else {
                            view.joinVipError(res.message);
                        }
                    }
                });
        addSubscription(s);
    }

}
