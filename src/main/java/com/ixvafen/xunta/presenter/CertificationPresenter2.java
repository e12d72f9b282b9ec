/*
 * Binds BasePresenterImp to CertificationView2 without declaring any members of its own.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.CertificationView2;

public class CertificationPresenter2 extends BasePresenterImp<CertificationView2> {
}
