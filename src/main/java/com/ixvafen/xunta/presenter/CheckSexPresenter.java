/*
 * Binds BasePresenterImp to CheckSexView and declares no members of its own.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.CheckSexView;

public class CheckSexPresenter extends BasePresenterImp<CheckSexView> {
}
