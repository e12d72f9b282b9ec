/*
 * Lists users fetched through InvitePresenter and sends the ids of the ticked ones back through
 * it. initThings asks for page 1 with 10 rows for the stored member_id. getInviteSuccess either
 * replaces or extends the local list depending on page, and action scans that list for selected
 * entries. A successful invite toasts the server message and closes the screen, while a failed one
 * only toasts.
 */
package com.ixvafen.xunta.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.UXuan;
import com.ixvafen.xunta.presenter.InvitePresenter;
import com.ixvafen.xunta.ui.activity.base.SwipeRecycleViewActivity;
import com.ixvafen.xunta.ui.adapter.InviteAdapter;
import com.ixvafen.xunta.ui.view.InviteView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;

public class InviteActivity extends
        SwipeRecycleViewActivity<InvitePresenter, InviteAdapter, UXuan> implements InviteView {
    /**
     * Holds every row received so far. action reads the selection flags from these objects, so the
     * list must hold the same objects getInviteSuccess received.
     */
    private ArrayList<UXuan> list = new ArrayList<>();

    @Override
    protected InviteAdapter provideAdapter() {
        return new InviteAdapter(this);
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected CharSequence provideTitle() {
        return "邀请";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_invite;
    }

    @Override
    public boolean canAction() {
        return true;
    }

    @Override
    protected void action() {
        super.action();
        // Builds a comma-joined id string: selected users 5 and 9 give "5,9,", which is trimmed
        // below to "5,9". With nothing selected the string stays empty and the user is asked to
        // choose instead.
        String ids = "";
        for (UXuan uXuan : list) {
            if (uXuan.isSelect()) {
                ids += (uXuan.getUserid() + ",");
            }
        }
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length()-1);
            presenter.invitePeople(App.rdm, App.sign, new UserUtil(this).getSharedPreferences("member_id"), ids, "1");
        } else {
            toast("请选择");
        }
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        tvAction.setText("邀请");
        presenter.getData(App.rdm, App.sign, new UserUtil(this).getSharedPreferences("member_id"), 1, 10);
    }

    @Override
    public InvitePresenter createPresenter() {
        return new InvitePresenter();
    }

    @Override
    public void getInviteSuccess(ArrayList<UXuan> vals) {
        refresh(false);
        // Page 1 means a fresh load, so the old rows are dropped before adding. Later pages append
        // to what is already held.
        if (page == 1) {
            list.clear();
            list.addAll(vals);
        } else {
            list.addAll(vals);
        }
        bd(vals, 0);
    }

    @Override
    public void getInviteError(String msg) {
        refresh(false);
        toast(msg);
    }

    @Override
    public void inviteSuccess(String msg) {
        toast(msg);
        finish();
    }

    @Override
    public void inviteError(String msg) {
        toast(msg);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onItemClick(View view, int position, UXuan data) {

    }
}
