/*
 * Lists people for a user who is browsing without an account, filtered by the sex passed in the
 * launching intent. initThings reads "sex" and loads page 1. Later pages and refreshes go through
 * requestData, and every page asks for 10 items. Results come back to getAreaDetailSuccess, which
 * hands them to bd. Errors only stop the refresh and show a toast. The back icon closes the
 * screen, and the register button opens RegisterActivity.
 */
package com.ixvafen.xunta.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.Index;
import com.ixvafen.xunta.presenter.StrollAroundPresenter;
import com.ixvafen.xunta.ui.activity.base.SwipeRecycleViewActivity2;
import com.ixvafen.xunta.ui.adapter.StrollAroundAdapter;
import com.ixvafen.xunta.ui.view.StrollAroundView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.RecyclerViewHeaderLayout;

import java.util.ArrayList;

public class StrollAroundActivity extends SwipeRecycleViewActivity2<StrollAroundPresenter, StrollAroundAdapter, Index>
        implements StrollAroundView {
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.btnRegister)
    TextView btnRegister;
    private int num = 1;
    private String sex;
    private String[] numStr = {"1", "2", "3",};
    private RecyclerViewHeaderLayout recyclerViewHeaderLayout;

    @Override
    protected CharSequence provideTitle() {
        return "";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_stroll_around;
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        // The base class setup runs before the first request, so the list is ready to receive
        // data.
        super.initThings(savedInstanceState);
        // When the intent has no "sex" extra this is null, and the null is sent with every
        // request.
        sex = getIntentData().getString("sex");
        initRecyclerView();
    }

    @Override
    public StrollAroundPresenter createPresenter() {
        return new StrollAroundPresenter();
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    private void initRecyclerView() {
        // The first load uses page 1 and a page size of 10, the same size as requestData, so pages
        // line up.
        presenter.getData(App.rdm, App.sign, sex, 1, 10);
    }

    /**
     * Refresh and next pages send sex in the userid slot, like the first request.
     */
    @Override
    protected void requestData(int page) {
        presenter.getData(App.rdm, App.sign, sex, page, 10);
    }

    @Override
    public void getAreaDetailSuccess(ArrayList<Index> result) {
        // refresh(false) is called on both success and error, so the base class's refreshing state
        // is cleared either way.
        refresh(false);
        bd(result, 0);
    }

    @Override
    public void getAreaDetailError(String error) {
        refresh(false);
        toast(error);
    }

    @Override
    protected StrollAroundAdapter provideAdapter() {
        return new StrollAroundAdapter(this);
    }


    /**
     * Tapping an item does nothing on this screen.
     */
    @Override
    public void onItemClick(View view, int i, Index item) {

    }

    @OnClick({R.id.imgBack, R.id.btnRegister})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btnRegister:
                // RegisterActivity opens on top of this screen without finishing it, so Back
                // returns to the list.
                startActivity(RegisterActivity.class);
                break;
        }
    }
}
