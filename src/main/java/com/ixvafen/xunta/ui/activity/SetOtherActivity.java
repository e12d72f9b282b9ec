/*
 * Screen where the user picks preferences for a partner and submits them to the server. Each row
 * tap stores a numeric code in i, puts that row's options in mDatas, then builds and shows a
 * bottom wheel dialog through initPopWindow. The dialog's confirm button uses i to save the chosen
 * label into that row's field and to show it via showSelectedResult. For the residence and
 * household rows, the options come from a city request made through the presenter, and
 * requestCitySuccess opens the wheel once they arrive. Confirm posts every non-empty choice, then
 * opens InterestActivity and passes its result code back to this screen's caller.
 */
package com.ixvafen.xunta.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.City;
import com.ixvafen.xunta.model.User;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.SetOtherPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.SetOtherView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//设置择偶标准
public class SetOtherActivity extends ToolBarActivity<SetOtherPresenter> implements SetOtherView, OnWheelChangedListener {

    /**
     * Title string handed to the toolbar base class.
     */
    @Override
    protected CharSequence provideTitle() {
        return "设置择偶标准";
    }

    /**
     * Layout inflated by the base class; it must contain every id bound below, or binding fails.
     */
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_set_other;
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);

    }

    /**
     * Presenter that onClick uses for the city list requests.
     */
    @Override
    public SetOtherPresenter createPresenter() {
        return new SetOtherPresenter();
    }

    private ArrayList<User> list1;
    private ArrayList<User> list2;
    private String mCurrentSexName;

    /**
     * Free-text description; whatever it contains when confirm is pressed is sent as info, and
     * blank text is left out.
     */
    @Bind(R.id.etBiaoZhun)
    EditText etBiaoZhun;
    /**
     * Each row pairs a bound TextView with a ...Name2 string: the picker writes the chosen label
     * there, showSelectedResult copies it into the TextView, and confirm sends it.
     */
    @Bind(R.id.txtAge2)
    TextView txtAge2; //年龄
    private String mCurrentAgeName;
    private String mCurrentAgeName2;
    private String mCurrentAgeId2 = "";

    @Bind(R.id.txtHeight2)
    TextView txtHeight2; //身高
    private String mCurrentHeightName;
    private String mCurrentHeightName2;
    private String mCurrentHeightId = "";
    private String mCurrentHeightId2 = "";

    @Bind(R.id.txtWeight2)
    TextView txtWeight2; //体重
    private String mCurrentWeightName;
    private String mCurrentWeightName2;
    private String mCurrentWeightId = "";
    private String mCurrentWeightId2 = "";

    @Bind(R.id.txtIncomeOfYear2)
    TextView txtIncomeOfYear2; //年收入
    private String mCurrentIncomeName;
    private String mCurrentIncomeName2;
    private String mCurrentIncomeId = "";
    private String mCurrentIncomeId2 = "";

    @Bind(R.id.txtAddress2)
    TextView txtAddress2; //地址
    private String mCurrentAddressName;
    private String mCurrentAddressName2;
    private String mCurrentAddressId = "";
    /**
     * For residence, the id of the chosen city is stored next to its name; confirm sends the id
     * rather than the label.
     */
    private String mCurrentAddressId2 = "";

    @Bind(R.id.txtHome2)
    TextView txtHome2; //户口
    private String mCurrentHomeName;
    private String mCurrentHomeName2;
    private String mCurrentHomeId = "";
    private String mCurrentHomeId2 = "";

    @Bind(R.id.txtMaritalStatus2)
    TextView txtMaritalStatus2; //婚姻状态
    private String mCurrentMarryName;
    private String mCurrentMarryName2;
    private String mCurrentMarryId = "";
    private String mCurrentMarryId2 = "";

    @Bind(R.id.txtFaith2)
    TextView txtFaith2; //信仰
    private String mCurrentFaithName;
    private String mCurrentFaithName2;
    private String mCurrentFaithId = "";
    private String mCurrentFaithId2 = "";

    @Bind(R.id.txtIsDrink2)
    TextView txtIsDrink2; //是否喝酒
    private String mCurrentDrinkName;
    private String mCurrentDrinkName2;
    private String mCurrentDrinkId = "";
    private String mCurrentDrinkId2 = "";

    @Bind(R.id.txtIsSmoke2)
    TextView txtIsSmoke2; //是否吸烟
    private String mCurrentSmokeName;
    private String mCurrentSmokeName2;
    private String mCurrentSmokeId = "";
    private String mCurrentSmokeId2 = "";

    @Bind(R.id.txtHadChild2)
    TextView txtHadChild2; //是否有小孩
    private String mCurrentChildName;
    private String mCurrentChildName2;
    private String mCurrentChildId = "";
    private String mCurrentChildId2 = "";


    @Bind(R.id.txtStar2)
    TextView txtStar2; //星座
    private String mCurrentStarName;
    private String mCurrentStarName2;
    private String mCurrentStarId = "";
    private String mCurrentStarId2 = "";

    @Bind(R.id.txtMeanimal2)
    TextView txtMeanimal2; //生肖
    private String mCurrentMeanimalName2;


    /**
     * Skip and confirm are not pickers; both lead to InterestActivity with request code 0.
     */
    @Bind(R.id.txtSkip)
    TextView txtSkip; //跳过
    @Bind(R.id.txtConfirm)
    TextView txtConfirm; //确定

    /**
     * Wheel inside the most recently built dialog; the dialog's confirm listener reads its current
     * item.
     */
    private WheelView mView;

    /**
     * One handler for every bound view; each picker case must set i and mDatas before calling
     * initPopWindow, because the wheel adapter is built from mDatas and the confirm listener
     * branches on i.
     */
    @OnClick({R.id.txtSkip, R.id.txtAge2, R.id.txtHeight2, R.id.txtWeight2, R.id.txtIncomeOfYear2,
            R.id.txtAddress2, R.id.txtHome2, R.id.txtMaritalStatus2, R.id.txtFaith2, R.id.txtIsDrink2, R.id.txtStar2,
            R.id.txtIsSmoke2, R.id.txtHadChild2, R.id.txtMeanimal2, R.id.txtConfirm
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtSkip: //跳过
                // Leaves without saving; onActivityResult decides whether this screen closes
                // afterward.
                startActivityForResult(InterestActivity.class, 0);
                break;

            case R.id.txtAge2: //年龄
                // This code selects the case in the dialog's confirm listener and in
                // showSelectedResult; the two switches must use the same values.
                i = 15;
                // The wheel index maps straight onto this array: index 0 is "20以下", and index 3
                // gives "23", which becomes mCurrentAgeName2.
                mDatas = new String[]{"20以下", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30",
                        "31", "32", "33", "34", "35", "36", "37", "38", "39", "40", "41", "42", "43", "44", "45", "45以上"};
                initPopWindow();
                dialog.show();
                break;

            case R.id.txtHeight2: //身高
                i = 16;
                mDatas = new String[]{"155cm以下", "155-160cm", "160-165cm", "165-170cm", "170-175cm",
                        "175-180cm", "180-185cm", "185-190cm", "190cm以上"};
                initPopWindow();
                dialog.show();
                break;

            case R.id.txtWeight2: //体重
                i = 17;
                mDatas = new String[]{"40kg以下", "40-45kg", "45-50kg", "50-55kg", "55-60kg", "60-65kg",
                        "65-70kg", "70-75kg", "75-80kg", "80-85kg", "85-90kg", "90kg以上"};
                initPopWindow();
                dialog.show();
                break;

            case R.id.txtIncomeOfYear2: //年收入
                i = 18;
                mDatas = new String[]{"10W以内", "10W-20W", "20W-30W", "30W-50W", "50W-100W", "100W+"};
                initPopWindow();
                dialog.show();
                break;

            case R.id.txtAddress2: //地址
                i = 19;
                // Stays up until the city request answers; being cancelable lets the user dismiss
                // it if the answer is slow.
                progressDialog = ProgressDialog.show(this, "", "请稍后...");
                progressDialog.setCancelable(true);
                // No wheel is opened here; requestCitySuccess builds mDatas from the returned list
                // and shows the dialog.
                presenter.requestCity(App.rdm, App.sign, "0");
                break;

            case R.id.txtHome2: //户口
                // Same request as residence; only i differs, so the result ends up in the
                // household fields.
                i = 20;
                progressDialog = ProgressDialog.show(this, "", "请稍后...");
                progressDialog.setCancelable(true);
                presenter.requestCity(App.rdm, App.sign, "0");
                break;

            case R.id.txtMaritalStatus2: //婚姻状态
                i = 21;
                mDatas = new String[]{"未婚", "离异", "离异有孩子"};
                initPopWindow();
                dialog.show();
                break;

            case R.id.txtFaith2: //信仰
                i = 22;
                mDatas = new String[]{"无", "儒教", "道教", "佛教", "基督教", "伊斯兰教"};
                initPopWindow();
                dialog.show();
                break;

            case R.id.txtIsDrink2: //是否喝酒
                i = 23;
                mDatas = new String[]{"不吸", "偶尔", "经常"};
                initPopWindow();
                dialog.show();
                break;

            case R.id.txtIsSmoke2: //是否吸烟
                i = 24;
                mDatas = new String[]{"不吸", "偶尔", "经常"};
                initPopWindow();
                dialog.show();
                break;

            case R.id.txtHadChild2: //是否有小孩
                i = 25;
                mDatas = new String[]{"无", "有"};
                initPopWindow();
                dialog.show();
                break;

            case R.id.txtStar2: //星座
                i = 26;
                mDatas = new String[]{"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座",
                        "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
                initPopWindow();
                dialog.show();
                break;

            case R.id.txtMeanimal2: //生肖
                // The code skips 27 and 28; any value works as long as both switches match it.
                i = 29;
                mDatas = new String[]{"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
                initPopWindow();
                dialog.show();
                break;

            case R.id.txtConfirm: //确定
                // Every row the user never confirmed keeps an empty or null label and is left out
                // of the request, so the server gets only the fields that were set.
                Map<String, String> map = new HashMap<>();
                map.put("rdm", App.rdm);
                map.put("sign", App.sign);
                // The user id is read from shared preferences under member_id.
                map.put("userid", new UserUtil(this).getSharedPreferences("member_id"));

                if (!TextUtils.isEmpty(mCurrentAgeName2)) {
                    map.put("age", mCurrentAgeName2);
                }

                if (!TextUtils.isEmpty(mCurrentHeightName2)) {
                    map.put("height", mCurrentHeightName2);
                }

                if (!TextUtils.isEmpty(mCurrentIncomeName2)) {
                    map.put("yearmoney", mCurrentIncomeName2);
                }

                // Residence is the one row sent as an id (areaid); household is sent by its label,
                // like the other rows.
                if (!TextUtils.isEmpty(mCurrentAddressId2)) {
                    map.put("areaid", mCurrentAddressId2);
                }

                if (!TextUtils.isEmpty(mCurrentHomeName2)) {
                    map.put("household", mCurrentHomeName2);
                }

                if (!TextUtils.isEmpty(mCurrentMarryName2)) {
                    map.put("marryinfo", mCurrentMarryName2);
                }

                if (!TextUtils.isEmpty(mCurrentFaithName2)) {
                    map.put("believe", mCurrentFaithName2);
                }

                if (!TextUtils.isEmpty(mCurrentDrinkName2)) {
                    map.put("wine", mCurrentDrinkName2);
                }

                if (!TextUtils.isEmpty(mCurrentSmokeName2)) {
                    map.put("smoke", mCurrentSmokeName2);
                }

                if (!TextUtils.isEmpty(mCurrentChildName2)) {
                    map.put("ischild", mCurrentChildName2);
                }

                if (!TextUtils.isEmpty(mCurrentWeightName2)) {
                    map.put("weight", mCurrentWeightName2);
                }

                if (!TextUtils.isEmpty(mCurrentStarName2)) {
                    map.put("constellation", mCurrentStarName2);
                }

                if (!TextUtils.isEmpty(mCurrentMeanimalName2)) {
                    map.put("meanimal", mCurrentMeanimalName2);
                }

                if(!TextUtils.isEmpty(etBiaoZhun.getText().toString())) {
                    map.put("info", etBiaoZhun.getText().toString());
                }

                // Asynchronous post to the setlinkerInfo endpoint; the choices are sent as form
                // parameters from the map.
                OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=setlinkerInfo").params(map).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure is only logged, so the user sees no message and stays
                        // on this screen.
                        ToolsUtil.print("----", "设置择偶标准失败：" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String s) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(s);
                            int code = json.getInt("code");
                            String message = json.getString("message");
                            // Only a server code equal to Const.OK counts as success; any other
                            // code shows the server's message and stays here.
                            if (code == Const.OK) {
                                toast("设置择偶标准成功");
                                // Same request code 0 as skip, so onActivityResult treats both
                                // paths the same.
                                startActivityForResult(InterestActivity.class, 0);
                            } else {
                                toast(message);
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON, or lacks code or message, is only
                            // printed, with no toast.
                            e.printStackTrace();
                        }
                    }
                });
                break;

        }
    }

    /**
     * A new dialog replaces this one each time initPopWindow runs; the button listeners always
     * refer to the latest one.
     */
    private Dialog dialog;
    /**
     * Options of the picker now on screen; for the city pickers they are the names in address, in
     * the same order.
     */
    private String[] mDatas;
    /**
     * Builds a fresh bottom-anchored wheel dialog over the current mDatas; the caller shows it.
     */
    private void initPopWindow() {
        dialog = new Dialog(this, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select);
        // Touching outside closes the dialog without saving, just like cancel.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        mView = (WheelView) window.findViewById(R.id.id_select);
        mView.addChangingListener(this);
        // The adapter takes mDatas as it is at this moment, so mDatas must already hold this row's
        // options.
        mView.setViewAdapter(new ArrayWheelAdapter<String>(this, mDatas));
        mView.setVisibleItems(7);
        TextView btncancel = (TextView) window.findViewById(R.id.btn_cancel);//取消
        btncancel.getPaint().setFakeBoldText(true);
        // Cancel closes the dialog and leaves the stored label and the row text unchanged.
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
            }
        });
        TextView btncomfire = (TextView) window.findViewById(R.id.btn_confirm);//确认
        btncomfire.getPaint().setFakeBoldText(true);
        btncomfire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index of the item in the centre of the wheel, which is also the index into
                // mDatas.
                int pCurrent = mView.getCurrentItem();
                switch (i){
                    case 15://年龄
                        mCurrentAgeName2 = mDatas[pCurrent];
                        break;
                    case 16:
                        mCurrentHeightName2 = mDatas[pCurrent];
                        break;
                    case 17:
                        mCurrentWeightName2 = mDatas[pCurrent];
                        break;
                    case 18:
                        mCurrentIncomeName2 = mDatas[pCurrent];
                        break;
                    case 19:
                        mCurrentAddressName2 = mDatas[pCurrent];
                        // This works only because requestCitySuccess filled mDatas from address in
                        // the same order, so index pCurrent points to the same city in both.
                        mCurrentAddressId2 = address.get(pCurrent).getId();//居住地id
                        break;
                    case 20:
                        mCurrentHomeName2 = mDatas[pCurrent];
                        mCurrentHomeId2 = address.get(pCurrent).getId();//户口id
                        break;
                    case 21: //婚姻状态
                        mCurrentMarryName2 = mDatas[pCurrent];
                        break;
                    case 22: //信仰
                        mCurrentFaithName2 = mDatas[pCurrent];
                        break;
                    case 23: //是否喝酒
                        mCurrentDrinkName2 = mDatas[pCurrent];
                        break;
                    case 24: //是否吸烟
                        mCurrentSmokeName2 = mDatas[pCurrent];
                        break;
                    case 25: //是否有小孩
                        mCurrentChildName2 = mDatas[pCurrent];
                        break;
                    case 26: //星座
                        mCurrentStarName2 = mDatas[pCurrent];
                        break;
                    case 29: //生肖
                        mCurrentMeanimalName2 = mDatas[pCurrent];
                        break;
                }
                // The label is stored first and the row is redrawn next, so showSelectedResult
                // always reads the value just chosen.
                dialog.dismiss();
                showSelectedResult();
            }
        });
    }

    /**
     * Copies the stored label for code i into its row; codes that match no case, including the
     * starting -1, change nothing.
     */
    private void showSelectedResult() {
        switch (i) {
            case 15: //年龄
                txtAge2.setText(mCurrentAgeName2);
                break;
            case 16: //身高
                txtHeight2.setText(mCurrentHeightName2);
                break;
            case 17: //体重
                txtWeight2.setText(mCurrentWeightName2);
                break;
            case 18: //年收入
                txtIncomeOfYear2.setText(mCurrentIncomeName2);
                break;
            case 19: //地址
                txtAddress2.setText(mCurrentAddressName2);
                break;
            case 20: //户口
                txtHome2.setText(mCurrentHomeName2);
                break;
            case 21:
                txtMaritalStatus2.setText(mCurrentMarryName2);
                break;
            case 22:
                txtFaith2.setText(mCurrentFaithName2);
                break;
            case 23:
                txtIsDrink2.setText(mCurrentDrinkName2);
                break;
            case 24:
                txtIsSmoke2.setText(mCurrentSmokeName2);
                break;
            case 25:
                txtHadChild2.setText(mCurrentChildName2);
                break;
            case 26:
                txtStar2.setText(mCurrentStarName2);
                break;
            case 29:
                txtMeanimal2.setText(mCurrentMeanimalName2);
                break;
        }
    }


    /**
     * Wheel scrolling needs no action; the selection is read only when the dialog's confirm is
     * pressed.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }

    /**
     * Set by the residence and household taps and dismissed by the two city callbacks below.
     */
    private ProgressDialog progressDialog;
    @Override
    public void requestCityError(String message) {
        progressDialog.dismiss();
    }

    /**
     * Last city list received; its order decides the id taken for each wheel index.
     */
    private ArrayList<City> address = new ArrayList<>();

    @Override
    public void requestCitySuccess(ArrayList<City> list) {
        progressDialog.dismiss();
        // Clearing before adding keeps indexes aligned with the new list; without it, old cities
        // would shift the ids taken in the picker.
        address.clear();
        address.addAll(list);
        StringBuffer stringBuffer = new StringBuffer();
        mDatas = new String[address.size()];
        for (int i = 0; i < address.size(); i++) {
            mDatas[i] = address.get(i).getName();
        }
        initPopWindow();
        dialog.show();
    }

    private String mCurrentHopeName;
    private String mCurrentHopeId = "";
    /**
     * Code of the picker last opened; -1 until the first row tap.
     */
    int i = -1;
    int mCurrentPage =1;
    private String nickName;
    int curImg = -1;
    String nickname;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(0, new Intent());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(0, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private String mCurrentNationalName;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When InterestActivity reports 1, this screen passes 1 on to its own caller and closes,
        // so finishing the chain closes both screens.
        if (requestCode == 0 && resultCode == 1) {
            setResult(1, new Intent());
            finish();
        }
    }
}
