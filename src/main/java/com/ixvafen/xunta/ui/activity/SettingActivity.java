/*
 * Settings screen that keeps a push on/off flag in shared preferences, opens sub-screens from its
 * rows, clears cached images and files, and runs logout. Every bound click arrives in onClick,
 * which branches on the view id. Logout asks the presenter to quit; quitSuccess then tells the
 * server, blanks the stored member_id and token, logs out of the IM client, resets the push alias
 * and opens the login screen. The caller gets quit=1 after a logout, or after LogOffActivity
 * returns result 1, and quit=0 on back. The share setup builds ShareSDK content from the stored
 * member_id, and its shared callback may call presenter.joinVIP.
 */
package com.ixvafen.xunta.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.network.Const;
import com.ixvafen.xunta.presenter.SettingPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.SettingView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.ShareDialog;
import com.ixvafen.xunta.ui.widget.TwoButtonDialog;
import com.ixvafen.xunta.utils.Bun;
import com.ixvafen.xunta.utils.ToolsUtil;
import com.ixvafen.xunta.utils.UserUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

public class SettingActivity extends ToolBarActivity<SettingPresenter> implements SettingView{
    /**
     * These fields are assigned directly by SettingActivity$$ViewBinder, so they stay
     * package-private; they are null before binding and after unbind.
     */
    @Bind(R.id.imgToggle)    ImageView imgToggle;
    @Bind(R.id.rlHelp)    RelativeLayout rlHelp;
    @Bind(R.id.rlBlackList) RelativeLayout rlBlackList;
    @Bind(R.id.rlLogOff) RelativeLayout rlLogOff;
    @Bind(R.id.rlClearCache) RelativeLayout rlClearCache;
    @Bind(R.id.rlRule) RelativeLayout rlRule;
    @Bind(R.id.rlResetPassword) RelativeLayout rlResetPassword;
    @Bind(R.id.rlShareToFriends)    RelativeLayout rlShareToFriends;
    @Bind(R.id.rlAboutUs)    RelativeLayout rlAboutUs;
    @Bind(R.id.txtQuit)    TextView txtQuit;

    @Override
    protected CharSequence provideTitle() {
        return "设置";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        // The flag is stored as a string. An empty or absent value is first written as "1", so
        // push starts out on and the equals check below sees a set value.
        if(TextUtils.isEmpty(new UserUtil(this).getSharedPreferences("PushIsOpen"))){
            new UserUtil(this).putSharedPreferences("PushIsOpen","1");
        }
        // Only the exact string "1" shows the open image; any other stored value shows the closed
        // one.
        if(new UserUtil(this).getSharedPreferences("PushIsOpen").equals("1")){
            imgToggle.setImageResource(R.drawable.toggle_open);
        }else{
            imgToggle.setImageResource(R.drawable.toggle_close);
        }
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @OnClick({R.id.rlClearCache, R.id.rlRule, R.id.rlAboutUs, R.id.txtQuit, R.id.imgToggle,
            R.id.rlHelp, R.id.rlResetPassword, R.id.rlBlackList, R.id.rlLogOff, R.id.rlShareToFriends})
    public void onClick(View v) {
        // The view id picks the branch; an id with no case here does nothing.
        switch (v.getId()) {
            case R.id.imgToggle:
                // This branch flips only the stored flag and the icon. For example, a stored "1"
                // becomes "0" with the closed image, and any value other than "1" becomes "1" with
                // the open image.
                if(new UserUtil(this).getSharedPreferences("PushIsOpen").equals("1")){
                    imgToggle.setImageResource(R.drawable.toggle_close);
                    new UserUtil(this).putSharedPreferences("PushIsOpen","0");
                }else{
                    imgToggle.setImageResource(R.drawable.toggle_open);
                    new UserUtil(this).putSharedPreferences("PushIsOpen","1");
                }
                break;
            case R.id.rlHelp://帮助和意见反馈
                startActivity(HelpAndFeedBackActivity.class);
                break;
            case R.id.rlResetPassword:
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.rlBlackList:
                startActivity(BlackListActivity.class);
                break;
            case R.id.rlLogOff:
                // onActivityResult matches request code 0 to treat result code 1 from
                // LogOffActivity as a logout.
                startActivityForResult(LogOffActivity.class,0);
                break;
            case R.id.rlClearCache:
                // Glide's clearMemory must be called on the main thread, which this click handler
                // runs on. The cache directory's contents are deleted after it.
                Glide.get(this).clearMemory();
                clearDir(getCacheDir());
                // clearDir returns nothing, so this toast does not depend on how many files were
                // actually removed.
                Toast.makeText(getContext(), "清除成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rlRule:
                startActivity(Setting_FriendRuleActivity.class);
                break;
            case R.id.rlShareToFriends:
                 // Opens HelpActivity with type "6" in the extras; SinglePicActivity's action
                 // button opens the same screen with the same bundle.
                 startActivity(HelpActivity.class,new Bun().putString("type","6").ok());

                break;
            case R.id.rlAboutUs:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.txtQuit:
                // The confirm listener dismisses the dialog before calling presenter.quit with
                // App.rdm, App.sign and the stored member_id; quitSuccess or quitError then
                // handles the outcome.
                TwoButtonDialog dialog= new TwoButtonDialog(this);
                dialog.setText("您确定要退出吗？");
                dialog.txt_queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        presenter.quit(App.rdm,App.sign,new UserUtil(SettingActivity.this).getSharedPreferences("member_id"));
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0 paired with result 1 counts as a logout. The caller gets quit=1 and
        // member_id is blanked before this screen finishes; any other pair leaves the screen open.
        if(requestCode==0&&resultCode==1){
            setResult(1,new Intent().putExtra("quit","1"));
            new UserUtil(this).putSharedPreferences("member_id","");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // quit=0 marks a plain exit, against quit=1 after a logout.
        setResult(0,new Intent().putExtra("quit","0"));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not run for it;
        // the caller still gets quit=0. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(0, new Intent().putExtra("quit", "0"));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
//退出登录
    @Override
    public void quitSuccess() {
        // The result is set first, so the caller sees quit=1 when this activity finishes below.
        setResult(1,new Intent().putExtra("quit","1"));
        Map<String,String> map = new HashMap<>();
        map.put("rdm", App.rdm);
        map.put("sign", App.sign);

        // member_id has to be read here, before it is blanked further down; otherwise the server
        // call would carry an empty userid.
        map.put("userid", new UserUtil(getContext()).getSharedPreferences("member_id"));
        map.put("type","2");
        // The changeState post with type "2" does not wait for an answer. Both callbacks are
        // empty, so its outcome never affects the local logout steps that follow.
        OkHttpUtils.post().url(Const.BASE + "api.php?c=user&a=changeState").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }
            @Override
            public void onResponse(String response) {
            }
        });
        // The session keys are cleared after the request map was built, so the asynchronous call
        // still holds the old id.
        new UserUtil(this).putSharedPreferences("member_id","");
        new UserUtil(this).putSharedPreferences("token","");
        RongIM.getInstance().logout();
        //重置极光别名
        JPushInterface.setAlias(getContext(), "alias_", new TagAliasCallback() {
            @Override
            public void gotResult(int code, String s, Set<String> set) {

            }
        });
        // The login screen opens and this one finishes; the result set above still goes back to
        // the caller.
        startActivity(LoginActivity.class);
        finish();
    }

    private void connect(String token) {

        // An app's default process is named after its package, so this connect runs only when
        // App.getCurProcessName reports that process.
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    Log.d("----","--onTokenIncorrect");
                }

                /**
                 * 连接融云成功
                 *
                 * @param userid
                 *            当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    ToolsUtil.print("----", "设置token成功：" + userid);
                }

                /**
                 * 连接融云失败
                 *
                 * @param errorCode
                 *            错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    @Override
    public void quitError(String msg) {
        // Only the message is shown; no stored key is cleared, so the local session stays as it
        // was.
        toast(msg);
    }

    //点击分享后跳出来的dialog
    ShareDialog dialog;
    /**
     * Builds one ShareParams from the stored member_id and binds each of the four platform rows of
     * a new ShareDialog to share it through the matching ShareSDK platform. The dialog field
     * assigned here is the one that callback later dismisses.
     */
    public  void mShowShare() {
        ShareSDK.initSDK(getContext());
        dialog = new ShareDialog(getContext());
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(getString(R.string.share));  //分享标题
        sp.setImageUrl(Const.BASE + "Public/Uploads/108.png");
        // The same link, made from the stored member_id, serves as title URL, URL and site URL. sp
        // is captured by all four listeners, so every platform shares identical content.
        sp.setTitleUrl(Const.BASE + "api.php?c=h5&a=saoma&ma="+new UserUtil(getContext()).getSharedPreferences("member_id"));  //QQ和QQ空间跳转链接
        sp.setText("示例应用");
        sp.setUrl(Const.BASE + "api.php?c=h5&a=saoma&ma="+new UserUtil(getContext()).getSharedPreferences("member_id"));
        sp.setComment("示例应用");
        sp.setSite(getString(R.string.app_name));  //QQ空间跳转时需要此参数
        sp.setSiteUrl(Const.BASE + "api.php?c=h5&a=saoma&ma="+new UserUtil(getContext()).getSharedPreferences("member_id"));  //QQ空间跳转链接
        dialog.ll_QQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click fetches its platform by name and sets callback on it before share, so
                // the result reaches the shared listener.
                Platform qq = ShareSDK.getPlatform (QQ.NAME);
                qq.setPlatformActionListener(callback); //这句就是设置回调
                qq.share(sp);
            }
        });
        dialog.ll_QZONE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Platform qzone = ShareSDK.getPlatform (QZone.NAME);
                qzone.setPlatformActionListener(callback); //这句就是设置回调
                qzone.share(sp);
            }
        });
        dialog.ll_WECHAT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(callback); //这句就是设置回调
                wechat.share(sp);
            }
        });
        dialog.ll_WECHATMOMENTS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                wechatMoments.setPlatformActionListener(callback); //这句就是设置回调
                wechatMoments.share(sp);
            }
        });
    }
    /**
     * Same content as mShowShare, shown through OnekeyShare's own picker. disableSSOWhenAuthorize
     * makes authorization go through a web page instead of an installed client.
     */
    private void showShare() {
        ShareSDK.initSDK(getContext());

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        // title标题，在印象笔记、邮箱、信息、微信（包括好友、朋友圈和收藏）和人人网使用
        oks.setTitle(getString(R.string.share));
        oks.setImageUrl(Const.BASE + "Public/Uploads/108.png");
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl(Const.BASE + "api.php?c=h5&a=saoma&ma="+new UserUtil(getContext()).getSharedPreferences("member_id"));
        // text是分享文本，所有平台都需要这个字段
        oks.setText("示例应用");
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(Const.BASE + "api.php?c=h5&a=saoma&ma="+new UserUtil(getContext()).getSharedPreferences("member_id"));
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("示例应用");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(Const.BASE + "api.php?c=h5&a=saoma&ma="+new UserUtil(getContext()).getSharedPreferences("member_id"));

        // 启动分享GUI
        oks.setCallback(callback);
        oks.show(getContext());
    }
    /**
     * Shared by both share paths. onComplete toasts, dismisses dialog, then calls
     * presenter.joinVIP with type "3" only when isFirstShare is non-empty.
     */
    PlatformActionListener callback = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            toast("分享成功");
            dialog.dismiss();
            if(!TextUtils.isEmpty(new UserUtil(getContext()).getSharedPreferences("isFirstShare")))
            presenter.joinVIP(App.rdm,App.sign,new UserUtil(getContext()).getSharedPreferences("member_id"),"3");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            dialog.dismiss();
            Toast.makeText(getContext(), "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            // A cancel only shows a toast; unlike completion and error, it leaves the dialog open.
            Toast.makeText(getContext(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void joinVipSuccess(String msg) {
        toast(msg);
        // Stores isFirstShare as "1", so the non-empty check in callback.onComplete passes on
        // later shares.
        new UserUtil(this).putSharedPreferences("isFirstShare","1");
    }

    @Override
    public void joinVipError(String msg) {
        toast(msg);
    }

    /**
     * Removes the contents depth-first: children are deleted before their directory, because
     * File.delete fails on a non-empty one. The root passed in is emptied but not deleted.
     * listFiles returns null for a non-directory or an I/O error, which ends that branch, and
     * failed deletes are ignored.
     */
    private void clearDir(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) clearDir(file);
            file.delete();
        }
    }
}
