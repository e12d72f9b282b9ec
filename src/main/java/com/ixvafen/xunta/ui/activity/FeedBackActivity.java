/*
 * Feedback form that collects a question, a contact and up to nine pictures. Each picked picture
 * is shown at once and uploaded in the background. Every successful upload appends the server's
 * returned value to a comma-terminated string. A counter of uploads still in flight blocks
 * submission until it reaches zero. Submitting posts the texts and the joined picture string
 * directly with OkHttpUtils, not through the presenter, and finishes the activity when the reply
 * code is "200". Picked images are laid out in rows of count per row, and all rows are rebuilt
 * after each pick.
 */
package com.ixvafen.xunta.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.Image;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.FeedBackPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.FeedBackView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.GlideLoader;
import com.ixvafen.xunta.utils.ToolsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends ToolBarActivity<FeedBackPresenter> implements FeedBackView {

    @Override
    protected CharSequence provideTitle() {
        return "意见反馈";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_feedback;
    }

    /**
     * Every picture accepted so far, across all picks, in the order picked. It feeds the row
     * layout and the nine-image limit.
     */
    ArrayList<Image> list = new ArrayList<>();
    @Bind(R.id.etQuestion)
    EditText etQuestion;
    @Bind(R.id.txtCurTextLength)
    TextView txtCurTextLength;
    @Bind(R.id.llAddImg)
    LinearLayout llAddImg;
    @Bind(R.id.imgSelector)
    ImageView imgSelector;
    @Bind(R.id.etContact)
    EditText etContact;
    /**
     * Pictures per row in the preview. addImg uses it to slice list into pages.
     */
    public int count = 3;

    @Override
    public boolean canAction() {
        return true;
    }

    /**
     * Grows by one "value," entry for each successful upload, for example "a,b,". Failed uploads
     * add nothing.
     */
    String imgStr = "";
    /**
     * Number of uploads not yet answered. It rises before each post and falls in both onError and
     * onResponse, so it returns to zero whether uploads succeed or fail.
     */
    int uploading = 0;

    @Override
    protected void action() {
        super.action();
        if (uploading > 0) {
            toast("图片上传中，请稍后提交");
            return;
        }
        // 去掉末尾的逗号
        String pic = imgStr;
        // Example: "a,b," becomes "a,b". An empty string stays empty, so a form without pictures
        // sends an empty pic.
        if (pic.endsWith(",")) {
            pic = pic.substring(0, pic.length() - 1);
        }
        Map<String, String> map = new HashMap<>();
        map.put("rdm", App.rdm);
        map.put("sign", App.sign);
        map.put("content", etQuestion.getText().toString());
        map.put("concact", etContact.getText().toString());
        map.put("pic", pic);


        OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=setUserMsg").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                toast("您的网络状况不佳，请稍后再试");
                ToolsUtil.print("----", "意见反馈错误：" + e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    String code = json.getString("code");
                    // The reply code is compared as the string "200" here, while upload replies
                    // are read as an int and compared with Const.OK.
                    if (code.equals("200")) {
                        toast("提交成功");
                        finish();
                    } else {
                        String message = json.getString("message");
                        toast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initListeners() {

    }

    public LayoutInflater inflater;

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        inflater = LayoutInflater.from(this);
        // tvAction is the toolbar action view from the base activity; it is relabelled here as the
        // submit button.
        tvAction.setText("提交");
        etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This shows only the number of characters just inserted. afterTextChanged runs
                // next and overwrites it with the total length. For example, typing one character
                // after "abc" shows 1 and then 4.
                txtCurTextLength.setText(count + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                txtCurTextLength.setText(s.length() + "");
            }
        });

    }


    @Override
    public FeedBackPresenter createPresenter() {
        return new FeedBackPresenter();
    }


    @OnClick({R.id.imgSelector})
    public void onClick() {
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                new GlideLoader())
                // 如果在 4.4 以上，则修改状态栏颜色 （默认黑色）
                .steepToolBarColor(getResources().getColor(R.color.black))
                // 标题的背景颜色 （默认黑色）
                .titleBgColor(getResources().getColor(R.color.black))
                // 提交按钮字体的颜色  （默认白色）
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                // 标题颜色 （默认白色）
                .titleTextColor(getResources().getColor(R.color.white))
                .showCamera()                // 是否现实摄像按钮   （默认现实）
                .filePath("/ImageSelector/Pictures") // 自定义图片路径
                .build();


        ImageSelector.open(FeedBackActivity.this, imageConfig);   // 开启图片选择器
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ImageSelector.IMAGE_REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    // 获取返回的图片列表
                    List<String> pathList = data.getStringArrayListExtra("select_result");
                    // The limit is checked once for the whole batch, before any upload starts. For
                    // example, 7 existing plus 3 picked is 10, so none of the three is added or
                    // uploaded.
                    boolean tooMany = list.size() + pathList.size() > 9;
                    for (int i = 0; !tooMany && i < pathList.size(); i++) {
                        File file = new File(pathList.get(i));

                        // The picture joins the preview before its upload finishes. If the upload
                        // then fails, it stays visible but is missing from imgStr.
                        list.add(new Image(pathList.get(i)));
                        uploading++;

                        OkHttpUtils.post()
                                .url(Const.BASE + "api.php?c=common&a=uploadimg")

                                .addFile("uploadimg", pathList.get(i), file)
                                .addParams("rdm", App.rdm)
                                .addParams("sign", App.sign)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e) {
                                        uploading--;
                                        ToolsUtil.print("----", "上传图片失败" + e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String s) {
                                        uploading--;
                                        ToolsUtil.print("----", "上传图片成功：" + s);
                                        try {
                                            JSONObject json = new JSONObject(s);
                                            int code = json.getInt("code");
                                            if (code == Const.OK) {
                                                // Appends in the order replies arrive, which can
                                                // differ from the order in list.
                                                imgStr += json.getString("data") + ",";
                                            } else {
                                                toast(json.getString("message"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }

                    if (tooMany) {
                        toast("最多只能选择9张图片");
                    } else {
                        // All rows are removed and rebuilt from list, so earlier picks are laid
                        // out again together with the new ones.
                        llAddImg.removeAllViews();
                        if (list.size() > 0) {
                            // Example with count 3: 4 images give 4/3 + 1 = 2 rows. 3 images also
                            // give 2 rows, and the second call gets an empty slice, so it adds a
                            // row layout with no pictures.
                            int pageCount = list.size() / count + 1;
                            for (int i = 0; i < pageCount; i++) {
                                addImg(list, i);
                            }
                        }
                    }
                }
                break;
        }
    }

    private void addImg(ArrayList<Image> list, int page) {
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.layout_pic, null);
        llAddImg.addView(linearLayout);

        // The end index is capped at list.size(). Example: 5 images on page 1 give subList(3, 5).
        List<Image> img = list.subList(page * count,
                page * count + count >= list.size() ? list.size() : page * count + count);
        for (int i = 0; i < img.size(); i++) {
            final Image picVo = img.get(i);
            LinearLayout imgWraper = (LinearLayout) inflater.inflate(R.layout.singer_pic, null);
            linearLayout.addView(imgWraper);
            // 异步加载图片
            Glide.with(this).load(Uri.fromFile(new File(picVo.FilePath))).fitCenter().crossFade()
                    .into(((ImageView) imgWraper.findViewById(R.id.img)));

        }
    }

}
