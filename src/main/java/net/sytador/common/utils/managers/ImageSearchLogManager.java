/*
 * Keeps a short history of image search URIs in SharedPreferences. Each entry is stored as
 * "millis,uri", entries are joined with "@@", and the newest comes first. In memory the history
 * lives in an ImageLogList, capped at ten entries and filtered on load to the last week. Every
 * change rewrites the whole stored string. Duplicates are found by comparing the group code and
 * image URL parameters, whose names depend on the package.
 */
package net.sytador.common.utils.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.sytador.common.CommApplication;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.qlibrary.utils.UriHelper;

public class ImageSearchLogManager {
    /**
     * Preference key, which setupDataKey overwrites before any read.
     */
    private String DATA_KEY = "image_log_key";
    private static volatile ImageSearchLogManager sInstance;
    private SharedPreferences mPref;
    private ImageLogList mImageLogList;

    /**
     * The preference file depends on the service nation type. Saving right after loading writes
     * back only the entries that survived the week filter and the size cap.
     */
    public ImageSearchLogManager(Context context) {
        setupDataKey();
        ServiceNationType type = DefaultDataManager.getInstance(context).getServiceNationType(context);
        mPref = context.getSharedPreferences(PreferenceManager.getPreferenceName(context.getPackageName(), type), Context.MODE_PRIVATE);
        mImageLogList = new ImageLogList(getData());
        saveData();
    }

    /**
     * Double-checked locking on the volatile field, so only the first context builds the instance.
     */
    public static ImageSearchLogManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ImageSearchLogManager.class) {
                if(sInstance == null) {
                    sInstance = new ImageSearchLogManager(context);
                }
            }

        }
        return sInstance;
    }

    /**
     * Always builds a new instance, which rereads preferences, and makes it the shared one.
     */
    public static ImageSearchLogManager newInstance(Context context) {
        synchronized (ImageSearchLogManager.class) {
            sInstance = new ImageSearchLogManager(context);
        }

        return sInstance;
    }

    private void setupDataKey() {
        if(AppUtils.isQStyleInPackage(CommApplication.sAppContext)) {
            DATA_KEY = "image_log_key_in_622";
        } else {
            DATA_KEY = "image_log_key";
        }
    }

    private String getData() {
        synchronized (ImageSearchLogManager.class) {
            return mPref.getString(DATA_KEY, "");
        }
    }

    /**
     * Returns the live list, not a copy. Changes made through it reach preferences only on the
     * next save.
     */
    public ArrayList<String> getImageLogList() {
        return mImageLogList;
    }

    /**
     * Prepends "millis,uri" unless an entry with the same group code and image URL already exists.
     * In that case the older timestamp and position are kept.
     */
    public void putUri(String uri) {
        String date = Long.toString(System.currentTimeMillis());

        if(!hasData(uri)) {
            mImageLogList.add(0, date + "," + uri);
            saveData();
        }

    }

    private void saveData() {
        synchronized (ImageSearchLogManager.class) {
            String data = "";
            for(String item : mImageLogList) {
                data += (item + "@@");
            }

            SharedPreferences.Editor editor = mPref.edit();
            editor.putString(DATA_KEY, data);
            editor.commit();
        }
    }

    /**
     * An empty src or an empty history returns false. Parameters missing from a URI default to "",
     * so two URIs that both lack them count as the same.
     */
    private boolean hasData(String src) {
        String keyGroupCode = getGroupCodeKey();
        String keyImageUrl = getImageUrlKey();

        if(!TextUtils.isEmpty(src) && mImageLogList.size()>0) {
            UriHelper srcHelper = new UriHelper(src);
            String groupCode = srcHelper.getParameterWithDefaultValue(keyGroupCode, "");
            String imageUrl = srcHelper.getParameterWithDefaultValue(keyImageUrl, "");

            for (String item : mImageLogList) { // 0,http:g=12345&imageUrl=image
                if(!TextUtils.isEmpty(item) && item.contains(",")) {
                    String uri = item.split(",")[1];
                    UriHelper dstHelper = new UriHelper(uri);

                    String g = dstHelper.getParameterWithDefaultValue(keyGroupCode, "");
                    String i = dstHelper.getParameterWithDefaultValue(keyImageUrl, "");

                    if (groupCode.equals(g) && imageUrl.equals(i)) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return false;
        }

    }

    private String getGroupCodeKey() {
        if(AppUtils.isQStylePackage(CommApplication.sAppContext)) {
            return "g";
        } else {
            return "group_code";
        }
    }

    private String getImageUrlKey() {
        if(AppUtils.isQStylePackage(CommApplication.sAppContext)) {
            return "si";
        } else {
            return "imageUrl";
        }
    }

    /**
     * Removes by exact entry text, so keyword must be the full "millis,uri" string held in the
     * list. When nothing matches, preferences are still rewritten.
     */
    public void removeData(String keyword) {
        mImageLogList.remove(keyword);
        saveData();
    }

    public void clearHistory() {
        mImageLogList.clear();
        synchronized (ImageSearchLogManager.class) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.putString(DATA_KEY, "");
            editor.commit();
        }
    }

    /**
     * ArrayList that never holds more than MAX_SIZE entries: both add overloads drop the element
     * at index 9 first when the list is full.
     */
    class ImageLogList extends ArrayList<String> {
        private final int MAX_SIZE = 10;
        /**
         * Seven days in milliseconds: 604 800 000.
         */
        private final long ONE_WEEK = TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS);

        public ImageLogList(String data) {
            if(!TextUtils.isEmpty(data)) {
                String[] split = data.split("@@");

                for(String item : split) {
                    if(checkNewestHistory(item)) {
                        add(item);
                    }
                }
            }
        }

        // An entry is kept only if its leading timestamp is less than a week old.
        private boolean checkNewestHistory(String item) {
            boolean newest = false;
            try {
                // An entry without a number before its first comma throws here and is dropped.
                long time = Long.valueOf(item.split(",")[0]);
                if(System.currentTimeMillis() - ONE_WEEK < time) {
                    newest = true;
                }

            } catch (Exception e) {
            }

            return newest;
        }

        @Override
        public boolean add(String object) {
            if(size()>=MAX_SIZE) {
                remove(MAX_SIZE-1);
            }
            return super.add(object);
        }

        /**
         * putUri calls this with index 0. When ten entries are held, the tenth, which is the
         * oldest, is removed before the new one goes in front.
         */
        @Override
        public void add(int index, String object) {
            if(size()>=MAX_SIZE) {
                remove(MAX_SIZE-1);
            }
            super.add(index, object);
        }
    }

}
