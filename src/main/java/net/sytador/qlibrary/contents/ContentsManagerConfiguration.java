/*
 * Settings for the contents manager, made through the nested Builder. Five required values go into
 * the Builder constructor: the application context, open API URL, API key, app code and a Volley
 * RequestQueue. Everything else goes through chained setters. build copies each Builder field into
 * a new configuration; after that, updateOpenApiURL is the one method that changes a value.
 * Several public constants name the preference files and keys that ContentsPreferenceManager reads
 * and writes.
 */
package net.sytador.qlibrary.contents;

import android.content.Context;

import com.android.volley.RequestQueue;

public class ContentsManagerConfiguration {

    /**
     * Default version file name, used when contentsVersionFileName is not set on the Builder.
     */
    private static final String CONTENTS_INFO_JSON_FILE_NAME = "qshop-and_version.json";
    /**
     * Default sync interval: 1 * 60 * 1000 = 60000 milliseconds.
     */
    private static final long CONTENTS_VERSION_SYNC_TIME = 1 * 60 * 1000;    //1분

    public static final String CONTNETS_GENDER_DEFALT = "D";
    public static final String CONTENTS_GENDER_NORMAL = "N";

    public static final String CONTENTS_DIR_PREFIX = "N.N.";
    public static final String CONTENTS_DEFAULT_DIRECTORY = "ContentsNew";
    public static final String CONTENTS_DEFAULT_FILE_NAME = "Contents";
    public static final String CONTENTS_MULTILANG_JSON_NAME = "ContentsMultiLangJson";
    public static final String CONTENTS_FILE_CHECKSUM = "contents_file_checksum";


    /**
     * ContentsPreferenceManager uses these as preference file names, and uses
     * SERVER_VERSION_CHECK_TIME as the key inside its file as well.
     */
    public static final String LOCAL_CONTENTS_VERSION = "local_contents_version";
    public static final String SERVER_CONTETNS_VERSION = "server_contents_version";
    public static final String LOCAL_CONTENTS_DIR_NAME = "local_contents_dir_name";
    public static final String SERVER_VERSION_CHECK_TIME = "server_version_check_time";

    // essential
    private final Context appContext;
    /**
     * Not final, unlike the other required values, because updateOpenApiURL can replace it after
     * build.
     */
    private String openApiURL;
    private final String apiKey;
    private final String appCode;
    private final RequestQueue requestQueue;

    // optional
    private String sytadorGender;
    private String isAdult;
    private String loginKeyValue;
    private String idfa;
    private String contentsVerMethodName;
    private String defaultContentsDir;
    private String contentsZipFileName;
    private String contentsDirName;
    private String userAgent;
    private String contentsVersionFileName;
    /**
     * Taken from the Builder, where it defaults to CONTENTS_VERSION_SYNC_TIME.
     */
    private long contentsVersionSyncTime;
    private OnContentsDownCopyErrorListener contentsDownCopyErrorListener;


    /**
     * Private, so instances come only from Builder.build. The values are copied field by field, so
     * later Builder calls do not change a configuration that is already built.
     */
    private ContentsManagerConfiguration(Builder builder) {
        // essential
        this.appContext = builder.appContext;
        this.openApiURL = builder.openApiURL;
        this.apiKey = builder.apiKey;
        this.appCode = builder.appCode;
        this.requestQueue = builder.requestQueue;

        // optional
        this.sytadorGender = builder.sytadorGender;
        this.loginKeyValue = builder.loginKeyValue;
        this.isAdult = builder.isAdult;
        this.idfa = builder.idfa;
        this.contentsDirName = builder.contentsDirName;
        this.contentsVersionFileName = builder.contentsVersionFileName;
        this.contentsVersionSyncTime = builder.contentsVersionSyncTime;
        this.contentsVerMethodName = builder.contentsVerMethodName;
        this.defaultContentsDir = builder.defaultContentsDir;
        this.contentsDownCopyErrorListener = builder.contentsDownCopyErrorListener;

        this.userAgent = builder.userAgent;
        this.contentsZipFileName = builder.contentsZipFileName;
    }


    public Context getAppContext() {
        return this.appContext;
    }

    public String getOpenApiURL() {
        return this.openApiURL;
    }

    /**
     * Replaces the URL on this instance only; a string read earlier through getOpenApiURL keeps
     * the old value.
     */
    public void updateOpenApiURL(String openApiUrl) {
        this.openApiURL = openApiUrl;
    }

    public String getApiKey() {
        return this.apiKey;
    }

    /**
     * Returns the value set through Builder.sytadorGender, or null if it was never set.
     */
    public String getGender() {
        return this.sytadorGender;
    }

    public String getLoginKeyValue() {
        return loginKeyValue;
    }

    public String getIsAdult() {
        return isAdult;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getContentsDirName() {
        return this.contentsDirName;
    }

    public String getContentsVersionFileName() {
        return this.contentsVersionFileName;
    }

    /**
     * Get ServerVersionSyncTime
     */
    public long getContentsVersionSyncTime() {
        return this.contentsVersionSyncTime;
    }

    public RequestQueue getRequestQueue() {
        return this.requestQueue;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    /**
     * Null unless set on the Builder, since this one has no default.
     */
    public String getContentsVersionMethodName() {
        return this.contentsVerMethodName;
    }

    /**
     * Defaults to an empty string, not null.
     */
    public String getContentsDefaultDirectory() {
        return this.defaultContentsDir;
    }

    /**
     * Null unless setContentsZipFileName was called.
     */
    public String getContentsZipFileName() {
        return this.contentsZipFileName;
    }

    /**
     * Null when no listener was registered.
     */
    public OnContentsDownCopyErrorListener getContentsDownCopyErrorListener() {
        return this.contentsDownCopyErrorListener;
    }


    /**
     * Collects the settings. Required values are final and set once in the constructor. Optional
     * values start at the defaults below, and each setter returns this so calls can be chained.
     */
    public static class Builder {

        // essential
        private final Context appContext;
        private final String openApiURL;
        private final String apiKey;
        private final String appCode;
        private final RequestQueue requestQueue;

        // optional
        private String sytadorGender;
        private String loginKeyValue;
        private String isAdult;
        private String idfa;
        /**
         * Defaults to CONTENTS_DEFAULT_DIRECTORY, and the version file name defaults to
         * CONTENTS_INFO_JSON_FILE_NAME.
         */
        private String contentsDirName = CONTENTS_DEFAULT_DIRECTORY;
        private String contentsVersionFileName = CONTENTS_INFO_JSON_FILE_NAME;
        private String contentsVerMethodName;
        private String defaultContentsDir = "";
        private String contentsZipFileName;
        private OnContentsDownCopyErrorListener contentsDownCopyErrorListener;


        /**
         * Defaults to 60000 ms; userAgent defaults to an empty string rather than null.
         */
        private long contentsVersionSyncTime = CONTENTS_VERSION_SYNC_TIME;
        private String userAgent = "";

        public Builder(Context context, String openApiURL, String apiKey, String appCode, RequestQueue requestQueue) {
            this.appContext = context;
            this.openApiURL = openApiURL;
            this.apiKey = apiKey;
            this.appCode = appCode;
            this.requestQueue = requestQueue;
        }

        /**
         * Set ConentsDir
         */
        public Builder contentsDirName(String contentsDirectoryName) {
            this.contentsDirName = contentsDirectoryName;
            return this;
        }

        /**
         * Set ContentsVersionFileName
         */
        public Builder contentsVersionFileName(String contentsVersionFileName) {
            this.contentsVersionFileName = contentsVersionFileName;
            return this;
        }

        /**
         * Set ServerVersionSyncTime
         */
        public Builder contentsVersionSyncTime(int serverVersionSyncTime) {
            // The int argument widens into the long field, so the largest interval this accepts is
            // Integer.MAX_VALUE milliseconds.
            this.contentsVersionSyncTime = serverVersionSyncTime;
            return this;
        }

        /**
         * Set contentsVersionMethodName
         */
        public Builder contentsVersionMethodName(String contentsVerMethodName) {
            this.contentsVerMethodName = contentsVerMethodName;
            return this;
        }

        /**
         * UserAgent
         */
        public Builder userAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        /**
         * gender
         */
        public Builder sytadorGender(String gender) {
            this.sytadorGender = gender;
            return this;
        }

        /**
         * defalt loginKeyValue
         */
        public Builder loginKeyValue(String loginKeyValue) {
            this.loginKeyValue = loginKeyValue;
            return this;
        }

        /**
         * setAdult
         */
        public Builder isAdult(String isAdlut) {
            this.isAdult = isAdlut;
            return this;
        }

        /**
         * setDefalt IDFA
         */
        public Builder idfa(String idfa) {
            this.idfa = idfa;
            return this;
        }

        /**
         * setDefalt PathName
         */
        public Builder setDefaultContentsDir(String path) {
            this.defaultContentsDir = path;
            return this;
        }


        /**
         * setContentsZipFileName
         */
        public Builder setContentsZipFileName(String zipName) {
            this.contentsZipFileName = zipName;
            return this;
        }

        /**
         * setOnContentsDownCopyErrorListener
         * contents download or copy error
         */
        public Builder setOnContentsDownCopyErrorListener(OnContentsDownCopyErrorListener errorListener) {
            this.contentsDownCopyErrorListener = errorListener;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new configuration from the Builder's
         * current values.
         */
        public ContentsManagerConfiguration build() {
            return new ContentsManagerConfiguration(this);
        }
    }
}
