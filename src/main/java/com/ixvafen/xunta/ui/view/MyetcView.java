/*
 * Adds nothing beyond BaseView, so implementers satisfy only that interface.
 */
package com.ixvafen.xunta.ui.view;

import com.ixvafen.xunta.ui.view.base.BaseView;

public interface MyetcView extends BaseView{

}
