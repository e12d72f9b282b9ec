/*
 * Handles logout and VIP purchase for the settings screen. quit sends the user id to the server
 * and calls quitSuccess only on a Const.OK reply, otherwise quitError with the server message.
 * joinVIP works like RoomPresenter's: it treats code 200 as success and passes res.message in
 * either case. Both requests run on an IO thread, report on the main thread and are handed to
 * addSubscription, and transport failures are only logged.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.SettingView;
import com.ixvafen.xunta.utils.ToolsUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingPresenter extends BasePresenterImp<SettingView>{

    public void quit(String rdm,String sign,String userid){
        Subscription subscription = Net.getService().quit(rdm,sign,userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed logout request leaves the view without a callback, since
                        // neither quitSuccess nor quitError runs.
                        ToolsUtil.print("----","退出登录失败:"+ e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if(res.code==Const.OK){
                            // quitSuccess takes no arguments, so whatever res.data holds is not
                            // used.
                            view.quitSuccess();
                        }else{
                            view.quitError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }

    //开通会员接口调用
    public void joinVIP(String rdm, String sign,String userid,String days){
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
                        if (res.code == 200){
                            view.joinVipSuccess(res.message);
                        }else{
                            view.joinVipError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
