/*
 * Shows the user's interests in six tag grids, lets each grid be refilled from a picker screen,
 * and saves the result. initThings attaches one adapter per list, then asks the presenter for the
 * user's tags and interest text, which arrive in getMyTagSuccess and getMyInterestSuccess. An add
 * icon records its grid index in type before opening PersonalTagActivity2, and onActivityResult
 * uses that field to pick which list to replace and which str field to rebuild. Confirm sends the
 * selected ids of the first grid through the presenter and the other five grids' name strings to
 * an HTTP endpoint.
 */
package com.ixvafen.xunta.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.PersonalTag;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.InterestPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.adapter.InterestAdapter;
import com.ixvafen.xunta.ui.view.InterestView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.GridViewForListView;
import com.ixvafen.xunta.utils.Bun;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兴趣爱好
 */

public class MyInterestActivity extends ToolBarActivity<InterestPresenter> implements InterestView {
    @Bind(R.id.imgTagAdd)
    ImageView imgTagAdd;
    @Bind(R.id.gridview)
    GridViewForListView gridview;
    @Bind(R.id.imgTagAdd1)
    ImageView imgTagAdd1;
    @Bind(R.id.gridview1)
    GridViewForListView gridview1;
    @Bind(R.id.imgTagAdd2)
    ImageView imgTagAdd2;
    @Bind(R.id.gridview2)
    GridViewForListView gridview2;
    @Bind(R.id.imgTagAdd3)
    ImageView imgTagAdd3;
    @Bind(R.id.gridview3)
    GridViewForListView gridview3;
    @Bind(R.id.imgTagAdd4)
    ImageView imgTagAdd4;
    @Bind(R.id.gridview4)
    GridViewForListView gridview4;
    @Bind(R.id.imgTagAdd5)
    ImageView imgTagAdd5;
    @Bind(R.id.gridview5)
    GridViewForListView gridview5;
    @Bind(R.id.txtConfirm)
    TextView txtConfirm;
    /**
     * The lists are never reassigned after construction: the code clears and refills them in
     * place, then notifies the adapter built over each one.
     */
    private InterestAdapter adapter;
    ArrayList<PersonalTag> list = new ArrayList<>();
    ArrayList<PersonalTag> list1 = new ArrayList<>();
    ArrayList<PersonalTag> list2 = new ArrayList<>();
    ArrayList<PersonalTag> list3 = new ArrayList<>();
    ArrayList<PersonalTag> list4 = new ArrayList<>();
    ArrayList<PersonalTag> list5 = new ArrayList<>();
    /**
     * Grid index of the pending picker result, "0" to "5". It is set in onClick before the picker
     * launches and read in onActivityResult.
     */
    private String type;

    @Override
    protected CharSequence provideTitle() {
        return "兴趣爱好";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_interest;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public InterestPresenter createPresenter() {
        return new InterestPresenter();
    }

    private InterestAdapter adapter1;
    private InterestAdapter adapter2;
    private InterestAdapter adapter3;
    private InterestAdapter adapter4;
    private InterestAdapter adapter5;

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        adapter = new InterestAdapter(list, this);
        gridview.setAdapter(adapter);

        adapter1 = new InterestAdapter(list1, this);
        gridview1.setAdapter(adapter1);

        adapter2 = new InterestAdapter(list2, this);
        gridview2.setAdapter(adapter2);

        adapter3 = new InterestAdapter(list3, this);
        gridview3.setAdapter(adapter3);

        adapter4 = new InterestAdapter(list4, this);
        gridview4.setAdapter(adapter4);

        adapter5 = new InterestAdapter(list5, this);
        gridview5.setAdapter(adapter5);

        // Both requests use the stored member id. Their replies call notifyDataSetChanged, so the
        // adapters above must be created first.
        presenter.getUserTag(App.rdm, App.sign, new UserUtil(this).getSharedPreferences("member_id"));
        presenter.getInterest(App.rdm, App.sign, new UserUtil(this).getSharedPreferences("member_id"));
    }

    @OnClick({R.id.txtConfirm, R.id.imgTagAdd, R.id.imgTagAdd1, R.id.imgTagAdd2, R.id.imgTagAdd3, R.id.imgTagAdd4, R.id.imgTagAdd5})
    public void onClick(View view) {
        // Every add icon uses request code 0, so only type, not the code, tells onActivityResult
        // which grid the result belongs to.
        switch (view.getId()) {
            case R.id.imgTagAdd:
                type = "0";
                // The same index also goes to the picker as its "type" extra.
                startActivityForResult(PersonalTagActivity2.class, new Bun().putString("type", "0").ok(), 0);
                break;
            case R.id.imgTagAdd1:
                type = "1";
                startActivityForResult(PersonalTagActivity2.class, new Bun().putString("type", "1").ok(), 0);

                break;
            case R.id.imgTagAdd2:
                type = "2";
                startActivityForResult(PersonalTagActivity2.class, new Bun().putString("type", "2").ok(), 0);
                break;
            case R.id.imgTagAdd3:
                type = "3";
                startActivityForResult(PersonalTagActivity2.class, new Bun().putString("type", "3").ok(), 0);
                break;
            case R.id.imgTagAdd4:
                type = "4";
                startActivityForResult(PersonalTagActivity2.class, new Bun().putString("type", "4").ok(), 0);
                break;
            case R.id.imgTagAdd5:
                type = "5";
                startActivityForResult(PersonalTagActivity2.class, new Bun().putString("type", "5").ok(), 0);
                break;
            case R.id.txtConfirm:
                // Joins the ids of the selected tags in list only. For example, with ids 3 and 7
                // selected, s becomes "3,7," and the trailing comma is cut below.
                String s = "";
                for (PersonalTag tag : list) {
                    if (tag.isSelect()) {
                        s += tag.getId() + ",";
                    }
                }
                // With no selection, setUserTag is skipped, but the interest post below still
                // runs.
                if (!TextUtils.isEmpty(s)) {
                    s = s.substring(0, s.length() - 1);
                    presenter.setUserTag(App.rdm, App.sign, new UserUtil(this).getSharedPreferences("member_id"), s);
                }
                // The other grids are sent as names, not ids. Each strN ends with one separator,
                // which substring drops, and an empty strN leaves out its pN key. For example,
                // str2 "Jazz,Rock," is sent as p2 "Jazz,Rock".
                Map<String, String> map = new HashMap<>();
                map.put("rdm", App.rdm);
                map.put("sign", App.sign);
                map.put("userid", new UserUtil(this).getSharedPreferences("member_id"));
                if (!TextUtils.isEmpty(str1)) {
                    map.put("p1", str1.substring(0, str1.length() - 1));
                }
                if (!TextUtils.isEmpty(str2)) {
                    map.put("p2", str2.substring(0, str2.length() - 1));
                }
                if (!TextUtils.isEmpty(str3)) {
                    map.put("p3", str3.substring(0, str3.length() - 1));
                }
                if (!TextUtils.isEmpty(str4)) {
                    map.put("p4", str4.substring(0, str4.length() - 1));
                }
                if (!TextUtils.isEmpty(str5)) {
                    map.put("p5", str5.substring(0, str5.length() - 1));
                }
                // The response body is not inspected: any reply shows a success toast and closes
                // the screen, while onError does nothing and the screen stays open.
                OkHttpUtils.post()
                        .url(Const.BASE + "api.php?c=user&a=addListInt")
                        .params(map)
                        .build()
                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {
                                MyInterestActivity.this.toast("设置成功");
                                MyInterestActivity.this.finish();
                            }
                        });
                break;
        }
    }

    ArrayList<PersonalTag> list99;
    String str;
    /**
     * Per-grid name strings for p1 to p5. Each keeps one trailing separator so confirm can drop
     * the last character, and an empty string means nothing is sent for that grid.
     */
    private String str1 = "", str2 = "", str3 = "", str4 = "", str5 = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 0 is Activity.RESULT_CANCELED, so any other result counts as a pick, and data
        // is then read for a "data" bundle holding a serializable "list".
        if (requestCode == 0 && resultCode != 0) {
            Bundle b = data.getBundleExtra("data");
            list99 = (ArrayList<PersonalTag>) b.getSerializable("list");
            // Grid 0 only replaces its tags and marks them selected, because confirm reads
            // selection flags from list. Grids 1 to 5 also rebuild their strN from tag names; for
            // example, picks A and B give "A,B,".
            if (type.equals("0")) {
                list.clear();
                list.addAll(list99);
                for (PersonalTag tag : list) {
                    tag.setSelect(true);
                }
                adapter.notifyDataSetChanged();
            } else if (type.equals("1")) {
                list1.clear();
                list1.addAll(list99);
                // Reset before rebuilding, so the string holds only the new picks and drops any
                // text loaded from the server.
                str1 = "";
                for (PersonalTag tag : list1) {
                    tag.setSelect(true);
                    str1 += tag.getName() + ",";
                }
                adapter1.notifyDataSetChanged();
            } else if (type.equals("2")) {
                list2.clear();
                list2.addAll(list99);
                str2 = "";
                for (PersonalTag tag : list2) {
                    tag.setSelect(true);
                    str2 += tag.getName() + ",";
                }
                adapter2.notifyDataSetChanged();
            } else if (type.equals("3")) {
                list3.clear();
                list3.addAll(list99);
                str3 = "";
                for (PersonalTag tag : list3) {
                    tag.setSelect(true);
                    str3 += tag.getName() + ",";
                }
                adapter3.notifyDataSetChanged();
            } else if (type.equals("4")) {
                list4.clear();
                list4.addAll(list99);
                str4 = "";
                for (PersonalTag tag : list4) {
                    tag.setSelect(true);
                    str4 += tag.getName() + ",";
                }
                adapter4.notifyDataSetChanged();
            } else if (type.equals("5")) {
                list5.clear();
                list5.addAll(list99);
                str5 = "";
                for (PersonalTag tag : list5) {
                    tag.setSelect(true);
                    str5 += tag.getName() + ",";
                }
                adapter5.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void success() {
        toast("设置成功");
        finish();
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @Override
    public void errorForInterest(String msg) {
        toast(msg);
    }

    @Override
    public void getMyInterestSuccess(String json) {
        // Each category arrives as one string split on "、", and each piece becomes a tag in its
        // grid. getString throws if a key is missing, which skips the remaining categories and
        // leaves the earlier grids filled.
        try {
            JSONObject object = new JSONObject(json);
            // Keys are read in a fixed order that feeds list1 to list5 and str1 to str5, matching
            // p1 to p5 on save.
            String movie = object.getString("喜欢的电影");
            // For example, "A、B" gives tags A and B, and str1 becomes "A、B、", which is saved as
            // "A、B" after the last character is cut.
            String[] s = movie.split("、");
            for (int i = 0; i < s.length; i++) {
                list1.add(new PersonalTag(s[i]));
            }
            adapter1.notifyDataSetChanged();
            str1 = movie + "、"; // save cuts the last character: the separator a pick leaves
            String music = object.getString("喜欢的音乐");
            String[] s1 = music.split("、");
            for (int i = 0; i < s1.length; i++) {
                list2.add(new PersonalTag(s1[i]));
            }
            adapter2.notifyDataSetChanged();
            str2 = music + "、";
            String book = object.getString("喜欢的书籍"); // list3 is the books grid (type 3, p3)
            String[] s2 = book.split("、");
            for (int i = 0; i < s2.length; i++) {
                list3.add(new PersonalTag(s2[i]));
            }
            adapter3.notifyDataSetChanged();
            str3 = book + "、";
            String food = object.getString("喜欢的美食"); // list4 is the food grid (type 4, p4)
            String[] s3 = food.split("、");
            for (int i = 0; i < s3.length; i++) {
                list4.add(new PersonalTag(s3[i]));
            }
            adapter4.notifyDataSetChanged();
            str4 = food + "、";
            String sport = object.getString("喜欢的运动");
            String[] s4 = sport.split("、");
            for (int i = 0; i < s4.length; i++) {
                list5.add(new PersonalTag(s4[i]));
            }
            adapter5.notifyDataSetChanged();
            str5 = sport + "、";
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMyInterestError(String msg) {
        toast(msg);
    }

    @Override
    public void getMyTagSuccess(ArrayList<PersonalTag> list) {
        // Replaces grid 0 with the user's current tags and marks all of them selected, so
        // confirming without changes sends all their ids back.
        this.list.clear();
        this.list.addAll(list);
        for (PersonalTag p : this.list) {
            p.setSelect(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getMyTagError(String error) {
        toast(error);
    }
}
