/*
 * Fetches the list of cities under one area id for the other-settings screen and hands it to the
 * view. A Const.OK reply passes res.data to requestCitySuccess, and any other code passes the
 * server message to requestCityError. A transport failure logs the exception and shows a fixed
 * failure text. The call runs on an IO thread and reports on the main thread.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.City;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.SetOtherView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetOtherPresenter extends BasePresenterImp<SetOtherView>{

    public void requestCity(String rdm,String sign,String areaid){
        // areaid selects whose cities the server returns, and it is sent exactly as the caller
        // gives it.
        Subscription subscription = Net.getService().requestCity(rdm,sign,areaid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<City>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","获取城市失败："+e.getMessage());
                        // The view receives a fixed message here, not e.getMessage(), which goes
                        // only to the log.
                        view.requestCityError("获取城市失败");
                    }

                    @Override
                    public void onNext(Res<ArrayList<City>> res) {
                        if(res.code==Const.OK){
                            // Element 0 is logged only when the list has one; the view gets the
                            // list either way.
                            if (!res.data.isEmpty()) ToolsUtil.print("----","城市数据"+res.data.get(0).getName());

                            view.requestCitySuccess(res.data);
                        }else{
                            view.requestCityError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }

}
