/*
 * Keeps a lazily created process-wide instance that holds the Context from the first getInstance
 * call.
 */
package net.sytador.common.utils.managers;

import android.content.Context;

public class VideoUploadTaskManager {
    private static VideoUploadTaskManager ourInstance;
    private String TAG = "VideoUploadTaskManager";


    private Context mContext;

    private VideoUploadTaskManager(Context context) {
        mContext = context;
    }

    /**
     * Later calls return the same instance and ignore their context argument.
     */
    public static VideoUploadTaskManager getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new VideoUploadTaskManager(context);
        }
        return ourInstance;
    }


}
