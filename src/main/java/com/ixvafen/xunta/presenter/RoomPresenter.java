/*
 * Serves the room screen with three independent requests: room detail, VIP purchase and VIP
 * prices. Each runs on an IO thread, delivers on the main thread and is registered through
 * addSubscription. Each also splits the reply on its code into a success or an error call on the
 * view. Room detail compares the code against Const.OK, while the two VIP calls compare it against
 * the literal 200. A transport failure reaches the view in none of the three: the VIP calls only
 * log it, and room detail does nothing with it.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.BecomeVipDialog;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.RoomView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomPresenter extends BasePresenterImp<RoomView>{
    //获取房间信息
    public void getRoomDetail(String rdm, String sign,String userid){
        Subscription subscription = Net.getService().getRoomDetail(rdm,sign,userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Res res) {
                        if(res.code == Const.OK){
                            view.getRoomDetailSuccess(res.data.toString());
                        }else{
                            view.getRoomDetailError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }

    //开通会员接口调用
    public void joinVIP(String rdm, String sign,String userid,String days){
        // This is the same joinVIP endpoint that SettingPresenter uses, taking days but no type.
        // PersonalPresenter instead sends a type to joinAssistant.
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
                            // On success the view gets res.message, the server's text, rather than
                            // any data.
                            view.joinVipSuccess(res.message);
                        }else{
                            view.joinVipError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }

    //获取会员价格信息
    public void getVipPrice(String rdm, String sign,String userid, String type){
        // Matches PersonalPresenter.getVipPrice step for step but feeds RoomView's callbacks.
        Subscription subscription = Net.getService().getVipPrice(rdm,sign,userid,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<BecomeVipDialog>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","获取会员价格失败："+e.getMessage());

                    }

                    @Override
                    public void onNext(Res<ArrayList<BecomeVipDialog>> res) {
                        if (res.code == 200){
                            view.getVipPriceSuccess(res.data);
                        }else{
                            view.getVipPriceError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
