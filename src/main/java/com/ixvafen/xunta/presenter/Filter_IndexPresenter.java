/*
 * Plugs Filter_IndexView into RefreshAndLoadMorePresenter. Both getData overloads have empty
 * bodies, so neither starts a request.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.presenter.base.RefreshAndLoadMorePresenter;
import com.ixvafen.xunta.ui.view.Filter_IndexView;

public class Filter_IndexPresenter extends RefreshAndLoadMorePresenter<Filter_IndexView> {

    @Override
    public void getData(int page, int pageCount)
    {
    }

    @Override
    public void getData(String rdm, String sign, String userid, int page, int count) {

    }
}
