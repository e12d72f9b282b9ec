/*
 * A two-button menu that leads to PersonalActivity or VIPActivity.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.presenter.MarriageAssistantPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.MarriageAssistantView;

/**
 * 姻缘助手：私人婚恋助理与贵宾婚恋助理的入口
 */
public class MarriageAssistantActivity extends ToolBarActivity<MarriageAssistantPresenter> implements MarriageAssistantView {

    @Bind(R.id.txtPersonal)
    TextView txtPersonal;
    @Bind(R.id.txtVip)
    TextView txtVip;

    @Override
    protected CharSequence provideTitle() {
        return "姻缘助手";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_marriage_assistant;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public MarriageAssistantPresenter createPresenter() {
        return new MarriageAssistantPresenter();
    }

    @OnClick({R.id.txtPersonal, R.id.txtVip})
    public void onClick(View v) {
        // A switch on R.id values compiles only while those ids are constant, as they are in an
        // application module. There is no default branch because only the two wired ids reach this
        // method.
        switch (v.getId()) {
            case R.id.txtPersonal:
                startActivity(PersonalActivity.class);
                break;
            case R.id.txtVip:
                startActivity(VIPActivity.class);
                break;
        }
    }
}
