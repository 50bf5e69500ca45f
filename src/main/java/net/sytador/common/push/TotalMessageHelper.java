/*
 * Turns one push payload string into a notification or a badge update. newInstance() captures the
 * context and the raw JSON, and run() parses it into a MessageData. It then builds a relay Intent
 * to PushRelayActivity carrying the sequence, message and nation ids, and may wake the screen.
 * Next it dispatches on the message type. DF and BS notifications are built at once. SI and LI
 * first load an image with Glide and fall back to the default notification if that fails. BG
 * updates the badge count and URL. A payload that does not parse produces nothing.
 */
package net.sytador.common.push;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import net.sytador.common.activitys.PushRelayActivity;
import net.sytador.common.jsonentity.PushMessageInfo;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.LogHelper;
import net.sytador.common.utils.QMathUtils;
import net.sytador.common.utils.Qoo10GlideImageLoader;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;

/**
 * 푸시 메시지 수신, 화면켜기 설정, 뱃지카운트 설정, 푸시 이미지 처리(비트맵 로딩), 메시지 타입별 Notification 설정 호출
 */
public class TotalMessageHelper {
    public static final String TAG = "TotalMessageHelper";

    public static final String PUSH_TYPE_LOCAL = "local_push";

    public static final String OPTION_TYPE_SILENCE = "SC";
    public static final String FILE_PUSH_LOG_NAME = "SytadorPushLog";

    String message;

    Context context;

    private LogHelper _logHelper;
    //쿼텐 푸시 타입(기본값: DF)
    private final String PUSH_TYPE_NORMAL = "BS";
    private final String PUSH_TYPE_SMALL_IMAGE = "SI";
    private final String PUSH_TYPE_FULL_IMAGE = "LI";
    private final String PUSH_TYPE_DEFAULT = "DF";
    private final String PUSH_TYPE_BADGE_COUNT = "BG";

    /**
     * The log helper writes to the same push log file that SytadorPushServiceRegister uses.
     */
    private TotalMessageHelper(Context context, String message) {
        this.message = message;
        this.context = context;
        _logHelper = LogHelper.getInstance(context, FILE_PUSH_LOG_NAME);
    }

    public static TotalMessageHelper newInstance(Context context, String message) {
        return new TotalMessageHelper(context, message);
    }

    public void run() {
        runPushMessage(message);
    }

    /**
     * 푸시 메시지 수신후 PushRelayActivity로 전달 및 화면 띄우기
     *
     * @param msg
     */
    private void runPushMessage(String msg) {
        if (TextUtils.isEmpty(msg))
            return;

        if (_logHelper != null)
            _logHelper.writeLog(true, true, TAG, Log.INFO, "runPushMessage() --> %s", msg);

        final MessageData msgData = new MessageData(msg);
        // A body that does not parse as a push message has nothing to show.
        if (msgData.messageInfo == null)
            return;
        final Intent intentForPushActionActivity = new Intent(context, PushRelayActivity.class);
        // NEW_TASK allows starting the activity from a non-activity context such as the messaging
        // service. SINGLE_TOP with CLEAR_TOP reuses an existing PushRelayActivity instead of
        // stacking another one.
        intentForPushActionActivity.addFlags(Intent.FLAG_FROM_BACKGROUND);
        intentForPushActionActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intentForPushActionActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentForPushActionActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentForPushActionActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intentForPushActionActivity.putExtra("seqNo", msgData.messageSeqNo);
        intentForPushActionActivity.putExtra("msgNo", msgData.msgNo);
        intentForPushActionActivity.putExtra("nationCode", msgData.nationCode);
        // Only for local pushes (matched against "local_push" ignoring case) is actionParam added
        // as localPushUrl.
        if (!TextUtils.isEmpty(msgData.isLocalPush) && PUSH_TYPE_LOCAL.equalsIgnoreCase(msgData.isLocalPush))
            intentForPushActionActivity.putExtra("localPushUrl", msgData.badgeUrl);

        // This runs before the type dispatch, so the screen is woken before any notification is
        // posted.
        checkScreenState(msgData);

        // msgType is never empty for a parsed message, because MessageData turns an empty type
        // into DF. A type that matches no branch produces neither a notification nor a badge
        // change.
        if (msgData.msgType.equals(PUSH_TYPE_DEFAULT)) {
            AppUtils.setNotificationInfoDefault(context, msgData, intentForPushActionActivity);
        } else if (msgData.msgType.equals(PUSH_TYPE_NORMAL)) {
            AppUtils.setNotificationInfoNormal(context, msgData, intentForPushActionActivity, null);
        } else if (msgData.msgType.equals(PUSH_TYPE_SMALL_IMAGE) || msgData.msgType.equals(PUSH_TYPE_FULL_IMAGE)) {
            // The image loads asynchronously, so an SI or LI notification appears only when one of
            // these listeners fires.
            Qoo10GlideImageLoader.loadBitmapImage(context, msgData.imgPath, new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // If the image fails to load, the shared bitmap is cleared and the plain
                    // default notification is shown instead of an image layout.
                    bitmapHolder = null;
                    AppUtils.setNotificationInfoDefault(context, msgData, intentForPushActionActivity);
                    // Returning false lets Glide carry on with its normal handling of the target
                    // rather than treating the event as consumed.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // bitmapHolder is static, so it holds only the most recently loaded image
                    // across all helper instances.
                    bitmapHolder = resource;
                    if (msgData.msgType.equals(PUSH_TYPE_SMALL_IMAGE)) {
                        // A small-image message with no subType gets the normal layout with the
                        // bitmap; any subType selects the expandable layout.
                        if (TextUtils.isEmpty(msgData.subType)) {
                            AppUtils.setNotificationInfoNormal(context, msgData, intentForPushActionActivity, resource);
                        } else {
                            AppUtils.setNotificationInfoExpandable(context, msgData, intentForPushActionActivity, resource);
                        }
                    } else if (msgData.msgType.equals(PUSH_TYPE_FULL_IMAGE)) {
                        AppUtils.setNotificationInfoFullImage(context, msgData, intentForPushActionActivity, resource);
                    }
                    return false;
                }
            });
        } else if (msgData.msgType.equals(PUSH_TYPE_BADGE_COUNT)) {
            ServiceNationType type = DefaultDataManager.getInstance(context).getServiceNationType(context);
            // A badgeCount of -1 marks a missing count, so a BG message without one changes
            // nothing.
            if (msgData.badgeCount != -1) {
                String url = "";
                // A URL is taken only when the value splits into exactly two parts. For example,
                // "id,path" gives url "path", while "a,b,c" or a value without a comma leaves url
                // empty.
                if (msgData.badgeUrl != null && msgData.badgeUrl.contains(",")) {
                    String[] arr = msgData.badgeUrl.split(",");
                    if (arr.length == 2) {
                        url = arr[1];
                    }
                }
                // The badge is applied and broadcast at once when the app runs as M18 or the
                // message's nation matches the current one. Otherwise it is stored for that nation
                // through saveOtherNationBadgeInfo.
                if (type == ServiceNationType.M18 || type.name().equals(msgData.nationCode)) {
                    PreferenceManager.getInstance(context).setBadgeUrl(url);
                    AppUtils.broadcastBadgeCount(context, msgData.badgeCount);
                } else {
                    ServiceNationType serviceNationType = ServiceNationType.get(msgData.nationCode);
                    PreferenceManager.getInstance(context).saveOtherNationBadgeInfo(context, serviceNationType, url);
                }
            }
        }
    }

    /**
     * 수신한 푸시 메세지에 화면켜기 설정이 있을 경우, Wake Lock 실행
     *
     * @param messageData
     */
    private void checkScreenState(TotalMessageHelper.MessageData messageData) {
        // Only a non-BG message whose isScreenOn is "Y" (in any case) wakes the device, and only
        // while the screen is off.
        if (!messageData.msgType.equals(PUSH_TYPE_BADGE_COUNT)) {
            if (!AppUtils.isScreenON(context) && messageData != null && !TextUtils.isEmpty(messageData.isScreenOn) && messageData.isScreenOn.equalsIgnoreCase("Y")) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. The lock is
                // released right away, so it only triggers the wake-up and does not keep the
                // screen on. The tag is the context's class name.
                PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, context.getClass().getName());
                if (wakeLock != null) {
                    wakeLock.acquire();
                    wakeLock.release();
                }
            }
        }
    }


    /**
     * 메세지에 대한 세부 설정을 저장하는 클래스입니다. 해당 클래스에서는 JSON 포멧 메시지를 TotalMessageHelper.MessageData에 맞춰 설정하는 역할을 합니다.
     */
    public class MessageData {

        /**
         * Null when the JSON did not parse. In that case every other field keeps its default: null
         * for references and 0 for ints.
         */
        private PushMessageInfo messageInfo;
        public String messageSeqNo;
        public String msgNo;
        public String title;
        public String content;
        public String backColor;
        public String titleColor;
        public String contentsColor;
        public String pushType;
        public String optionType;
        public String[] optionTypes;
        public String nationCode;
        public int iconResourceId;
        public String msgType;
        public String subType;
        public String imgPath;
        public String isScreenOn;
        public int badgeCount;
        public String badgeUrl;
        public String originData;
        public String isLocalPush;

        /**
         * Parses the raw JSON with Gson. A syntax error or a Gson class-linkage error is printed
         * and leaves messageInfo null instead of propagating.
         */
        public MessageData(String original) {
            this.originData = original;

            Gson gson = new Gson();
            messageInfo = null;

            try {
                messageInfo = gson.fromJson(original, PushMessageInfo.class);
            } catch (JsonSyntaxException | IncompatibleClassChangeError e) {
                e.printStackTrace();
            }

            if (messageInfo != null) {
                // Falls back to the app name when the payload has no title.
                title = !TextUtils.isEmpty(messageInfo.title) ? messageInfo.title : context.getString(net.sytador.common.R.string.app_name);
                content = messageInfo.content;
                messageSeqNo = messageInfo.seqNumber;
                msgNo = messageInfo.messageNumber;

                backColor = messageInfo.backgroundColor;
                titleColor = messageInfo.titleTextColor;
                contentsColor = messageInfo.contentsTextColor;

                iconResourceId = net.sytador.common.R.drawable.shopping_icon;
                iconResourceId = net.sytador.common.R.drawable.shopping_push_icon;

                // nationCode starts as the stored service nation push type and is replaced by the
                // payload's code when one is present. A payload code that maps to M18 is passed on
                // as "CN".
                nationCode = DefaultDataManager.getInstance(context).getServiceNationPushType(context).name();

                if (!TextUtils.isEmpty(messageInfo.nationCode)) {
                    if (ServiceNationType.get(messageInfo.nationCode) == ServiceNationType.M18) {
                        nationCode = "CN";
                    } else {
                        nationCode = messageInfo.nationCode;
                    }
                }

                // actionParam serves both as the source of the BG badge URL and as the local push
                // URL.
                badgeUrl = messageInfo.actionParam;
                msgType = TextUtils.isEmpty(messageInfo.messageType) ? PUSH_TYPE_DEFAULT : messageInfo.messageType;
                subType = messageInfo.subType;
                optionType = messageInfo.oType;
                if (!TextUtils.isEmpty(messageInfo.oType)) {
                    // The pipe is escaped because split takes a regular expression, so "A|B"
                    // yields ["A","B"]. When oType is empty, optionTypes stays null.
                    optionTypes = optionType.split("\\|");
                }
                imgPath = messageInfo.imageUrl;
                isScreenOn = messageInfo.isScreenOn;
                // An empty badgeCount becomes -1, which the BG branch treats as "no count". Any
                // other value is converted by QMathUtils.parseInt.
                if (TextUtils.isEmpty(messageInfo.badgeCount)) {
                    badgeCount = -1;
                } else {
                    badgeCount = QMathUtils.parseInt(messageInfo.badgeCount);
                }
                isLocalPush = messageInfo.isLocalPush;
            }
        }
    }

    /**
     * Shared by all instances and written from the Glide callbacks. It holds the last bitmap
     * loaded for an image push, or null after a failed load.
     */
    public static Bitmap bitmapHolder;
}
