/*
 * Runs Message and Runnable work on its own HandlerThread or on the main looper, and routes each
 * message by its what code to a Callback registered with add(int, Callback). A send marks a
 * registered code as pending in mSendingCallback, and handleMessage clears the mark after the
 * callback runs; while a code is marked, further sends of it are dropped unless
 * setPassCheckDuplicate(true) is set. Runnables stored by key wait until execute posts them, and
 * onDestroy removes everything still queued, drops all maps and quits the looper.
 */
package net.sytador.common.qms.support;

import android.os.Handler;
import android.os.Handler.Callback;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

public class ThreadHandler extends HandlerThread implements Handler.Callback {
    private boolean isStarted = false;
    private boolean isUseLastCallBack = false;
    private boolean isPassCheckDuplicate = false;

    private Handler mThreadhandler;

    private Handler mMainLooperHandler;
    private HashMap<Integer, Callback> mCallbackMap;
    private HashMap<String, Runnable> mRunnableMap;

    /**
     * Codes sent but not yet handled, each mapped to its callback; guarded by mSendingLock because
     * handleMessage clears entries on the looper thread.
     */
    private HashMap<Integer, Callback> mSendingCallback;
    private ArrayList<Runnable> mRunnableList;
    private final Object mSendingLock = new Object();

    public ThreadHandler(String threadName) {
        super(threadName);
    }

    public ThreadHandler(String threadName, int priority) {
        super(threadName, priority);
    }

    /**
     * Starts the thread at once and binds the worker handler to the given callback, so its
     * messages skip handleMessage and the callback map.
     */
    public ThreadHandler(String threadName, Callback callback) {
        super(threadName);
        this.start();
        mThreadhandler = new Handler(this.getLooper(), callback);
    }

    /**
     * Starts the thread lazily and uses this class as the callback; getLooper waits for the looper
     * and gives null if the thread is not alive, and then the sends are skipped.
     */
    private Handler getHandler() {
        if (mThreadhandler == null) {
            start();

            if (getLooper() != null)
                mThreadhandler = new Handler(getLooper(), this);
        }
        return mThreadhandler;
    }

    public Handler getMainHandler() {
        if (mMainLooperHandler == null)
            mMainLooperHandler = new Handler(Looper.getMainLooper(), this);
        return mMainLooperHandler;
    }

    @Override
    public synchronized void start() {
        // The flag stops a second start from throwing IllegalThreadStateException; an
        // InternalError is swallowed and leaves the flag false.
        if (!isStarted) {
            try {
                super.start();
                isStarted = true;
            } catch (InternalError e) {

            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Both the worker and main handlers deliver here, so a callback runs on the looper its
        // message was sent to; unregistered codes return false.
        if (mCallbackMap != null && msg != null) {
            Handler.Callback callback = mCallbackMap.get(msg.what);
            if (callback != null) {
                callback.handleMessage(msg);
                // The mark is cleared only after the callback returns, so sends of the same code
                // made during the callback are still dropped.
                synchronized (mSendingLock) {
                    if (mSendingCallback != null)
                        mSendingCallback.remove(msg.what);
                }
                return true;
            }
            return false;
        }
        return false;
    }

    public void execute() {
        if (mThreadhandler != null && mRunnableMap != null) {
            // Runs every runnable added by key, each once, as execute(String) does for one key.
            for (String runnableKey : new ArrayList<>(mRunnableMap.keySet()))
                execute(runnableKey);
        }
    }

    /**
     * A posted runnable leaves the map, so each add gives at most one run, and add ignores an
     * existing key until then.
     */
    public void execute(String runnableKey, int delayMillis) {
        if (mThreadhandler != null && mRunnableMap != null) {
            Runnable runnable = mRunnableMap.get(runnableKey);
            mThreadhandler.postDelayed(runnable, delayMillis);
            mRunnableMap.remove(runnableKey);
        }
    }

    public void execute(String runnableKey) {
        execute(runnableKey, 0);
    }

    public void add(int what, Callback callback) {
        if (mCallbackMap == null)
            mCallbackMap = new HashMap<>();
        mCallbackMap.put(what, callback);
    }

    public void add(String key, Runnable runnable) {
        if (mRunnableMap == null)
            mRunnableMap = new HashMap<>();

        if (mRunnableMap != null && mRunnableMap.containsKey(key))
            return;

        mRunnableMap.put(key, runnable);
    }

    public void sendMessage(Message msg, int delay) {
        // Example: with a callback for code 5, sendMessage(5, 1000) marks 5; sendMessage(5, 0)
        // before it runs returns at the pending check, and once the callback finishes the next
        // send goes through.
        if (isUseLastCallBack) {
            removeMessages(msg.what);
            isUseLastCallBack = false;
        } else {
            synchronized (mSendingLock) {
                if (mSendingCallback != null && !isPassCheckDuplicate && mSendingCallback.get(msg.what) != null)
                    return;
            }

            // Even without a registered callback, a delayed send is dropped while the same code
            // waits in the worker queue; zero-delay sends skip this check.
            if (delay != 0 && getHandler() != null && getHandler().hasMessages(msg.what))
                return;
        }
        // Marking before the send ensures the mark exists before the looper can handle the message
        // and clear it.
        markPending(msg.what);
        try {
            if (getHandler() != null)
                getHandler().sendMessageDelayed(msg, delay);
        } catch (Exception e) {
        }
    }

    private void markPending(int what) {
        synchronized (mSendingLock) {
            if (mSendingCallback == null)
                mSendingCallback = new HashMap<>();
            if (mCallbackMap != null) {
                Callback callback = mCallbackMap.get(what);
                if (callback != null)
                    mSendingCallback.put(what, callback);
            }
        }
    }

    public void sendMessage(int what, int delay) {
        Message msg = new Message();
        msg.what = what;
        sendMessage(msg, delay);
    }

    public void sendMessage(Message msg) {
        sendMessage(msg, 0);
    }

    public void sendMessage(int what) {
        sendMessage(what, 0);
    }

    /**
     * Returns this for chaining, as in isUseLastCallBack(true).sendMessage(what); the flag applies
     * to the next send only.
     */
    public ThreadHandler isUseLastCallBack(boolean isLastCallBack) {
        isUseLastCallBack = isLastCallBack;
        return this;
    }

    public void removeMessages() {
        // Code 0 is what sendHandleMessage sends, so this clears those messages from both
        // handlers.
        removeMessages(0);
    }

    public void removeMessages(final int what) {
        if (mThreadhandler != null)
            mThreadhandler.removeMessages(what);
        if (mMainLooperHandler != null)
            mMainLooperHandler.removeMessages(what);
    }

    public void removeCallbacks(Runnable runnable) {
        if (mThreadhandler != null)
            mThreadhandler.removeCallbacks(runnable);
        if (mMainLooperHandler != null)
            mMainLooperHandler.removeCallbacks(runnable);
    }

    public boolean isPassCheckDuplicate() {
        return isPassCheckDuplicate;
    }

    public void setPassCheckDuplicate(boolean passCheckDuplicate) {
        isPassCheckDuplicate = passCheckDuplicate;
    }

    /**
     * Same checks as sendMessage, but the queued check applies at any delay and looks at the
     * worker queue, while the message goes to the main looper.
     */
    public void onPostMessage(Message msg, int delay) {
        if (isUseLastCallBack) {
            removeMessages(msg.what);
            isUseLastCallBack = false;
        } else {
            synchronized (mSendingLock) {
                if (mSendingCallback != null && !isPassCheckDuplicate && mSendingCallback.get(msg.what) != null)
                    return;
            }

            if (getHandler() != null && getHandler().hasMessages(msg.what))
                return;
        }
        if (getMainHandler() != null)
            getMainHandler().sendMessageDelayed(msg, delay);
        markPending(msg.what);
    }

    public void onPostMessage(int what, int delay) {
        Message msg = new Message();
        msg.what = what;
        onPostMessage(msg, delay);
    }

    public void onPost(Runnable runnable) {
        onPost(runnable, 0);
    }

    /**
     * Kept in mRunnableList so onDestroy can remove runnables still waiting on the main looper.
     */
    public void onPost(Runnable runnable, int delay) {
        if (mRunnableList == null)
            mRunnableList = new ArrayList<>();
        mRunnableList.add(runnable);

        if (getMainHandler() != null)
            getMainHandler().postDelayed(runnable, delay);
    }

    public void sendHandleMessage(int delay) {
        sendMessage(0, delay);
    }

    public void onDestroy() {
        if (mCallbackMap != null) {
            for (Integer key : mCallbackMap.keySet()) {
                if (key == null)
                    continue;

                if (mThreadhandler != null)
                    mThreadhandler.removeMessages(key);
                if (mMainLooperHandler != null)
                    mMainLooperHandler.removeMessages(key);
            }
        }

        if (mRunnableMap != null) {
            for (Runnable runnable : mRunnableMap.values()) {
                if (mThreadhandler != null)
                    mThreadhandler.removeCallbacks(runnable);
                if (mMainLooperHandler != null)
                    mMainLooperHandler.removeCallbacks(runnable);
            }
        }

        if (mSendingCallback != null) {
            for (Integer key : mSendingCallback.keySet()) {
                if (key == null)
                    continue;

                if (mThreadhandler != null)
                    mThreadhandler.removeMessages(key);
                if (mMainLooperHandler != null)
                    mMainLooperHandler.removeMessages(key);
            }
        }

        if (mRunnableList != null) {
            for (Runnable runnable : mRunnableList) {
                if (mMainLooperHandler != null)
                    mMainLooperHandler.removeCallbacks(runnable);
            }
        }

        // isStarted stays true, so getHandler cannot start the thread again after this.
        mThreadhandler = null;
        mMainLooperHandler = null;
        mCallbackMap = null;
        mRunnableMap = null;
        mSendingCallback = null;
        mRunnableList = null;

        this.quit();
    }
}
