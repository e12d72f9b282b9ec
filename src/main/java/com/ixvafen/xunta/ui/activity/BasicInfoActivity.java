/*
 * Collects a user's basic profile (nickname, sex, marriage timeframe, income, address, birth date,
 * height, avatar) and sends it to the server. When launched with isMe set to "1", it first fills
 * the fields from shared preferences. Each choice field opens a bottom wheel dialog built into the
 * shared dialog field from the options in mDatas, and confirming copies the selected label into a
 * mCurrent* field and its TextView. Address is chosen level by level: presenter.requestCity
 * returns the children of an id, requestCitySuccess opens a wheel over them, and confirming
 * requests the next level. Commit checks that every field is filled, sends the base data through
 * the presenter, posts the avatar path separately and caches the values, and a successful save
 * opens CertificationActivity.
 */
package com.ixvafen.xunta.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.City;
import com.ixvafen.xunta.model.User;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.BasicInfoPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.BasicInfoView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.GlideLoader;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter reports results through the BasicInfoView callbacks. OnWheelChangedListener is
 * implemented with an empty body, and OnDateSetListener receives the birth date.
 */
public class BasicInfoActivity extends ToolBarActivity<BasicInfoPresenter> implements BasicInfoView, OnWheelChangedListener,
        OnDateSetListener {
    @Bind(R.id.etNickname)
    EditText etNickname;
    @Bind(R.id.txtSex)
    TextView txtSex;
    @Bind(R.id.llSex)
    LinearLayout llSex;
    @Bind(R.id.txtMarryTime)
    TextView txtMarryTime;
    @Bind(R.id.llMarryTime)
    LinearLayout llMarryTime;
    @Bind(R.id.txtIncome)
    TextView txtIncome;
    @Bind(R.id.llIncome)
    LinearLayout llIncome;
    @Bind(R.id.txtAddress)
    TextView txtAddress;
    @Bind(R.id.llAddress)
    LinearLayout llAddress;
    @Bind(R.id.txtCommit)
    TextView txtCommit;
    @Bind(R.id.imgIcon)
    ImageView imgIcon;
    @Bind(R.id.txtBirth)
    TextView txtBirth;
    @Bind(R.id.txtHeight)
    TextView txtHeight;
    /**
     * A single dialog field is shared by every picker. Each initPopWindow* method replaces it, and
     * the cancel and confirm handlers read this field, so they act on the dialog created most
     * recently.
     */
    private Dialog dialog;
    private WheelView mViewSex, mViewMarry, mViewInCome, mViewAddress;
    /**
     * The value "1" from the intent extras makes initThings prefill the form from shared
     * preferences.
     */
    private String isMe;
    private ProgressDialog progressDialog;
    /**
     * Holds the options of the picker being opened. onClick sets it before calling the matching
     * initPopWindow* method, and that picker's confirm handler reads the label at the wheel's
     * current index from it.
     */
    private String[] mDatas;
    private ArrayList<User> sexs, marryHopes, inComes;
    /**
     * mCurrentHeightName stays null until a height is prefilled or picked. TextUtils.isEmpty
     * treats null as empty, so commit rejects it.
     */
    private String mCurrentHeightName,mCurrentHeightId="";
    /**
     * Holds the City entries of the address level currently shown, in the same order as
     * mProvinceDatas, so a wheel index selects both a name and an id.
     */
    private ArrayList<City> address;
    private String[] mProvinceDatas,mCitysDatas,mAreaDatas;
    private Map<String, String[]> mCitisDatasMap = new HashMap<>();
    private Map<String, String[]> mDistrictDatasMap = new HashMap<>();
    private Map<String, String> mDistrictAreaIdsMap = new HashMap<>();
    /**
     * mCurrentSexName and mCurrentMarryName start as null, while most of the other current values
     * start as "". The commit check treats both the same.
     */
    private String mCurrentSexName, mCurrentSexId = "", mCurrentMarryName, mCurrentMarryId = "",mCurrentInComeName = "";
    private String mCurrentInComeId="",mCurrentAddressName="",mCurrentAddressId="",mCurrentBirthName="";
    /**
     * When the intent supplies a non-empty value, back navigation opens MainActivity instead of
     * clearing the stored login values.
     */
    private String isMain = "";
    /**
     * Each duration is counted in 365-day years of milliseconds, so 50 × 365 × 86,400,000 =
     * 1,576,800,000,000.
     */
    long fiftyYears = 1576800000000L;
    long twentyFiveYears = 788400000000L;
    long tenYears = 315360000000L;
    TimePickerDialog mDialogAll;
    /**
     * Holds the server-relative avatar path, which is appended to Const.BASE for display. It must
     * be non-empty before commit is accepted.
     */
    private String imgStr = "";
    /**
     * This formatter produces the birth string, for example "1990-05-01", using the device's
     * default time zone.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected CharSequence provideTitle() {
        return "基本信息";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_basicinfo;
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        isMain = getIntentData().getString("isMain");
        isMe = getIntentData().getString("isMe");
        ToolsUtil.print("----","isMe:"+isMe);
        address = new ArrayList<>();
        // The isMe extra must be present, since equals is called on it directly.
        if (isMe.equals("1")){
                // Each stored value is applied only when non-empty, so a missing key leaves the
                // field blank and its mCurrent* value at its initial state.
                String nickname = new UserUtil(this).getSharedPreferences("nickname");
                String sex = new UserUtil(this).getSharedPreferences("sexName");
                String marry = new UserUtil(this).getSharedPreferences("marryname");
                String income = new UserUtil(this).getSharedPreferences("incomename");
                String addressname = new UserUtil(this).getSharedPreferences("addressname");
                String addressid = new UserUtil(this).getSharedPreferences("addressid");
                String age = new UserUtil(this).getSharedPreferences("age");
                String height = new UserUtil(this).getSharedPreferences("height");
                String headpic = new UserUtil(this).getSharedPreferences("headpic");
                if (!TextUtils.isEmpty(nickname)){
                    etNickname.setText(nickname);
                }
                if (!TextUtils.isEmpty(sex)){
                    txtSex.setText(sex);
                    mCurrentSexName=sex;
                }
                if(!TextUtils.isEmpty(marry)){
                    txtMarryTime.setText(marry);
                    mCurrentMarryName=marry;
                }
                if (!TextUtils.isEmpty(income)){
                    txtIncome.setText(income);
                    mCurrentInComeName=income;
                }
                // The address id is restored separately from its display name, so a prefilled form
                // can be committed without going through the address picker again.
                if (!TextUtils.isEmpty(addressid)){
                    mCurrentAddressId=addressid;
                }
                if (!TextUtils.isEmpty(addressname)){
                    txtAddress.setText(addressname);
                    mCurrentAddressName=addressname;
                }
                if (!TextUtils.isEmpty(height)){
                    txtHeight.setText(height);
                    mCurrentHeightName=height;
                }
                if (!TextUtils.isEmpty(age)){
                    txtBirth.setText(age);
                    mCurrentBirthName=age;
                }
                if (!TextUtils.isEmpty(headpic)){
                    imgStr=headpic;
                    // The stored avatar path is relative, so the full URL is built by prefixing
                    // Const.BASE, the same way as after an upload.
                    Glide.with(this).load(Const.BASE + imgStr).into(imgIcon);
                }
        }

        // The birth picker's range runs from 50 years ago up to now and starts 25 years back.
        // Example: at time T it opens on T − 788,400,000,000 ms. It reports back to onDateSet
        // through setCallBack(this).
        mDialogAll = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(this)
                .setMinMillseconds(System.currentTimeMillis() - fiftyYears)
                .setMaxMillseconds(System.currentTimeMillis())
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_orange))
                .setCurrentMillseconds(System.currentTimeMillis() - twentyFiveYears).setTitleStringId("日期选择")
                .build();

    }

    @Override
    public BasicInfoPresenter createPresenter() {
        return new BasicInfoPresenter();
    }

    /**
     * Both branches call finish. Without isMain, member_id is cleared and isMe is set to "0" in
     * preferences before closing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!TextUtils.isEmpty(isMain)) {
            startActivity(MainActivity.class);
            finish();
        } else {
                new UserUtil(getContext()).putSharedPreferences("member_id", "");
                new UserUtil(getContext()).putSharedPreferences("isMe", "0");
            finish();
        }
    }

    /**
     * Re-encodes the bitmap as JPEG into the given file, lowering quality until the result is no
     * more than 250 KiB. Example: if 400 KiB comes out at quality 80, it tries 70, then 60, and so
     * on, stopping at the first quality that fits.
     */
    public static void compressBmpToFile(Bitmap bmp, File file) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 80;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // The integer division rounds down, so up to 256,999 bytes (250 × 1024 + 1023) still
        // counts as 250 and stops the loop.
        while (baos.toByteArray().length / 1024 > 250) {
            baos.reset();
            options -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // The target file is overwritten with the compressed bytes. A write error is only printed,
        // and the method returns normally.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The back key is consumed here by returning true, and it performs the same preference reset
     * and navigation as onBackPressed. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!TextUtils.isEmpty(isMain)) {
                    startActivity(MainActivity.class);
                    finish();
                } else {
                        new UserUtil(getContext()).putSharedPreferences("member_id", "");
                        new UserUtil(getContext()).putSharedPreferences("isMe", "0");
                    finish();
                }
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    /**
     * PermissionGen routes the result to the method annotated with the matching request code,
     * doSomething or doFailSomething for code 100.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs once storage read permission is granted. It opens a single-select image picker with
     * cropping, whose result arrives in onActivityResult under ImageSelector.IMAGE_REQUEST_CODE.
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .singleSelect()
                .crop()
                .build();
        ImageSelector.open(this, imageConfig);   // 开启图片选择器
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        Toast.makeText(this, "请打开读取手机存储权限", Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles every bound click by view id. The picker cases set mDatas before building the
     * dialog, because both the wheel adapter and the confirm handler read it.
     */
    @OnClick({R.id.imgIcon, R.id.llSex, R.id.txtBirth, R.id.llMarryTime, R.id.txtHeight,
            R.id.llIncome, R.id.llAddress, R.id.txtCommit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgIcon:
                // The permission request uses code 100 so that the annotated callbacks above
                // receive the outcome. An exception thrown while requesting only shows a toast.
                try {
                    PermissionGen.with(this)
                            .addRequestCode(100)
                            .permissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request();
                } catch (Exception e) {
                    toast("请打开相册、相机等权限");
                }
                break;
            case R.id.llSex:
                mDatas = new String[]{"男", "女"};
                initPopWindowForSex();
                dialog.show();
                break;
            case R.id.txtBirth:
                mDialogAll.show(getSupportFragmentManager(), "日期选择");
                break;
            case R.id.llMarryTime:
                mDatas = new String[]{"半年内", "一年内", "两年内", "其他",};
                initPopWindowForMarry();
                dialog.show();
                break;
            case R.id.txtHeight:
                // Index 0 and the last entry are open-ended labels, and the entries between them
                // are single centimetre values from 155 to 189.
                mDatas=new String[]{"155cm以下","155cm","156cm","157cm","158cm","159cm","160cm",
                "161cm","162cm","163cm","164cm","165cm","166cm","167cm","168cm","169cm","170cm",
                "171cm","172cm","173cm","174cm","175cm","176cm","177cm","178cm","179cm","180cm",
                "181cm","182cm","183cm","184cm","185cm","186cm","187cm","188cm","189cm",
                "190cm以上"};
                // initPopWindow is the height picker. Its confirm handler writes
                // mCurrentHeightName and txtHeight.
                initPopWindow();
                dialog.show();
                break;
            case R.id.llIncome:
                mDatas = new String[]{"10W以下", "10W-20W", "20W-30W", "30W-50W", "50W-100W", "100W+"};
                initPopWindowForIncome();
                dialog.show();
                break;
            case R.id.llAddress:
                // The name is cleared because each address level's confirm appends to it.
                // Requesting id "0" fetches the top level and starts a new drill-down.
                txtAddress.setText("");
                mCurrentAddressName="";
                progressDialog = ProgressDialog.show(this, "", "请稍后...");
                // A cancelable progress dialog lets the user back out while the city list loads.
                // The same dialog is shown again for each deeper level.
                progressDialog.setCancelable(true);
                    presenter.requestCity(App.rdm, App.sign, "0");
                break;
            case R.id.txtCommit:

                // All eight values must be non-empty, with null counting as empty. Address is
                // checked by its name, and the avatar by the uploaded path in imgStr.
                if (TextUtils.isEmpty(etNickname.getText().toString())||TextUtils.isEmpty(mCurrentHeightName)
                        ||TextUtils.isEmpty(imgStr)||TextUtils.isEmpty(mCurrentSexName)||
                        TextUtils.isEmpty(mCurrentMarryName)||TextUtils.isEmpty(mCurrentInComeName)||
                        TextUtils.isEmpty(mCurrentAddressName)||TextUtils.isEmpty(mCurrentBirthName)){
                    toast("请补全信息");
                }else {
                    // The base profile is sent with the address id rather than its name. The
                    // outcome arrives in setBaseSuccess or setBaseError.
                    presenter.setUserBase(App.rdm, App.sign, new UserUtil(this).getSharedPreferences("member_id")
                            , etNickname.getText().toString(), "",
                            mCurrentSexName, mCurrentMarryName, mCurrentInComeName, mCurrentAddressId,
                            mCurrentBirthName, mCurrentHeightName);

                    // The preferences are updated as soon as the request is issued, whether or not
                    // the save succeeds. This is what lets a later isMe launch prefill the form.
                    new UserUtil(this).putSharedPreferences("nickname",etNickname.getText().toString());
                    new UserUtil(this).putSharedPreferences("sexName",mCurrentSexName);
                    new UserUtil(this).putSharedPreferences("marryname",mCurrentMarryName);
                    new UserUtil(this).putSharedPreferences("incomename",mCurrentInComeName);
                    new UserUtil(this).putSharedPreferences("addressid",mCurrentAddressId);
                    new UserUtil(this).putSharedPreferences("addressname",mCurrentAddressName);
                    new UserUtil(this).putSharedPreferences("age",mCurrentBirthName);
                    new UserUtil(this).putSharedPreferences("height",mCurrentHeightName);
                    // The avatar path goes in a separate setUserInfo request, together with the
                    // rdm and sign values and the stored member id. Its response is only logged.
                    Map<String, String> map = new HashMap<>();
                    map.put("rdm", App.rdm);
                    map.put("sign", App.sign);
                    map.put("userid", new UserUtil(this).getSharedPreferences("member_id"));
                    map.put("headpic", imgStr);

                    OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=setUserInfo")
                            .params(map)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    ToolsUtil.print("----", "上传头像失败");
                                }

                                @Override
                                public void onResponse(String s) {
                                    ToolsUtil.print("----", "上传头像成功");
                                }
                            });
                }

                break;
            default:
                break;
        }
    }


    /**
     * Builds the height wheel dialog anchored to the bottom over mDatas. Cancel just dismisses,
     * and confirm stores the selected label.
     */
    private void initPopWindow() {
        dialog = new Dialog(this, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
        dialog.setContentView(R.layout.dialog_select);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        mViewSex = (WheelView) window.findViewById(R.id.id_select);
        mViewSex.addChangingListener(this);
        mViewSex.setViewAdapter(new ArrayWheelAdapter<String>(this, mDatas));
        // Seven rows of the wheel are visible at once, whatever the number of options.
        mViewSex.setVisibleItems(7);

        TextView btn_cancel = (TextView) window.findViewById(R.id.btn_cancel);
        btn_cancel.getPaint().setFakeBoldText(true);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView btn_confirm = (TextView) window.findViewById(R.id.btn_confirm);
        btn_confirm.getPaint().setFakeBoldText(true);
        btn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The wheel's current index selects the label in mDatas, which still holds the
                // height options set just before this dialog was built.
                int pCurrent = mViewSex.getCurrentItem();
                mCurrentHeightName = mDatas[pCurrent];
                dialog.dismiss();
                txtHeight.setText(mCurrentHeightName);
            }
        });
    }
    /**
     * Builds the sex picker the same way. Its confirm stores the label in mCurrentSexName and
     * shows it through showSelectedResult.
     */
    private void initPopWindowForSex() {
        dialog = new Dialog(this, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
        dialog.setContentView(R.layout.dialog_select);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        mViewSex = (WheelView) window.findViewById(R.id.id_select);
        mViewSex.addChangingListener(this);
        mViewSex.setViewAdapter(new ArrayWheelAdapter<String>(this, mDatas));
        mViewSex.setVisibleItems(7);

        TextView btn_cancel = (TextView) window.findViewById(R.id.btn_cancel);
        btn_cancel.getPaint().setFakeBoldText(true);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView btn_confirm = (TextView) window.findViewById(R.id.btn_confirm);
        btn_confirm.getPaint().setFakeBoldText(true);
        btn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pCurrent = mViewSex.getCurrentItem();
                mCurrentSexName = mDatas[pCurrent];
                dialog.dismiss();
                showSelectedResult();
            }
        });
    }

    /**
     * 选中结果
     */
    private void showSelectedResult() {
        txtSex.setText(mCurrentSexName);
    }

    /**
     * Builds the marriage-timeframe picker. Confirm stores the label in mCurrentMarryName and
     * updates txtMarryTime.
     */
    private void initPopWindowForMarry() {
        dialog = new Dialog(this, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
        dialog.setContentView(R.layout.dialog_select);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        mViewMarry = (WheelView) window.findViewById(R.id.id_select);
        mViewMarry.addChangingListener(this);
        mViewMarry.setViewAdapter(new ArrayWheelAdapter<String>(this, mDatas));
        mViewMarry.setVisibleItems(7);

        TextView btn_cancel = (TextView) window.findViewById(R.id.btn_cancel);
        btn_cancel.getPaint().setFakeBoldText(true);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView btn_confirm = (TextView) window.findViewById(R.id.btn_confirm);
        btn_confirm.getPaint().setFakeBoldText(true);
        btn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pCurrent = mViewMarry.getCurrentItem();
                mCurrentMarryName = mDatas[pCurrent];
                dialog.dismiss();
                showSelectedResultMarry();
            }
        });
    }

    private void showSelectedResultMarry() {
        txtMarryTime.setText(mCurrentMarryName);
    }

    /**
     * Left empty: the selection is only read when confirm is pressed.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    /**
     * Builds the income picker. Confirm stores the label in mCurrentInComeName and updates
     * txtIncome.
     */
    private void initPopWindowForIncome() {
        dialog = new Dialog(this, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
        dialog.setContentView(R.layout.dialog_select);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        mViewInCome = (WheelView) window.findViewById(R.id.id_select);
        mViewInCome.addChangingListener(this);
        mViewInCome.setViewAdapter(new ArrayWheelAdapter<String>(this, mDatas));
        mViewInCome.setVisibleItems(7);

        TextView btn_cancel = (TextView) window.findViewById(R.id.btn_cancel);
        btn_cancel.getPaint().setFakeBoldText(true);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView btn_confirm = (TextView) window.findViewById(R.id.btn_confirm);
        btn_confirm.getPaint().setFakeBoldText(true);
        btn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pCurrent = mViewInCome.getCurrentItem();
                mCurrentInComeName = mDatas[pCurrent];
                dialog.dismiss();
                showSelectedResultIncome();
            }
        });
    }

    private void showSelectedResultIncome() {
        txtIncome.setText(mCurrentInComeName);
    }

    /**
     * Builds a picker for one address level over mProvinceDatas. Confirm adds the chosen name to
     * the text built so far and takes the id from the City at the same index. Example: choosing
     * "A" and then "B" gives the name "AB" with B's id.
     */
    private void initPopWindowForAddress() {
        dialog = new Dialog(this, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
        dialog.setContentView(R.layout.dialog_select);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        mViewAddress = (WheelView) window.findViewById(R.id.id_select);
        mViewAddress.addChangingListener(this);
        mViewAddress.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        mViewAddress.setVisibleItems(7);

        TextView btn_cancel = (TextView) window.findViewById(R.id.btn_cancel);
        btn_cancel.getPaint().setFakeBoldText(true);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView btn_confirm = (TextView) window.findViewById(R.id.btn_confirm);
        btn_confirm.getPaint().setFakeBoldText(true);
        btn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pCurrent = mViewAddress.getCurrentItem();
                // The name is appended rather than assigned, which is why the llAddress click
                // clears it first.
                mCurrentAddressName += mProvinceDatas[pCurrent];
                mCurrentAddressId=address.get(pCurrent).getId();
                dialog.dismiss();
                showSelectedResultAddress();
            }
        });
    }

    /**
     * Reopens the progress dialog and asks for the children of the chosen id, so each confirm
     * leads to another level while requests keep succeeding. The text field shows the accumulated
     * name meanwhile.
     */
    private void showSelectedResultAddress() {
        progressDialog.show();
        presenter.requestCity(App.rdm, App.sign,mCurrentAddressId);
        txtAddress.setText(mCurrentAddressName);
    }

    /**
     * On failure the drill-down ends, and the last confirmed id stays in mCurrentAddressId for
     * commit.
     */
    @Override
    public void requestCityError(String e) {
        progressDialog.dismiss();
        ToolsUtil.print("----", "目前id：" + mCurrentAddressId);
    }

    /**
     * The previous level's entries are replaced, and the names array is rebuilt in the same order
     * so a wheel index maps back to the right City. A new picker dialog then opens for this level.
     */
    @Override
    public void requestCitySuccess(ArrayList<City> o) {
        progressDialog.dismiss();
        address.clear();
        address.addAll(o);
        StringBuffer sb = new StringBuffer();
        mProvinceDatas=new String[address.size()];
        for (int i = 0; i < address.size(); i++) {
            mProvinceDatas[i]=address.get(i).getName();
        }
        initPopWindowForAddress();
        dialog.show();
    }

    /**
     * After a successful save, CertificationActivity is started with request code 1, which
     * onActivityResult checks for.
     */
    @Override
    public void setBaseSuccess(String o) {
        toast(o);
        startActivityForResult(CertificationActivity.class, 1);
    }

    @Override
    public void setBaseError(String e) {
        toast(e);
    }

    //启动相机选择图片回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two results: images from the selector, and the outcome of certification under
        // request code 1.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE) {
            //获取选择器返回的数据
            if (resultCode == RESULT_OK && data != null) {
                // Only the first path is used, matching the single-select picker.
                List<String> pathList = data.getStringArrayListExtra("select_result");
                Bitmap bit = BitmapFactory.decodeFile(pathList.get(0));
                File mFile = new File(pathList.get(0));
                // The selected file is compressed in place before the upload, so the upload reads
                // the re-encoded JPEG from the same path.
                compressBmpToFile(bit, mFile);
                OkHttpUtils.post().url(Const.BASE + "api.php?c=common&a=uploadimg")
                        .addFile("uploadimg", pathList.get(0), new File(pathList.get(0)))
                        .addParams("rdm", App.rdm)
                        .addParams("sign", App.sign)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToolsUtil.print("----", "上传图片失败"+e.getMessage());
                    }

                    @Override
                    public void onResponse(String s) {
                        ToolsUtil.print("----", "上传图片成功："+s);
                        try {
                            JSONObject json = new JSONObject(s);
                            // Only a response code equal to Const.OK is accepted. Its data field
                            // is then taken as the relative avatar path, saved, and loaded into
                            // imgIcon. Any other code leaves imgStr unchanged.
                            if (json.getInt("code") == Const.OK) {
                                imgStr = json.getString("data");
                                new UserUtil(getContext()).putSharedPreferences("headpic",imgStr);
                                Glide.with(BasicInfoActivity.this).load(Const.BASE + imgStr).into(imgIcon);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }else if(requestCode==1){
            // A result code of 1 from certification closes this screen as well.
            if (resultCode==1){
                finish();
            }
        }

    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The chosen timestamp becomes a yyyy-MM-dd string, which is both shown and stored as the
        // value sent for the birth field.
        String text = getDateToString(millseconds);
        txtBirth.setText(text);
        mCurrentBirthName=text;
    }

    /*
     * 将时间戳转换为日期字符串
     */
    public  String getDateToString(long time) {
        // The date is formatted in the default time zone. Example: in a UTC zone, 0 becomes
        // "1970-01-01".
        Date d = new Date(time);
        return sf.format(d);
    }

}
