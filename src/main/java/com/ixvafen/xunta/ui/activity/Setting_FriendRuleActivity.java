/*
 * Static screen showing the activity_setting__friedn_rule layout under its title; it registers no
 * listeners, and createPresenter returns null, so it runs without a presenter.
 */
package com.ixvafen.xunta.ui.activity;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;

public class Setting_FriendRuleActivity extends ToolBarActivity {
    @Override
    protected CharSequence provideTitle() {
        return "友善度规范";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting__friedn_rule;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public BasePresenterImp createPresenter() {
        return null;
    }

}
