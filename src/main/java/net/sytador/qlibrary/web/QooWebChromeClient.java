/*
 * Connects WebView browser-chrome events to the host screen. Fullscreen custom views are placed
 * over the activity's decor view, page progress is copied to an optional ProgressBar, and
 * JavaScript confirm, alert and geolocation prompts become AlertDialogs. The constructor used
 * decides what works: the Activity constructor enables everything, while the Context constructor
 * leaves mActivity null, so custom views are refused and dialogs appear only if that Context is
 * itself an Activity. onShowCustomView and onHideCustomView share mCustomView,
 * mFullscreenContainer, mCustomViewCallback and mOriginalOrientation, and they must alternate: a
 * second show while one is active is rejected, and hide does nothing unless a show succeeded.
 */
package net.sytador.qlibrary.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

public class QooWebChromeClient extends WebChromeClient {

    /**
     * Set only by the Activity constructor; while null, custom views are rejected and dialogs fall
     * back to context.
     */
    private Activity mActivity;
    /**
     * Set only by the Context constructor; dialogs use it only when it is an Activity instance.
     */
    private Context context;

    /**
     * Optional; while null, onProgressChanged drops progress values.
     */
    private ProgressBar mProgressBar;

    /**
     * Non-null exactly while a custom view is shown; it is the child added to the decor view and
     * the one removed on hide.
     */
    private FrameLayout mFullscreenContainer;
    /**
     * Non-null while a custom view is active; it is the guard that refuses a second show and makes
     * hide a no-op when nothing is shown.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Orientation requested before the custom view appeared, restored at the end of
     * onHideCustomView.
     */
    private int mOriginalOrientation;
    /**
     * One shared match_parent instance, used both for the view inside the holder and for the
     * holder inside the decor view, so both cover the whole window.
     */
    private static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public QooWebChromeClient(Context context) {
        this.context = context;
    }

    public QooWebChromeClient(Activity activity) {
        this.mActivity = activity;
    }

    public void setProgressBar(ProgressBar pb) {
        mProgressBar = pb;
    }

    /**
     * requestedOrientation is ignored and the call goes to the two-argument overload, so the
     * activity keeps its current orientation.
     */
    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists or there is no activity then immediately terminate the new one
        if (mCustomView != null || mActivity == null) {
            // Tells the WebView at once that the new view is gone, so the page does not wait on a
            // view that was never shown.
            callback.onCustomViewHidden();
            return;
        }

        // 1. Stash the current state
        mOriginalOrientation = mActivity.getRequestedOrientation();

        // 2. Stash the custom view callback
        mCustomViewCallback = callback;

        // 3. Add the custom view to the view hierarchy
        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        // The holder paints black behind the view and consumes stray touches, so nothing reaches
        // the WebView underneath.
        mFullscreenContainer = new FullScreenHolder(mActivity);
        mFullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(mFullscreenContainer, COVER_SCREEN_PARAMS);

        // Set before setFullScreen(true), which applies the immersive flags only when mCustomView
        // is non-null.
        mCustomView = view;

        // 4. Change the state of the window
        setFullScreen(true);

        super.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        // Nothing to undo unless onShowCustomView got past its own guard.
        if (mCustomView == null || mActivity == null)
            return;

        // 1. Remove the custom view
        setFullScreen(false);
        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        decor.removeView(mFullscreenContainer);
        mFullscreenContainer = null;
        // Cleared only after setFullScreen(false) above, which resets the view's system UI flags
        // only while mCustomView is still set; clearing it also lets the next onShowCustomView
        // proceed.
        mCustomView = null;

        // 2. Call back the provided callback
        mCustomViewCallback.onCustomViewHidden();

        // 3. Reset the state of the window
        mActivity.setRequestedOrientation(mOriginalOrientation);
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // The value is passed straight through, so the bar's own max decides the fill; with a max
        // of 100, a progress of 50 fills half.
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, final JsResult result) {
        // mActivity takes priority over context; both branches build the same dialog.
        if (mActivity != null) {
            // Not cancelable, so the dialog closes only through a button and result always
            // receives confirm or cancel.
            new AlertDialog.Builder(mActivity)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
            // Returning true tells the WebView that this client will answer result itself.
            return true;
        } else if(context != null && context instanceof Activity){
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }
        // With no usable Activity, the WebView's default confirm handling applies.
        return false;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
        // This dialog is cancelable, so confirm is sent from the dismiss listener, which runs
        // whether the dialog closes by OK, back or an outside tap; the OK button needs no handler
        // of its own.
        if (mActivity != null) {
            new AlertDialog.Builder(mActivity)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            result.confirm();
                        }
                    })
                    .setCancelable(true)
                    .create()
                    .show();
            return true;
        } else if(context != null && context instanceof Activity) {
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            result.confirm();
                        }
                    })
                    .setCancelable(true)
                    .create()
                    .show();
            return true;
        }
        // With no usable Activity, the WebView's default alert handling applies.
        return false;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        Context dialogContext = null;
        if (mActivity != null) {
            dialogContext = mActivity;
        } else if (context != null && context instanceof Activity) {
            dialogContext = context;
        }
        // With no Activity to show a dialog, location is denied at once instead of being left
        // pending.
        if (dialogContext == null) {
            // The last argument false means the answer is not retained, so the same origin is
            // asked again on its next request.
            callback.invoke(origin, false, false);
            return;
        }
        // Not cancelable, so one of the two buttons always answers callback.
        new AlertDialog.Builder(dialogContext)
                .setMessage(origin + " wants to use your location.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Needs mActivity to be non-null, which both callers check first. It toggles FLAG_FULLSCREEN
     * on the window's attributes and, when a custom view is set, sets sticky immersive flags on it
     * that hide the status and navigation bars. The params are written back with setAttributes so
     * the change takes effect.
     */
    private void setFullScreen(boolean enabled) {
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        if (enabled) {
            // |= here and &= ~ below change only the fullscreen bit, keeping every other window
            // flag.
            winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            if (mCustomView != null) {
                mCustomView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            if (mCustomView != null) {
                mCustomView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
        window.setAttributes(winParams);
    }

    /**
     * Black container that wraps the custom view; as a non-static inner class it keeps a reference
     * to this client.
     */
    private class FullScreenHolder extends FrameLayout {
        public FullScreenHolder(Context context) {
            super(context);
            this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
        }

        /**
         * Returning true consumes every touch that reaches the holder itself, so taps the custom
         * view does not take cannot fall through to the content below.
         */
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }
}
