/*
 * Receives results from JavaScript through two @JavascriptInterface methods and passes each,
 * unchanged, to the listener set with setExecuteListener. It delivers them on the thread whose
 * Looper the Handler was created with. Each call is logged first, then posted only if a listener
 * is set at that moment. The listener is read again when the post runs, so one cleared in between
 * receives nothing.
 */
package net.sytador.qlibrary.web;

import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

import net.sytador.qlibrary.Log.Logger;

@Deprecated
public class QooJsReturnBridge implements QooJsReturnBridgeListener {
    private final String FILTER = "Javascript Return Bridge";

    private QooJsReturnBridgeListener mListener;
    /**
     * Passed to Logger.log on every call; nothing in this class changes it from false.
     */
    private boolean sIsShowLogCat = false;
    private Logger mLogger = Logger.getInstance();

    private Handler mHandler = new Handler();

    public final static int GET_RESULT_FOR_FUNCTION = 50;
    public final static int GET_BROWSER_COOKIE_VALUE = 84;
    public final static int GET_PAGE_TITLE = 86;
    public final static int GET_TODAYS_WISH_GOODS_LIST = 85;
    public final static int GET_TODAYS_VIEW_SPECIAL_LIST = 90;

    public final static int GET_TODAYS_WISH_SPECIAL_LIST = 107;

    public final static int IS_ACTIVATE_SHARE = 87;
    public final static int GET_ADD_MULTI_OPTION = 94;
    public final static int GET_PAGE_SHARE_INFO = 88;
    public final static int GET_ADD_TO_CART = 89;
    public final static int GET_REMOVE_MULTI_OPTION = 90;
    public final static int GET_CART_COUNT = 91;
    public final static int GET_CHECK_OPTION = 92;
    public final static int GET_CHECK_INVENTORY = 93;
    public final static int GET_QTY_SELECTED_OPTION_INIT_DATA = 95;
    public final static int GET_CHECK_QTY = 96;
    public final static int GET_OPTION_INIT_DATA = 97;
    public final static int GET_TODAYS_VIEW_GOODS_LIST = 98;
    public final static int GET_CONTENT_SIZE_FUNCTION = 99;
    public final static int GET_GOODS_CODE_FUNCTION = 100;
    public final static int MOVE_PAGE_TOP = 101;
    public final static int GET_CATEGORY = 102;
    public final static int GET_LOGIN_INFO = 103;
    public final static int GET_AFFILIATE_CODE = 104;
    public final static int MOVE_CATEGORY = 105;
    public final static int GO_BACK_FUNCTION = 106;
    public static final int GET_AUTH_DATA_INFO = 200;
    public static final int GET_PAGE_SHIPTO_INFO = 201;
    public static final int GET_SELLER_SHOP_INFO = 202;
    public static final int GET_OSS_MALL_INFO = 203;

    public void setExecuteListener(QooJsReturnBridgeListener listener) {
        mListener = listener;
    }

    @Override
    @JavascriptInterface
    public void returnResult(final int functionID, final String result) {
        mLogger.log(false, sIsShowLogCat, Log.INFO, FILTER, FILTER, "returnResult( " + functionID + "," + result + " )");

        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Reads mListener again because setExecuteListener may have replaced or
                    // cleared it between posting and running; the local copy keeps the null check
                    // and the call on the same object.
                    QooJsReturnBridgeListener listener = mListener;
                    if (listener != null) {
                        listener.returnResult(functionID, result);
                    }
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void returnResultForBool(final int functionID, final boolean result) {
        mLogger.log(false, sIsShowLogCat, Log.INFO, FILTER, FILTER, "returnResult( " + functionID + "," + result + " )");

        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Same re-read as in returnResult, here for the boolean result.
                    QooJsReturnBridgeListener listener = mListener;
                    if (listener != null) {
                        listener.returnResultForBool(functionID, result);
                    }
                }
            });
        }
    }
}
