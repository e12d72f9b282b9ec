/*
 * Binds BasePresenterImp to FeedBackView and adds no requests of its own.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.FeedBackView;

public class FeedBackPresenter extends BasePresenterImp<FeedBackView> {
}
