/*
 * Loads pages of the browse list through the five-argument getData override, which is the only
 * method here with a body. A Const.OK reply passes the page to getAreaDetailSuccess and then to
 * setDataStatus from the paging base class. Other codes go to getAreaDetailError with the server
 * message. Transport failures are only logged, and the result code of every reply is logged before
 * the branch.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Index;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.RefreshAndLoadMorePresenter;
import com.ixvafen.xunta.ui.view.StrollAroundView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StrollAroundPresenter extends RefreshAndLoadMorePresenter<StrollAroundView>{


    public void addData(int num) {

    }

    public void getAreaList(String rdm,String sign,String userid, String classid,int page,int size){

    }

    @Override
    public void getData(String rdm, String sign,String sex, int page, int count) {
        Subscription subscription = Net.getService().getStrollAroundList(rdm,sign,sex,page,count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<Index>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","获取逛一逛列表失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Res<ArrayList<Index>> res) {
                        ToolsUtil.print("----","获取逛一逛列表："+res.code);

                        if(res.code==Const.OK){
                            // The view gets the page first, and then setDataStatus in the base
                            // class receives the same list.
                            view.getAreaDetailSuccess(res.data);
                            setDataStatus(res.data);
                        }else{
                            view.getAreaDetailError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void getData(int page, int count) {

    }
}
