/*
 * Drives a certification screen that includes a payment step. It requests payment data through the
 * service's pingxx call, loads a list of OtherPrice entries and uploads a user image, and each
 * result goes to a CertificationView3. Every request subscribes on the IO scheduler, delivers
 * results on the Android main thread and is handed to addSubscription. The pay and getBoxPrice
 * handlers compare the response code with the literal 200, while uploadUserImg compares it with
 * Const.OK. Thrown errors in all three are only logged, so view error callbacks run only for a
 * non-success code.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.OtherPrice;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.CertificationView3;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CertificationPresenter3 extends BasePresenterImp<CertificationView3> {
    /**
     * Passes channel, amount, title and body as strings to pingxx; amount is not converted or
     * checked here. The subscriber uses the raw Res type, so data carries no declared element
     * type.
     */
    public void pay(String rdm, String sign, String userid, String channel, String amount, String title, String body) {
        Subscription rxSubscription = Net.getService()
                .pingxx(rdm, sign, userid, channel, amount, title, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----", "获取charge失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Res res) {
                        ToolsUtil.print("----", "获取charge：" + res.data);
                        // On success, paySuccess receives the data's toString result, so the view
                        // gets the server payload as text rather than as an object.
                        if (res.code == 200) {
                            view.paySuccess(res.data.toString());
                        } else {
                            view.payError(res.message);
                        }
                    }
                });

        addSubscription(rxSubscription);
    }


    /**
     * Requests the service's getOtherPrice list for the user. The list goes to getBoxPriceSuccess
     * when the code is 200, and otherwise the server message goes to getBoxPriceError.
     */
    public void getBoxPrice(String rdm, String sign, String userid) {
        Subscription rxSubscription = Net.getService()
                .getOtherPrice(rdm, sign, userid)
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
                        if (res.code == 200) {
                            view.getBoxPriceSuccess(res.data);
                        } else {
                            view.getBoxPriceError(res.message);
                        }
                    }
                });

        addSubscription(rxSubscription);
    }

    /**
     * Same upload request and callback mapping as in CertificationPresenter, bound here to
     * CertificationView3.
     */
    public void uploadUserImg(String rdm, String sign, String userid, String cat, String img1,  String result) {
        Subscription rxSubscription = Net.getService()
                .uploadUserImg(rdm, sign, userid, cat, img1,  result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----", "设置基本信息失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<String> res) {
                        if (res.code == Const.OK) {
                            view.uploadSuccess(res.message);
                        } else {
                            view.uploadError(res.message);
                        }
                    }
                });

        addSubscription(rxSubscription);
    }
}
