/*
 * Builds the JSON strings for the packets a client sends to the message server: the sign
 * (connection) packet, alive checks, receive acks and outgoing messages. Each builder fills a
 * model object from the qmsmodel package with a type code from the constants below and the app
 * type, takes the sender id from QMSSharedInstance.QMSUserInfo or from the caller, and returns its
 * toJsonString result. Only the sign builder reads device state, querying the wifi, connectivity
 * and telephony services through ClientInterface. SendMessageType's ordinals are the values
 * MessageCallBackInfo stores and decodes.
 */
package net.sytador.common.qms

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import java.util.UUID
import net.sytador.common.CommApplication
import net.sytador.common.qms.qmsmodel.QMSSendAckOrAliveMessage
import net.sytador.common.qms.qmsmodel.QMSSendMessage
import net.sytador.common.qms.qmsmodel.QMSSignMessage
import net.sytador.common.qms.support.QMSSharedInstance
import net.sytador.common.utils.database.PreferenceManager

object MessagePacketHelper {
    const val TAG = "MessagePacketHelper"

    val MESSAGE_OS = "Android"

    const val MESSAGE_APP_TYPE = "qtalk"

    const val MESSAGE_HEADER = "QPS"

    // Sign Message
    const val MESSAGE_TYPE_CONNECTION = "100"
    // Connection alive Message
    const val MESSAGE_TYPE_ALIVE_CHCECK = "400"
    // ACK Message
    const val MESSAGE_TYPE_RECEIVE_ACK = "112"
    // Send Message Ack
    const val MESSAGE_TYPE_SEND_MESSAGE_ACK = "131"
    //Dynamic
    const val MESSAGE_TYPE_DYNAMIC = "140"
    // Send Message
    const val MESSAGE_TYPE_SEND_MESSAGE = "130"

    // 성공..
    const val RESULT_CODE_SUCCESS = "200"
    const val RESULT_CODE_ERROR = "300"
    // 구버전 초대 에러
    const val RESULT_CODE_OLD_VERSION_INVITE_ERROR = "301"

    // 메시지 타입
    const val MESSAGE_SERVICE_TYPE_MESSAGE = "m"
    const val MESSAGE_SERVICE_TYPE_CALL = "c"
    const val MESSAGE_SERVICE_TYPE_ADMIN = "a1"

    // 메시지 수신 타입
    const val MESSAGE_TYPE_RECEIVE = "111"

    // 연결 상태 응답
    const val MESSAGE_TYPE_CONNECTION_ALIVE_SUCCESS = "200"
    const val MESSAGE_TYPE_CONNECTION_ALIVE_ERROR = "300"
    const val MESSAGE_TYPE_CONNECTION_DISABLE_TOKEN_ERROR = "351"

    /**
     * Returns null, after logging, when the stored qid is empty; otherwise the same shortened qid
     * goes into both the qid field and the fallback from_client. When the stored qpsToken is
     * empty, from_client is built from a fixed prefix, the device uuid and that qid. Exceptions
     * from the system service calls or from serialization propagate to the caller.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun getSignMessage(clientInterface: ClientInterface, messageKey: String?): String? {
        val mSignMessage: QMSSignMessage
        val accountInfo = QMSSharedInstance.QMSUserInfo
        var qid = accountInfo.qid
        if (TextUtils.isEmpty(qid)) {
            clientInterface.printLog(TAG, "_sendSignMessage() >> qid is empty.")
            return null
        }

        // qid 가 11글자가 넘어가면 qid를 11글자로 표시함.
        if (qid!!.length > 11) {
            qid = qid.substring(0, 11)
        }

        val wifiManager = clientInterface.getSystemService(Context.WIFI_SERVICE, WifiManager::class.java)
        val wifiInfo = wifiManager.connectionInfo

        val connectivityManager = clientInterface.getSystemService(Context.CONNECTIVITY_SERVICE, ConnectivityManager::class.java)
        val telephonyManager = clientInterface.getSystemService(Context.TELEPHONY_SERVICE, TelephonyManager::class.java)
        val networkOperator = telephonyManager.networkOperatorName
        val activeNetwork = connectivityManager.activeNetworkInfo
        var fromClient = accountInfo.qpsToken
        val deviceId = accountInfo.uuid
        if (TextUtils.isEmpty(fromClient)) {
            fromClient = "A009_${deviceId}_$qid"
        }

        mSignMessage = QMSSignMessage()
        mSignMessage.msg_type = MESSAGE_TYPE_CONNECTION
        mSignMessage.app_type = MESSAGE_APP_TYPE
        mSignMessage.from_client = fromClient

        if (messageKey != null) {
            mSignMessage.msg_key = messageKey // message key : SIGN MESSAGE SEND KEY
        }

        mSignMessage.os = MESSAGE_OS
        mSignMessage.app_version = PreferenceManager.getInstance(CommApplication.sAppContext).currentVersion
        mSignMessage.device_code = deviceId
        mSignMessage.qid = qid
        mSignMessage.pwd = ""


        // Picks the network fields: a mobile connection reports 4g for LTE and 3g for any other
        // subtype, with the operator name as ssid, while wifi, any other connection type or no
        // active network at all reports wifi with the Wi-Fi SSID.
        if (activeNetwork != null && activeNetwork.type == ConnectivityManager.TYPE_MOBILE) {
            if (activeNetwork.subtype == TelephonyManager.NETWORK_TYPE_LTE) {
                // getAdd_info creates the add_info object of QMSSignMessage when it is missing.
                mSignMessage.getAdd_info().network = "4g"
            } else {
                mSignMessage.getAdd_info().network = "3g"
            }
            mSignMessage.getAdd_info().ssid = networkOperator
        } else {
            mSignMessage.getAdd_info().network = "wifi"
            mSignMessage.getAdd_info().ssid = wifiInfo.ssid
        }

        return mSignMessage.toJsonString()
    }

    @JvmStatic
    @Throws(Exception::class)
    fun getAliveCheckMessage(context: Context): String {
        // A fresh random UUID as msg_key gives every alive check its own key.
        val mUniqueToken = UUID.randomUUID().toString()
        val mAliveCheckMessage = QMSSendAckOrAliveMessage()
        mAliveCheckMessage.msg_type = MESSAGE_TYPE_ALIVE_CHCECK
        mAliveCheckMessage.app_type = MESSAGE_APP_TYPE
        mAliveCheckMessage.msg_key = mUniqueToken
        mAliveCheckMessage.from_client = QMSSharedInstance.QMSUserInfo.qpsToken

        return mAliveCheckMessage.toJsonString()
    }

    @JvmStatic
    fun getAckMessage(context: Context, messageKeys: ArrayList<String>?): String? {

        // A null or empty key list produces no packet; any exception while building the ack also
        // ends in a null return rather than reaching the caller.
        if (messageKeys == null || messageKeys.size <= 0) return null

        try {
            val mAckMessage = QMSSendAckOrAliveMessage()
            mAckMessage.msg_type = MESSAGE_TYPE_RECEIVE_ACK
            mAckMessage.app_type = MESSAGE_APP_TYPE
            mAckMessage.msg_body = messageKeys
            mAckMessage.from_client = QMSSharedInstance.QMSUserInfo.qpsToken

            return mAckMessage.toJsonString()
        } catch (ex: Exception) {
        }

        return null
    }

    @JvmStatic
    @Throws(Exception::class)
    fun getQMSMessage(token: String?, msgKey: String?, toClients: ArrayList<String>?, msgText: String?): String {
        val mSendMessage = QMSSendMessage()
        mSendMessage.msg_type = MESSAGE_TYPE_SEND_MESSAGE
        mSendMessage.app_type = MESSAGE_APP_TYPE
        mSendMessage.setToClientList(toClients)
        mSendMessage.from_client = token
        // With a null msgKey, the model's own msg_key value is left in place.
        if (msgKey != null) {
            mSendMessage.msg_key = msgKey
        }
        mSendMessage.msg = msgText

        return mSendMessage.toJsonString()
    }

    /**
     * Each access encodes the header string anew, giving a fresh three-byte array.
     */
    @JvmStatic
    val messageHeaderBytes: ByteArray
        get() = MESSAGE_HEADER.toByteArray(Charsets.UTF_8)

    /**
     * These ordinals are the values stored in MessageCallBackInfo.messageTypeOrdinal, so inserting
     * or reordering constants changes how already parceled values decode.
     */
    enum class SendMessageType {
        MESSAGE,
        SMS,
        ACK,
        LEAVE,
        RECALL,
        INVITE,
        WHITE_BOARD,
        DELETE_MSG
    }
}
