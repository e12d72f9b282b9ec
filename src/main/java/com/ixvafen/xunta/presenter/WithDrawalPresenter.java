/*
 * Reads a user's balance and requests a withdrawal for a WithDrawalView. Both calls run on the io
 * scheduler and report on the main thread, and thrown errors are only logged. getUserPayNum passes
 * res.data to the view on code 200. withDraw separates three outcomes by code and gives the view
 * separate callbacks for success, missing account and other failures.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.WithDrawalView;
import com.ixvafen.xunta.utils.ToolsUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithDrawalPresenter extends BasePresenterImp<WithDrawalView> {


    /**
     * 获取用户余额
     */
    public void getUserPayNum(String rdm, String sign, String userid, String type) {
        // The balance arrives as a String in res.data and is handed to the view unparsed; type is
        // forwarded unchanged.
        Subscription subscription = Net.getService().getUserPayNum(rdm,sign,userid,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","获取用户余额失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if(res.code == 200){
                            view.getUserPayNumSuccess(res.data);
                        }else {
                            view.getUserPayNumError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 提现
     */
    public void withDraw(String rdm, String sign, String userid) {
        // The request carries only rdm, sign and userid; no amount is passed from here.
        Subscription subscription = Net.getService().withDraw(rdm,sign,userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","提现失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        // For example, code 200 calls withDrawSuccess(res.message), 202 calls
                        // withDrawWithoutAccount(res.message), and 500 or any other value falls
                        // through to withDrawError. The codes are distinct, so the order of the
                        // checks does not change the outcome.
                        if(res.code == 200){
                            view.withDrawSuccess(res.message);
                        }else if(res.code == 202) {
                            view.withDrawWithoutAccount(res.message);
                        }else {
                            view.withDrawError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }






}
