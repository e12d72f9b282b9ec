/*
 * Viewer for a single full-size image. initThings reads a url string from the launch extras and
 * loads it into imgBig with Glide. canAction turns on the toolbar action button, which initThings
 * labels as share and action wires to open HelpActivity with type "6". createPresenter returns
 * null, so the screen has no presenter.
 */
package com.ixvafen.xunta.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.ixvafen.xunta.R;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.utils.Bun;

/**
 * Describe:查看单张图片的大图
 */

public class SinglePicActivity extends ToolBarActivity {
    @Bind(R.id.imgBig)
    ImageView imgBig;
    private String url;

    @Override
    public boolean canAction() {
        return true;
    }

    @Override
    protected void action() {
        super.action();
        // Same screen and bundle as the share row in SettingActivity.
        startActivity(HelpActivity.class,new Bun().putString("type","6").ok());
    }

    @Override
    protected CharSequence provideTitle() {
        return "查看大图";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_single_pic;
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        // tvAction is inherited from ToolBarActivity and is set only after super.initThings has
        // run.
        tvAction.setText("分享");
        url=getIntentData().getString("url");
        Glide.with(getContext()).load(url).into(imgBig);

    }

    @Override
    public BasePresenterImp createPresenter() {
        return null;
    }
}
