/*
 * Loads help entries for a HelpAndFeedBackView. It extends RefreshAndLoadMorePresenter but leaves
 * both getData overloads empty, so paging through that base starts no request. Entries come only
 * from getHelp, which sends no page or count.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Help;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.RefreshAndLoadMorePresenter;
import com.ixvafen.xunta.ui.view.HelpAndFeedBackView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HelpAndFeedBackPresenter extends RefreshAndLoadMorePresenter<HelpAndFeedBackView> {
    @Override
    public void getData(int page, int pageCount) {

    }

    @Override
    public void getData(String rdm, String sign, String userid, int page, int count) {

    }

    public void getHelp(String rdm, String sign, String userid){
        // The request runs on the IO scheduler and the reply returns on the Android main thread. A
        // code of Const.OK passes the Help list straight to getHelpSuccess, and any other code
        // passes res.message to getHelpError.
        Subscription subscription = Net.getService().getHelp(rdm, sign, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<Help>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged, so the view receives no callback on a transport failure.
                        ToolsUtil.print("----", "获取帮助失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Res<ArrayList<Help>> res) {
                        if (res.code == Const.OK) {
                            view.getHelpSuccess(res.data);
                        } else {
                            view.getHelpError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
