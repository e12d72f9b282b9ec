/*
 * Shows the signed-in member's wallet records in a RecyclerView list, with recharge and withdraw
 * buttons that open their own screens. The base RecycleViewActivity asks this class for its
 * adapter, layout manager, title and layout id. initThings then asks the presenter for records,
 * using App.rdm, App.sign and the member_id read from shared preferences. The presenter reports
 * back through getRecordSuccess or getRecordError, which hand the records to bd or toast the
 * message.
 */
package com.ixvafen.xunta.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.MyWallet;
import com.ixvafen.xunta.presenter.MyWalletPresenter;
import com.ixvafen.xunta.ui.activity.base.RecycleViewActivity;
import com.ixvafen.xunta.ui.adapter.MyWalletAdapter;
import com.ixvafen.xunta.ui.view.MyWalletView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;

public class MyWalletActivity extends RecycleViewActivity<MyWalletPresenter, MyWalletAdapter, MyWallet> implements MyWalletView {

    private ArrayList<MyWallet> list=new ArrayList<>();
    @Bind(R.id.llWithDraw)
    LinearLayout imgWithDrawal;
    @Bind(R.id.llRecharge)
    LinearLayout imgRecharge;

    @Override
    protected MyWalletAdapter provideAdapter() {
        return new MyWalletAdapter(this);
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected CharSequence provideTitle() {
        return "我的钱包";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_mywallet;
    }

    @Override
    public void initListeners() {


    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);

        // Requests the wallet records once for each initThings call. The results come back through
        // getRecordSuccess or getRecordError.
        presenter.getRecord(App.rdm,App.sign,new UserUtil(MyWalletActivity.this).getSharedPreferences("member_id"));

    }

    @Override
    public MyWalletPresenter createPresenter() {
        return new MyWalletPresenter();
    }

    @Override
    public void onItemClick(View view, int pos, MyWallet item) {

    }

    @OnClick({R.id.llRecharge,R.id.llWithDraw})
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Only the two ids bound in the view binder reach
        // here, and any other id falls through doing nothing.
        switch (v.getId()) {
            case R.id.llRecharge:
               startActivity(RechargeActivity.class);
                break;
            case R.id.llWithDraw:
               startActivity(WithDrawalActivity.class);
                break;
        }
    }

    @Override
    public void getRecordSuccess(ArrayList<MyWallet> data) {
        bd(data,0);
    }

    @Override
    public void getRecordError(String msg) {
        toast(msg);
    }


}
