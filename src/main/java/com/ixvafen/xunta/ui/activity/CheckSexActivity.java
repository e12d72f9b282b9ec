/*
 * Asks which sex to browse and opens StrollAroundActivity with the choice in the "sex" extra.
 */
package com.ixvafen.xunta.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.presenter.CheckSexPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.view.CheckSexView;
import com.ixvafen.xunta.utils.Bun;

/**
 * 逛一逛：先选择想看的性别，再进入随便看看的列表
 */
public class CheckSexActivity extends ToolBarActivity<CheckSexPresenter> implements CheckSexView {

    @Bind(R.id.txtMan)
    TextView txtMan;
    @Bind(R.id.txtWoman)
    TextView txtWoman;

    @Override
    protected CharSequence provideTitle() {
        return "选择性别";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_check_sex;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public CheckSexPresenter createPresenter() {
        return new CheckSexPresenter();
    }

    @OnClick({R.id.txtMan, R.id.txtWoman})
    public void onClick(View v) {
        // Only txtMan and txtWoman are wired to this method, so the else branch means txtWoman.
        // The extra carries the literal text 男 or 女 rather than a code.
        String sex = v.getId() == R.id.txtMan ? "男" : "女";
        startActivity(StrollAroundActivity.class, new Bun().putString("sex", sex).ok());
    }
}
