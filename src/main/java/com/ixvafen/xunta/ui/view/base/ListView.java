package com.ixvafen.xunta.ui.view.base;

/**
 * 列表视图
 */
public interface ListView<M> extends BaseView {

}
