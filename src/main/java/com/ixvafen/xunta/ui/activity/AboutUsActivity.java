/*
 * Static about-us screen: the toolbar base activity shows the fixed title and inflates the
 * about-us layout, with no listeners and no presenter, since createPresenter returns null.
 */
package com.ixvafen.xunta.ui.activity;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;

//关于我们
public class AboutUsActivity extends ToolBarActivity{
    @Override
    protected CharSequence provideTitle() {
        return "关于我们";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public BasePresenterImp createPresenter() {
        return null;
    }
}
