/*
 * Binds MyetcView to BasePresenterImp without adding members.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.MyetcView;

public class MyetcPresenter extends BasePresenterImp<MyetcView> {

}
