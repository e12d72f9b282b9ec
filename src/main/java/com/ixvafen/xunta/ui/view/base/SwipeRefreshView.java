/*
 * Extends BaseView with one refresh call that takes a finish flag.
 */
package com.ixvafen.xunta.ui.view.base;

/**
 * 刷新视图
 */
public interface SwipeRefreshView extends BaseView {

    void refresh(boolean finish);

}
