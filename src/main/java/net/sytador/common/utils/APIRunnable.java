/*
 * Holds a result and a failure flag, set through set and setIsFail, and when run calls onSuccess
 * with the data only if data is non-null and no failure was flagged, otherwise onFail.
 */
package net.sytador.common.utils;

public abstract class APIRunnable implements Runnable {

    private Object mRequestedData;
    private boolean isFail = false;

    @Override
    public void run() {
        if(mRequestedData != null && isFail == false){
            onSuccess(mRequestedData);
        } else{
            onFail();
        }
    }

    public void setIsFail(boolean isFail){
        this.isFail = isFail;
    }

    public  <T> void set(T data){
        mRequestedData = data;
    }

    public abstract <T>void onSuccess(T data);

    public abstract void onFail();
}
