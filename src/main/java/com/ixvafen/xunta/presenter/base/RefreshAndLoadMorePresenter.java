/*
 * Abstract base for paged-list presenters: subclasses fetch a page with one of the getData
 * overloads, then call a setDataStatus variant so the bound LoadMoreView learns whether another
 * page exists.
 */
package com.ixvafen.xunta.presenter.base;

import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.ui.view.base.LoadMoreView;

import java.util.List;

/**
 * - 刷新与加载
 */
public abstract class RefreshAndLoadMorePresenter<V extends LoadMoreView> extends BasePresenterImp<V> {
	/**
	 * 获取列表数据
	 */
	public abstract void getData(int page, int limit);
	public abstract void getData(String rdm, String sign, String userid, int page, int limit);

	/**
	 * 根据请求结果设置刷新视图状态
	 */
	public void setDataStatus(int page, int limit, Res res) {
		// Compares items requested so far with the server's total, e.g. page 3, limit 10,
		// recordcount 25 gives 30 >= 25, so noMore; page 2 gives 20 < 25, so hasMore.
		if (page * limit >= res.recordcount) {
			view.noMore();
		} else {
			view.hasMore();
		}
	}

	/**
	 * 设置刷新视图状态
	 */
	public void setDataStatus(List data) {
		// Uses a fixed threshold of 10 whatever the request's limit; a list of exactly 10 items
		// reports hasMore.
		if (data.size() < 10) {
			view.noMore();
		} else {
			view.hasMore();
		}
	}
}
