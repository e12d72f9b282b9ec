/*
 * Shows a list of UXuan entries in the swipe recycler base screen and lets the user apply to join.
 * During setup it asks the presenter for data, passing App.rdm, App.sign, the stored member_id,
 * num and 10. The presenter answers through getListSuccess or getListError, and both call
 * refresh(false) before handling the result. Tapping an item opens IndexPersonDetailActivity for
 * that person. Tapping txtApplication builds a TwoButtonDialog whose txt_queding click dismisses
 * it and calls presenter.application, which answers through success or error.
 */
package com.ixvafen.xunta.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.UXuan;
import com.ixvafen.xunta.presenter.UXuanPresenter;
import com.ixvafen.xunta.ui.activity.base.SwipeRecycleViewActivity;
import com.ixvafen.xunta.ui.adapter.UXuanAdapter;
import com.ixvafen.xunta.ui.view.UXuanView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.TwoButtonDialog;
import com.ixvafen.xunta.utils.Bun;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;

public class UXuanActivity extends SwipeRecycleViewActivity<UXuanPresenter, UXuanAdapter, UXuan>
    implements UXuanView {
  private ArrayList<UXuan> list = new ArrayList<>();
  /**
   * Passed to getData during setup; it starts at 1 and nothing in this class changes it.
   */
  int num = 1;
  @Bind(R.id.txtApplication) TextView txtApplication;

  @Override protected UXuanAdapter provideAdapter() {
    return new UXuanAdapter(getContext());
  }

  @Override protected RecyclerView.LayoutManager provideLayoutManager() {
    return new LinearLayoutManager(getContext());
  }

  @Override protected CharSequence provideTitle() {
    return "U选";
  }

  @Override protected int provideContentViewId() {
    return R.layout.activity_uxuan;
  }

  @Override public void initListeners() {

  }

  @Override protected void initThings(Bundle savedInstanceState) {
    super.initThings(savedInstanceState);
    initRecyclerView();
  }

  private void initRecyclerView() {
    // member_id is read from shared preferences on each call rather than cached, so the id stored
    // at that moment is sent.
    presenter.getData(App.rdm, App.sign, new UserUtil(getContext()).getSharedPreferences("member_id"), num,10);
  }

  @Override public UXuanPresenter createPresenter() {
    return new UXuanPresenter();
  }

  @Override public void onItemClick(View view, int pos, UXuan item) {
    // The detail screen gets id, name and imgHead extras taken from the tapped item's userid,
    // nickname and headpic.
    startActivity(IndexPersonDetailActivity.class,
        new Bun().putString("id", item.getUserid()).putString("name", item.getNickname()).putString("imgHead", item.getHeadpic()).ok());
  }

  @OnClick(R.id.txtApplication) public void onClick() {
    TwoButtonDialog dialog = new TwoButtonDialog(getContext());
    dialog.setText("您确定要申请加入U选吗？");
    dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The application request is sent only from this listener, after the dialog is dismissed,
        // so merely building the dialog sends nothing.
        dialog.dismiss();
        presenter.application(App.rdm, App.sign, new UserUtil(getContext()).getSharedPreferences("member_id"));
      }
    });
  }
  @Override public void success() {
    toast("申请成功");
  }

  @Override public void error(String message) {
    toast(message);
  }

  @Override public void getListSuccess(ArrayList<UXuan> data) {
    refresh(false);
    bd(data,0);
  }

  @Override public void getListError(String message) {
    refresh(false);
    toast(message);
  }
}
