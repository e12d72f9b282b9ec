/*
 * Shows the signed-in user's own profile page. Each time the fragment becomes visible, load asks
 * MyPresenter for the user info and the certification status. The presenter answers through the
 * MyView callbacks, which fill the bound views and store values in shared preferences. Clicks open
 * other screens, passing extras as one Bundle under "data". Buying VIP runs in order:
 * showVipDialog, getVipPriceSuccess filling the dialog, an item tap setting price and days,
 * getCharge, PaymentActivity, onActivityResult calling joinVIP, then joinVipSuccess reloading the
 * user info; price and days are the fields shared along that path.
 */
package com.ixvafen.xunta.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pingplusplus.android.PaymentActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.BecomeVipDialog;
import com.ixvafen.xunta.model.City;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.MyPresenter;
import com.ixvafen.xunta.ui.activity.BasicInfoActivity;
import com.ixvafen.xunta.ui.activity.CertifyCarActivity;
import com.ixvafen.xunta.ui.activity.CertifyEducationActivity;
import com.ixvafen.xunta.ui.activity.CertifyHouseActivity;
import com.ixvafen.xunta.ui.activity.HelpActivity;
import com.ixvafen.xunta.ui.activity.MyInterestActivity;
import com.ixvafen.xunta.ui.activity.MyWalletActivity;
import com.ixvafen.xunta.ui.activity.MyetcActivity;
import com.ixvafen.xunta.ui.activity.SetOtherActivity;
import com.ixvafen.xunta.ui.activity.SettingActivity;
import com.ixvafen.xunta.ui.activity.SinglePicActivity;
import com.ixvafen.xunta.ui.view.MyView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.Bun;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的：本人资料（getUserInfo）、认证状态（requestUserAuth）、开通会员，以及资料、认证、钱包、设置等入口
 */
public class MyFragment extends Fragment implements MyView {

    /**
     * Request codes that onActivityResult uses to tell the payment result from the settings
     * result.
     */
    private static final int REQUEST_PAY = 1;
    private static final int REQUEST_SETTING = 2;

    /**
     * Assigned by MyFragment$$ViewBinder in onCreateView and nulled again by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.imgHead)
    ImageView imgHead;
    @Bind(R.id.txtNickname)
    TextView txtNickname;
    @Bind(R.id.txtUserId)
    TextView txtUserId;
    @Bind(R.id.txtVip)
    TextView txtVip;
    @Bind(R.id.txtHouseState)
    TextView txtHouseState;
    @Bind(R.id.txtCarState)
    TextView txtCarState;
    @Bind(R.id.txtEducationState)
    TextView txtEducationState;

    /**
     * A new presenter is made for each created view and detached when that view is destroyed.
     */
    private MyPresenter presenter;
    /**
     * Avatar path relative to Const.BASE, taken from the last user info. An empty value means
     * there is no picture, and a tap on imgHead then does nothing.
     */
    private String headpic = "";
    /**
     * The most recently opened VIP dialog, which getVipPriceSuccess fills. It is kept after the
     * dialog is dismissed.
     */
    private com.ixvafen.xunta.ui.widget.BecomeVipDialog vipDialog;
    /**
     * Price and days of the selected VIP tier. Each showVipDialog resets both to empty, and days
     * is read again after payment in onActivityResult.
     */
    private String price = "";
    private String days = "";

    public MyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, view);
        presenter = new MyPresenter();
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs for a fragment hidden through hide/show, so loading happens here only
        // when it is visible. onHiddenChanged covers the switch back.
        if (!isHidden()) {
            load();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            load();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        ButterKnife.unbind(this);
    }

    /**
     * Reads "member_id" from shared preferences on every call rather than caching it.
     */
    private String userId() {
        return new UserUtil(getActivity()).getSharedPreferences("member_id");
    }

    /**
     * The two requests are independent, so their callbacks may arrive in either order.
     */
    private void load() {
        presenter.getUserInfo(App.rdm, App.sign, userId());
        presenter.requestUserAuth(App.rdm, App.sign, userId());
    }

    private void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * When data is null, the intent carries no "data" extra at all.
     */
    private void open(Class<?> clz, Bundle data) {
        Intent intent = new Intent(getActivity(), clz);
        if (data != null) {
            intent.putExtra("data", data);
        }
        startActivity(intent);
    }

    @OnClick({R.id.imgHead, R.id.txtOpenVip, R.id.txtBasicInfo, R.id.txtSelfIntro, R.id.txtFamily, R.id.txtCareer,
            R.id.txtEmotion, R.id.txtSetOther, R.id.txtInterest, R.id.llCertifyHouse, R.id.llCertifyCar,
            R.id.llCertifyEducation, R.id.txtVideoDate, R.id.txtVisitor, R.id.txtHeart, R.id.txtWallet, R.id.txtSetting})
    public void onClick(View v) {
        // Every id handled here must also appear in the @OnClick list and in the binder, or its
        // click never arrives.
        switch (v.getId()) {
            case R.id.imgHead:
                // The full-size picture opens only when a head picture path is known, using the
                // absolute URL Const.BASE plus headpic.
                if (!TextUtils.isEmpty(headpic)) {
                    open(SinglePicActivity.class, new Bun().putString("url", Const.BASE + headpic).ok());
                }
                break;
            case R.id.txtOpenVip:
                showVipDialog();
                break;
            case R.id.txtBasicInfo:
                open(BasicInfoActivity.class, new Bun().putString("isMe", "1").putString("isMain", "1").ok());
                break;
            case R.id.txtSelfIntro:
                // MyetcActivity gets type "1" to "4" for self intro, family, career and emotion,
                // in that order.
                open(MyetcActivity.class, new Bun().putString("type", "1").ok());
                break;
            case R.id.txtFamily:
                open(MyetcActivity.class, new Bun().putString("type", "2").ok());
                break;
            case R.id.txtCareer:
                open(MyetcActivity.class, new Bun().putString("type", "3").ok());
                break;
            case R.id.txtEmotion:
                open(MyetcActivity.class, new Bun().putString("type", "4").ok());
                break;
            case R.id.txtSetOther:
                open(SetOtherActivity.class, null);
                break;
            case R.id.txtInterest:
                open(MyInterestActivity.class, null);
                break;
            case R.id.llCertifyHouse:
                open(CertifyHouseActivity.class, null);
                break;
            case R.id.llCertifyCar:
                open(CertifyCarActivity.class, null);
                break;
            case R.id.llCertifyEducation:
                open(CertifyEducationActivity.class, null);
                break;
            case R.id.txtVideoDate:
                // HelpActivity gets type "3", "4" and "5" for video date, visitor and heart.
                open(HelpActivity.class, new Bun().putString("type", "3").ok());
                break;
            case R.id.txtVisitor:
                open(HelpActivity.class, new Bun().putString("type", "4").ok());
                break;
            case R.id.txtHeart:
                open(HelpActivity.class, new Bun().putString("type", "5").ok());
                break;
            case R.id.txtWallet:
                open(MyWalletActivity.class, null);
                break;
            case R.id.txtSetting:
                // Settings is started for a result so that onActivityResult can end the host
                // activity after a logout.
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), REQUEST_SETTING);
                break;
        }
    }

    /**
     * 开通会员：BecomeVipDialog 列出价格，选定时长和支付方式后去 Ping++ 支付
     */
    private void showVipDialog() {
        // Clears the previous choice so an old tier cannot be paid for from a new dialog.
        price = "";
        days = "";
        final com.ixvafen.xunta.ui.widget.BecomeVipDialog dialog = new com.ixvafen.xunta.ui.widget.BecomeVipDialog(getActivity());
        vipDialog = dialog;
        dialog.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the selection single: every item is deselected, then only the tapped
                // position is marked.
                for (BecomeVipDialog item : dialog.list) {
                    item.setSelect(false);
                }
                dialog.list.get(i).setSelect(true);
                dialog.adapter.notifyDataSetChanged();
                price = dialog.list.get(i).getPrice();
                days = dialog.list.get(i).getDays();
            }
        });
        dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no tier was tapped, a toast is shown and the dialog stays open.
                if (TextUtils.isEmpty(price) || TextUtils.isEmpty(days)) {
                    toast("请选择开通时间");
                    return;
                }
                // Sends channel "wx" when the WeChat box is checked and "alipay" for anything
                // else.
                String channel = dialog.chk_wechat.isChecked() ? "wx" : "alipay";
                dialog.dismiss();
                getCharge(channel);
            }
        });
        // Sent after the listeners are set. The price list arrives later through
        // getVipPriceSuccess, which fills this dialog through vipDialog.
        presenter.getVipPrice(App.rdm, App.sign, userId(), "1");
    }

    /**
     * Posts form parameters to the charge endpoint. amount is the selected price string exactly as
     * the price list gave it.
     */
    private void getCharge(String channel) {
        Map<String, String> map = new HashMap<>();
        map.put("rdm", App.rdm);
        map.put("sign", App.sign);
        map.put("userid", userId());
        map.put("channel", channel);
        map.put("amount", price);
        map.put("subject", "开通会员");
        map.put("body", "开通会员");
        OkHttpUtils.post().url(Const.BASE + "api.php?c=Common&a=getCharge").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request is only logged, and the user sees nothing.
                ToolsUtil.print("----", "获取charge失败：" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                ToolsUtil.print("----", "获取charge：" + response);
                // The fragment may have left its activity while the request ran. Without this
                // check, getActivity would be null and startActivityForResult would throw.
                if (!isAdded()) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response);
                    // Code 200 passes the "data" object, as a JSON string, to PaymentActivity
                    // under the Ping++ charge key. Any other code shows the server's message
                    // instead.
                    if (object.getInt("code") == 200) {
                        Intent intent = new Intent(getActivity(), PaymentActivity.class);
                        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", object.getJSONObject("data") + "");
                        startActivityForResult(intent, REQUEST_PAY);
                    } else {
                        toast(object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data is read. The pay_result values success, fail, cancel and
        // invalid each get a toast, and any other value is ignored.
        if (requestCode == REQUEST_PAY && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getExtras().getString("pay_result");
            ToolsUtil.print("----", "错误信息：" + data.getExtras().getString("error_msg"));
            ToolsUtil.print("----", "错误信息extra：" + data.getExtras().getString("extra_msg"));
            if ("success".equals(result)) {
                toast("支付成功");
                // Uses days from the tier chosen before payment. joinVipSuccess then refreshes the
                // profile.
                presenter.joinVIP(App.rdm, App.sign, userId(), days);
            } else if ("fail".equals(result)) {
                toast("支付失败");
            } else if ("cancel".equals(result)) {
                toast("取消支付");
            } else if ("invalid".equals(result)) {
                toast("没有相关客户端");
            }
        } else if (requestCode == REQUEST_SETTING && resultCode == 1 && data != null
                && "1".equals(data.getStringExtra("quit"))) {
            // 已退出登录或注销：设置页已转到登录/启动页，主页随之结束
            getActivity().finish();
        }
    }

    @Override
    public void getUserInfoSuccess(String data) {
        // parseInfo accepts either JSON or the "{k=v, k2=v2}" form, so every lookup below works on
        // plain strings.
        Map<String, String> info = parseInfo(data);
        // Falls back to the stored member id when the response has no userid.
        String id = info.containsKey("userid") ? info.get("userid") : userId();
        String nickname = info.get("nickname");
        headpic = info.containsKey("headpic") ? info.get("headpic") : "";
        txtNickname.setText(TextUtils.isEmpty(nickname) ? "未设置昵称" : nickname);
        txtUserId.setText("ID：" + id);
        // Falls back to the stored "isVip" flag. Both "true" and "1" count as VIP, which covers a
        // boolean and the "1" that joinVipSuccess writes.
        String isvip = info.containsKey("isvip") ? info.get("isvip") : new UserUtil(getActivity()).getSharedPreferences("isVip");
        txtVip.setText("true".equals(isvip) || "1".equals(isvip) ? "VIP会员" : "普通会员");
        if (TextUtils.isEmpty(headpic)) {
            imgHead.setImageResource(R.drawable.my_default_400_man);
        } else {
            Glide.with(this).load(Const.BASE + headpic).into(imgHead);
        }
        // 分享链接 saoma&ma= 用的推广码：用户信息里有则用之，否则用本人 id（与其他分享入口相同）
        String shareCode = info.get("shareCode");
        // Both key spellings are tried. The own id is stored when neither has a value.
        if (TextUtils.isEmpty(shareCode)) {
            shareCode = info.get("sharecode");
        }
        new UserUtil(getActivity()).putSharedPreferences("shareCode", TextUtils.isEmpty(shareCode) ? id : shareCode);
    }

    @Override
    public void getUserInfoError(String msg) {
        toast(msg);
    }

    @Override
    public void joinVipSuccess(String data) {
        // Stores the flag before reloading so the VIP check in getUserInfoSuccess can already see
        // "1".
        new UserUtil(getActivity()).putSharedPreferences("isVip", "1");
        toast(data);
        presenter.getUserInfo(App.rdm, App.sign, userId());
    }

    @Override
    public void joinVipError(String msg) {
        toast(msg);
    }

    @Override
    public void getVipPriceSuccess(ArrayList<BecomeVipDialog> list) {
        if (vipDialog != null) {
            // The list is replaced rather than appended to, so a repeated price response does not
            // duplicate the tiers.
            vipDialog.list.clear();
            vipDialog.list.addAll(list);
            vipDialog.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getVipPriceError(String msg) {
        toast(msg);
    }

    @Override
    public void setUserInfoSuccess() {
    }

    @Override
    public void setUserInfoError(String msg) {
        toast(msg);
    }

    /**
     * 认证状态：id 为认证类别（与 setUserauth 的 cat 相同：1 房产，2 车辆，3 学历），name 为状态文字
     */
    @Override
    public void requestUserAuthSuccess(ArrayList<City> list) {
        // An entry with an empty name is skipped and leaves the label's previous text in place.
        // Ids other than "1", "2" and "3" are ignored.
        for (City item : list) {
            if (TextUtils.isEmpty(item.getName())) {
                continue;
            }
            if ("1".equals(item.getId())) {
                txtHouseState.setText(item.getName());
            } else if ("2".equals(item.getId())) {
                txtCarState.setText(item.getName());
            } else if ("3".equals(item.getId())) {
                txtEducationState.setText(item.getName());
            }
        }
    }

    @Override
    public void requestUserAuthError(String msg) {
        // A failure is only logged, so the certification labels keep their last text.
        ToolsUtil.print("----", "获取认证信息失败：" + msg);
    }

    /**
     * getUserInfo 的 data 经 toString() 传来：服务端给 JSON 字符串时是 JSON，给对象时是 Gson 的 {k=v, k2=v2}。两种都读成字符串表
     */
    static Map<String, String> parseInfo(String data) {
        // Never returns null. Null input gives an empty map.
        Map<String, String> map = new HashMap<>();
        if (data == null) {
            return map;
        }
        String s = data.trim();
        try {
            // JSON is tried first. A key whose value is JSON null maps to "".
            JSONObject json = new JSONObject(s);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                map.put(k, clean(json.isNull(k) ? "" : json.optString(k)));
            }
            return map;
        } catch (JSONException e) {
            // Input that is not JSON falls through to the "{k=v, ...}" parser below.
            map.clear();
        }
        if (s.startsWith("{") && s.endsWith("}")) {
            s = s.substring(1, s.length() - 1);
        }
        // Splits on ", " only when a key and "=" follow, so commas inside values survive. For
        // example, "{nickname=Li, Wei, userid=12.0}" gives nickname "Li, Wei" and userid "12".
        for (String part : s.split(", (?=[A-Za-z_][A-Za-z0-9_]*=)")) {
            int i = part.indexOf('=');
            // i > 0 drops parts that have no "=" or that start with it, since such a part has no
            // key.
            if (i > 0) {
                map.put(part.substring(0, i).trim(), clean(part.substring(i + 1)));
            }
        }
        return map;
    }

    /** Gson 把数字读成 double（12 → 12.0），null 写作 "null" */
    private static String clean(String v) {
        if (v == null || "null".equals(v)) {
            return "";
        }
        // Only whole numbers ending in a single ".0" are trimmed: "12.0" becomes "12" and "-3.0"
        // becomes "-3", while "12.5" and "12.00" stay as they are.
        return v.matches("-?\\d+\\.0") ? v.substring(0, v.length() - 2) : v;
    }
}
