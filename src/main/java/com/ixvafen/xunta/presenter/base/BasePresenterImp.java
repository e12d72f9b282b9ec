package com.ixvafen.xunta.presenter.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every presenter. The screen attaches itself as the view; each request's Subscription
 * is collected here so that detaching the view also cancels the requests still running.
 * V is unbounded: most view interfaces do not extend BaseView.
 */
public class BasePresenterImp<V> {

    protected V view;

    private CompositeSubscription compositeSubscription;

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Unsubscribes first and only then drops the view, because every onNext calls view.x(...)
     * without a null check.
     */
    public void detachView() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
        view = null;
    }

    protected void addSubscription(Subscription subscription) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
    }
}
