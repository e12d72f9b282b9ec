/*
 * Results screen for a member search. The intent carries a tag and a serializable map of search
 * parameters. The tag chooses one of three search endpoints, and the map's entries are posted
 * unchanged as form parameters. A reply with the OK code has its data array parsed by Gson into
 * Index items, which replace the displayed list and are handed to bd. Tapping a result opens that
 * member's detail screen.
 */
package com.ixvafen.xunta.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.Index;
import com.ixvafen.xunta.model.SerializableMap;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.Filter_IndexPresenter;
import com.ixvafen.xunta.ui.activity.base.RecycleViewActivity;
import com.ixvafen.xunta.ui.adapter.Filter_IndexAdapter;
import com.ixvafen.xunta.ui.view.Filter_IndexView;
import com.ixvafen.xunta.utils.Bun;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Filter_IndexActivity extends RecycleViewActivity<Filter_IndexPresenter, Filter_IndexAdapter, Index> implements Filter_IndexView {

    @Override
    protected Filter_IndexAdapter provideAdapter() {
        return new Filter_IndexAdapter(this);
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected CharSequence provideTitle() {
        return "筛选结果";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_filter__index;
    }

    @Override
    public void initListeners() {

    }

    /**
     * The tag picks the endpoint. list is the collection handed to bd, and list2 receives each
     * parsed reply before being copied into it.
     */
    private String tag;
    private ArrayList<Index> list = new ArrayList<>();
    private ArrayList<Index> list2 = new ArrayList<>();

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        // Both the "tag" and "map" extras must be present. A missing bundle, tag or map causes a
        // NullPointerException here.
        Bundle bundle = getIntent().getExtras();
        tag = bundle.getString("tag");
        SerializableMap serializableMap = (SerializableMap) bundle.get("map");
        Map<String, String> map = serializableMap.getMap();
        // Only "vip", "normal" and "id" send a request. Any other tag leaves the list empty.
        if (tag.equals("vip")) {
            OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=vipSelect").params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    ToolsUtil.print("----", "高级会员搜索失败：" + e.getMessage());
                }

                @Override
                public void onResponse(String s) {
                    try {
                        JSONObject json = new JSONObject(s);
                        int code = json.getInt("code");
                        // The value is discarded, but getString throws JSONException when
                        // "message" is absent, so such a reply is dropped in the catch block.
                        json.getString("message");
                        if (code == Const.OK) {
                            JSONArray json2 = json.getJSONArray("data");
                            // The TypeToken subclass keeps the generic type, so Gson builds a list
                            // of Index objects rather than raw maps.
                            list2 = new Gson().fromJson(json2.toString(), new TypeToken<ArrayList<Index>>() {
                            }.getType());
                            // Clearing before adding keeps list identical to the latest reply
                            // instead of appending to earlier results.
                            list.clear();
                            list.addAll(list2);
                            bd(list, 0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

        } else if (tag.equals("normal")) {
            OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=commonSelect").params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    ToolsUtil.print("----", "普通会员搜索失败：" + e.getMessage());
                }

                @Override
                public void onResponse(String s) {
                    try {
                        JSONObject json = new JSONObject(s);
                        int code = json.getInt("code");
                        json.getString("message");
                        // A non-OK code is ignored without a message, and the current list stays
                        // unchanged.
                        if (code == Const.OK) {
                            JSONArray json2 = json.getJSONArray("data");
                            list2 = new Gson().fromJson(json2.toString(), new TypeToken<ArrayList<Index>>() {
                            }.getType());
                            list.clear();
                            list.addAll(list2);
                            bd(list, 0);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (tag.equals("id")) {
            OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=idSelect").params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    ToolsUtil.print("----", "搜索id失败：" + e.getMessage());
                }

                @Override
                public void onResponse(String s) {

                    try {
                        JSONObject json = new JSONObject(s);
                        int code = json.getInt("code");
                        json.getString("message");

                        // Same flow as the other two branches; only the endpoint and the log text
                        // differ.
                        if (code == Const.OK) {
                            JSONArray json2 = json.getJSONArray("data");
                            list2 = new Gson().fromJson(json2.toString(), new TypeToken<ArrayList<Index>>() {
                            }.getType());
                            list.clear();
                            list.addAll(list2);
                            bd(list, 0);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }

    @Override
    public Filter_IndexPresenter createPresenter() {
        return new Filter_IndexPresenter();
    }

    @Override
    public void onItemClick(View item, int pos, Index data) {
        // Passes the tapped member's user id, nickname and head picture under the keys "id",
        // "name" and "imgHead".
        startActivity(IndexPersonDetailActivity.class, new Bun().putString("id", data.getUserid()).putString("name", data.getNickname()).putString("imgHead", data.getHeadpic()).ok());
    }
}
