/*
 * Binds MyInvitePeopleView to RefreshAndLoadMorePresenter; both getData overrides have empty
 * bodies, so neither sends a request.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.presenter.base.RefreshAndLoadMorePresenter;
import com.ixvafen.xunta.ui.view.MyInvitePeopleView;

public class MyInvitePeoplePresenter extends RefreshAndLoadMorePresenter<MyInvitePeopleView> {

    @Override
    public void getData(String rdm, String sign, String userid, int page, int count) {

    }

    @Override
    public void getData(int page, int count) {

    }
}
