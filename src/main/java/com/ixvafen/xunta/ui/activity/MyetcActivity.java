/*
 * Edits one free-text profile field of the signed-in member and saves it to the server. The type
 * extra read in initThings picks both the toolbar title and the form key the text is posted under
 * in onClick, so the two chains of checks must stay in step: 1 meinfo, 2 familyinfo, 3 workplan, 4
 * feeling. onClick posts the text with rdm, sign and the stored member id to the setUserInfo API
 * through OkHttpUtils. On a success code it toasts, hides the keyboard and finishes; other
 * outcomes are toasted or only logged.
 */
package com.ixvafen.xunta.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.MyetcPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.MyetcView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyetcActivity extends ToolBarActivity<MyetcPresenter> implements MyetcView {

    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.txtConfirm)
    TextView txtConfirm;
    
    /**
     * Holds the intent's type extra. It is empty until initThings runs, and an unknown type leaves
     * the title alone and posts no text field.
     */
    String type = "";

    @Override
    protected CharSequence provideTitle() {
        return "其他";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_myetc;
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        // Values 1 to 4 each set their own title; any other value leaves tvTitle unchanged.
        type = getIntentData().getString("type");
        if(type.equals("1")){
            tvTitle.setText("自我介绍");
        }else if(type.equals("2")){
            tvTitle.setText("家庭情况");
        }else if(type.equals("3")){
            tvTitle.setText("职业规划");
        }
        else if(type.equals("4")){
            tvTitle.setText("情感经历");
        }
    }

    @Override
    public MyetcPresenter createPresenter() {
        return new MyetcPresenter();
    }

    @OnClick(R.id.txtConfirm)
    public void onClick() {
        Map<String,String> map = new HashMap<>();
        if(type.equals("1")){
            // Blank text adds no field, so the request still goes out, carrying only rdm, sign and
            // userid.
            if(!TextUtils.isEmpty(etContent.getText().toString())){
                map.put("meinfo",etContent.getText().toString());
            }
        }else if(type.equals("2")){
            if(!TextUtils.isEmpty(etContent.getText().toString())){
                map.put("familyinfo",etContent.getText().toString());
            }
        }else if(type.equals("3")){
            if(!TextUtils.isEmpty(etContent.getText().toString())){
                map.put("workplan",etContent.getText().toString());
            }
        }else if(type.equals("4")){
            if(!TextUtils.isEmpty(etContent.getText().toString())){
                map.put("feeling",etContent.getText().toString());
            }
        }
        map.put("rdm", App.rdm);
        map.put("sign", App.sign);
        map.put("userid", new UserUtil(getContext()).getSharedPreferences("member_id"));
        OkHttpUtils.post()
                .url(Const.BASE + "api.php?c=user&a=setUserInfo")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToolsUtil.print("----", "设置自我介绍失败："+e.getMessage());
                    }

                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // A parsed reply whose code differs from Const.OK shows the server's
                            // message and keeps the screen open for another try.
                            if (json.getInt("code") != Const.OK) {
                                toast(json.getString("message"));
                                return;
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be parsed, or that lacks code, is only printed;
                            // the screen stays open and shows no toast.
                            e.printStackTrace();
                            return;
                        }
                        toast("设置成功");
                        // Hides the soft keyboard using the text field's window token before the
                        // screen closes.
                        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etContent.getWindowToken(),0);
                        finish();
                    }
                });
    }
}
