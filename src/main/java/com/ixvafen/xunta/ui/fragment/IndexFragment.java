/*
 * Shows the paged home list of users and its header buttons, and gets its data from IndexPresenter
 * through the IndexView callbacks. The first page is requested once the base view setup ends, and
 * the presenter reports back through getListSuccess or getListError. On each resume the fragment
 * asks the server again whether the current member is a VIP and stores the answer in shared
 * preferences for VideoAdapter's apply button. The search button opens a filter screen, and the
 * list it returns replaces the adapter's data.
 */
package com.ixvafen.xunta.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.Index;
import com.ixvafen.xunta.model.Tag;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.IndexPresenter;
import com.ixvafen.xunta.ui.activity.ActivityActivity;
import com.ixvafen.xunta.ui.activity.AreaActivity;
import com.ixvafen.xunta.ui.activity.FilterActivity;
import com.ixvafen.xunta.ui.activity.IndexPersonDetailActivity;
import com.ixvafen.xunta.ui.activity.UXuanActivity;
import com.ixvafen.xunta.ui.activity.base.SwipeRecycleViewFragment;
import com.ixvafen.xunta.ui.adapter.IndexAdapter;
import com.ixvafen.xunta.ui.view.IndexView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.Bun;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexFragment extends SwipeRecycleViewFragment<IndexPresenter, IndexAdapter, Index>
        implements IndexView {
    @Bind(R.id.imgActivity)
    ImageView imgActivity;
    @Bind(R.id.txtArea)
    TextView txtArea;
    /**
     * Holds the latest filtered list returned by FilterActivity.
     */
    private ArrayList<Index> list = new ArrayList<>();

    @Bind(R.id.imgSearch)
    ImageView imgSearch;
    @Bind(R.id.imgUXuan)
    ImageView imgUXuan;
    ArrayList<Tag> listTag;
    int num = 1;

    @Override
    public void initListeners() {
    }

    @Override
    protected void initThings(View view) {
        super.initThings(view);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Asks for the current page, 10 items at a time, for the member id stored in shared
        // preferences, signed with App's rdm and sign.
        presenter.getData(App.rdm, App.sign, new UserUtil(getActivity()).getSharedPreferences("member_id"), page, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the isVip flag is refreshed after the user comes back from the
        // VIP page or any other screen.
        getIsVip();
    }

    @Override
    protected IndexAdapter provideAdapter() {
        return new IndexAdapter(getContext());
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public IndexPresenter createPresenter() {
        return new IndexPresenter();
    }

    @Override
    public void onItemClick(View view, int pos, Index item) {
        // Passes the tapped user's id, nickname and head picture path to the detail screen under
        // the keys id, name and imgHead.
        startActivity(IndexPersonDetailActivity.class,
                new Bun().putString("id", item.getUserid())
                        .putString("name", item.getNickname())
                        .putString("imgHead", item.getHeadpic())
                        .ok());
    }

    @OnClick({R.id.imgActivity, R.id.txtArea, R.id.imgSearch, R.id.imgUXuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgActivity:
                startActivity(ActivityActivity.class);
                break;
            case R.id.txtArea:
                startActivity(AreaActivity.class);
                break;
            case R.id.imgSearch:
                // Request code 0 is the code that onActivityResult checks for the filter result.
                startActivityForResult(FilterActivity.class, 0);
                break;
            case R.id.imgUXuan:
                startActivity(UXuanActivity.class);
                break;
        }
    }

    /**
     * 判断当前用户是否是会员
     */
    private void getIsVip() {
        Map<String, String> map = new HashMap<>();
        map.put("rdm", App.rdm);
        map.put("sign", App.sign);
        map.put("userid", new UserUtil(getActivity()).getSharedPreferences("member_id"));
        OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=isvip").params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int code = json.getInt("code");
                            // Only code 200 marks the member as VIP with "1", and any other code
                            // stores an empty string. Network errors and replies that cannot be
                            // parsed leave the previous value as it was.
                            if (code == 200) {
                                new UserUtil(getActivity()).putSharedPreferences("isVip", "1");
                            } else {
                                new UserUtil(getActivity()).putSharedPreferences("isVip", "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void getListSuccess(ArrayList<Index> data) {
        // Both list callbacks call refresh(false) before they handle the result, so success and
        // failure start the same way.
        refresh(false);
        bd(data);
    }

    @Override
    public void getListError(String message) {
        refresh(false);
        toast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a filter result with result code 1 is used. The list under the "list" extra then
        // replaces the adapter's data, and its size is logged.
        if (requestCode == 0 && resultCode == 1) {
            list.clear();
            list = (ArrayList<Index>) data.getSerializableExtra("list");
            adapter.setData(list);
            ToolsUtil.print("----", "list.size:" + list.size());
        }
    }
}
