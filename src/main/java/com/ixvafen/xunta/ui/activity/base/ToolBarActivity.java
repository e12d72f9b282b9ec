package com.ixvafen.xunta.ui.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.presenter.base.BasePresenterImp;

/**
 * A screen with the shared toolbar (layout include_toolbar): back arrow, title and an action
 * text on the right. The views are found with findViewById, so subclass binders stay unaware of
 * them. The action text shows only when canAction() is true; tapping it calls action().
 */
public abstract class ToolBarActivity<P extends BasePresenterImp> extends BaseActivity<P> {

    protected TextView tvTitle;
    protected TextView tvAction;

    protected abstract CharSequence provideTitle();

    public boolean canAction() {
        return false;
    }

    /**
     * Runs when the action text is tapped.
     */
    protected void action() {
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        tvTitle = (TextView) findViewById(R.id.toolbar_title);
        tvAction = (TextView) findViewById(R.id.toolbar_action);
        View back = findViewById(R.id.toolbar_back);
        if (tvTitle != null) {
            tvTitle.setText(provideTitle());
        }
        if (tvAction != null) {
            if (canAction()) {
                // Screens that never set their own label still show a tappable text.
                tvAction.setText("确定");
                tvAction.setVisibility(View.VISIBLE);
            } else {
                tvAction.setVisibility(View.GONE);
            }
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action();
                }
            });
        }
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
