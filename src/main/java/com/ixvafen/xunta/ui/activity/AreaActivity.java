/*
 * Lists all zones in a vertical RecyclerView: initThings asks the AreaPresenter for zones using
 * App's rdm and sign plus the stored member_id, the success callback copies the result into the
 * local list and hands it to the base activity, and tapping a zone opens AreaDetailActivity.
 */
package com.ixvafen.xunta.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.Area;
import com.ixvafen.xunta.presenter.AreaPresenter;
import com.ixvafen.xunta.ui.activity.base.RecycleViewActivity;
import com.ixvafen.xunta.ui.adapter.AreaAdapter;
import com.ixvafen.xunta.ui.view.AreaView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.Bun;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;

//全部专区
public class AreaActivity extends RecycleViewActivity<AreaPresenter, AreaAdapter, Area> implements AreaView {
	/**
	 * Kept for the activity's lifetime and refilled on each successful load.
	 */
	ArrayList<Area> list = new ArrayList<>();
	@Override
	protected AreaAdapter provideAdapter() {
		return new AreaAdapter(this);
	}

	@Override
	protected RecyclerView.LayoutManager provideLayoutManager() {
		return new LinearLayoutManager(this);
	}

	@Override
	protected CharSequence provideTitle() {
		return "专区";
	}

	@Override
	protected int provideContentViewId() {
		return R.layout.activity_area;
	}

	@Override
	public void initListeners() {

	}

	@Override
	protected void initThings(Bundle savedInstanceState) {
		super.initThings(savedInstanceState);
		presenter.getArea(App.rdm, App.sign, new UserUtil(AreaActivity.this).getSharedPreferences("member_id"));
	}

	@Override
	public AreaPresenter createPresenter() {
		return new AreaPresenter();
	}

	@Override
	public void onItemClick(View v, int position, Area currItem) {
		// The zone's classid goes under key "id", the key AreaDetailActivity reads in its
		// initThings.
		startActivity(AreaDetailActivity.class, new Bun().putString("id",currItem.getClassid()).ok());
	}

	@Override
	public void getAreaSuccess(ArrayList<Area> data) {
		// Clearing first makes a repeated success replace the list instead of appending
		// duplicates.
		list.clear();
		list.addAll(data);
		ToolsUtil.print("----","list："+list.size());
		bd(list, 0);
	}

	@Override
	public void getAreaError(String str) {
		toast(str);
	}
}
