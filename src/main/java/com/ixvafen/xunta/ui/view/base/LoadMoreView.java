/*
 * Adds hasMore, loadMore and noMore to BaseView, each also in a form taking a content string.
 */
package com.ixvafen.xunta.ui.view.base;

/**
 * 加载更多
 */
public interface LoadMoreView extends BaseView {
    void hasMore();

    void loadMore();

    void noMore();

    void hasMore(String content);

    void loadMore(String content);

    void noMore(String content);

}
