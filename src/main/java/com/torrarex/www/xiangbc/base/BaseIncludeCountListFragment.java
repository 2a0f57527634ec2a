/*
 * Gives list fragments whose response wraps the rows in a `ListEntity` two result observers: one
 * for the first page and one for later pages. The first-page observer sends failure, error, empty
 * and success to the `onFirstLoad*` hooks, then always calls `onFirstLoadCallback`. The load-more
 * observer maps the same cases to the `onLoadMore*` hooks, and a null entity ends paging. Requests
 * obtain the observers through the two getters.
 */
package com.torrarex.www.xiangbc.base;

import com.torrarex.www.xiangbc.http.parse.ListEntity;
import com.torrarex.www.xiangbc.http.parse.ListEntityObserver;

public abstract class BaseIncludeCountListFragment<E, T extends ListEntity<E>> extends AbstractListFragment<E> {

    private ListEntityObserver<E, T> mEntityObserver = new ListEntityObserver<E, T>() {
        @Override
        public void onFailed(String error) {
            super.onFailed(error);
            onFirstLoadFailed(error);
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            onFirstLoadError(throwable.getLocalizedMessage());
        }

        @Override
        protected void onGot(T data, String msg, int code) {
            // A null entity counts as "no data"; when it has data, only its `list` field is
            // forwarded, not the whole entity.
            if (data == null) {
                onFirstLoadNoData(msg, code);
            } else {
                onFirstLoadGot(data.list, msg, code);
            }
            // This runs after either branch, so overrides can receive null here.
            onFirstLoadCallback(data);
        }
    };

    private ListEntityObserver<E, T> mEntityLoadMoreObserver = new ListEntityObserver<E, T>() {
        @Override
        public void onFailed(String error) {
            super.onFailed(error);
            onLoadMoreFailed(error);
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            onLoadMoreError(throwable.getLocalizedMessage());
        }

        @Override
        protected void onGot(T data, String msg, int code) {
            // For a later page, a null entity means there are no more pages, not an empty screen.
            if (data == null) {
                onLoadMoreEnd();
            } else {
                onLoadMoreGot(data.list, msg, code);
            }
        }
    };

    public ListEntityObserver<E, T> getEntityObserver() {
        return mEntityObserver;
    }

    public ListEntityObserver<E, T> getEntityLoadMoreObserver() {
        return mEntityLoadMoreObserver;
    }

    /**
     * The default does nothing; subclasses override it to read other fields of the first-page
     * entity.
     */
    protected void onFirstLoadCallback(T data) {

    }


}
