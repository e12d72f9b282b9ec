// Stand-in for RongCloud CallKit's single-call screen: a plain screen, built in code, showing whom the call is
// with and a hang-up button. No call is placed.
package io.rong.callkit;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class StandInCallActivity extends Activity {

    public static final String EXTRA_TARGET_ID = "targetId";
    public static final String EXTRA_MEDIA_TYPE = "mediaType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        boolean video = RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO.name().equals(getIntent().getStringExtra(EXTRA_MEDIA_TYPE));
        // Reads only the cache, so a user nobody has asked the provider about yet shows as the
        // bare id; the kit asks the app's provider for users it has no info for.
        UserInfo info = RongIM.getInstance().getUserInfoFromCache(targetId);
        String who = info != null && info.getName() != null ? info.getName() + "（" + targetId + "）" : targetId;

        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setGravity(Gravity.CENTER);
        title.setText((video ? "视频通话：" : "语音通话：") + who);
        root.addView(title);
        TextView note = new TextView(this);
        note.setGravity(Gravity.CENTER);
        note.setPadding(0, pad, 0, pad);
        note.setText("通话服务在此版本中不可用（替身界面）。");
        root.addView(note);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(hangUp);
        setContentView(root);
    }
}
