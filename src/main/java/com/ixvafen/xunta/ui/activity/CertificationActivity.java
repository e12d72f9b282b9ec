/*
 * Collects three identity photos, uploads each one as soon as it is picked, then submits them. A
 * tap on a photo slot records that slot in curImg and opens the image picker. onActivityResult
 * passes the chosen path to upload, whose response stores the returned server path in a static App
 * field and shows the image. Submit needs all three App fields filled. It then either sends them
 * through the presenter, when the stored isPayFirst flag is "1", or opens CertificationActivity3
 * for payment. Success on either route finishes this screen with result code 1.
 */
package com.ixvafen.xunta.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.CertificationPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.CertificationView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.GlideLoader;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份认证：身份证正面、反面和人脸照片。照片先上传，路径记在 App.imgStr1/imgStr2/imgFace；
 * 已交过认证费（isPayFirst）时直接提交，否则去交费页（CertificationActivity3），交费成功后由它提交
 */
public class CertificationActivity extends ToolBarActivity<CertificationPresenter> implements CertificationView {

    @Bind(R.id.imgCardFront)
    ImageView imgCardFront;
    @Bind(R.id.imgCardBack)
    ImageView imgCardBack;
    @Bind(R.id.imgFace)
    ImageView imgFace;
    @Bind(R.id.txtSubmit)
    TextView txtSubmit;

    /**
     * Holds R.id.imgCardFront, R.id.imgCardBack or R.id.imgFace. It is set just before the picker
     * opens and read when the picker's result comes back.
     */
    private int curImg;

    @Override
    protected CharSequence provideTitle() {
        return "身份认证";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_certification;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public CertificationPresenter createPresenter() {
        return new CertificationPresenter();
    }

    @OnClick({R.id.imgCardFront, R.id.imgCardBack, R.id.imgFace, R.id.txtSubmit})
    public void onClick(View v) {
        if (v.getId() == R.id.txtSubmit) {
            // Within this screen, each App path is set only by upload's success branch, so an
            // empty one means that photo has not reached the server.
            if (TextUtils.isEmpty(App.imgStr1) || TextUtils.isEmpty(App.imgStr2) || TextUtils.isEmpty(App.imgFace)) {
                toast("请上传身份证正反面和人脸照片");
            } else if ("1".equals(new UserUtil(this).getSharedPreferences("isPayFirst"))) {
                // With the stored flag at "1", no payment is asked for. The presenter gets the
                // user id and the three paths, face first and then front and back, and answers
                // through uploadSuccess or uploadError.
                presenter.uploadUserImg(App.rdm, App.sign, new UserUtil(this).getSharedPreferences("member_id"),
                        App.imgFace, App.imgStr1, App.imgStr2);
            } else {
                // Request code 1 is matched in onActivityResult. When the payment screen answers
                // with result 1, this screen also returns 1 and closes.
                startActivityForResult(CertificationActivity3.class, 1);
            }
            return;
        }
        // The slot must be remembered now, because the picker's result arrives later in
        // onActivityResult with no view attached.
        curImg = v.getId();
        ImageConfig.Builder builder = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .singleSelect()
                .filePath("/ImageSelector/Pictures");
        // Only the face slot turns on the picker's camera option.
        if (curImg == R.id.imgFace) {
            builder = builder.showCamera();
        }
        ImageSelector.open(this, builder.build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker was built with singleSelect, so one path is expected and index 0 is the
        // chosen photo.
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            upload(curImg, pathList.get(0));
        } else if (requestCode == 1 && resultCode == 1) {
            // 认证费已交：交费页已进入主页，基本资料页随之关闭
            setResult(1, new Intent());
            finish();
        }
    }

    /**
     * Posts the file under the form name uploadimg, together with rdm and sign. A reply whose code
     * is not Const.OK shows its message and changes nothing. Otherwise data is a relative path: it
     * is stored in the App field chosen by which, and the image is loaded into the matching
     * ImageView from Const.BASE plus that path. Any id other than the two card ids is treated as
     * the face slot. Failures only toast and leave the earlier path in place.
     */
    private void upload(final int which, String path) {
        OkHttpUtils.post()
                .url(Const.BASE + "api.php?c=common&a=uploadimg")
                .addFile("uploadimg", path, new File(path))
                .addParams("rdm", App.rdm)
                .addParams("sign", App.sign)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToolsUtil.print("----", "上传图片失败" + e.getMessage());
                        toast("上传失败，请重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        ToolsUtil.print("----", "上传图片成功：" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getInt("code") != Const.OK) {
                                toast(obj.optString("message"));
                                return;
                            }
                            String img = obj.getString("data");
                            ImageView target;
                            if (which == R.id.imgCardFront) {
                                App.imgStr1 = img;
                                target = imgCardFront;
                            } else if (which == R.id.imgCardBack) {
                                App.imgStr2 = img;
                                target = imgCardBack;
                            } else {
                                App.imgFace = img;
                                target = imgFace;
                            }
                            Glide.with(CertificationActivity.this).load(Const.BASE + img).fitCenter().into(target);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void uploadSuccess(String data) {
        // Reached only through the presenter route. It shows the server's text and hands back
        // result 1, the same code the payment route returns.
        toast(data);
        setResult(1, new Intent());
        finish();
    }

    @Override
    public void uploadError(String msg) {
        toast(msg);
    }
}
