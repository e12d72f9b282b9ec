/*
 * Loads the paged 包厢 list of Video items for a VideoView. The five-argument getData sends the
 * request on the io scheduler and observes it on the main thread. On Const.OK it hands the list to
 * the view and then to setDataStatus from RefreshAndLoadMorePresenter. Other codes pass the
 * message to the view, and thrown errors are only logged.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.model.Video;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.network.Net;
import com.ixvafen.xunta.presenter.base.RefreshAndLoadMorePresenter;
import com.ixvafen.xunta.ui.view.VideoView;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoPresenter  extends RefreshAndLoadMorePresenter<VideoView> {

    /**
     * Empty, so paging through this overload fetches nothing; rdm, sign and userid are needed to
     * build the request.
     */
    @Override
    public void getData(int page, int count) {
    }

    @Override
    public void getData(String rdm, String sign, String userid, int page, int count) {
        Subscription subscription = Net.getService().getBoxList(rdm,sign,userid,page,count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Res<ArrayList<Video>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolsUtil.print("----","获取包厢列表失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(Res<ArrayList<Video>> res) {
                        if(res.code == Const.OK){
                            view.getBoxListSuccess(res.data);
                            // setDataStatus runs only on Const.OK and after the view already has
                            // the list, so a non-OK response or a thrown error never reaches it.
                            setDataStatus(res.data);
                        }else {
                            view.getBoxListError(res.message);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
