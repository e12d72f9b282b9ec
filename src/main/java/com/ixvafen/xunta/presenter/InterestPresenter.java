/*
 * Reads and writes a member's tags and hobbies for an InterestView. Each of the four methods sends
 * one service request on the IO scheduler, observes it on the Android main thread and passes the
 * Subscription to addSubscription. Any Res code other than Const.OK sends res.message to an error
 * callback. Tags come back as a typed PersonalTag list, while hobbies come through a raw Res and
 * reach the view as text. Tag writes report both outcomes, but hobby writes report only errors.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.PersonalTag;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.InterestView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InterestPresenter extends BasePresenterImp<InterestView> {
    /**获取我的标签*/
    public void getUserTag(String rdm , String sign ,String userid){
        // On Const.OK the PersonalTag list goes straight to getMyTagSuccess.
        Subscription subscription = Net.getService().getMyUserTag(rdm, sign,userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<PersonalTag>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged, and the log text is the same as getInterest's failure, so
                        // the two cannot be told apart in the log.
                        ToolsUtil.print("----", "获取用户兴趣失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Res<ArrayList<PersonalTag>> res) {
                        if (res.code == Const.OK) {
                            view.getMyTagSuccess(res.data);
                        } else {
                            view.getMyTagError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取用户爱好
     * */
    public void getInterest(String rdm , String sign ,String userid){
        // The raw Res leaves data untyped, so getMyInterestSuccess receives only its toString
        // text.
        Subscription subscription = Net.getService().getMyInterest(rdm, sign,userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure is only logged, so neither getMyInterestSuccess nor
                        // getMyInterestError fires.
                        ToolsUtil.print("----", "获取用户兴趣失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Res res) {
                        if (res.code == Const.OK) {
                            view.getMyInterestSuccess(res.data.toString());
                        } else {
                            view.getMyInterestError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**设置标签*/
    public void setUserTag(String rdm , String sign ,String userid,String ids){
        // ids is sent as one string, so any joining of several tag ids happens in the caller.
        Subscription subscription = Net.getService().setUserTag(rdm, sign, userid, ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----", "设置用户标签失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if (res.code == Const.OK) {
                            // The view's generic success and error callbacks serve tag writes in
                            // this presenter.
                            view.success();
                        } else {
                            view.error(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     *设置兴趣爱好
     * */
    public void setUserInterest(String rdm , String sign ,String userid,String movies,String musices,
                                String books,String foods,String sports){
        // The five hobby categories are forwarded positionally as strings. The order movies,
        // musices, books, foods, sports must line up with the service method.
        Subscription subscription = Net.getService().setUserInterest(rdm, sign, userid, movies, musices, books, foods, sports)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----", "设置用户兴趣爱好失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        // Only a non-OK code reaches the view. A successful write produces no
                        // callback, and a transport failure is only logged.
                        if (res.code != Const.OK) {
                            view.errorForInterest(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
