// Stand-in for Meiqia's customer-service chat screen: a plain screen, built in code, showing the client info
// kept by the MQManager stand-in. No messages are sent.
package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meiqia.core.MQManager;

import java.util.Map;

public class StandInMQActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> info = MQManager.getInstance(this).getClientInfo();
        // Only the "name" entry of the kept client info appears; Meiqia's real screen is a live
        // chat with an agent rather than this summary.
        String name = info.get("name");
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setText("客服");
        root.addView(title);
        TextView text = new TextView(this);
        text.setPadding(0, pad, 0, pad);
        text.setText("客户：" + (name == null ? "未设置" : name) + "\n在线客服在此版本中不可用（替身界面）。");
        root.addView(text);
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
    }
}
