/*
 * Shows the user's room ("包厢") screen and gates its buttons on membership. Each onResume posts two
 * asynchronous requests: dealBox fills the room name and meeting time, and isvip (getState)
 * enables or disables the invite and my-people buttons and the toolbar action according to the
 * returned code. The toolbar action opens EditRoomActivity with the current values. A successful
 * share or a successful payment result calls the presenter's joinVIP. Field i records which of the
 * two triggered the call, so joinVipSuccess knows whether to mark the one-time share reward as
 * used.
 */
package com.ixvafen.xunta.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.RoomPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.RoomView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.BecomeVipDialog;
import com.ixvafen.xunta.ui.widget.TwoButtonDialog;
import com.ixvafen.xunta.utils.Bun;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomActivity extends
		ToolBarActivity<RoomPresenter> implements
		RoomView {

	@Bind(R.id.txtRoomName)
	TextView txtRoomName;
	@Bind(R.id.txtMeetingTime)
	TextView txtMeetingTime;
	@Bind(R.id.txt1)
	TextView txt1;
	@Bind(R.id.txt2)
	TextView txt2;
	@Bind(R.id.txt3)
	TextView txt3;
	@Bind(R.id.txt4)
	TextView txt4;
	@Bind(R.id.txtInvite)
	TextView txtInvite;
	@Bind(R.id.txtMyPeople)
	TextView txtMyPeople;
	/**
	 * Passed to EditRoomActivity as the "time" extra by action().
	 */
	String remainTime = "";
	/**
	 * Filled from the dealBox response; stays empty until that response arrives, so an early
	 * action() sends "".
	 */
	private String timerange = "";

	@Override
	protected CharSequence provideTitle() {
		return "包厢";
	}

	@Override
	protected int provideContentViewId() {
		return R.layout.activity_room;
	}

	@Override
	public void initListeners() {

	}

	@Override
	protected  void initThings(Bundle savedInstanceState) {
		super.initThings(savedInstanceState);
		// tvAction comes from ToolBarActivity; getState hides it again for non-members.
		tvAction.setText("修改");
	};

	// 查询会员状态，非会员时禁用包厢功能
	public void getState() {
		// Requests carry App.rdm, App.sign and the member_id stored in shared preferences.
		Map<String, String> map = new HashMap<>();
		map.put("rdm", App.rdm);
		map.put("sign", App.sign);
		map.put("userid", new UserUtil(this).getSharedPreferences("member_id"));
		OkHttpUtils
				.post()
				.url(Const.BASE + "api.php?c=user&a=isvip")
				.params(map)
				.build()
				.execute(new StringCallback() {
					// Network errors are ignored, so buttons keep whatever enabled state they
					// already had.
					@Override
					public void onError(Call call, Exception e) {

					}

					@Override
					public void onResponse(String s) {
						try {
							JSONObject jsonObject = new JSONObject(s);
							int code = jsonObject.getInt("code");
							// 200 means an active member, 201 an expired one, and 0 a user who was
							// never a member; any other code leaves the views unchanged.
							if (code == 200) {
								txtInvite.setEnabled(true);
								txtMyPeople.setEnabled(true);
								tvAction.setVisibility(View.VISIBLE);
							} else if (code == 201) {
								txtInvite.setEnabled(false);
								txtMyPeople.setEnabled(false);
								tvAction.setVisibility(View.GONE);
								// The confirm button dismisses this dialog and opens
								// VipIntroduceActivity.
								final TwoButtonDialog dialog = new TwoButtonDialog(
										RoomActivity.this);
								dialog.txt_content.setText("会员已过期\n" + "继续开通会员即可使用包厢");
								dialog.txt_queding
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												dialog.dismiss();
												startActivity(VipIntroduceActivity.class);
											}
										});
							} else if (code == 0) {
								// Resetting i to -1 makes a later joinVipSuccess from sharing
								// record isFirstShare.
								i = -1;
								txtInvite.setEnabled(false);
								txtMyPeople.setEnabled(false);
								tvAction.setVisibility(View.GONE);
								final TwoButtonDialog dialog = new TwoButtonDialog(
										RoomActivity.this);
								dialog.txt_content.setText("分享可得三天会员\n"
										+ "成为会员后才可以使用包厢");
								dialog.txt_queding
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												dialog.dismiss();
												// Opens HelpActivity with extra "type" = "6", built
												// through Bun.
												startActivity(
														HelpActivity.class,
														new Bun()
																.putString(
																		"type",
																		"6")
																.ok());
											}
										});
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so changes saved in EditRoomActivity show when the user
		// returns.
		Map<String, String> map = new HashMap<>();
		map.put("rdm", App.rdm);
		map.put("sign", App.sign);
		map.put("userid", new UserUtil(this).getSharedPreferences("member_id"));
		OkHttpUtils
				.post()
				.url(Const.BASE + "api.php?c=user&a=dealBox")
				.params(map)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {

					}

					@Override
					public void onResponse(String s) {
						try {
							JSONObject jsonObject = new JSONObject(s);
							int code = jsonObject.getInt("code");
							// optString returns "" for missing keys, so an incomplete payload
							// blanks the views rather than throwing.
							if (code == Const.OK) {
								JSONObject data = jsonObject
										.getJSONObject("data");
								txtRoomName.setText(data.optString("boxname"));
								timerange = data.optString("timerange");
								txtMeetingTime.setText(timerange);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
		// Both requests are in flight at once and may answer in either order; they update
		// different views.
		getState();
	}

	@Override
	public boolean canAction() {
		return true;
	}

	@Override
	protected void action() {
		// Extras: "name" from the visible room name, "time" from remainTime, "meetingtime" from
		// timerange.
		super.action();
		Intent it = new Intent();
		it.setClass(this, EditRoomActivity.class);
		it.putExtra("name", txtRoomName.getText().toString());
		it.putExtra("time", remainTime);
		it.putExtra("meetingtime", timerange);
		startActivity(it);
	}

	@Override
	public RoomPresenter createPresenter() {
		return new RoomPresenter();
	}

	/**
	 * RoomActivity$$ViewBinder routes clicks on both ids here.
	 */
	@OnClick({ R.id.txtInvite, R.id.txtMyPeople })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txtInvite:
			startActivity(MyInvitePeopleActivity.class);
			break;
		case R.id.txtMyPeople:
			startActivity(MyPeopleActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void getRoomDetailSuccess(String result) {

	}

	@Override
	public void getRoomDetailError(String msg) {
		// Shows the presenter's error message as a toast.
		toast(msg);
	}

	/**
	 * Builds a one-key share whose title, link and site URLs all carry the user's member_id;
	 * results go to callback.
	 */
	private void showShare() {
		ShareSDK.initSDK(getContext());
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle(getString(R.string.share));
		oks.setImageUrl(Const.BASE + "Public/Uploads/108.png");
		oks.setTitleUrl(Const.BASE + "api.php?c=h5&a=saoma&ma="
				+ new UserUtil(getContext()).getSharedPreferences("member_id"));
		oks.setText("优爱婚恋");
		oks.setUrl(Const.BASE + "api.php?c=h5&a=saoma&ma="
				+ new UserUtil(getContext()).getSharedPreferences("member_id"));

		oks.setComment("优爱婚恋");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(Const.BASE + "api.php?c=h5&a=saoma&ma="
				+ new UserUtil(getContext()).getSharedPreferences("member_id"));

		// 启动分享GUI
		oks.setCallback(callback);
		oks.show(getContext());
	}

	/**
	 * onComplete requests a 3-day membership only while the isFirstShare preference is empty.
	 */
	PlatformActionListener callback = new PlatformActionListener() {
		@Override
		public void onError(Platform platform, int i, Throwable throwable) {
			Toast.makeText(getContext(), "分享失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onComplete(Platform platform, int i,
				HashMap<String, Object> hashMap) {
			toast("分享成功");
			// isEmpty is true for both null and "", so an unset preference counts as the first
			// share.
			if (TextUtils.isEmpty(new UserUtil(getContext())
					.getSharedPreferences("isFirstShare"))) {
				presenter.joinVIP(
						App.rdm,
						App.sign,
						new UserUtil(getContext())
								.getSharedPreferences("member_id"), "3");
			}
		}

		@Override
		public void onCancel(Platform platform, int i) {
			Toast.makeText(getContext(), "分享取消", Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	public void joinVipSuccess(String result) {
		toast("开通成功");
		// i == 1 means the call came from a payment. Otherwise isFirstShare is set to "1".
		// Example: a share with i = -1 succeeds, the preference becomes "1", and the next share's
		// onComplete skips joinVIP.
		if (i != 1) {
			new UserUtil(this).putSharedPreferences("isFirstShare", "1");
		}
		txtInvite.setEnabled(true);
		txtMyPeople.setEnabled(true);
		tvAction.setVisibility(View.VISIBLE);
	}

	@Override
	public void joinVipError(String msg) {
		// Shows the presenter's error message as a toast.
		toast(msg);
	}

	private BecomeVipDialog dialog2;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with resultCode -1, which is Activity.RESULT_OK, is handled.
		if (requestCode == 1 && resultCode == -1) {
			String pay_result = data.getExtras().getString("pay_result");
			String error_msg = data.getExtras().getString("error_msg");
			String extra_msg = data.getExtras().getString("extra_msg");
			ToolsUtil.print("----", "错误信息：" + error_msg);
			ToolsUtil.print("----", "错误信息extra：" + extra_msg);
			// The four recognised pay_result values each show a toast; any other value shows
			// nothing.
			if (pay_result.equals("success")) {
				Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
				// i is set to 1 before joinVIP so that its success keeps the share reward unused.
				i = 1;
				presenter.joinVIP(
						App.rdm,
						App.sign,
						new UserUtil(getContext())
								.getSharedPreferences("member_id"), days);
			} else if (pay_result.equals("fail")) {
				Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
			} else if (pay_result.equals("cancel")) {
				Toast.makeText(getContext(), "取消支付", Toast.LENGTH_SHORT).show();
			} else if (pay_result.equals("invalid")) {
				Toast.makeText(getContext(), "没有相关客户端", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private String price;
	private String days;
	private String payChannel;
	/**
	 * -1 by default and after an isvip code 0; 1 after a successful payment.
	 */
	int i = -1;

	@Override
	public void getVipPriceSuccess(
			ArrayList<com.ixvafen.xunta.model.BecomeVipDialog> data) {
		// Replaces the dialog's price list with the new data and tells the adapter to redraw.
		dialog2.list.clear();
		dialog2.list.addAll(data);
		dialog2.adapter.notifyDataSetChanged();
	}

	@Override
	public void getVipPriceError(String msg) {
		// Shows the presenter's error message as a toast.
		toast(msg);
	}
}
