// Stand-in for RongCloud IMKit's private-chat screen: a plain screen, built in code, that shows whom the chat
// is with (names asked of the app's user-info provider, as the kit does) and which "+" panel entries the registered
// extension modules offer. No messages are sent.
package io.rong.imkit;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class StandInChatActivity extends Activity {

    public static final String EXTRA_TARGET_ID = "targetId";
    public static final String EXTRA_TITLE = "title";

    private TextView name;
    private TextView me;
    private final Runnable showNames = new Runnable() {
        @Override
        public void run() {
            showNames();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);

        StringBuilder plugins = new StringBuilder();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            // Only DefaultExtensionModule instances or subclasses contribute entries, so plugins
            // of any other registered module never show; the kit's panel gathers plugins from
            // every registered module.
            if (!(module instanceof DefaultExtensionModule)) continue;
            for (Object plugin : ((DefaultExtensionModule) module).getPluginModules(Conversation.ConversationType.PRIVATE)) {
                if (plugins.length() > 0) plugins.append(", ");
                plugins.append(plugin.getClass().getSimpleName());
            }
        }

        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        name = new TextView(this);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        root.addView(name);
        me = new TextView(this);
        root.addView(me);
        TextView id = new TextView(this);
        id.setText("对方 ID：" + targetId);
        root.addView(id);
        TextView note = new TextView(this);
        note.setText("聊天服务在此版本中不可用（替身界面）。\n扩展面板：" + plugins);
        note.setPadding(0, pad, 0, pad);
        root.addView(note);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(back);
        setContentView(root);
        RongIM.getInstance().watchUserInfo(showNames, true);
        showNames();
    }

    @Override
    protected void onDestroy() {
        RongIM.getInstance().watchUserInfo(showNames, false);
        super.onDestroy();
    }

    /** The names RongIM holds (or asks the provider for), else the title and ids the chat was opened with. */
    private void showNames() {
        String targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        UserInfo info = RongIM.getInstance().getUserInfo(targetId);
        if (info != null && !TextUtils.isEmpty(info.getName())) title = info.getName();
        if (TextUtils.isEmpty(title)) title = targetId;
        setTitle(title);
        name.setText("与 " + title + " 聊天");
        String myId = RongIM.getConnectedUserId();
        UserInfo mine = myId == null ? null : RongIM.getInstance().getUserInfo(myId);
        me.setText("我：" + (mine != null && !TextUtils.isEmpty(mine.getName()) ? mine.getName() : myId));
    }
}
