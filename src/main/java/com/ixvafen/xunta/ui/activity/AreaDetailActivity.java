/*
 * Shows one zone's entries in a horizontal list: the zone id arrives as the "id" intent extra, a
 * single request fetches page 1 with up to 100 items, and the success callback toggles the
 * empty-state text before handing the data to the base activity. Errors appear as a toast; item
 * clicks and the second success callback do nothing.
 */
package com.ixvafen.xunta.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.AreaDetail;
import com.ixvafen.xunta.presenter.AreaDetailPresenter;
import com.ixvafen.xunta.ui.activity.base.RecycleViewActivity;
import com.ixvafen.xunta.ui.adapter.AreaDetailAdapter;
import com.ixvafen.xunta.ui.view.AreaDetailView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;

//专区详情
public class AreaDetailActivity extends RecycleViewActivity<AreaDetailPresenter,AreaDetailAdapter,AreaDetail> implements AreaDetailView {
    int num = 1;
    @Bind(R.id.txtNoData)
    TextView txtNoData;
    private String id;
    @Override
    protected CharSequence provideTitle() {
        // An empty title leaves the toolbar without text.
        return "";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_area_detail;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public AreaDetailPresenter createPresenter() {
        return new AreaDetailPresenter();
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        id = getIntentData().getString("id");
        ToolsUtil.print("----","专区详情id:"+id);
        // One fixed page of 100 is requested; no later pages are fetched, so entries past the
        // hundredth are not shown.
        presenter.getAreaList(App.rdm,App.sign,new UserUtil(AreaDetailActivity.this).getSharedPreferences("member_id"),id,1,100);
    }
    @Override
    protected AreaDetailAdapter provideAdapter() {
        return new AreaDetailAdapter(this);
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        // Horizontal orientation, not reversed, so items scroll sideways.
        return new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void getAreaDetailSuccess(ArrayList<AreaDetail> data) {
        // txtNoData is set by the generated ViewBinder; an empty result shows it and any entry
        // hides it.
        if (data.size()>0) txtNoData.setVisibility(View.GONE);
        else txtNoData.setVisibility(View.VISIBLE);
        bd(data,0);
    }

    @Override
    public void getAreaDetailError(String str) {
        toast(str);
    }

    @Override
    public void getAreaDetailSuccess2(ArrayList<AreaDetail> data) {

    }

    @Override
    public void onItemClick(View v, int position, AreaDetail currItem) {

    }
}
