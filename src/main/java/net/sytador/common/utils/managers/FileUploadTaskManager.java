/*
 * Uploads images and videos over HTTP with AsyncHttpClient to one fixed upload page, building the
 * query string from a fixed parameter set plus the caller's extra parameters. Image batches go
 * through a RequestQueue. Each file becomes a Runnable, and at most three run at once. Each
 * response handler reports to the FilesUploadListener and then polls the queue, which starts the
 * next waiting task or signals completion once the queue is empty. Every upload gets its own
 * client, so a queue can cancel exactly its own requests. The single-file and multi-file posts
 * wrap the caller's handler and pass every callback on to it unchanged.
 */
package net.sytador.common.utils.managers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.sytador.common.AppInitializer;
import net.sytador.common.camera.data.CallbackData;
import net.sytador.common.camera.data.ParamData;
import net.sytador.common.utils.AppUtils;
import net.sytador.qlibrary.crypto.CryptDES;
import net.sytador.qlibrary.utils.FileUploadResultMap;
import net.sytador.qlibrary.utils.UriHelper;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;

public class FileUploadTaskManager {

    private String TAG = "FileUploadTaskManager";

    /**
     * Upper bound on uploads running at once: start only looks at the first three entries of the
     * queue.
     */
    private final int MAX_REQUEST_SIZE = 3;
    /**
     * Timeout given to every client made by getRequestClient: 1000 * 20 = 20 000 ms.
     */
    private final int TIME_OUT_MS = 1000 * 20;

    /**
     * Created lazily by getInstance without locking.
     */
    private static FileUploadTaskManager ourInstance;
    private Context mContext;
    /**
     * Queue of the most recent requestUploadImages call. A newer call replaces it, so cancelAll
     * reaches only the latest batch.
     */
    private RequestQueue mRequestQueue;


    /**
     * List of pending upload tasks. A task stays in the list from the moment it is queued until it
     * is polled. runnableList remembers which tasks have already run, so start never runs a task
     * twice. Subclasses supply the completion and cancel callbacks.
     */
    public abstract class RequestQueue extends ArrayList<Runnable> {
        private ArrayList<Runnable> runnableList = new ArrayList<>();
        /**
         * Clients of started uploads, kept so that cancel can stop them. Entries are never
         * removed, even after their request finishes.
         */
        private ArrayList<AsyncHttpClient> clientList = new ArrayList<>();

        /**
         * Grows on every read through getFinishedCount, so it counts reported results, successes
         * and failures alike.
         */
        private int finishedCount;

        public abstract void onComplete();

        public abstract void onCancel();

        public void registerClient(AsyncHttpClient client) {
            if (client != null)
                clientList.add(client);
        }

        /**
         * Asks every registered client to cancel its requests for mContext, then calls onCancel.
         */
        public void cancel() {
            if (clientList.size() > 0) {
                for (AsyncHttpClient client : clientList) {
                    client.cancelRequests(mContext, true);
                }
            }
            this.removeAll(this);
            onCancel();
        }

        // Runs the first MAX_REQUEST_SIZE queued tasks that have not been started yet.
        public void start() {
            synchronized (this) {
                for (int i = 0; i < MAX_REQUEST_SIZE; i++) {
                    if (this.size() > i && get(i) != null) {
                        Runnable r = get(i);
                        // Example with tasks A to E: the first call runs A, B and C. When A is
                        // polled the list becomes B, C, D, E, and this loop skips B and C, which
                        // are already in runnableList, and runs D. run() executes on the calling
                        // thread while the lock is held. The upload itself is asynchronous.
                        if (!runnableList.contains(get(i))) {
                            runnableList.add(r);
                            r.run();
                        }
                    }
                }
            }
        }

        /**
         * Called once per task when its upload ends. A task no longer in the list is ignored.
         * Otherwise the task is removed, and the window is refilled through start, or onComplete
         * is called when nothing is left. The lock is reentrant, so a task that polls from inside
         * its own run() still gets here.
         */
        public void poll(Runnable runnable) {
            synchronized (this) {
                if (this.contains(runnable)) {
                    this.remove(runnable);
                    if (this.size() > 0) {
                        start();
                    } else {
                        onComplete();
                    }
                }
            }
        }

        /**
         * Each call adds one and returns the new value, so it must be called exactly once per
         * finished task to yield 1, 2, 3 and so on.
         */
        public int getFinishedCount() {
            synchronized (this) {
                ++finishedCount;
                return finishedCount;
            }
        }
    }

    /**
     * Callbacks for a batch. onResult fires once per file with the file count, the running
     * finished count, and the parsed response or null on failure. onComplete fires when the queue
     * empties, and onCancel fires after cancelAll.
     */
    public interface FilesUploadListener {
        void onResult(int total, int finished, java.util.HashMap imageMap);

        void onComplete();

        void onCancel();
    }

    private FileUploadTaskManager(Context context) {
        mContext = context;
    }

    /**
     * Keeps the context from the first call. Later calls return the same instance whatever context
     * they pass.
     */
    public static FileUploadTaskManager getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new FileUploadTaskManager(context);
        }
        return ourInstance;
    }

    /**
     * Compares the text from the last dot onward, dot included, with four lowercase extensions.
     * Case matters: "clip.MP4" yields ".MP4" and false. A name without a dot also gives false.
     */
    public static boolean isSupportVideoFile(File file) {
        String fileExt = "";
        int fileNameIndex = file.getName().lastIndexOf(".");
        if (fileNameIndex >= 0) {
            fileExt = file.getName().substring(fileNameIndex, file.getName().length());
        }

        if (".mp4".equals(fileExt) || ".mov".equals(fileExt) || ".avi".equals(fileExt) || ".flv".equals(fileExt)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses an a=1&b=2 style string into a map. Example: "a=1&b=&c&d=2=3" gives a→1; b→"" because
     * split drops the trailing empty part; no c, because it lacks '='; and d→2, because text after
     * a second '=' is ignored. A later duplicate key overwrites an earlier one. Null or empty
     * input gives an empty map.
     */
    private static Map<String, String> getMapFromParams(String params) {
        Map<String, String> keyValuePairs = new HashMap<String, String>();

        if (!TextUtils.isEmpty(params)) {
            for (String item : params.split("&")) {
                if (item.contains("=")) {
                    String[] itemPairs = item.split("=");
                    if (itemPairs.length > 1) {
                        keyValuePairs.put(itemPairs[0], itemPairs[1]);
                    } else {
                        keyValuePairs.put(itemPairs[0], "");
                    }
                }
            }
        }

        return keyValuePairs;
    }

    /**
     * Returns null when the key is absent, which includes null or empty ext.
     */
    public static String getValueString(String ext, String key) {
        return getMapFromParams(ext).get(key);
    }

    /**
     * A null callbackData does nothing, and the listener is never called.
     */
    public void requestUploadImagesFixedParams(final CallbackData callbackData, final ArrayList<String> imageFiles, final FilesUploadListener listener) {
        if (callbackData != null) {
            final ArrayList<ParamData> paramList = getFixedImageUploadParams(callbackData);
            final ArrayList<String> tmp = imageFiles;
            requestUploadImages(paramList, tmp, listener);
        }
    }

    /**
     * Queues one task per path, all sharing paramList and the listener. An empty imageFiles list
     * queues nothing, so no task runs and neither onComplete nor onCancel is called.
     */
    public void requestUploadImages(final ArrayList<ParamData> paramList, final ArrayList<String> imageFiles, final FilesUploadListener listener) {

        final RequestQueue queue = new RequestQueue() {
            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };
        // Overwrites any earlier queue in the field. The earlier batch keeps running, but
        // cancelAll can no longer reach it.
        mRequestQueue = queue;

        for (final String file : imageFiles) {
            mRequestQueue.add(new Runnable() {
                // One-element arrays let the inner response handler reach the path and this task.
                // Inside the handler, this refers to the handler, not to the Runnable.
                final String[] filePath = {file};
                final Runnable[] r = new Runnable[1];

                @Override
                public void run() {
                    // Stored because poll needs the exact Runnable instance that sits in the
                    // queue.
                    r[0] = this;
                    AsyncHttpClient client = null;
                    if (!TextUtils.isEmpty(filePath[0])) {
                        client = requestUploadFile(paramList, filePath[0], new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(String content) {
                                if (listener != null) {
                                    FileUploadResultMap resultMap = new FileUploadResultMap(content);
                                    // The finished count is read before poll, so the first result
                                    // reports 1 out of imageFiles.size().
                                    listener.onResult(imageFiles.size(), queue.getFinishedCount(), resultMap);
                                }
                                queue.poll(r[0]); // 응답이 사용이 끝나면 다시 호출한다.
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                if (listener != null) {
                                    listener.onResult(imageFiles.size(), queue.getFinishedCount(), null);
                                }
                                queue.poll(r[0]);
                            }
                        });
                        // Registered only when a request was actually posted, so that cancel can
                        // stop it.
                        queue.registerClient(client);
                    }
                    // An empty path or a missing file produces no client. The file is reported as
                    // a failed result and polled at once, so the batch still advances and can
                    // complete.
                    if (client == null) {
                        if (listener != null) {
                            listener.onResult(imageFiles.size(), queue.getFinishedCount(), null);
                        }
                        queue.poll(r[0]);
                    }
                }
            });
        }

        // Runs the first three tasks. The others start as earlier ones are polled.
        mRequestQueue.start();
    }

    /**
     * Video uploads bypass the queue. The caller gets the client back and handles cancellation
     * itself.
     */
    public AsyncHttpClient requestUploadVideoFileFixedParams(CallbackData callbackData, File file, AsyncHttpResponseHandler responseHandler) {
        ArrayList<ParamData> paramList = getFixedVideoUploadParams(callbackData);
        return requestUploadFile(paramList, file, responseHandler);
    }

    public AsyncHttpClient requestUploadFile(ArrayList<ParamData> paramList, String filePath, AsyncHttpResponseHandler responseHandler) {
        return requestUploadFile(paramList, new File(filePath), responseHandler);
    }

    /**
     * requestUrl is a raw query string added to the base URL. A null or missing file returns null,
     * and nothing is posted.
     */
    public AsyncHttpClient requestUploadFile(String requestUrl, File file, AsyncHttpResponseHandler responseHandler) {
        AsyncHttpClient requestClient;
        if (file == null || !file.exists()) {
            return null;
        }

        requestClient = request(getRequestUrl(requestUrl), file, responseHandler);
        return requestClient;
    }

    /**
     * Sends all files in one multipart request. A null or empty list returns null, and the files
     * themselves are not checked for existence here.
     */
    public AsyncHttpClient requestUploadFile(String requestUrl, ArrayList<File> files, AsyncHttpResponseHandler responseHandler) {
        AsyncHttpClient requestClient;
        if (files == null || files.size() <= 0) {
            return null;
        }

        requestClient = request(getRequestUrl(requestUrl), files, responseHandler);
        return requestClient;
    }

    /**
     * Path used by queued image uploads and video uploads. A null or missing file returns null,
     * which the queue treats as a failed file.
     */
    public AsyncHttpClient requestUploadFile(ArrayList<ParamData> paramList, File file, AsyncHttpResponseHandler responseHandler) {
        AsyncHttpClient requestClient;
        if (file == null || !file.exists()) {
            return null;
        }

        requestClient = request(getRequestUrl(paramList), file, responseHandler);
        return requestClient;
    }

    /**
     * Posts every file in one multipart/form-data body, each under the part name "content". Every
     * handler callback is passed on to responseHandler, which must not be null.
     */
    private AsyncHttpClient request(final String requestUrl, final ArrayList<File> files, final AsyncHttpResponseHandler responseHandler) {

        AsyncHttpClient requestClient = getRequestClient();

        MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
        multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

        // The boundary is built from the current millisecond clock. The same string goes into the
        // content type below, so the receiver can split the body.
        final String boundery = "-------------" + System.currentTimeMillis();
        multipartEntityBuilder.setBoundary(boundery);

        for (File file : files) {
            Log.d("mklxsa", "upload " + file.toURI().toString());
            multipartEntityBuilder.addPart("content", new FileBody(file));
        }

        HttpEntity entity = multipartEntityBuilder.build();
        // Needed because post receives a prebuilt entity, so the header must name the boundary the
        // builder used.
        String contentType = "multipart/form-data; boundary=" + boundery;

        Log.d("mklxsa", "url : " + requestUrl);
        requestClient.post(mContext, requestUrl, entity, contentType, new AsyncHttpResponseHandler() {
            @Override
            public void onProgress(int written, int totalSize) {
                responseHandler.onProgress(written, totalSize);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                responseHandler.onSuccess(statusCode, headers, binaryData);
            }

            @Override
            public void onSuccess(String content) {
                responseHandler.onSuccess(content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                responseHandler.onSuccess(statusCode, content);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                responseHandler.onSuccess(statusCode, headers, content);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                responseHandler.onFailure(statusCode, headers, binaryData, error);
            }

            @Override
            public void onFailure(Throwable error) {
                responseHandler.onFailure(error);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                responseHandler.onFailure(error, content);
            }

            @Override
            public void onFailure(int statusCode, Throwable error, String content) {
                responseHandler.onFailure(statusCode, error, content);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
                responseHandler.onFailure(statusCode, headers, error, content);
            }

            @Override
            public void onFinish() {
                responseHandler.onFinish();
            }

            @Override
            public void onRetry() {
                responseHandler.onRetry();
            }

            @Override
            public void onStart() {
                responseHandler.onStart();
            }
        });

        return requestClient;
    }

    /**
     * Posts a single file as the form field "attachFile" through RequestParams, which builds the
     * multipart body itself.
     */
    private AsyncHttpClient request(final String requestUrl, final File file, final AsyncHttpResponseHandler responseHandler) {
        AsyncHttpClient requestClient = getRequestClient();
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.put("attachFile", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Same forwarding as the multi-file variant, so responseHandler must not be null here
        // either.
        requestClient.post(mContext, requestUrl, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onProgress(int written, int totalSize) {
                responseHandler.onProgress(written, totalSize);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                responseHandler.onSuccess(statusCode, headers, binaryData);
            }

            @Override
            public void onSuccess(String content) {
                responseHandler.onSuccess(content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                responseHandler.onSuccess(statusCode, content);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                responseHandler.onSuccess(statusCode, headers, content);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                responseHandler.onFailure(statusCode, headers, binaryData, error);
            }

            @Override
            public void onFailure(Throwable error) {
                responseHandler.onFailure(error);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                responseHandler.onFailure(error, content);
            }

            @Override
            public void onFailure(int statusCode, Throwable error, String content) {
                responseHandler.onFailure(statusCode, error, content);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
                responseHandler.onFailure(statusCode, headers, error, content);
            }

            @Override
            public void onFinish() {
                responseHandler.onFinish();
            }

            @Override
            public void onRetry() {
                responseHandler.onRetry();
            }

            @Override
            public void onStart() {
                responseHandler.onStart();
            }
        });

        return requestClient;
    }

    /**
     * Starts from the fixed upload page and adds each ParamData in list order, so extra parameters
     * follow the fixed ones.
     */
    private String getRequestUrl(ArrayList<ParamData> paramList) {
        UriHelper helper = new UriHelper("https://encoding.upload.example/FileUpload/Upload.aspx?");
        for (ParamData data : paramList) {
            helper.addParameter(data.getKey(), data.getValue(), true);
        }
        return helper.getUri().toString();
    }

    /**
     * Plain concatenation, so the caller's text must already be a complete, encoded query string.
     */
    private String getRequestUrl(String requestUrl) {
        return "https://encoding.upload.example/FileUpload/Upload.aspx?" + requestUrl;
    }

    /**
     * A new client per request, so cancelling one client leaves other uploads untouched.
     */
    private AsyncHttpClient getRequestClient() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setUserAgent(AppUtils.getCustomUserAgent(mContext));
        client.setTimeout(TIME_OUT_MS);
        return client;
    }

    /**
     * Has no effect when no batch has been started.
     */
    public void cancelAll() {
        if (mRequestQueue != null) {
            mRequestQueue.cancel();
        }
    }

    /**
     * Fixed parameter set for image uploads. Values come from callbackData, the login preference
     * and the site code, and a fresh key is generated on each call. getExtPrams must not return
     * null.
     */
    private ArrayList<ParamData> getFixedImageUploadParams(CallbackData callbackData) {
        ArrayList<ParamData> paramList = new ArrayList<ParamData>();

        paramList.add(new ParamData("size", callbackData.getFileSize()));
        paramList.add(new ParamData("ext", "image"));
        paramList.add(new ParamData("folder", callbackData.getFolder()));
        paramList.add(new ParamData("date", "daily"));
        paramList.add(new ParamData("basepath", callbackData.getBasePath()));
        paramList.add(new ParamData("callback", callbackData.getCallback()));
        paramList.add(new ParamData("width", callbackData.getWidth()));
        paramList.add(new ParamData("height", callbackData.getHeight()));
        paramList.add(new ParamData("stillimage", ""));
        paramList.add(new ParamData("quality", ""));
        paramList.add(new ParamData("multiImage", ""));
        paramList.add(new ParamData("allsizeResize", "N"));
        paramList.add(new ParamData("remainSrcImage", "N"));
        paramList.add(new ParamData("extent", "N"));
        paramList.add(new ParamData("key", getUploadParamKey()));
        paramList.add(new ParamData("id", "Load_FU_1_2"));
        paramList.add(new ParamData("result_flag", "STRING"));
        paramList.add(new ParamData("commitYn", "N"));
        paramList.add(new ParamData("custNo", PreferenceLoginManager.getInstance(mContext).getLoginKeyValue()));
        paramList.add(new ParamData("regId", "system"));
        paramList.add(new ParamData("upload_channel", "MB"));
        paramList.add(new ParamData("effect", ""));
        paramList.add(new ParamData("pickerType", "G"));
        paramList.add(new ParamData("support_image_format", ""));
        paramList.add(new ParamData("crop_yn", "N"));
        paramList.add(new ParamData("png_compress", "Y"));
        // The site code is upper-cased using the default locale.
        paramList.add(new ParamData("svc_nation_cd", AppInitializer.sApplicationInfo.getContentsSiteCode().toUpperCase()));

        // Caller extras go last, after all fixed parameters.
        if (callbackData.getExtPrams().size() > 0) {
            paramList.addAll(callbackData.getExtPrams());
        }

        return paramList;
    }

    /**
     * Same base set as for images, with empty width and height, plus compression settings that
     * depend on whether the video is already encoded.
     */
    private ArrayList<ParamData> getFixedVideoUploadParams(CallbackData callbackData) {
        ArrayList<ParamData> paramList = new ArrayList<ParamData>();

        paramList.add(new ParamData("size", callbackData.getFileSize()));
        paramList.add(new ParamData("ext", "video"));
        paramList.add(new ParamData("folder", callbackData.getFolder()));
        paramList.add(new ParamData("date", "daily"));
        paramList.add(new ParamData("basepath", callbackData.getBasePath()));
        paramList.add(new ParamData("callback", callbackData.getCallback()));
        paramList.add(new ParamData("width", ""));
        paramList.add(new ParamData("height", ""));
        paramList.add(new ParamData("stillimage", ""));
        paramList.add(new ParamData("quality", ""));
        paramList.add(new ParamData("multiImage", ""));
        paramList.add(new ParamData("allsizeResize", "N"));
        paramList.add(new ParamData("remainSrcImage", "N"));
        paramList.add(new ParamData("extent", "N"));
        paramList.add(new ParamData("key", getUploadParamKey()));
        paramList.add(new ParamData("id", "uc_file_upload_mb"));
        paramList.add(new ParamData("result_flag", "STRING"));
        paramList.add(new ParamData("commitYn", "N"));
        paramList.add(new ParamData("custNo", PreferenceLoginManager.getInstance(mContext).getLoginKeyValue()));
        paramList.add(new ParamData("regId", "system"));
        paramList.add(new ParamData("upload_channel", "MB"));
        paramList.add(new ParamData("effect", ""));
        paramList.add(new ParamData("pickerType", "G"));
        paramList.add(new ParamData("support_image_format", ""));
        paramList.add(new ParamData("png_compress", "N"));

        // An encoded video is sent with video_compress N and an empty size. Otherwise
        // video_compress is Y and the size comes from getVideoSize.
        if (callbackData.isVideoEncoded()) {
            paramList.add(new ParamData("video_compress", "N"));
            paramList.add(new ParamData("video_size", ""));
        } else {
            paramList.add(new ParamData("video_compress", "Y"));
            paramList.add(new ParamData("video_size", callbackData.getVideoSize()));
        }

        paramList.add(new ParamData("video_v_bitrate", ""));
        paramList.add(new ParamData("video_a_bitrate", ""));
        paramList.add(new ParamData("svc_nation_cd", AppInitializer.sApplicationInfo.getContentsSiteCode().toUpperCase()));

        if (callbackData.getExtPrams().size() > 0) {
            paramList.addAll(callbackData.getExtPrams());
        }

        return paramList;
    }

    /**
     * Formats the current time as yyyy/MM/dd HH:mm:ss in the default time zone, wraps it in a
     * label, and DES-encrypts it. Any exception returns an empty string, which is then sent as the
     * key.
     */
    private String getUploadParamKey() {
        try {
            long millis = System.currentTimeMillis();
            Date date = new Date(millis);
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String dateString = format.format(date);

            return CryptDES.encryptByKey(String.format("AppName:%s", dateString), "YOUR_DES_KEY");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
