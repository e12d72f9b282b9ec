/*
 * Runs the education certification screen: the user picks a degree level from a bottom wheel
 * dialog, picks one photo, and types a school description. Tapping txtSelect1 sets mode i to 1 and
 * fills mDatas. initPopWindow then builds the dialog, and its confirm button copies the wheel's
 * current entry into mCurrentName and the label. Tapping the image opens a single-image picker.
 * onActivityResult uploads the chosen file at once and keeps the server's returned path in imgStr.
 * The toolbar action posts all values to setUserauth and closes the screen once the server answers
 * with Const.OK.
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
import com.ixvafen.xunta.presenter.CertifyEducationPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.CertifyEducationView;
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

public class CertifyEducationActivity extends ToolBarActivity<CertifyEducationPresenter> implements CertifyEducationView, OnWheelChangedListener, View.OnClickListener {
    private WheelView mView;
    /**
     * Degree label confirmed in the wheel dialog. It stays null until the first confirm, which
     * blocks action() from submitting.
     */
    private String mCurrentName;
    private String mCurrentId = "";
    private String timeString;
    private ArrayList<User> list1;
    /**
     * Options for the wheel. onClick replaces the array before calling initPopWindow, which reads
     * it when it builds the adapter, so that order must hold.
     */
    private String[] mDatas;

    /**
     * A new Dialog is created on every selector tap. The cancel and confirm listeners read this
     * field rather than a local.
     */
    private Dialog dialog;

    @Override
    protected CharSequence provideTitle() {
        return "学历认证";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_certify_education;
    }

    @Override
    public boolean canAction() {
        return true;
    }

    /**
     * Submits only when a degree has been confirmed and a photo upload has returned a path. The
     * description is not checked, so it may go out empty. Otherwise the user is only asked to
     * complete the form.
     */
    @Override
    protected void action() {
        super.action();
        if (!TextUtils.isEmpty(mCurrentName)&&!TextUtils.isEmpty(imgStr)) {
            Map<String, String> map = new HashMap<>();
            map.put("rdm", App.rdm);
            map.put("sign", App.sign);
            // userid is read from shared preferences under the key member_id.
            map.put("userid", new UserUtil(this).getSharedPreferences("member_id"));
            // cat is "3" here, while CertifyHouseActivity sends "1" to the same endpoint.
            map.put("cat", "3");
            map.put("p1", mCurrentName);
            // p2 and p4 both carry the same description text. p1 is the degree label and p3 is the
            // server path from the upload.
            map.put("p2", etDescripeSchool.getText().toString());
            map.put("p3", imgStr);
            map.put("p4", etDescripeSchool.getText().toString());
            OkHttpUtils.post()
                    .url(Const.BASE + "api.php?c=user&a=setUserauth")
                    .params(map)
                    .build()
                    .execute(new StringCallback() {
                        // A network failure only shows a toast. The screen stays open, so the user
                        // can tap the action again.
                        @Override
                        public void onError(Call call, Exception e) {
                            toast("您的网络状况不佳，请稍后再试");
                        }

                        @Override
                        public void onResponse(String s) {
                            // Only a code equal to Const.OK closes the screen. If the body cannot
                            // be parsed or has no integer code, the JSONException is only printed
                            // and the screen stays as it is.
                            try {
                                JSONObject jsonObj = new JSONObject(s);
                                if (jsonObj.getInt("code") == Const.OK) {
                                    toast("上传成功，请等待审核");
                                    finish();
                                } else {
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
        // Sets the base toolbar's action text to the submit label that goes with action().
        tvAction.setText("提交");
    }

    @Override
    public void initListeners() {
        imgAddCarPhoto.setOnClickListener(this);
        txtSelect1.setOnClickListener(this);
    }

    @Override
    public CertifyEducationPresenter createPresenter() {
        return new CertifyEducationPresenter();
    }

    /**
     * Same outcome as the success branch of the direct request in action(): a toast, then finish.
     */
    @Override
    public void setUserAuthSuccess() {
        toast("上传成功，请等待审核");
        finish();
    }

    @Override
    public void setUserAuthError(String str) {
        // Shows a fixed failure text; str is not displayed.
        toast("上传失败");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtSelect1:
                // i tells the shared confirm listener which field to fill. This screen only ever
                // sets it to 1.
                i = 1;
                mDatas = new String[]{"高中", "专科", "本科", "硕士", "博士","其他"};
                initPopWindow();
                dialog.show();
                break;
            case R.id.imgAddCarPhoto:
                // Single-selection picker themed with the primary colour. Its result comes back
                // through onActivityResult with ImageSelector.IMAGE_REQUEST_CODE.
                ImageConfig imageConfig
                        = new ImageConfig.Builder(
                        new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                        .titleBgColor(getResources().getColor(R.color.colorPrimary))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        .singleSelect()
                        .filePath("/ImageSelector/Pictures")
                        .build();
                ImageSelector.open(this, imageConfig);
                break;
        }
    }

    /**
     * Builds a fresh title-less dialog anchored to the bottom from R.layout.dialog_select, with a
     * wheel over the current mDatas. It must run after mDatas is set and before dialog.show(),
     * because onClick calls show on the dialog it has just replaced.
     */
    private void initPopWindow() {
        dialog = new Dialog(this, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select);
        // Touching outside closes the dialog like cancel does, leaving mCurrentName unchanged.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        mView = (WheelView) window.findViewById(R.id.id_select);

        mView.addChangingListener(this);
        mView.setViewAdapter(new ArrayWheelAdapter(CertifyEducationActivity.this, mDatas));
        mView.setVisibleItems(7);
        //取消
        TextView btn_cancel = (TextView) window.findViewById(R.id.btn_cancel);
        btn_cancel.getPaint().setFakeBoldText(true);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //确定
        TextView btn_confirm = (TextView) window.findViewById(R.id.btn_confirm);
        btn_confirm.getPaint().setFakeBoldText(true);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel index goes straight into mDatas. For example, stopping on the third
                // row gives 2, which picks mDatas[2].
                int pCurrent = mView.getCurrentItem();
                // While i is still the initial -1 nothing would be stored. The dialog only exists
                // after onClick has set i to 1.
                if (i == 1) {
                    mCurrentName = mDatas[pCurrent];
                }
                dialog.dismiss();
                // Runs after the field is updated so the label shows the value just confirmed.
                showSelectedResult();
            }
        });

    }

    private void showSelectedResult() {
        if (i == 1) {
            txtSelect1.setText(mCurrentName);
        }
    }

    /**
     * Scrolling the wheel is not tracked. The choice is read only when confirm is pressed.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }

    /**
     * These views are injected by CertifyEducationActivity$$ViewBinder through the ids below. They
     * are null before bind and after unbind.
     */
    @Bind(R.id.txtSelect1)
    TextView txtSelect1;
    @Bind(R.id.imgAddCarPhoto)
    ImageView imgAddCarPhoto;
    @Bind(R.id.etDescripeSchool)
    EditText etDescripeSchool;
    /**
     * Selection mode for the wheel dialog: -1 until a selector is tapped, 1 afterwards.
     */
    int i = -1;
    /**
     * Server path of the uploaded photo. It stays empty until an upload succeeds, and action()
     * refuses to submit while it is empty.
     */
    String imgStr = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a completed pick from ImageSelector. A cancelled pick or any other request
        // code leaves imgStr untouched.
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                // The picker returns its chosen paths under select_result. With singleSelect, only
                // the first entry is used.
                List<String> pathList = data.getStringArrayListExtra("select_result");
                BitmapFactory.decodeFile(pathList.get(0));

                // Sends the file as the multipart part uploadimg, together with the rdm and sign
                // values that the other requests also carry.
                OkHttpUtils
                        .post()
                        .url(Const.BASE + "api.php?c=common&a=uploadimg")
                        .addFile("uploadimg", pathList.get(0), new File(pathList.get(0)))
                        .addParams("rdm", App.rdm)
                        .addParams("sign", App.sign)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                // A failed upload is only logged, and imgStr keeps whatever the
                                // last successful upload stored.
                                ToolsUtil.print("----", "上传图片失败" + e.getMessage());
                            }

                            @Override
                            public void onResponse(String s) {
                                ToolsUtil.print("----", "上传图片成功：" + s);
                                try {
                                    JSONObject jsonObj = new JSONObject(s);
                                    if (jsonObj.getInt("code") == Const.OK) {
                                        // data is a path joined onto Const.BASE. It is stored for
                                        // p3 and also loaded through Glide into the same ImageView
                                        // the user tapped.
                                        imgStr = jsonObj.getString("data");
                                        Glide.with(CertifyEducationActivity.this)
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
    }
}
