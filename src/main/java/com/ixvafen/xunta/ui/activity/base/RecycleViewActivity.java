package com.ixvafen.xunta.ui.activity.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.presenter.base.RefreshAndLoadMorePresenter;
import com.ixvafen.xunta.ui.adapter.base.BaseAdapter;
import com.ixvafen.xunta.ui.view.base.LoadMoreView;
import com.ixvafen.xunta.ui.view.base.OnItemClickListener;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.List;

/**
 * A toolbar screen around one RecyclerView (id recyclerView). The subclass supplies the adapter
 * and layout manager, makes its first request in initThings and hands each result to bd.
 *
 * Paging: the screen's presenter reports through hasMore()/noMore()
 * (RefreshAndLoadMorePresenter.setDataStatus) whether another page exists. Only then does
 * scrolling to the last row set page to the next page and call requestData(page), which issues
 * the screen's own list request again for that page; bd appends the rows that come back.
 */
public abstract class RecycleViewActivity<P extends RefreshAndLoadMorePresenter, A extends BaseAdapter<?, M, ?>, M>
        extends ToolBarActivity<P> implements LoadMoreView, OnItemClickListener<M> {

    /**
     * Rows per page, as every paged screen asks; setDataStatus(List) takes a shorter page as the
     * last one.
     */
    protected static final int PAGE_SIZE = 10;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    protected A adapter;

    /**
     * The page being asked for or shown; 1 means the list is (re)loaded from the top, so bd
     * replaces the rows instead of appending.
     */
    protected int page = 1;

    /**
     * The last page whose rows reached bd.
     */
    int shownPage = 1;

    /**
     * Whether the presenter said another page exists.
     */
    boolean more;

    /**
     * A next page was asked for and has not arrived yet.
     */
    boolean loading;

    protected abstract A provideAdapter();

    protected abstract RecyclerView.LayoutManager provideLayoutManager();

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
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
    }

    /**
     * Asks for one page of the list. The default is the request every paged list screen makes,
     * presenter.getData(rdm, sign, member_id, page, 10); a screen whose request differs overrides
     * this with its own.
     */
    protected void requestData(int page) {
        if (presenter != null) {
            presenter.getData(App.rdm, App.sign,
                    new UserUtil(this).getSharedPreferences("member_id"), page, PAGE_SIZE);
        }
    }

    /**
     * Shows the rows of the current page: they replace the list when page is 1 and are appended
     * otherwise. Every caller passes 0 as the second argument; it is accepted and not used.
     */
    public void bd(List<M> data, int unused) {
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

    @Override
    public void hasMore() {
        more = true;
    }

    /**
     * Asks for the page after the last one shown.
     */
    @Override
    public void loadMore() {
        if (loading) {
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
}
