/*
 * Loads the user's tag list for the personal tag screen through requestData, which is the only
 * method here with a body. The two getData overrides from the paging base class are empty, so the
 * tags arrive in a single request with no page or count. A reply whose code equals Const.OK goes
 * to view.success. Any other code goes to view.error with the server message, and a transport
 * failure is only logged.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.PersonalTag;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.RefreshAndLoadMorePresenter;
import com.ixvafen.xunta.ui.view.PersonalTagView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalTagPresenter extends RefreshAndLoadMorePresenter<PersonalTagView> {

    @Override
    public void getData(int page, int count) {

    }

    @Override
    public void getData(String rdm, String sign, String userid, int page, int count) {

    }

    public void requestData(String rdm, String sign, String userid){

        // The request runs on the IO scheduler, and its results are observed on the main thread so
        // the view callbacks can update the UI.
        Subscription subscription = Net.getService().getUserTag(rdm,sign,userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<PersonalTag>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","获取失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<ArrayList<PersonalTag>> res) {
                        if(res.code == Const.OK){
                            view.success(res.data);
                        }else{
                            view.error(res.message);
                        }

                    }
                });
        addSubscription(subscription);
    }
}
