package com.ixvafen.xunta.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.presenter.base.RefreshAndLoadMorePresenter;
import com.ixvafen.xunta.ui.adapter.base.BaseAdapter;
import com.ixvafen.xunta.ui.view.base.LoadMoreView;
import com.ixvafen.xunta.ui.view.base.OnItemClickListener;
import com.ixvafen.xunta.ui.view.base.SwipeRefreshView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.List;

/**
 * A tab of MainActivity showing one RecyclerView (id recyclerView) inside a SwipeRefreshLayout
 * (id swipeRefreshLayout). onCreateView inflates provideLayoutId(), binds the views, creates and
 * attaches the presenter, then runs initThings and initListeners.
 *
 * Pulling down sets page to 1 and calls requestData(1); once the presenter has said hasMore()
 * (RefreshAndLoadMorePresenter.setDataStatus), scrolling to the last row sets page to the next
 * page and calls requestData(page). requestData re-issues the tab's own list request; bd replaces
 * the rows on page 1 and appends them otherwise. The tab calls refresh(false) when its result or
 * error arrives.
 */
public abstract class SwipeRecycleViewFragment<P extends RefreshAndLoadMorePresenter, A extends BaseAdapter<?, M, ?>, M>
        extends Fragment implements LoadMoreView, SwipeRefreshView, OnItemClickListener<M> {

    /**
     * Rows per page, as both tabs ask; setDataStatus(List) takes a shorter page as the last one.
     */
    protected static final int PAGE_SIZE = 10;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    protected P presenter;
    protected A adapter;

    /**
     * The page being asked for or shown; 1 means the list is (re)loaded from the top.
     */
    protected int page = 1;

    private int shownPage = 1;
    private boolean more;
    private boolean loading;

    private final BaseViewHelper helper = new BaseViewHelper();

    public abstract int provideLayoutId();

    public abstract void initListeners();

    public abstract P createPresenter();

    protected abstract A provideAdapter();

    protected abstract RecyclerView.LayoutManager provideLayoutManager();

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(provideLayoutId(), container, false);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initThings(view);
        initListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        helper.dismiss();
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    protected void initThings(View view) {
        adapter = provideAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(provideLayoutManager());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if ((dx > 0 || dy > 0) && more && !loading && BaseViewHelper.isAtEnd(rv)) {
                    loadMore();
                }
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loading) {
                    // A next page is on its way; its rows would land on the reloaded list.
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                page = 1;
                requestData(page);
            }
        });
    }

    /**
     * Asks for one page of the list. The default is the request both tabs make,
     * presenter.getData(rdm, sign, member_id, page, 10); a tab whose request differs overrides
     * this with its own.
     */
    protected void requestData(int page) {
        if (presenter != null) {
            presenter.getData(App.rdm, App.sign,
                    new UserUtil(getActivity()).getSharedPreferences("member_id"), page, PAGE_SIZE);
        }
    }

    /**
     * Shows the rows of the current page: they replace the list when page is 1 and are appended
     * otherwise.
     */
    public void bd(List<M> data) {
        if (page <= 1) {
            adapter.setData(data);
        } else {
            adapter.addData(data);
            if (data == null || data.isEmpty()) {
                // An empty next page ends the list even if the presenter never said so.
                more = false;
            }
        }
        shownPage = page;
        loading = false;
    }

    /**
     * Shows or hides the refresh spinner. false also ends a next-page request, whether it brought
     * rows or an error, so the next scroll to the end can ask again.
     */
    @Override
    public void refresh(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
        if (!refreshing) {
            loading = false;
        }
    }

    @Override
    public void hasMore() {
        more = true;
    }

    /**
     * Asks for the page after the last one shown.
     */
    @Override
    public void loadMore() {
        if (loading || (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())) {
            return;
        }
        loading = true;
        page = shownPage + 1;
        requestData(page);
    }

    @Override
    public void noMore() {
        more = false;
    }

    /**
     * The String forms do the same and show content, if any, as a toast: the list has no footer
     * to put it in.
     */
    @Override
    public void hasMore(String content) {
        hasMore();
        tip(content);
    }

    @Override
    public void loadMore(String content) {
        tip(content);
        loadMore();
    }

    @Override
    public void noMore(String content) {
        noMore();
        tip(content);
    }

    private void tip(String content) {
        if (!TextUtils.isEmpty(content)) {
            toast(content);
        }
    }

    /**
     * Called with the requestCode of a dialog opened by showDialog(content, requestCode...) when
     * its confirm button is tapped.
     */
    protected void onDialogConfirm(int requestCode) {
    }

    @Override
    public void showDialog() {
        helper.showProgress(getActivity(), "加载中...");
    }

    @Override
    public void showDialog(String content, int requestCode) {
        showDialog(content, requestCode, "确定", "取消");
    }

    @Override
    public void showDialog(String title, String content, String confirm) {
        helper.showMessage(getActivity(), title, content, null, confirm, null, 0, null);
    }

    @Override
    public void showDialog(String content, int requestCode, String confirm, String cancel) {
        helper.showMessage(getActivity(), null, content, null, confirm, cancel, requestCode,
                new BaseViewHelper.OnDialogConfirmListener() {
                    @Override
                    public void onDialogConfirm(int code) {
                        SwipeRecycleViewFragment.this.onDialogConfirm(code);
                    }
                });
    }

    @Override
    public void showDialog(String content, View view, String confirm, String cancel) {
        helper.showMessage(getActivity(), null, content, view, confirm, cancel, 0, null);
    }

    @Override
    public boolean isShowingDialog() {
        return helper.isShowing();
    }

    @Override
    public void dismissDialog() {
        helper.dismiss();
    }

    @Override
    public void toast(String content) {
        BaseViewHelper.toast(getActivity(), content);
    }

    @Override
    public void snb(String msg, View view) {
        BaseViewHelper.toast(getActivity(), msg);
    }

    @Override
    public void snb(String text, View view, String action, View.OnClickListener listener) {
        helper.snb(getActivity(), text, view, action, listener);
    }

    @Override
    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    @Override
    public void startActivity(Class<?> clz, Bundle args) {
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtra("data", args);
        startActivity(intent);
    }

    /**
     * Started through the fragment, so the result comes back to its onActivityResult.
     */
    @Override
    public void startActivityForResult(Class<?> clz, int requestCode) {
        startActivityForResult(new Intent(getActivity(), clz), requestCode);
    }

    @Override
    public void startActivityForResult(Class<?> clz, Bundle args, int requestCode) {
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtra("data", args);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void hideSoftMethod(View v) {
        BaseViewHelper.hideSoftInput(v);
    }

    @Override
    public void showSoftInput(View view) {
        BaseViewHelper.showSoftInput(view);
    }
}
