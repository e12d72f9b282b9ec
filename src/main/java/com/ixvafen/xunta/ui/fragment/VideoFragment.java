/*
 * Shows Video items in a two-column grid on top of SwipeRecycleViewFragment2, supplying the
 * adapter, layout manager, layout id and presenter that the base class asks for. Each time the
 * fragment resumes, it asks VideoPresenter for data again. Results come back through the VideoView
 * callbacks: a list goes to bd and an error message is toasted. Tapping an item opens that
 * person's detail screen, and tapping imgRoom opens RoomActivity.
 */
package com.ixvafen.xunta.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.Video;
import com.ixvafen.xunta.presenter.VideoPresenter;
import com.ixvafen.xunta.ui.activity.RoomActivity;
import com.ixvafen.xunta.ui.activity.Video_PersonDetailActivity;
import com.ixvafen.xunta.ui.activity.base.SwipeRecycleViewFragment2;
import com.ixvafen.xunta.ui.adapter.VideoAdapter;
import com.ixvafen.xunta.ui.view.VideoView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.Bun;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;

public class VideoFragment extends SwipeRecycleViewFragment2<VideoPresenter, VideoAdapter, Video> implements VideoView {

    private ArrayList<Video> list;
    @Bind(R.id.imgRoom)
    ImageView imgRoom;

    public VideoFragment() {
        list = new ArrayList<>();
    }

    @Override
    protected VideoAdapter provideAdapter() {
        return new VideoAdapter(getActivity());
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        // The grid has 2 columns and scrolls vertically, and its layout is not reversed.
        return new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void initThings(View view) {
        super.initThings(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // page is reset to 1 and the request always passes 1 and 10 as its last two arguments, so
        // every resume starts again from the first request instead of the last page loaded.
        page = 1;
        presenter.getData(App.rdm, App.sign, new UserUtil(getActivity()).getSharedPreferences("member_id"), 1, 10);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public VideoPresenter createPresenter() {
        return new VideoPresenter();
    }

    @Override
    public void onItemClick(View view, int position, Video item) {
        // The tapped item's user id, box id, nickname and head picture go into the extras under
        // the keys id, boxid, name and imgHead.
        startActivity(Video_PersonDetailActivity.class, new Bun().putString("id", item.getUserid())
                .putString("boxid", item.getBoxid()).putString("name", item.getNickname()).putString("imgHead", item.getHeadpic()).ok());
    }

    @Override
    public void getBoxListSuccess(ArrayList<Video> data) {
        // Both callbacks call refresh(false) first, so it runs whether data or an error arrived.
        refresh(false);
        bd(data);
    }

    @Override
    public void getBoxListError(String msg) {
        refresh(false);
        toast(msg);
    }

    /**
     * The ViewBinder sets imgRoom's click listener to call this method.
     */
    @OnClick(R.id.imgRoom)
    public void onClick() {
        startActivity(RoomActivity.class);
    }

}
