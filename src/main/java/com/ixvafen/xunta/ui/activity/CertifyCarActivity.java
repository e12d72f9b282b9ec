/*
 * Collects a car certification. A wheel dialog picks the purchase status into mCurrentName, and
 * the user types the car and a description. A picked photo is uploaded at once, its returned path
 * kept in imgStr and previewed in imgAddCarPhoto. The toolbar action, labelled in initThings,
 * checks that status, car text and photo path are present, posts them with cat 2 to setUserauth,
 * and closes on success. selectType tells the shared wheel dialog which field its confirm button
 * writes.
 */
package com.ixvafen.xunta.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.User;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.CertifyCarPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.CertifyCarView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.GlideLoader;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆认证
 */
public class CertifyCarActivity extends ToolBarActivity<CertifyCarPresenter> implements CertifyCarView, OnWheelChangedListener, View.OnClickListener {

    @Bind(R.id.txtSelect1)
    TextView txtSelect1;
    @Bind(R.id.txtSelectCar)
    EditText txtSelectCar;
    @Bind(R.id.etDescripeCar)
    EditText etDescripeCar;
    @Bind(R.id.imgAddCarPhoto)
    ImageView imgAddCarPhoto;

    private String timeString;
    private Dialog dialog;
    /**
     * Items shown in the wheel. They are set just before initPopWindow builds the dialog, and the
     * wheel position indexes them on confirm.
     */
    private String[] mDatas;

    private ArrayList<User> list1;
    private ArrayList<User> list2;

    private String mCurrentId = "";
    private String mCurrentCarId = "";
    /**
     * Set only from the wheel when selectType is 1; action requires it to be non-empty.
     */
    private String mCurrentName;
    /**
     * Written when the confirm runs with any selectType other than 1, then copied into
     * txtSelectCar.
     */
    private String mCurrentCarName;
    private WheelView mView;
    /**
     * Stays -1 until a picker opens, and txtSelect1 sets it to 1. Any value other than 1 sends the
     * wheel choice to the car field.
     */
    int selectType  = -1;


    @Override
    protected CharSequence provideTitle() {
        return "车辆认证";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_certify_car;
    }

    @Override
    public void initListeners() {
        imgAddCarPhoto.setOnClickListener(this);
        txtSelect1.setOnClickListener(this);
        txtSelectCar.setOnClickListener(this);
    }

    /**
     * Server path of the uploaded photo. It stays empty until the upload answers with Const.OK,
     * and action refuses to submit while it is empty.
     */
    String imgStr = "";

    @Override
    public boolean canAction() {
        return true;
    }

    /**
     * Status, car text and photo path must all be non-empty, while the description in p4 may be
     * empty. The request goes straight through OkHttpUtils, and its callback below handles the
     * result.
     */
    @Override
    protected void action() {
        super.action();
        String p2 = txtSelectCar.getText().toString();
        if(!TextUtils.isEmpty(mCurrentName) && !TextUtils.isEmpty(p2) && !TextUtils.isEmpty(imgStr) ){
            Map<String,String> map = new HashMap<>();
            map.put("rdm",App.rdm);
            map.put("sign",App.sign);
            map.put("userid",new UserUtil(this).getSharedPreferences("member_id"));
            // cat is fixed at 2 for this screen and goes with the fields p1 to p4.
            map.put("cat","2");
            map.put("p1",mCurrentName);
            map.put("p2",p2);
            map.put("p3",imgStr);
            map.put("p4",etDescripeCar.getText().toString());

            OkHttpUtils.post()
                    .url(Const.BASE + "api.php?c=user&a=setUserauth")
                    .params(map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            toast("您的网络状况不佳，请稍后再试");
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                // Only Const.OK counts as success. Other codes show a failure
                                // toast, and a body that cannot be parsed is only logged.
                                if(obj.getInt("code") == Const.OK){
                                    toast("上传成功，请等待审核");
                                    finish();
                                }else{
                                    toast("设置失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

        }else{
            toast("请补全信息");
        }
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        tvAction.setText("提交");
    }

    @Override
    public CertifyCarPresenter createPresenter() {
        return new CertifyCarPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each opening rebuilds the dialog, because initPopWindow reads mDatas only when it
            // builds the wheel adapter.
            case R.id.txtSelect1:
                selectType = 1;
                mDatas = new String[]{"已购车", "已购车、按揭中"};
                initPopWindow();
                dialog.show();
                break;
            case R.id.imgAddCarPhoto :
                // Single-select picker; its result comes back to onActivityResult under
                // ImageSelector.IMAGE_REQUEST_CODE.
                ImageConfig imageConfig = new ImageConfig.Builder(
                        new GlideLoader())
                        // 沉浸式状态栏颜色
                        .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                        // 标题的背景颜色
                        .titleBgColor(getResources().getColor(R.color.colorPrimary))
                        // 提交按钮字体的颜色
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        // 标题颜色
                        .titleTextColor(getResources().getColor(R.color.white))
                        .singleSelect()
                        .filePath("/ImageSelector/Pictures")
                        .build();
                ImageSelector.open(CertifyCarActivity.this, imageConfig);
                break;


        }
    }

    /**
     * Builds a bottom-anchored dialog whose wheel shows mDatas, so mDatas and selectType must be
     * set before this call and the later confirm.
     */
    private void initPopWindow() {
        dialog = new Dialog(this, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        mView = (WheelView) win.findViewById(R.id.id_select);
        mView.addChangingListener(this);
        mView.setViewAdapter(new ArrayWheelAdapter<String>(this, mDatas));
        mView.setVisibleItems(7);
        TextView btn_cancel = (TextView) win.findViewById(R.id.btn_cancel);
        btn_cancel.getPaint().setFakeBoldText(true);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView btn_confirm = (TextView) win.findViewById(R.id.btn_confirm);
        btn_confirm.getPaint().setFakeBoldText(true);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel position indexes mDatas directly; for example, position 1 in the
                // status list gives 已购车、按揭中.
                int pCurrent = mView.getCurrentItem();

                if (selectType == 1) {
                    mCurrentName = mDatas[pCurrent];
                } else {
                    mCurrentCarName = mDatas[pCurrent];
                }

                dialog.dismiss();
                showSelectedResult();
            }
        });
    }

    private void showSelectedResult() {
        if (selectType == 1) {
            txtSelect1.setText(mCurrentName);
        } else {
            txtSelectCar.setText(mCurrentCarName);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    /**
     * Only the first selected path is used, matching the single-select config. The file goes up as
     * multipart field uploadimg, with rdm and sign as params.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if(requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // 获取返回的图片列表
            List<String> pathList = data.getStringArrayListExtra("select_result");
            BitmapFactory.decodeFile(pathList.get(0));

            OkHttpUtils.post()
                    .url(Const.BASE + "api.php?c=common&a=uploadimg")
                    .addFile("uploadimg", pathList.get(0), new File(pathList.get(0)))
                    .addParams("rdm", App.rdm)
                    .addParams("sign", App.sign)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            ToolsUtil.print("----","上传图片失败"+e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            ToolsUtil.print("----","上传图片成功："+response);
                            try {
                                JSONObject obj = new JSONObject(response);
                                if(obj.getInt("code") == Const.OK){
                                    // The returned data string is kept for submission and appended
                                    // to Const.BASE so Glide can load the preview.
                                    imgStr = obj.getString("data");
                                    Glide.with(CertifyCarActivity.this)
                                            .load(Const.BASE + imgStr)
                                            .fitCenter()
                                            .into(imgAddCarPhoto);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Presenter callback that shows the same toast and closes the screen, as the direct submit's
     * success branch does.
     */
    @Override
    public void setUserAuthSuccess() {
        toast("上传成功，请等待审核");
        finish();
    }

    @Override
    public void setUserAuthError(String message) {
        toast(message);
    }
}
