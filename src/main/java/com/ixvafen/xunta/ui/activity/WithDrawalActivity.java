/*
 * Runs the balance withdrawal screen. Each time the screen resumes, it asks the server for the
 * withdrawable balance and keeps it in amount. The confirm tap checks the typed sum against that
 * stored value before posting a withdrawal request. amount can also be set by the presenter's
 * getUserPayNumSuccess callback. withDrawWithoutAccount lets the user enter a payout account and,
 * once the server accepts it, asks the presenter to withdraw. A withdrawal can only be submitted
 * after at least one balance fetch has succeeded.
 */
package com.ixvafen.xunta.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.WithDrawalPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.WithDrawalView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.TwoButtonDialog2;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawalActivity extends ToolBarActivity<WithDrawalPresenter> implements WithDrawalView {

    @Bind(R.id.txtRemainAmount)
    TextView txtRemainAmount;
    @Bind(R.id.etAlipay)
    EditText etAlipay;
    @Bind(R.id.etAmount)
    EditText etAmount;
    @Bind(R.id.txtConfirm)
    TextView txtConfirm;
    /**
     * Holds the last balance string the server returned, and stays null until a fetch succeeds.
     * onClick blocks submission while it is null and parses it with Double.parseDouble to compare
     * against the input.
     */
    private String amount;

    @Override
    protected CharSequence provideTitle() {
        return "提现";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
    }

    //获取可提现余额
    @Override
    protected void onResume() {
        super.onResume();
        // The balance is fetched on every resume, so coming back to this screen refreshes the
        // stored amount and the label.
        getAccount();
    }

    /**
     * Posts rdm, sign, the member id from shared preferences and p1="1" to getUserPayNum. A
     * network error, a non-200 code or unparsable JSON leaves amount and the label as they were; a
     * JSON error is only printed.
     */
    public void getAccount() {
        Map<String, String> map = new HashMap<>();
        map.put("rdm", App.rdm);
        map.put("sign", App.sign);
        map.put("userid", new UserUtil(this).getSharedPreferences("member_id"));
        map.put("p1", "1");
        OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=getUserPayNum")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Example: the reply {"code":200,"data":"35.50"} sets amount to
                            // "35.50" and the label to 可提现余额35.50元.
                            if (json.getInt("code") == 200) {
                                String payNum = json.getString("data");
                                amount = payNum;
                                txtRemainAmount.setText("可提现余额" + payNum + "元");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public WithDrawalPresenter createPresenter() {
        return new WithDrawalPresenter();
    }

    @OnClick(R.id.txtConfirm)
    public void onClick() {
        if (amount == null) {
            toast("未能获取可提现余额，请稍后再试");
            return;
        }
        // String.matches must match the whole text. The pattern accepts "12", "12.", "12.5" and
        // ".5", and rejects "", "-3" and "1,000", so the parseDouble call below only ever sees
        // these accepted forms.
        if (!etAmount.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")) {
            toast("请输入提现金额");
            return;
        }
        // Example: with amount "35.50", an input of "20" or "35.5" is submitted, and "40" shows
        // 余额不足. A sum equal to the balance is allowed.
        if (Double.parseDouble(etAmount.getText().toString()) <= Double.parseDouble(amount)) {
            Map<String, String> map = new HashMap<>();
            map.put("rdm", App.rdm);
            map.put("sign", App.sign);
            map.put("userid", new UserUtil(this).getSharedPreferences("member_id"));
            map.put("type", "1");
            // The account and price go to the server exactly as typed; ".5" is sent as ".5", not
            // as a normalised number.
            map.put("account", etAlipay.getText().toString());
            map.put("price", etAmount.getText().toString());
            OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=applycashP")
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
                                JSONObject json = new JSONObject(response);
                                // On code 200 the user gets a success toast and the screen closes.
                                // Any other code shows the server's message field and the user
                                // stays on the form.
                                if (json.getInt("code") == 200) {
                                    toast("申请提现成功，请等待审核");
                                    finish();
                                } else {
                                    toast(json.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } else {
            toast("余额不足");
        }
    }

    @Override
    public void getUserPayNumSuccess(String payNum) {
        this.amount = payNum;
        txtRemainAmount.setText("可提现余额" + payNum + "元");
    }

    @Override
    public void getUserPayNumError(String error) {
        toast(error);
    }

    @Override
    public void withDrawSuccess(String data) {
        toast(data);
    }

    @Override
    public void withDrawError(String error) {
        toast(error);
    }

    @Override
    public void withDrawWithoutAccount(String error) {
        final TwoButtonDialog2 dialog = new TwoButtonDialog2(this);
        dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog's text view can still be read after dismiss, so the account is
                // captured here even though the dialog is already gone.
                String account = dialog.txt_content.getText().toString();
                Map<String, String> map = new HashMap<>();
                map.put("rdm", App.rdm);
                map.put("sign", App.sign);
                map.put("userid", new UserUtil(getContext()).getSharedPreferences("member_id"));
                map.put("p1", "1");
                map.put("p2", account);
                OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=setUserPayID")
                        .params(map).build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject json = new JSONObject(response);
                                    if (json.getInt("code") == 200) {
                                        presenter.withDraw(App.rdm, App.sign, new UserUtil(getContext()).getSharedPreferences("member_id"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }
}
