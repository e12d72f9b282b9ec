/*
 * Shows a report form for the target whose id arrives in the launching intent. A bottom wheel
 * dialog picks one of four reasons, and an edit box takes a description with a live length
 * counter. The image picker uploads one picture and keeps its server path in imgStr. The toolbar
 * action checks that a reason was picked, shows a confirm dialog, and on confirm posts the reason
 * code, target id, description and picture path together with the shared rdm and sign values. A
 * success code shows a toast and closes the screen.
 */
package com.ixvafen.xunta.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import com.ixvafen.xunta.model.User;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.ReportPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.ReportView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.OneButtonDialog;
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

public class ReportActivity extends ToolBarActivity<ReportPresenter> implements ReportView, OnWheelChangedListener {
    /**
     * Reason labels shown in the wheel. onClick fills this just before initPopWindow builds the
     * adapter from it, and the confirm button reads it by index.
     */
    private String[] mDatas;
    private WheelView mView;
    /**
     * Label chosen when the wheel dialog is confirmed; it is copied into txtSelect1.
     */
    private String mCurrentName;
    private String mCurrentId = "";
    /**
     * Rebuilt by initPopWindow on every tap of the reason label.
     */
    private Dialog dialog;
    public  LayoutInflater inflater;//布局填充器
    private ArrayList<User> list1;
    @Bind(R.id.txtSelect1)
    TextView txtSelect1;     //举报原因
    @Bind(R.id.etDescripeSchool)
    EditText etDescripeSchool;//描述
    @Bind(R.id.txtCurTextLength)
    TextView txtCurTextLength;//输入汉字的长度

    @Bind(R.id.llAddImg)
    LinearLayout llAddImg;       //添加图片
    @Bind(R.id.imgSelector)
    ImageView imgSelector;    //选择图片

    /**
     * Id of the reported target, read from the "id" intent extra in initThings and sent as p2. It
     * is null when the extra is absent.
     */
    private String id;

    @Override
    protected CharSequence provideTitle() {
        return "举报";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_report;
    }

    @Override
    public boolean canAction() {
        return true;
    }

    @Override
    protected void action() {
        super.action();
        // An empty reason label means no wheel choice has been confirmed yet. In that case no
        // request is built and a prompt toast is shown instead.
        if(!TextUtils.isEmpty(txtSelect1.getText().toString())){
            final OneButtonDialog dialog1 = new OneButtonDialog(this);
            dialog1.setText("如果核实举报后奖励七天VIP");
            // The request is only sent when the confirm button of this dialog is tapped. The
            // dialog is dismissed before the request is built.
            dialog1.txt_queding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog1.dismiss();
                    Map<String,String> map=new HashMap<>();
                    map.put("rdm", App.rdm);
                    map.put("sign", App.sign);
                    // The reporting user's id comes from the shared preferences key member_id.
                    map.put("userid", new UserUtil(getContext()).getSharedPreferences("member_id"));
                    // The four labels, in the order onClick puts them into mDatas, become p1
                    // values "1" to "4". Any other label text leaves p1 out of the map.
                    if(txtSelect1.getText().toString().equals("骚扰、广告")){
                        map.put("p1","1");
                    }else if(txtSelect1.getText().toString().equals("形象照、资料虚假或假冒")){
                        map.put("p1","2");
                    }else if(txtSelect1.getText().toString().equals("辱骂、攻击等")){
                        map.put("p1","3");
                    }else if(txtSelect1.getText().toString().equals("色情、暴力等")){
                        map.put("p1","4");
                    }

                    map.put("p2",id);
                    map.put("p3", etDescripeSchool.getText().toString());
                    // Server path from the latest successful upload, or an empty string if nothing
                    // has been uploaded.
                    map.put("p4", imgStr);
                    OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=submitCpt")
                            .params(map)
                            .build()
                            .execute(new StringCallback() {
                                // On a transport error nothing is shown, and the form stays open
                                // so it can be sent again.
                                @Override
                                public void onError(Call call, Exception e) {
                                }

                                @Override
                                public void onResponse(String s) {
                                    try {
                                        JSONObject json = new JSONObject(s);
                                        // Only a code equal to Const.OK counts as success. Any
                                        // other code, or an unparsable body, leaves the screen
                                        // open with no message.
                                        if (json.getInt("code") == Const.OK) {
                                            toast("举报成功");
                                            finish();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                }
            });
        }else{
            toast("请选择举报类型");
        }


    }


    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        // addImg needs this inflater to build the image rows.
        inflater = LayoutInflater.from(this);//填充布局工具
        // Labels the toolbar action whose press runs action().
        tvAction.setText("提交");
        id=getIntent().getStringExtra("id");

        etDescripeSchool.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int count) {
                //每次输入汉字都会调用
                txtCurTextLength.setText(count + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs after onTextChanged for the same edit, so the counter ends up showing
                // the full text length. For example, pasting two characters into "abc" leaves it
                // at 5.
                txtCurTextLength.setText(editable.length()+"");
            }
        });
    }

    @Override
    public void initListeners() {

    }


    @Override
    public ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    /**
     * Number of images per row in addImg; onActivityResult divides the list size by it to get the
     * row count.
     */
    public int count = 3;//每行显示的图片个数

    @OnClick({R.id.txtSelect1,R.id.imgSelector})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtSelect1://举报原因
                // The order of this array fixes the p1 code that action() derives from the chosen
                // label.
                mDatas = new String[]{"骚扰、广告", "形象照、资料虚假或假冒", "辱骂、攻击等", "色情、暴力等"};
                initPopWindow();
                dialog.show();
                break;
            case R.id.imgSelector://选择图片
                // Configures the picker with single selection, cropping and a camera entry. The
                // result comes back to onActivityResult under ImageSelector.IMAGE_REQUEST_CODE.
                ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.black))//顶部状态栏颜色
                        .titleBgColor(getResources().getColor(R.color.black))//顶部标题背栏颜色
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))//选择图片界面，顶部标题的字体颜色
                        .crop()// 裁剪
                        .singleSelect()//开启单选   （默认为多选）
                        .showCamera()// 显示相机  默认显示
                        .filePath("/ImageSelector/Pictures") // 保存文件的路径
                        .build();
                ImageSelector.open(ReportActivity.this, imageConfig);//onActivityResult()回调处理
                break;

        }

    }

    /**
     * Local paths of the picked images. Entries are only ever added, and the rows inside llAddImg
     * are rebuilt from this list.
     */
    ArrayList<Image> list = new ArrayList<>();// 图片数据源
    /**
     * Server path of the most recent upload. Each successful upload replaces it, and it is sent as
     * p4.
     */
    private String imgStr="";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {     // 图片选择结果回调
            if (data != null) {
                // The picker returns the chosen local paths under the "select_result" extra.
                List<String> pathList = data.getStringArrayListExtra("select_result");
                BitmapFactory.decodeFile(pathList.get(0));
                // Caps the total at six. For example, with 6 entries already in list and 1 new
                // path, 6 + 1 > 6, so there is no upload and no add, and a toast is shown.
                boolean tooMany = list.size() + pathList.size() > 6;
                // Only the first returned path is uploaded. The call is asynchronous, so the list
                // update and row rebuild below run before the response arrives.
                if (!tooMany) OkHttpUtils.post().url(Const.BASE + "api.php?c=common&a=uploadimg")
                        .addFile("uploadimg", pathList.get(0), new File(pathList.get(0)))
                        .addParams("rdm", App.rdm)
                        .addParams("sign", App.sign).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToolsUtil.print("----", "上传图片失败" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String s) {
                        ToolsUtil.print("----", "上传图片成功：" + s);
                        try {
                            JSONObject json = new JSONObject(s);
                            if (json.getInt("code") == Const.OK) {
                                // The returned path replaces imgStr and is also stored under the
                                // reportpic preference. It is then shown in imgSelector by loading
                                // Const.BASE followed by that path.
                                imgStr = json.getString("data");
                                new UserUtil(getContext()).putSharedPreferences("reportpic", imgStr);
                                Glide.with(ReportActivity.this).load(Const.BASE + imgStr).into(imgSelector);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });




                //给数据源赋值
                for (int i = 0; !tooMany && i < pathList.size(); i++) {
                    list.add(new Image(pathList.get(i)));
                }
                if (tooMany) {
                    toast("最多只能选择6张图片");
                } else {
                    // Rows are rebuilt from the whole list each time, so the old ones are removed
                    // first to avoid showing images twice.
                    llAddImg.removeAllViews();        //清空llAddImg下的子View
                    if (list.size() > 0) {
                        // For example, 4 images give 4 / 3 + 1 = 2 rows (3 cells and then 1 cell),
                        // and 2 images give 2 / 3 + 1 = 1 row.
                        int pageCount = list.size() / count + 1;      //得到总行数
                        for (int i = 0; i < pageCount; i++) {
                            addImg(list, i);
                        }
                    }
                }
            }
        }
    }

    private void addImg(ArrayList<Image> list, int page) {
        // Each call builds one row from layout_pic and attaches it to llAddImg before filling in
        // its cells.
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.layout_pic, null);
        llAddImg.addView(linearLayout);     //将这一行添加到llAddImg里面
        //结束索引取本行末尾与列表长度中的较小值，不会越界
        List<Image> subList = list.subList(page * count,
                page * count + count >= list.size() ? list.size() : page * count + count);
        for (int i = 0; i < subList.size(); i++) {
            Image image = subList.get(i);        //当前图片对象
            // One cell from singer_pic is inflated and appended to the row for each image in this
            // page.
            LinearLayout imgWraper = (LinearLayout) inflater.inflate(R.layout.singer_pic, null);//一张图片对象
            linearLayout.addView(imgWraper);

        }
    }

    //自定义弹窗
    private void initPopWindow() {
        // Builds a fresh dialog on each call. It has no title, sits at the bottom of the window
        // and closes on an outside touch.
        dialog = new Dialog(this, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select);
        // set some properties of dialog
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The wheel lists mDatas with 7 visible rows, so mDatas must already be set when this
        // method runs.
        mView = (WheelView) window.findViewById(R.id.id_select);
        mView.addChangingListener(this);
        mView.setViewAdapter(new ArrayWheelAdapter<String>(this, mDatas));// 设置数据源到控件
        mView.setVisibleItems(7);
        TextView btn_cancel = (TextView) window.findViewById(R.id.btn_cancel);
        btn_cancel.getPaint().setFakeBoldText(true);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 确认按钮
        TextView btn_confirm = (TextView) window.findViewById(R.id.btn_confirm);
        btn_confirm.getPaint().setFakeBoldText(true);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel's current index points into mDatas, which still holds the array the
                // adapter was built from.
                int pCurrent = mView.getCurrentItem();
                mCurrentName = mDatas[pCurrent];
                dialog.dismiss();
                showSelectedResult();
            }
        });


    }

    /**
     * 选择的内容
     */
    private void showSelectedResult() {
        // Once this label is set, action() sees a non-empty reason and lets the report go ahead.
        txtSelect1.setText(mCurrentName);
    }

    //选择器监听
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

}
