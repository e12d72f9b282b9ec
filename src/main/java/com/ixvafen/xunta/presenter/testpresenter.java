/*
 * Declares an empty presenter for testview; everything it does comes from BasePresenterImp.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.testview;

public class testpresenter extends BasePresenterImp<testview > {
}
