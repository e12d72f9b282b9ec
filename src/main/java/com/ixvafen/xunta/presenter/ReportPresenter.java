/*
 * Ties ReportView to the base presenter and adds no requests of its own.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.ReportView;

public class ReportPresenter extends BasePresenterImp<ReportView>{
}
