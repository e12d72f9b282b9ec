/*
 * Lets the signed-in member pick one of six reasons and request deletion of their account. onClick
 * ticks only the clicked box and copies its label into reason, and the toolbar action posts that
 * reason to the applyDeleteUser endpoint. When the server answers with Const.OK, it fires a
 * changeState request, clears the stored member_id and token, logs out of RongIM and resets the
 * JPush alias. It then returns result 1 and opens SplashActivity. Leaving with the back key
 * instead returns result 0 with a quit extra of "0".
 */
package com.ixvafen.xunta.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.LogOffPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.LogOffView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LogOffActivity extends
		ToolBarActivity<LogOffPresenter> implements LogOffView {

	/**
	 * Filled in by the generated view binder. Each txtN supplies the reason text when chkN is
	 * clicked.
	 */
	@Bind(R.id.txt1)
	TextView txt1;
	@Bind(R.id.txt2)
	TextView txt2;
	@Bind(R.id.txt3)
	TextView txt3;
	@Bind(R.id.txt4)
	TextView txt4;
	@Bind(R.id.txt5)
	TextView txt5;
	@Bind(R.id.txt6)
	TextView txt6;
	@Bind(R.id.chk1)
	CheckBox chk1;
	@Bind(R.id.chk2)
	CheckBox chk2;
	@Bind(R.id.chk3)
	CheckBox chk3;
	@Bind(R.id.chk4)
	CheckBox chk4;
	@Bind(R.id.chk5)
	CheckBox chk5;
	@Bind(R.id.chk6)
	CheckBox chk6;

	/**
	 * Null until a checkbox is clicked, then the label text of the last one chosen. action sends
	 * nothing while it is null or empty.
	 */
	private String reason;
	@Override
	protected CharSequence provideTitle() {
		return "注销资料";
	}

	@Override
	protected int provideContentViewId() {
		return R.layout.activity_log_off;
	}

	@Override
	public boolean canAction() {
		return true;
	}

	@Override
	protected void action() {
		super.action();
		if (!TextUtils.isEmpty(reason)) {
			Map<String, String> params = new HashMap<>();
			params.put("rdm", App.rdm);
			params.put("sign", App.sign);
			params.put("userid", new UserUtil(this).getSharedPreferences("member_id"));
			params.put("remark", reason);
			// rdm and sign come from App and userid from the saved member_id, the same values the
			// later changeState call sends.
			OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=applyDeleteUser").params(params).build().execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e) {

				}

				@Override
				public void onResponse(String response) {
					try {
						// A response that is not valid JSON, or that lacks code or message, only
						// prints the exception and the screen stays open.
						JSONObject jsonObject = new JSONObject(response);
						int code = jsonObject.getInt("code");
						String message = jsonObject.getString("message");
						if (code==Const.OK) {
							toast("注销成功");
							// This map is filled before member_id is cleared further down, so
							// changeState still receives the user's id. The reply to that call is
							// not read.
							Map<String, String> params = new HashMap<>();
							params.put("rdm", App.rdm);
							params.put("sign", App.sign);
							params.put("userid", new UserUtil(getContext()).getSharedPreferences("member_id"));
							params.put("type", "2");
							OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=changeState").params(params).build().execute(new StringCallback() {
								@Override
								public void onError(Call call, Exception e) {

								}

								@Override
								public void onResponse(String response) {

								}
							});

							// Both values are overwritten with empty strings rather than removed.
							new UserUtil(LogOffActivity.this).putSharedPreferences("member_id","");
							new UserUtil(LogOffActivity.this).putSharedPreferences("token","");
							RongIM.getInstance().logout();
							// Result 1 signals a completed deletion to the caller, unlike the
							// result 0 set when backing out.
							setResult(1, new Intent());
							// Setting the JPush alias to a fixed value replaces whatever alias
							// this device had. The callback result is ignored.
							JPushInterface.setAlias(getContext(), "alias_", new TagAliasCallback() {
								@Override
								public void gotResult(int i, String s, Set<String> set) {

								}
							});
							startActivity(SplashActivity.class);
							finish();
						}else {
							toast(message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}else {
			toast("请选择原因");
		}
	}

	private void connect(String token) {

		// Connects only when running in the process whose name equals the package name, that is,
		// the app's main process.
		if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {
			RongIM.connect(token, new RongIMClient.ConnectCallback() {
				@Override
				public void onTokenIncorrect() {
					Log.d("----", "--onTokenIncorrect");
				}

				@Override
				public void onSuccess(String userId) {
					ToolsUtil.print("----", "设置token成功：" + userId);
				}

				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {

				}
			});
		}
	}
	@Override
	protected void initThings(Bundle savedInstanceState) {
		super.initThings(savedInstanceState);
		tvAction.setText("确认");
	}

	@Override
	public void initListeners() {

	}

	@Override
	public LogOffPresenter createPresenter() {
		return new LogOffPresenter();
	}

	@OnClick({ R.id.chk1, R.id.chk2, R.id.chk3, R.id.chk4, R.id.chk5, R.id.chk6 })
	public void onClick(View view) {
		// Makes the six boxes behave as one radio group. The clicked box is forced checked even if
		// the click had just unticked it, and the other five are cleared.
		switch (view.getId()) {
			case R.id.chk1:
				reason = txt1.getText().toString();
				chk1.setChecked(true);
				chk2.setChecked(false);
				chk3.setChecked(false);
				chk4.setChecked(false);
				chk5.setChecked(false);
				chk6.setChecked(false);
				break;

			case R.id.chk2:
				reason = txt2.getText().toString();
				chk1.setChecked(false);
				chk2.setChecked(true);
				chk3.setChecked(false);
				chk4.setChecked(false);
				chk5.setChecked(false);
				chk6.setChecked(false);
				break;

			case R.id.chk3:
				reason = txt3.getText().toString();
				chk1.setChecked(false);
				chk2.setChecked(false);
				chk3.setChecked(true);
				chk4.setChecked(false);
				chk5.setChecked(false);
				chk6.setChecked(false);
				break;

			case R.id.chk4:
				reason = txt4.getText().toString();
				chk1.setChecked(false);
				chk2.setChecked(false);
				chk3.setChecked(false);
				chk4.setChecked(true);
				chk5.setChecked(false);
				chk6.setChecked(false);
				break;

			case R.id.chk5:
				reason = txt5.getText().toString();
				chk1.setChecked(false);
				chk2.setChecked(false);
				chk3.setChecked(false);
				chk4.setChecked(false);
				chk5.setChecked(true);
				chk6.setChecked(false);
				break;

			case R.id.chk6:
				reason = txt6.getText().toString();
				chk1.setChecked(false);
				chk2.setChecked(false);
				chk3.setChecked(false);
				chk4.setChecked(false);
				chk5.setChecked(false);
				chk6.setChecked(true);
				break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(0, new Intent().putExtra("quit", "0"));
		this.finish();
	}

	/**
	 * Consumes the back key itself, setting result 0 with quit "0" before finishing, so the
	 * framework's own back handling does not run for this key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(0, new Intent().putExtra("quit", "0"));
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void logOffSuccess() {
		setResult(1, new Intent());
		startActivity(SplashActivity.class);
		finish();
	}

	@Override
	public void logOffError(String msg) {
		toast(msg);
	}

}
