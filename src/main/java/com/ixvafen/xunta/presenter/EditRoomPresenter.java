/*
 * Edits a box and fetches box prices for an EditRoomView. Both methods send one service request on
 * the IO scheduler, observe it on the Android main thread and register the Subscription through
 * addSubscription. A Res code equal to Const.OK selects the success callback, and any other code
 * sends res.message to the error callback. The two methods share no state and can be called in any
 * order.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.OtherPrice;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.EditRoomView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditRoomPresenter extends BasePresenterImp<EditRoomView> {

    /**编辑包厢*/
    public void editRoom(String rdm, String sign, String userid,String boxName,int leaveTime,String timeLevel) {
        // The edit is sent through the service's getRoomDetail call. leaveTime is the only int
        // argument, and it is passed as given with no range check here.
        Subscription subscription = Net.getService().getRoomDetail(rdm, sign, userid, boxName, leaveTime, timeLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged, so the view gets neither editRoomSuccess nor editRoomError
                        // on a transport failure.
                        ToolsUtil.print("----", "修改包厢失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if (res.code == Const.OK) {
                            // On success the view receives the server's message, not data.
                            view.editRoomSuccess(res.message);
                        } else {
                            view.editRoomError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**获取包厢单价*/
    public void getBoxPrice(String rdm, String sign, String userid){
        // The OtherPrice list is passed to getBoxPriceSuccess as it arrives. A transport failure
        // is only logged.
        Subscription subscription = Net.getService().getOtherPrice(rdm, sign, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<OtherPrice>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----", "获取包厢价格失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Res<ArrayList<OtherPrice>> res) {
                        if (res.code == Const.OK) {
                            view.getBoxPriceSuccess(res.data);
                        } else {
                            view.getBoxPriceError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
