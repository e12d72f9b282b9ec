/*
 * Lets the user build a set of partner filters and opens Filter_IndexActivity with them as a
 * serialized string map. The filters are height and age ranges, income, location, hometown,
 * education, star sign, zodiac and marriage status. Tapping a label sets the field i to a selector
 * number from 1 to 9, fills mDatas with wheel labels and opens a bottom dialog built by
 * initPopWindow. That dialog's confirm button stores the wheel choice in the matching field.
 * showSelectedResult then writes the choice to the label, or reopens the wheel for a second step.
 * Location levels arrive from the presenter one at a time through requestCitySuccess. Five of the
 * nine selectors, and the extra request keys, require the isVip preference to be "1", and the
 * isVip callbacks keep that preference updated.
 */
package com.ixvafen.xunta.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.City;
import com.ixvafen.xunta.model.Index;
import com.ixvafen.xunta.model.SerializableMap;
import com.ixvafen.xunta.model.User;
import com.ixvafen.xunta.presenter.FilterPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.FilterView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Implements FilterView so the presenter can report city and VIP results, and
 * OnWheelChangedListener so it can register on the wheel.
 */
public class FilterActivity extends ToolBarActivity<FilterPresenter> implements FilterView, OnWheelChangedListener{
    @Bind(R.id.txtHeight)
    TextView txtHeight;
    @Bind(R.id.txtAge)
    TextView txtAge;
    @Bind(R.id.txtIncomeOfYear)
    TextView txtIncomeOfYear;
    @Bind(R.id.txtAddress)
    TextView txtAddress;
    @Bind(R.id.txtHome)
    TextView txtHome;
    @Bind(R.id.txtEducation)
    TextView txtEducation;
    @Bind(R.id.txtStar)
    TextView txtStar;
    @Bind(R.id.txtZodiac)
    TextView txtZodiac;
    @Bind(R.id.txtHadMarried)
    TextView txtHadMarried;
    @Bind(R.id.txtReset)
    TextView txtReset;
    @Bind(R.id.txtConfirm)
    TextView txtConfirm;
    @Bind(R.id.etSearch)
    EditText etSearch;
    /**
     * Rebuilt by every initPopWindow call, so only the latest wheel dialog is referenced here.
     */
    private Dialog dialog;
    private ArrayList<User> list1;
    private ArrayList<User> list2;
    /**
     * Labels of the wheel about to be shown. Each selector replaces this array before calling
     * initPopWindow, and the row chosen in the dialog indexes it.
     */
    private String[] mDatas = new String[60];
    /**
     * Height choices in centimetres: 51 entries from 150 to 200, where index n holds 150 + n.
     */
    private int[] height = {150, 151, 152, 153, 154, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 165, 166, 167, 168,
            169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182, 183, 184, 185,
            186, 187, 188, 189, 190, 191, 192, 193, 194, 195, 196, 197, 198, 199, 200};
    /**
     * Values parallel to mDatas while picking a height. For the minimum it is the full height
     * array; for the maximum it is the tail starting at the chosen minimum.
     */
    private int mHeights[];
    /**
     * Age choices: 33 entries from 18 to 50, where index n holds 18 + n.
     */
    private int[] age = {18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35,
            36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50};
    /**
     * Ages parallel to mDatas, following the same full-then-trimmed pattern as mHeights.
     */
    private int mAges[];
    private WheelView mView;
    /**
     * -1 means not chosen; confirm sends p1 and p2 only for values other than -1.
     */
    private int mMinHeight = -1;
    private int mMaxHeight = -1;
    private String mCurrentHeightId = "";

    /**
     * Same -1 convention for the age range, which is sent as p3 and p4.
     */
    private int mMinAge = -1;
    private int mMaxAge = -1;
    private String mCurrentAgeId = "";

    /**
     * Each Name field also acts as the "chosen" flag. Confirm includes the related key only when
     * the name is non-empty, and reset empties the names but not the ids.
     */
    private String mCurrentIncomeName = "";
    private String mCurrentIncomeId = "";

    private String mCurrentAddressName = "";
    private String mCurrentAddressId = "";
    private String mCurrentHomeName = "";
    private String mCurrentHomeId = "";

    private String mCurrentEducationName = "";
    /**
     * Holds the code "0" to "6" derived from the education label. It starts null and is only read
     * after an education name has been set.
     */
    private String mCurrentEducationid;

    private String mCurrentStarName = "";
    private String mCurrentStarId = "";

    private String mCurrentZodiacName = "";
    private String mCurrentZodiacId = "";

    private String mCurrentMarryName = "";
    private String mCurrentMarryId = "";
    /**
     * Selector currently using the wheel: 1 height, 2 age, 3 income, 4 address, 5 hometown, 6
     * education, 7 star sign, 8 zodiac, 9 marriage. It is -1 before any selector opens. The
     * confirm handler and showSelectedResult both switch on it.
     */
    int i = -1;
    private ProgressDialog progressDialog;
    /**
     * Counts the address levels confirmed since the address selector was opened. It starts at -1
     * and each address confirm increments it, so after two levels it is 1. For VIP searches with a
     * hometown chosen, it is sent as p20.
     */
    private int cityLevel = -1;
    private ArrayList<Index> list = new ArrayList<>();
    /**
     * Cities from the latest presenter response, in the same order as mDatas, so the chosen wheel
     * row picks the City whose id drives the next request.
     */
    private ArrayList<City> address = new ArrayList<>();

    @Override
    protected CharSequence provideTitle() {
        return "筛选";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_filter;
    }

    @Override
    public void initListeners() {

    }
    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        // The keyboard's search action bypasses the filters. It opens the results screen with tag
        // "id", carrying only the search text and the credentials.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Map<String, String> map = new HashMap<>();
                    // An empty box sends no searchid key at all, rather than an empty value.
                    if( !TextUtils.isEmpty(etSearch.getText().toString())){
                        map.put("searchid", etSearch.getText().toString());
                    }
                    map.put("rdm", App.rdm);
                    map.put("sign", App.sign);
                    map.put("userid", new UserUtil(FilterActivity.this).getSharedPreferences("member_id"));
                    Intent it = new Intent();
                    it.setClass(FilterActivity.this, Filter_IndexActivity.class);
                    SerializableMap myMap = new SerializableMap();
                    myMap.put(map);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("map", myMap);
                    bundle.putString("tag", "id");
                    it.putExtras(bundle);
                    startActivity(it);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    // Returning true marks the search action as handled; any other action falls
                    // through to the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.setResult(Activity.RESULT_CANCELED, new Intent());
        this.finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports RESULT_CANCELED with an empty intent and finishes the activity; all other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.setResult(Activity.RESULT_CANCELED, new Intent());
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public FilterPresenter createPresenter() {
        return new FilterPresenter();
    }


    /**
     * Entry point for all eleven bound views, dispatched by id. Wheel selectors set i and mDatas
     * before initPopWindow, because the dialog reads both. Location selectors instead request the
     * top level of cities and let requestCitySuccess open the wheel.
     */
    @OnClick({R.id.txtHeight, R.id.txtAddress, R.id.txtStar, R.id.txtIncomeOfYear, R.id.txtHome,
            R.id.txtAge, R.id.txtZodiac, R.id.txtHadMarried, R.id.txtReset, R.id.txtConfirm, R.id.txtEducation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtHeight:
                // A height pick restarts from scratch: both ends are cleared and the wheel shows
                // all 51 heights for choosing the minimum.
                i = 1;
                mMinHeight = -1;
                mMaxHeight = -1;
                mHeights = height;
                int size=height.length;
                mDatas=new String[size];
                // This loop's i shadows the field i, so the field keeps the value 1.
                for (int i = 0; i < size; i++) {
                    mDatas[i]=height[i]+"";
                }
                initPopWindow();
                dialog.show();
                break;
            case R.id.txtAge:
                i = 2;
                mMinAge = -1;
                mMaxAge = -1;
                mAges = age;
                int size_age=age.length;
                mDatas=new String[size_age];
                for (int i = 0; i < size_age; i++) {
                    mDatas[i]=age[i]+"";
                }
                initPopWindow();
                dialog.show();
                break;
            case R.id.txtIncomeOfYear:
                // Income is stored as its label text and sent unchanged as p5.
                i = 3;
                mDatas = new String[]{"10W以下", "10W-20W", "20W-30W", "30W-50W", "50W-100W", "100W+"};
                initPopWindow();
                dialog.show();
                break;
            case R.id.txtAddress:
                i = 4;
                // Starts over at the top level. cityLevel returns to -1, the label and the
                // accumulated name are cleared, and the request for parent "0" fills the wheel
                // when it answers. The progress dialog is cancelable so a slow request can be
                // dismissed.
                cityLevel=-1;
                progressDialog = ProgressDialog.show(this, "", "请稍后...");
                progressDialog.setCancelable(true);
                presenter.requestCity(App.rdm, App.sign, "0");
                txtAddress.setText("");
                mCurrentAddressName = "";
                break;
            case R.id.txtHome:
                // Non-VIP users get a toast instead of the selector. The same gate repeats for
                // education, star sign, zodiac and marriage.
                if (new UserUtil(this).getSharedPreferences("isVip").equals("1")){
                    i = 5;
                    progressDialog = ProgressDialog.show(this, "", "请稍后...");
                    progressDialog.setCancelable(true);
                    // Hometown reuses the same city request and address list as the address
                    // selector, but its names accumulate in mCurrentHomeName instead.
                    presenter.requestCity(App.rdm, App.sign, "0");
                    txtHome.setText("");
                    mCurrentHomeName = "";
                }else{
                    toast("仅高级会员可用");
                }
                break;
            case R.id.txtEducation:
                if (new UserUtil(this).getSharedPreferences("isVip").equals("1")){
                    i = 6;
                    mDatas = new String[]{"小学", "初中", "高中", "专科", "本科", "硕士研究生", "博士"};
                    initPopWindow();
                    dialog.show();
                }else{
                    toast("仅高级会员可用");
                }
                break;
            case R.id.txtStar:
                if (new UserUtil(this).getSharedPreferences("isVip").equals("1")){
                    i = 7;
                    mDatas = new String[]{"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
                            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
                    initPopWindow();
                    dialog.show();
                }else{
                    toast("仅高级会员可用");
                }
                break;
            case R.id.txtZodiac:
                if (new UserUtil(this).getSharedPreferences("isVip").equals("1")){
                    i = 8;
                    mDatas = new String[]{"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
                    initPopWindow();
                    dialog.show();
                }else{
                    toast("仅高级会员可用");
                }

                break;
            case R.id.txtHadMarried:
                if (new UserUtil(this).getSharedPreferences("isVip").equals("1")){
                    i = 9;
                    mDatas = new String[]{"未婚", "一次", "多次"};
                    initPopWindow();
                    dialog.show();
                }else{
                    toast("仅高级会员可用");
                }
                break;
            // Clears every label, every chosen name and both ends of each range. Ids and cityLevel
            // keep their values but are no longer sent, because confirm checks the names and range
            // ends first.
            case R.id.txtReset:
                txtHeight.setText("");
                txtAge.setText("");
                txtIncomeOfYear.setText("");
                txtAddress.setText("");
                txtHome.setText("");
                txtEducation.setText("");
                txtStar.setText("");
                txtZodiac.setText("");
                txtHadMarried.setText("");
                mMinAge = -1;
                mMaxAge = -1;
                mMinHeight = -1;
                mMaxHeight = -1;
                mCurrentIncomeName = "";
                mCurrentAddressName = "";
                mCurrentHomeName = "";
                mCurrentEducationName = "";
                mCurrentStarName = "";
                mCurrentZodiacName = "";
                mCurrentMarryName = "";
                break;
            case R.id.txtConfirm:
                // Every search carries the credentials, page 1 and a page size of 100. Filter keys
                // are added only for values that were actually chosen.
                Map<String, String> map = new HashMap<>();
                map.put("rdm", App.rdm);
                map.put("sign", App.sign);
                map.put("page", "1");
                map.put("size", "100");
                map.put("userid", new UserUtil(this).getSharedPreferences("member_id"));
                if (mMinHeight != -1)
                    map.put("p1", mMinHeight + "");
                if (mMaxHeight != -1)
                    map.put("p2", mMaxHeight + "");
                if (mMinAge != -1)
                    map.put("p3", mMinAge + "");
                if (mMaxAge != -1)
                    map.put("p4", mMaxAge + "");
                if (!TextUtils.isEmpty(mCurrentIncomeName))
                    map.put("p5", mCurrentIncomeName);
                    // The address is sent as the id of the last level picked, not as the joined
                    // name.
                    if (!TextUtils.isEmpty(mCurrentAddressName))
                        map.put("p10", mCurrentAddressId + "");
                // VIP users also send hometown (the joined name, plus cityLevel as p20), the
                // education code, star sign, zodiac and marriage, tagged "vip". Other users send
                // only height, age, income and address, tagged "normal". For example, a non-VIP
                // choice of 160 to 165 cm yields p1=160 and p2=165.
                if (new UserUtil(this).getSharedPreferences("isVip").equals("1")){
                    if (!TextUtils.isEmpty(mCurrentHomeName))
                        map.put("p20", cityLevel + "");
                    if (!TextUtils.isEmpty(mCurrentHomeName))
                        map.put("p11", mCurrentHomeName + "");
                    if (!TextUtils.isEmpty(mCurrentEducationName))
                        map.put("p12", mCurrentEducationid + "");
                    if (!TextUtils.isEmpty(mCurrentStarName))
                        map.put("p13", mCurrentStarName + "");
                    if (!TextUtils.isEmpty(mCurrentZodiacName))
                        map.put("p14", mCurrentZodiacName + "");
                    if (!TextUtils.isEmpty(mCurrentMarryName))
                        map.put("p15", mCurrentMarryName + "");
                    Intent it = new Intent();
                    it.setClass(this, Filter_IndexActivity.class);
                    SerializableMap myMap = new SerializableMap();
                    myMap.put(map);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("map", myMap);
                    bundle.putString("tag", "vip");
                    it.putExtras(bundle);
                    startActivity(it);
                }else {
                    Intent it = new Intent();
                    it.setClass(this, Filter_IndexActivity.class);
                    SerializableMap myMap = new SerializableMap();
                    myMap.put(map);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("map", myMap);
                    bundle.putString("tag", "normal");
                    it.putExtras(bundle);
                    startActivity(it);
                }
                break;
        }
    }

    /**
     * Builds a fresh bottom dialog around a WheelView that shows mDatas with seven rows visible.
     * Cancel only dismisses, leaving all state as it was. Confirm reads the wheel row, stores it
     * according to i, dismisses the dialog and calls showSelectedResult, which may open another
     * dialog.
     */
    private void initPopWindow() {
        dialog = new Dialog(this, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        mView = (WheelView) window.findViewById(R.id.id_select);
        mView.addChangingListener(this);
        mView.setViewAdapter(new ArrayWheelAdapter<String>(this, mDatas));
        mView.setVisibleItems(7);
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
                // pCurrent indexes whichever arrays were current when this dialog was built:
                // mDatas, mHeights, mAges or address.
                int pCurrent = mView.getCurrentItem();
                switch (i) {
                    // Example: choosing row 10 first gives mMinHeight = 160. showSelectedResult
                    // then reopens the wheel with rows starting at 160, and choosing row 5 there
                    // gives mMaxHeight = 165.
                    case 1:
                        // The first confirm sets the minimum and the second, on the trimmed wheel,
                        // sets the maximum. If both are already set nothing changes here, but
                        // onClick clears them before each new pick.
                        if (mMinHeight == -1) {
                            mMinHeight = mHeights[pCurrent];
                            mMaxHeight = -1;
                        } else if (mMaxHeight == -1) {
                            mMaxHeight = mHeights[pCurrent];
                        }
                        break;
                    case 2:
                        if (mMinAge == -1) {
                            mMinAge = mAges[pCurrent];
                            mMaxAge = -1;
                        } else if (mMaxAge == -1) {
                            mMaxAge = mAges[pCurrent];
                        }
                        break;
                    case 3:
                            mCurrentIncomeName = mDatas[pCurrent];
                        break;
                    case 4:
                        // Each confirmed address level appends its name, remembers its id and
                        // requests that id's children. The response replaces address and reopens
                        // the wheel. Choosing a first-level and then a second-level entry
                        // therefore gives both names joined with no separator, plus the second
                        // entry's id.
                        cityLevel++;
                        mCurrentAddressName = mCurrentAddressName+mDatas[pCurrent];
                        mCurrentAddressId = address.get(pCurrent).getId();
                        presenter.requestCity(App.rdm, App.sign,mCurrentAddressId);
                        break;
                    case 5:
                        mCurrentHomeName = mCurrentHomeName+mDatas[pCurrent];
                        mCurrentHomeId = address.get(pCurrent).getId();
                        presenter.requestCity(App.rdm, App.sign,mCurrentHomeId);
                        break;
                    case 6:
                        mCurrentEducationName = mDatas[pCurrent];
                        // The code is the label's position in the education list: "0" for the
                        // first label through "6" for the last.
                        if (mCurrentEducationName.equals("小学"))
                            mCurrentEducationid = "0";
                        else if (mCurrentEducationName.equals("初中"))
                            mCurrentEducationid = "1";
                        else if (mCurrentEducationName.equals("高中"))
                            mCurrentEducationid = "2";
                        else if (mCurrentEducationName.equals("专科"))
                            mCurrentEducationid = "3";
                        else if (mCurrentEducationName.equals("本科"))
                            mCurrentEducationid = "4";
                        else if (mCurrentEducationName.equals("硕士研究生"))
                            mCurrentEducationid = "5";
                        else if (mCurrentEducationName.equals("博士"))
                            mCurrentEducationid = "6";
                        break;
                    case 7:
                            mCurrentStarName = mDatas[pCurrent];
                        break;
                    case 8:
                            mCurrentZodiacName = mDatas[pCurrent];
                        break;
                    case 9:
                            mCurrentMarryName = mDatas[pCurrent];
                        break;
                }
                // Dismissed before showSelectedResult, because that method may open the next
                // dialog for a range maximum.
                dialog.dismiss();
                showSelectedResult();
            }
        });
    }

    /**
     * Writes the stored choice for selector i into its label. For height and age with only the
     * minimum set, it instead builds a shorter wheel starting at that minimum and opens it, so the
     * maximum can never be below the minimum.
     */
    private void showSelectedResult() {
        switch (i) {
            case 1:
                if (mMinHeight != -1 && mMaxHeight != -1) {
                    txtHeight.setText(mMinHeight + "cm -" + mMaxHeight + "cm");
                } else {
                    if (mMinHeight == -1) {
                        txtHeight.setText("");
                    } else if (mMaxHeight == -1) {
                        // reopen the wheel with values from the chosen minimum upward to pick the maximum
                        int pCurrent=mView.getCurrentItem();
                        // mView still points at the dismissed wheel, so pCurrent is the row chosen
                        // in the full list. With row 10 of 51, the new arrays hold 41 entries,
                        // "160" through "200".
                        int j=0,size=height.length;
                        mDatas=new String[size-pCurrent];
                        for (int i = pCurrent; i < size; i++) {
                            ToolsUtil.print("----","j:"+j);
                            mDatas[j]=height[i]+"";
                            j++;
                        }
                        j=0;
                        // mHeights is trimmed the same way so the next confirm maps each row to
                        // the height shown on it.
                        mHeights=new int[size-pCurrent];
                        for (int i = pCurrent; i < size; i++) {
                            mHeights[j]=height[i];
                            j++;
                        }
                        // The label shows the minimum alone while the maximum wheel is open.
                        // Cancelling there leaves this state, and confirm then sends only p1.
                        txtHeight.setText(mMinHeight + "cm");
                        ToolsUtil.print("----","mDatas:"+mDatas[0]);
                        initPopWindow();
                        dialog.show();
                    }
                }
                break;
            case 2:
                if (mMinAge != -1 && mMaxAge != -1) {
                    txtAge.setText(mMinAge + "岁 -" + mMaxAge + "岁");
                } else {
                    if (mMinAge == -1) {
                        txtAge.setText("");
                    } else if (mMaxAge == -1) {
                        // Same trimming for ages: with row 2 (age 20) chosen from 33 entries, the
                        // maximum wheel holds 31 ages from 20 to 50.
                        int pCurrent=mView.getCurrentItem();
                        int j=0,size=age.length;
                        mDatas=new String[size-pCurrent];
                        for (int i = pCurrent; i < size; i++) {
                            ToolsUtil.print("----","j:"+j);
                            mDatas[j]=age[i]+"";
                            j++;
                        }
                        j=0;
                        mAges=new int[size-pCurrent];
                        for (int i = pCurrent; i < size; i++) {
                            mAges[j]=age[i];
                            j++;
                        }
                        txtAge.setText(mMinAge + "岁");
                        ToolsUtil.print("----","mDatas:"+mDatas[0]);
                        initPopWindow();
                        dialog.show();
                    }
                }
                break;
            // The remaining selectors only copy their stored name into their label.
            case 3:
                    txtIncomeOfYear.setText(mCurrentIncomeName);
                break;
            case 4:
                txtAddress.setText(mCurrentAddressName);
                break;
            case 5:
                txtHome.setText(mCurrentHomeName);
                break;
            case 6:
                txtEducation.setText(mCurrentEducationName);
                break;
            case 7:
                txtStar.setText(mCurrentStarName);
                break;
            case 8:
                txtZodiac.setText(mCurrentZodiacName);
                break;
            case 9:
                txtHadMarried.setText(mCurrentMarryName);
                break;
        }
    }

    /**
     * Nothing is tracked while the wheel scrolls; the selection is read only when confirm is
     * pressed.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }

    @Override
    public void requestCityError(String message) {
        // Closes the progress dialog and logs the last address id. The wheel is not opened, and
        // stored selections stay as they were.
        progressDialog.dismiss();
        ToolsUtil.print("----","目前id："+mCurrentAddressId);
    }

    @Override
    public void requestCitySuccess(ArrayList<City> list) {
        progressDialog.dismiss();
        address.clear();
        address.addAll(list);
        StringBuffer sb=new StringBuffer();
        mDatas=new String[address.size()];
        for (int i = 0; i < address.size(); i++) {
            mDatas[i]=address.get(i).getName();
        }
        initPopWindow();
        dialog.show();

    }

    @Override
    public void getIsVipError(String message) {
        // A failed VIP check shows the message and stores "0". That closes the VIP-only selectors
        // and makes confirm send the "normal" tag.
        toast(message);
        new UserUtil(this).putSharedPreferences("isVip", "0");
    }

    @Override
    public void getIsVipSuccess() {
        // Stores "1", the value that every VIP gate in onClick compares against.
        new UserUtil(this).putSharedPreferences("isVip", "1");
    }


}
