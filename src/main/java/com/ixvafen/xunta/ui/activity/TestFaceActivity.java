/*
 * Toolbar screen titled "人脸识别" (face recognition) that shows the activity_test_face layout with no
 * presenter and no listeners. Its initThings runs only the base setup.
 */
package com.ixvafen.xunta.ui.activity;

import android.os.Bundle;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;

public class TestFaceActivity extends ToolBarActivity {

    private static final String TAG = "----";

    @Override
    protected CharSequence provideTitle() {
        return "人脸识别";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_test_face;
    }

    @Override
    public BasePresenterImp createPresenter() {
        // No presenter is created, so the base class gets null here.
        return null;
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
    }
}
