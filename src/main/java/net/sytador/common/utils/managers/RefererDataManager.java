/*
 * Keeps one referer URI string under a single key in the app's private SharedPreferences file,
 * which is named after the package, and each new record overwrites the last. Callers get the
 * process-wide instance from getInstance, then call recode with a RefererType and optional data to
 * store a value, getRefererData to read it back, and clearAll to store an empty value. handleData
 * turns each type into a URI built on the app scheme string resource. Reads and writes both lock
 * on the class object.
 */
package net.sytador.common.utils.managers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import net.sytador.common.R;
import net.sytador.common.utils.RefererRecordable.RefererType;
import net.sytador.qlibrary.Log.Logger;
import net.sytador.qlibrary.utils.UriHelper;

public class RefererDataManager {
    private final String TAG = "RefererDataManager";
    private final String DATA_KEY = "data_key";
    private static volatile RefererDataManager sLoginInstance;

    private Context mContext;
    private SharedPreferences mPref;

    private RefererDataManager(Context context) {
        mContext = context;
        mPref = mContext.getSharedPreferences(mContext.getPackageName(), Activity.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on the volatile field. Only the context from the first call is kept;
     * later context arguments are ignored.
     */
    public static RefererDataManager getInstance(Context context) {
        if (sLoginInstance == null) {
            synchronized (RefererDataManager.class) {
                if (sLoginInstance == null)
                    sLoginInstance = new RefererDataManager(context);
            }
        }
        return sLoginInstance;
    }

    /**
     * Passes an empty string as data, so HOME gets an empty action parameter and WEB stores an
     * empty value.
     */
    public void recode(RefererType type) {
        handleData(type, "");
    }

    public void recode(RefererType type, String data) {
        handleData(type, data);
    }

    public void clearAll() {
        putData("");
    }

    private void handleData(RefererType type, String data) {
        switch (type) {
            case HOME: {
                // Builds the app scheme followed by "://home?" and adds the caller's data as the
                // action parameter.
                UriHelper uriHelper = new UriHelper(mContext.getString(R.string.app_scheme) + "://home" + "?");
                uriHelper.addParameter("action", data, true);
                putData(uriHelper.getUri().toString());
                break;
            }
            case TODAYSVIEW: {
                String uri = mContext.getString(R.string.app_scheme) + "://";
                putData(uri + "todaysviewlayer");
                break;
            }
            case TODAYSSALE: {
                String uri = mContext.getString(R.string.app_scheme) + "://";
                putData(uri + "todayssale");
                break;
            }
            case BESTSELLER: {
                String uri = mContext.getString(R.string.app_scheme) + "://";
                putData(uri + "bestseller");
                break;
            }
            case QBOX: {
                String uri = mContext.getString(R.string.app_scheme) + "://";
                putData(uri + "qbox");
                break;
            }
            case CATEGORY: {
                String uri = mContext.getString(R.string.app_scheme) + "://";
                putData(uri + "category");
                break;
            }
            // For these types the data is already a full URI. Every occurrence of the fixed scheme
            // prefix is replaced with the app's own scheme, so links are stored in this app's
            // scheme. A null data argument throws here.
            case SEARCHCATEGORY:
            case SEARCHGROUP:
            case FLIERITEMLIST:
            case SEARCHTOTAL:
            case SEARCHIMAGE:
                data = data.replace("qoo10://", mContext.getString(R.string.app_scheme) + "://");
                putData(data);
                break;
            // Types that match no case leave the stored value unchanged.
            case WEB:
                putData(data);
                break;
        }
    }

    /**
     * apply() makes the new value visible in memory at once and writes it to disk in the
     * background.
     */
    private void putData(String value) {
        Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "putData('" + value + "')");

        synchronized (RefererDataManager.class) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.putString(DATA_KEY, value);
            editor.apply();
        }
    }

    private String getData() {
        String result;
        synchronized (RefererDataManager.class) {
            // Returns an empty string when nothing has been recorded yet.
            result = mPref.getString(DATA_KEY, "");
            Logger.getInstance().log(false, true, Log.DEBUG, TAG, TAG, "getData('" + result + "')");
        }
        return result;
    }

    public String getRefererData() {
        return getData();
    }

}
