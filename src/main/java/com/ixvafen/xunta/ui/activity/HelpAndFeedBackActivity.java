/*
 * Lists help entries in a RecyclerView and links to the feedback screen. During setup it asks
 * HelpAndFeedBackPresenter for the entries, using App's rdm and sign values and the stored member
 * id. The presenter replies through getHelpSuccess or getHelpError. Tapping an entry opens
 * HelpActivity in its type "2" mode with the entry's id, and the rlFeedBack row opens
 * FeedBackActivity.
 */
package com.ixvafen.xunta.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.Help;
import com.ixvafen.xunta.presenter.HelpAndFeedBackPresenter;
import com.ixvafen.xunta.ui.activity.base.RecycleViewActivity;
import com.ixvafen.xunta.ui.adapter.HelpAdapter;
import com.ixvafen.xunta.ui.view.HelpAndFeedBackView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.Bun;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;

public class HelpAndFeedBackActivity extends RecycleViewActivity<HelpAndFeedBackPresenter, HelpAdapter, Help> implements HelpAndFeedBackView {
    ArrayList<Help> list = new ArrayList<>();
    @Bind(R.id.rlFeedBack)
    RelativeLayout rlFeedBack;

    @Override
    public void initListeners() {

    }

    @Override
    protected CharSequence provideTitle() {
        return "帮助与反馈";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_help_and_feedback;
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        presenter.getHelp(App.rdm, App.sign,new UserUtil(this).getSharedPreferences("member_id"));
    }

    @Override
    public HelpAndFeedBackPresenter createPresenter() {
        return new HelpAndFeedBackPresenter();
    }

    @Override
    protected HelpAdapter provideAdapter() {
        return new HelpAdapter(this);
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onItemClick(View view, int i, Help help) {
        // Type "2" is the only HelpActivity branch that reads "id", so both extras are needed
        // together.
        startActivity(HelpActivity.class,new Bun().putString("type", "2").putString("id", help.getId()).ok() );
    }

    @Override
    public void getHelpSuccess(ArrayList<Help> list) {
        ToolsUtil.print("----","帮助list："+ list.size());
        bd(list,0);
    }

    @Override
    public void getHelpError(String e) {
        // The presenter's error text is shown as-is, and the list is left as it was.
        toast(e);
    }

    @OnClick(R.id.rlFeedBack)
    public void onClick() {
        startActivity(FeedBackActivity.class);
    }
}
