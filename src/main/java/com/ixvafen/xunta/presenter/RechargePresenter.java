/*
 * Ties RechargeView to the base presenter and adds no requests of its own.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.RechargeView;

public class RechargePresenter extends BasePresenterImp<RechargeView>{

}
