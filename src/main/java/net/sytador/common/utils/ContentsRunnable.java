/*
 * Runnable that holds the result of a contents load and dispatches it when run. Callers set the
 * failure flag and the loaded and requested data first, then post it; run calls onFail or
 * onSuccess with the stored values.
 */
package net.sytador.common.utils;

import net.sytador.qlibrary.contents.ContentsLoadData;

public abstract class ContentsRunnable implements Runnable {

    private boolean isFail = false;
    private ContentsLoadData mLoadedData;
    private Object mRequestedData;

    @Override
    public void run() {
        if (isFail) {
            onFail();
        } else {
            onSuccess(mLoadedData, mRequestedData);
        }
    }

    public void setIsFail(boolean isFail) {
        this.isFail = isFail;
    }

    /**
     * Requested data is stored as Object, so the type T given to onSuccess is never checked
     * against what was set.
     */
    public <T> void set(ContentsLoadData loadedData, T requestedData) {
        mLoadedData = loadedData;
        mRequestedData = requestedData;
    }

    public abstract <T> void onSuccess(ContentsLoadData loadedData, T requestedData);

    public abstract void onFail();
}
