/*
 * Binds MarriageAssistantView to BasePresenterImp and adds no members of its own.
 */
package com.ixvafen.xunta.presenter;

import com.ixvafen.xunta.presenter.base.BasePresenterImp;
import com.ixvafen.xunta.ui.view.MarriageAssistantView;

public class MarriageAssistantPresenter extends BasePresenterImp<MarriageAssistantView> {

}
