/*
 * Keeps the app's link to the bound message service alive and routes chat traffic through it.
 * Static helpers schedule AlarmManager broadcasts back to this receiver, which re-bind the
 * service, ping it or run a daily use check. bindQMSService builds a fresh ServiceConnection and
 * AIDL callback stub through init(); onServiceConnected stores the CommandInterface proxy,
 * registers the stub and calls checkData once. Outgoing messages go from sendMessage to
 * commandInterface.send, or into a backup map that onConnected drains. Results come back through
 * the stub: send results are matched by message key, and incoming messages are passed to every
 * registered receive listener. Most methods that need the proxy start a bind instead when it is
 * null, so their request is dropped, except sends, which are backed up.
 */
package net.sytador.common.qms.support

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic
import net.sytador.common.CommApplication
import net.sytador.common.qms.CommandInterface
import net.sytador.common.qms.MessageAckInfo
import net.sytador.common.qms.MessageCallBack
import net.sytador.common.qms.MessageCallBackInfo
import net.sytador.common.qms.MessageClientService
import net.sytador.common.qms.MessagePacketHelper
import net.sytador.common.qms.chat.QMessageFactory
import net.sytador.common.qms.chat.chatdata.chatroom.RoomInfo
import net.sytador.common.qms.chat.message.MessageInfo
import net.sytador.common.qms.chat.message.QMessage
import net.sytador.common.qms.listener.DynamicMessageCallBack
import net.sytador.common.qms.listener.ReceiveMessageCallBack
import net.sytador.common.qms.listener.SendMessageCallBack
import net.sytador.common.qms.listener.ServiceEvent
import net.sytador.common.qms.qmsmodel.QMSBackupMessage
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.qlibrary.Log.Logger

/**
 * One class does two jobs. It is the broadcast receiver for the alarm and boot actions, and it is
 * also the client that holds the binder to MessageClientService. Receiver instances forward each
 * action to QMSSharedInstance.messageManager and never use their own connection state.
 */
class QMessageManager() : BroadcastReceiver(), Serializable {

    /**
     * Each alarm helper builds an explicit broadcast to this class with a fixed action and request
     * code. PendingIntent matching compares action, component and request code, so every
     * register/unregister pair must keep these three in step or cancel() will miss the alarm.
     */
    companion object {
        private const val serialVersionUID: Long = 3891383335057137491

        const val INTENT_MESSAGE_KEY = "message"
        const val INTENT_MESSAGE_ROOM_NO_KEY = "realRoomNo"   //실제 방번호

        const val QOOBO_ROOM_PREFIX = "@QooBo "
        const val QOOBO_ROOM_START_MESSAGE = "@QooBo chat_start"
        const val QOOBO_ROOM_INIT_START_MESSAGE = "@QooBo chat_init_start"

        /**
         * Arms the restart alarm: first fire 5,000 ms from now on the elapsed-realtime clock, then
         * repeating every interval * 2 = 10,000 ms. Each firing calls bindQMSService on the shared
         * instance. An earlier alarm with the same PendingIntent is cancelled first, and
         * afterwards the daily use-check alarm is cancelled, so restart and use-check alternate as
         * this and unregisterRestartAlram are called.
         */
        @JvmStatic
        fun registerRestartAlram(ctx: Context) {
            val inIntent = Intent(ctx, QMessageManager::class.java)
            inIntent.action = "net.sytador.common.qms.SERVICE_RESTART_QMS"
            inIntent.flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
            val sender = PendingIntent.getBroadcast(ctx, 3001, inIntent, PendingIntent.FLAG_IMMUTABLE)
            val interval = (1000 * 5).toLong()
            var triggerTime = SystemClock.elapsedRealtime() + interval
            val am = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            am.cancel(sender)
            try {
                // setExactAndAllowWhileIdle exists from API 23 (M) and may fire during Doze; older
                // versions use setExact.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, sender)
                else
                    am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, sender)
                am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, (interval * 2).toLong(), sender)

                val inIntent2 = Intent(ctx, QMessageManager::class.java)
                inIntent2.action = "net.sytador.common.qms.SERVICE_RESTART_QMS_FOR_USE_CHECK"
                inIntent2.flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                val sender2 = PendingIntent.getBroadcast(ctx, 3002, inIntent2, PendingIntent.FLAG_IMMUTABLE)
                am.cancel(sender2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Reverse of registerRestartAlram: cancels the restart alarm and any pending use-check
         * alarm, then arms the use-check alarm to fire after 86,400,000 ms (24 h) and every 24 h
         * after that. Each firing calls useCheck on the shared instance. Request code 3002 must
         * match the one cancelled in registerRestartAlram.
         */
        @JvmStatic
        fun unregisterRestartAlram(ctx: Context) {
            val inIntent = Intent(ctx, QMessageManager::class.java)
            inIntent.action = "net.sytador.common.qms.SERVICE_RESTART_QMS"
            inIntent.flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
            val sender = PendingIntent.getBroadcast(ctx, 3001, inIntent, PendingIntent.FLAG_IMMUTABLE)
            val am = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            am.cancel(sender)

            val inIntent2 = Intent(ctx, QMessageManager::class.java)
            inIntent2.action = "net.sytador.common.qms.SERVICE_RESTART_QMS_FOR_USE_CHECK"
            val sender2 = PendingIntent.getBroadcast(ctx, 3002, inIntent2, PendingIntent.FLAG_IMMUTABLE)
            am.cancel(sender2)

            try {
                val interval = (1000 * 60 * 60 * 24).toLong() //24시간
                val triggerTime = SystemClock.elapsedRealtime() + interval
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, sender2)
                else
                    am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, sender2)
                am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, interval, sender2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Arms the alive-check alarm: first fire 300,000 ms (5 min) after the call, then every 5
         * min. Each firing runs sendAliveCheck on the shared instance, which pings the service or
         * binds when no proxy is held. onServiceDisconnected calls this so that a lost service is
         * bound again within one interval.
         */
        @JvmStatic
        fun registerAliveCheckAlram(ctx: Context) {
            val inIntent = Intent(ctx, QMessageManager::class.java)
            inIntent.action = "net.sytador.common.qms.SERVICE_ALIVE_CHECK_QMS"
            inIntent.flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
            val sender = PendingIntent.getBroadcast(ctx, 3003, inIntent, PendingIntent.FLAG_IMMUTABLE)
            val am = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            am.cancel(sender)
            try {
                val interval = (1000 * 60 * 5).toLong() //5분
                val triggerTime = SystemClock.elapsedRealtime() + interval
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, sender)
                else
                    am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, sender)
                am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, interval, sender)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Cancels only the alive-check alarm; the restart and use-check alarms are left as they
         * are.
         */
        @JvmStatic
        fun unregisterAliveCheckAlram(ctx: Context) {
            val inIntent = Intent(ctx, QMessageManager::class.java)
            inIntent.action = "net.sytador.common.qms.SERVICE_ALIVE_CHECK_QMS"
            inIntent.flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
            val sender = PendingIntent.getBroadcast(ctx, 3003, inIntent, PendingIntent.FLAG_IMMUTABLE)
            val am = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            am.cancel(sender)
        }
    }

    /**
     * AIDL proxy to MessageClientService. It is set in onServiceConnected and cleared only in
     * onServiceDisconnected, so it stays non-null after an explicit unbind. Each command path
     * checks it for null and binds instead.
     */
    private var commandInterface: CommandInterface? = null
    /**
     * Replaced on every init(), so the stub registered on connect is the one built by the latest
     * init().
     */
    private var onCallBack: MessageCallBack? = null
    private var qmsConnection: ServiceConnection? = null

    private var sendMessageCallBack: SendMessageCallBack? = null
    /**
     * Send-result listeners keyed by message key; sendMessage fills the map and onQMSMessage reads
     * it. Entries are never removed one by one, only all together by removeQMSSendMessageListener.
     */
    private val sendResultFromQMSList = HashMap<String, SendMessageCallBack>()
    /**
     * Each registered listener receives every ack, refresh and receive, with no filtering by room.
     */
    private val receiveResultFromQMS = HashMap<Long, ReceiveMessageCallBack>()    //receive message callback (activity call : time key)
    private var dynamicMessageCallBack: DynamicMessageCallBack? = null
    private var serviceEvent: ServiceEvent? = null    //QMS connect, disconnect, device, token callback

    /**
     * Replaced with a new empty map each time setDynamicMessageCallBack runs.
     */
    private var duplicateStoreTalkMsgMap = HashMap<String, String>() //스토어톡 메시지 중복 체크용
    /**
     * Holds incoming raw messages per room number from onQMSRecvMessage until the next
     * notifyChanged, which delivers them and then clears the map.
     */
    private val receiveMessageMap = HashMap<String, ArrayList<String>>()    //notifyChanged() 시 receive message callback 처리

    var sendingMap: HashMap<String, Int> = HashMap()

    /**
     * Set true only by the service's serviceBinded() callback, not by onServiceConnected. It is
     * cleared on disconnect, unbind and rebind, and bindQMSService treats false as a reason to
     * bind again.
     */
    private var isServiceBinded = false
    /**
     * Set only by the Context constructor. An instance built with the no-arg constructor, as the
     * system does for a manifest receiver, throws on sendMessage because this lateinit is unset.
     */
    private lateinit var mCurrentVersion: String

    private var sendMessageCallBackFromApi: SendMessageCallBack? = null

    /**
     * Prefixes the stored latest version with android_, so a stored 1.2.3 becomes android_1.2.3.
     * It also builds a wrapper that forwards non-null send results to whatever sendMessageCallBack
     * is set at call time and discards any exception that callback throws.
     */
    constructor(context: Context) : this() {
        mCurrentVersion = "android_" + PreferenceManager.getInstance(context).getLatestVersion()
        sendMessageCallBackFromApi = object : SendMessageCallBack {
            override fun onSendResult(callbackInfo: MessageCallBackInfo?) {
                if (callbackInfo != null)
                    try {
                        sendMessageCallBack?.onSendResult(callbackInfo)
                    } catch (e: Exception) {

                    }
            }
        }
    }

    /**
     * Runs before the secondary constructor body, so every instance has a connection and a stub.
     * Fields declared further down, such as isCheckData and the backup map, are initialized after
     * this block; init() only builds objects and reads none of them.
     */
    init {
        init()
    }

    /**
     * Called again by bindQMSService after unbinding, so each bind uses new connection and stub
     * objects.
     */
    private fun init() {
        qmsConnection = object : ServiceConnection {
            // Android calls this when the bound service's process is lost, not after
            // unbindService. Unregistering is attempted on the old proxy and any failure is
            // ignored. The alive-check alarm then makes the shared instance bind again within 5
            // min.
            override fun onServiceDisconnected(name: ComponentName?) {
                Log.d("message -----------> ", ": onServiceDisconnected()...")

                if (commandInterface != null)
                    try {
                        commandInterface!!.unregisterCallback(onCallBack)
                    } catch (e: Exception) {

                    }

                commandInterface = null

                isServiceBinded = false

                registerAliveCheckAlram(CommApplication.sAppContext)
            }

            // Stores the proxy and registers the stub so that service events reach this instance.
            // The user and server settings go through checkData only while isCheckData is false;
            // this class never resets that flag, so later connects skip the call.
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                commandInterface = CommandInterface.Stub.asInterface(binder)
                try {
                    Log.d("message -----------> ", ": onServiceConnected()...")
                    commandInterface!!.registerCallback(onCallBack)
                    if (!isCheckData)
                        checkData()

                } catch (e: Exception) {

                }
            }
        }

        // Only notifyChanged posts work to the main looper; every other method here calls its
        // listeners on whatever thread delivered the call.
        onCallBack = object : MessageCallBack.Stub() {
            @Throws(RemoteException::class)
            override fun addressSync(message: String) {
            }

            @Throws(RemoteException::class)
            override fun onQMSMessage(msg: MessageCallBackInfo) {
                // A send result goes to the listener that sendMessage registered under the same
                // key; results for unknown keys are dropped.
                val listener = sendResultFromQMSList[msg.messageKey]
                listener?.onSendResult(msg)
            }

            @Throws(RemoteException::class)
            override fun onQMSRecvMessage(roomNo: String, message: String) {
                // Marks that something arrived, for checkReceivedMsg, and appends the raw message
                // to its room's list; nothing is delivered until notifyChanged.
                sIsReceiveMessage = true

                try {
                    // For example, two messages for room 10 and one for room 20 leave the map as
                    // {10:[m1,m2], 20:[m3]}.
                    var messageList: ArrayList<String>? = receiveMessageMap[roomNo]
                    if (messageList == null)
                        messageList = ArrayList()

                    messageList!!.add(message)
                    receiveMessageMap[roomNo] = messageList
                } catch (e: Exception) {
                    printLog("MessageClientService", "onQMSRecvMessage Exception : " + e.message)
                }
            }

            @Throws(RemoteException::class)
            override fun onDynamicMessage(message: String) {
                dynamicMessageCallBack?.onDynamic(message)
            }

            @Throws(RemoteException::class)
            override fun onAckMessage(ack: MessageAckInfo) {
                // Every ack goes to every registered receive listener, whatever room it belongs
                // to.
                if (!receiveResultFromQMS.isEmpty())
                    receiveResultFromQMS.values.forEach { callBack ->
                        callBack.ackMessage(ack)
                    }
            }

            @Throws(RemoteException::class)
            override fun notifyChanged() {
                printLog("MessageClientService", "QMessageManager >> notifyChanged()")

                // For each buffered room, parses each message with QMessage().get, then posts one
                // onReceive per listener with the room number and the whole list. With
                // {10:[m1,m2]} and two listeners, each listener gets onReceive(10, [m1,m2]) once.
                for (msgRoomNo in receiveMessageMap.keys) {
                    val messageList: ArrayList<String>? = receiveMessageMap[msgRoomNo]

                    try {
                        if (messageList != null) {
                            messageList.forEach { msg ->
                                QMessage().get(msg)
                            }

                            if (!receiveResultFromQMS.isEmpty()) {
                                Handler(Looper.getMainLooper()).post {
                                    try {
                                        if (!receiveResultFromQMS.isEmpty())
                                            receiveResultFromQMS.values.forEach { callBack ->
                                                callBack.onReceive(msgRoomNo, messageList)
                                            }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        printLog("MessageClientService", "notifyChanged()" + e.message)
                    }
                }
                // Clearing drops the map entries but not the list objects, so the runnables
                // already posted still deliver their messages.
                receiveMessageMap.clear()
            }

            @Throws(RemoteException::class)
            override fun refresh() {
                // Forwards to the outer refresh, which calls refresh on every receive listener.
                this@QMessageManager.refresh()
            }

            @Throws(RemoteException::class)
            override fun onConnected() {
                if (serviceEvent != null)
                    serviceEvent?.onConnected()

                // Messages that were backed up while unbound are resent on every onConnected.
                // Each entry is removed from the backup map once it has been handed to the service.
                if (getBackupMap() != null && getBackupMap().size > 0) {
                    // ConcurrentHashMap allows entries to be removed while iterating over values
                    // without ConcurrentModificationException. An entry stays for the next
                    // onConnected when the proxy is null or send throws.
                    for (message in getBackupMap().values) {
                        val messageKey: String = message.messageKey
                        val sendMessage: String = message.message
                        val roomNo: String = message.roomNo
                        val messageSeq: Long = message.messageSeq
                        val messageTypeOrdinal: Int = message.typeOrdinal

                        try {
                            commandInterface?.send(messageKey,
                                    sendMessage,
                                    roomNo,
                                    messageSeq,
                                    messageTypeOrdinal)
                            if (commandInterface != null)
                                getBackupMap().remove(messageKey)
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            @Throws(RemoteException::class)
            override fun onDisconnected() {
                if (serviceEvent != null)
                    serviceEvent?.onDisconnected()
            }

            @Throws(RemoteException::class)
            override fun onCheckDevice() {
                if (serviceEvent != null)
                    serviceEvent?.onCheckDevice(null)
            }

            @Throws(RemoteException::class)
            override fun regToken() {
                if (serviceEvent != null)
                    serviceEvent?.regToken()
            }

            @Throws(RemoteException::class)
            override fun serviceBinded() {
                // Until the service makes this call, each bindQMSService call unbinds and binds
                // again.
                isServiceBinded = true
            }
        }
    }

    fun setMessageCallBack(callBack: SendMessageCallBack?) {
        sendMessageCallBack = callBack
    }

    /**
     * Set by checkData once the proxy has accepted the settings; onServiceConnected reads it so
     * the settings are sent once.
     */
    var isCheckData = false

    private var backupMessageForNotConnect: ConcurrentHashMap<String, QMSBackupMessage>? = ConcurrentHashMap()

    /**
     * Synchronized and lazily recreated, so callers always get a non-null map. Entries are keyed
     * by message key, so backing up the same key twice keeps only the last one.
     */
    @Synchronized
    fun getBackupMap(): ConcurrentHashMap<String, QMSBackupMessage> {
        if (backupMessageForNotConnect == null) backupMessageForNotConnect = ConcurrentHashMap<String, QMSBackupMessage>()
        return backupMessageForNotConnect!!
    }

    /**
     * Each action maps to one call on the shared instance. Restart or boot binds; rebind unbinds
     * and then binds; the service-restart action calls reconnect; alive check pings; use check
     * runs useCheck. Other actions are ignored, and any exception is only logged.
     */
    override fun onReceive(context: Context, intent: Intent) {
        try {
            Logger.getInstance().log(true, true, Log.INFO, "MessageClientService", "Broadcast onReceive()", "onReceive action : " + intent.action)

            if (intent.action == "net.sytador.common.qms.SERVICE_RESTART_QMS" ||
                    intent.action == Intent.ACTION_BOOT_COMPLETED)
                QMSSharedInstance.messageManager.bindQMSService()
            else if (intent.action == "net.sytador.common.qms.SERVICE_REBIND_QMS")
                QMSSharedInstance.messageManager.rebindQMSService()
            else if (intent.action == "net.sytador.common.qms.SERVICE_RESTART")
                QMSSharedInstance.messageManager.reconnect()
            else if (intent.action == "net.sytador.common.qms.SERVICE_ALIVE_CHECK_QMS")
                QMSSharedInstance.messageManager.sendAliveCheck()
            else if (intent.action == "net.sytador.common.qms.SERVICE_RESTART_QMS_FOR_USE_CHECK")
                QMSSharedInstance.messageManager.useCheck()
        } catch (e: Exception) {
            Logger.getInstance().log(true, true, Log.INFO, "MessageClientService", "Broadcast onReceive()", "onReceive exception : " + e.localizedMessage)
        }
    }

    /**
     * Does nothing when the stub has reported binding and a proxy is held. Otherwise it unbinds
     * the current connection, ignoring errors, builds new connection objects, asks the service to
     * stop and binds with BIND_AUTO_CREATE, which creates the service if it is not running.
     * Binding is asynchronous, so the returned flag is the state before this bind completes, and a
     * fresh bind returns false.
     */
    fun bindQMSService(): Boolean {
        Log.d("message", "bindQMSService")
        if (!isServiceBinded || commandInterface == null) {
            Log.d("message", "bindQMSService try")

            try {
                try {
                    CommApplication.sAppContext.unbindService(qmsConnection!!)
                } catch (e: Exception) {
                }
                init()

                val intent = Intent(CommApplication.sAppContext, MessageClientService::class.java)
                CommApplication.sAppContext.stopService(intent)

                CommApplication.sAppContext.bindService(intent, qmsConnection!!, Context.BIND_AUTO_CREATE)
            } catch (e: Exception) {
                Logger.getInstance().log(true, true, Log.INFO, "MessageClientService", "bindQMSService : ", e.localizedMessage)
            }
        }

        return isServiceBinded
    }

    /**
     * Clearing isServiceBinded first makes the following bindQMSService take its full unbind,
     * rebuild and bind path even while a proxy is held.
     */
    fun rebindQMSService() {
        if (isServiceBinded) {
            try {
                CommApplication.sAppContext.unbindService(qmsConnection!!)
            } catch (e: Exception) {
            }

            isServiceBinded = false
        }
        bindQMSService()
    }

    /**
     * Leaves commandInterface set, because onServiceDisconnected is not called for an explicit
     * unbind.
     */
    fun unbindQMSService() {
        Log.d("message", "unbindQMSService")

        if (isServiceBinded) {
            Log.d("message", "unbindQMSService try")

            try {
                CommApplication.sAppContext.unbindService(qmsConnection!!)
            } catch (e: Exception) {
            }

            isServiceBinded = false
        }
    }

    /**
     * Order matters: it unbinds first, then cancels the restart alarm, which also arms the daily
     * use-check alarm. Last, it tells the service to stop through the proxy that unbinding left in
     * place. Without a proxy, the stop is only logged.
     */
    fun disconnectQMSServer() {
        Log.d("message", "disconnectQMSServer")

        unbindQMSService()

        try {
            unregisterRestartAlram(CommApplication.sAppContext)
            if (commandInterface != null)
                commandInterface!!.stop()
            else
                Log.e("MessageClientService", "commandInterface == null")

        } catch (e: Exception) {
            Logger.getInstance().log(false, true, Log.INFO, "MessageClientService", "disconnectQMSServer()", "disconnectQMSServer fail : " + e.localizedMessage)
        }
    }

    /**
     * Sends the user number, login flag, server address, port and qid to the service. Without a
     * proxy it binds instead, and onServiceConnected then calls this again because isCheckData is
     * still false.
     */
    fun checkData() {
        try {
            if (commandInterface != null) {
                commandInterface!!.checkData(QMSSharedInstance.QMSUserInfo.custNo,
                        QMSSharedInstance.QMSUserInfo.loginYN,
                        QMSSharedInstance.ConstansQMS.SERVER_QMS_ADDRESS,
                        QMSSharedInstance.ConstansQMS.SERVER_QMS_PORT,
                        "",
                        "",
                        QMSSharedInstance.QMSUserInfo.qid)

                isCheckData = true
            } else {
                bindQMSService()
            }
        } catch (e: Exception) {
            Logger.getInstance().log(false, true, Log.INFO, "MessageClientService", "reconnect()", "reconnect fail : " + e.localizedMessage)
        }
    }

    /**
     * Asks the service to start its server connection with the current user number, server address
     * and port. Without a proxy it only binds, and the start request is not replayed once
     * connected.
     */
    fun reconnect() {
        try {
            if (commandInterface != null) {
                printLog("MessageClientService", "start custNo : " + QMSSharedInstance.QMSUserInfo.custNo)
                commandInterface!!.start(true,
                        QMSSharedInstance.QMSUserInfo.custNo,
                        QMSSharedInstance.ConstansQMS.SERVER_QMS_ADDRESS,
                        QMSSharedInstance.ConstansQMS.SERVER_QMS_PORT,
                        "")
            } else
                bindQMSService()

        } catch (e: Exception) {
            Logger.getInstance().log(false, true, Log.INFO, "MessageClientService", "reconnect()", "reconnect fail : " + e.localizedMessage)
        }
    }

    /**
     * Called every 5 min by the alive-check alarm. With no proxy the ping is skipped and a bind is
     * started, so the next firing pings the new connection.
     */
    fun sendAliveCheck() {
        try {
            if (commandInterface != null) {
                commandInterface!!.sendAliveCheck()
            } else
                bindQMSService()

        } catch (e: Exception) {
            Logger.getInstance().log(false, true, Log.INFO, "MessageClientService", "sendAliveCheck()", "sendAliveCheck fail : " + e.localizedMessage)
        }
    }

    /**
     * Called by the daily use-check alarm; it follows the same bind-instead rule as
     * sendAliveCheck.
     */
    fun useCheck() {
        try {
            if (commandInterface != null) {
                commandInterface!!.useCheck()
            } else
                bindQMSService()

        } catch (e: Exception) {
            Logger.getInstance().log(false, true, Log.INFO, "MessageClientService", "useCheck()", "useCheck fail : " + e.localizedMessage)
        }
    }

    /**
     * Same pattern as the checks above, but failures are discarded without logging.
     */
    fun initSetting() {
        try {
            if (commandInterface != null) {
                commandInterface!!.initSetting()
            } else
                bindQMSService()

        } catch (e: Exception) {
        }
    }

    /**
     * sendMessage calls this before sending, so a result that arrives at once finds its listener.
     * It returns the listener it was given.
     */
    private fun addOnQMSSendMessageListener(messageKey: String, sendMessageCallBack: SendMessageCallBack): SendMessageCallBack? {
        sendResultFromQMSList[messageKey] = sendMessageCallBack
        return sendMessageCallBack
    }

    /**
     * Drops every per-message send listener and the general send callback, so results for messages
     * still in flight are no longer reported.
     */
    fun removeQMSSendMessageListener() {
        sendResultFromQMSList.clear()
        sendMessageCallBack = null
    }

    /**
     * Listeners are keyed by the caller's creation time. A null listener removes that key, and a
     * repeated key replaces the earlier listener.
     */
    fun setQMSReceiveMessageListener(activityCreateTime: Long, listener: ReceiveMessageCallBack?) {
        if (listener == null) {
            receiveResultFromQMS.remove(activityCreateTime)
        } else {
            receiveResultFromQMS[activityCreateTime] = listener
        }
    }

    /**
     * Replacing the callback also starts a new, empty duplicate map. A caller that kept the old
     * map from getDuplicateCheckMap still writes to the old one.
     */
    fun setDynamicMessageCallBack(callback: DynamicMessageCallBack?) {
        dynamicMessageCallBack = callback
        duplicateStoreTalkMsgMap = HashMap()
    }

    /**
     * Returns the live map, not a copy, so callers add and check entries directly.
     */
    fun getDuplicateCheckMap(): HashMap<String, String> = duplicateStoreTalkMsgMap

    fun removeDynmicMessageCallBack() {
        dynamicMessageCallBack = null
    }

    fun setServiceEvent(serviceEvent: ServiceEvent?) {
        this.serviceEvent = serviceEvent
    }

    fun removeServiceEvent() {
        this.serviceEvent = null
    }

    /**
     * Builds the packet with MessagePacketHelper and sends it on the caller's thread, since the
     * Runnable is run directly. When the proxy or the stub is missing, it starts a bind and stores
     * the packet in the backup map. onConnected sends that entry later with the same key and type
     * ordinal.
     */
    private fun sendMessageToQMS(msgType: MessagePacketHelper.SendMessageType, messageKey: String, sendMessage: String, toClientList: ArrayList<String>, roomNo: String, messageSeq: Long) {
        val messageSendRunnable = Runnable {
            try {
                val castingMessage = MessagePacketHelper.getQMSMessage("", messageKey, toClientList, sendMessage)

                if (commandInterface != null && onCallBack != null)
                    commandInterface!!.send(messageKey, castingMessage, roomNo, messageSeq, msgType.ordinal)
                else {
                    bindQMSService()
                    backupMessage(msgType.ordinal, messageKey, castingMessage, roomNo, messageSeq)
                }

            } catch (e: Exception) {
                Logger.getInstance().log(false, true, Log.INFO, "MessageClientService", "sendMessageToQMS()", "sendMessageToQMS fail : " + e.localizedMessage)
            }
        }

        messageSendRunnable.run()
    }

    /**
     * Without a proxy the FCM payload is not kept; only a bind is started.
     */
    @Throws(RemoteException::class)
    fun receiveFCM(message: String) {
        if (commandInterface != null)
            commandInterface!!.receiveFCM(message)
        else {
            bindQMSService()
        }
    }

    /**
     * Failures are ignored, and a later backup with the same message key overwrites the earlier
     * one.
     */
    fun backupMessage(messageTypeOrdinal: Int, messageKey: String, message: String, roomNo: String, messageSeq: Long) {
        try {
            val backupMessage = QMSBackupMessage()
            backupMessage.messageKey = messageKey
            backupMessage.message = message
            backupMessage.roomNo = roomNo
            backupMessage.messageSeq = messageSeq
            backupMessage.typeOrdinal = messageTypeOrdinal

            getBackupMap()[messageKey] = backupMessage
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the message JSON with the current version string and registers listener under the
     * generated message number. It then sends the message to each room member other than the user.
     * The listener gets its result through onQMSMessage when the service reports that number.
     */
    fun sendMessage(chatInfo: RoomInfo, chatDbMessageInfo: MessageInfo,
                    useGPchat: Boolean, listener: SendMessageCallBack) {
        val messageInfo = QMessageFactory.getMessageJSON(chatInfo, chatDbMessageInfo, mCurrentVersion)
        addOnQMSSendMessageListener(messageInfo.messageNo, listener)
        val roomNo = chatInfo.room_no

        sendMessageToQMS(MessagePacketHelper.SendMessageType.MESSAGE,
                messageInfo.messageNo, messageInfo.getJsonString(false),
                getToClientList(chatInfo), roomNo, chatDbMessageInfo.msg_seq)
    }

    /**
     * Collects each member qid that is non-empty and not equal to the user's own by
     * EtcUtil.safeEqual. Members with qids A, own and empty give [A]. A null room or an empty
     * member list gives an empty list.
     */
    private fun getToClientList(chatGroupInfo: RoomInfo?): ArrayList<String> {
        val toClientList = ArrayList<String>()
        if (chatGroupInfo != null) {
            val members = chatGroupInfo.chatMembers
            if (members != null && members.size > 0) {
                val myQid = QMSSharedInstance.QMSUserInfo.qid
                for (i in members.indices) {
                    if (!TextUtils.isEmpty(members[i].qid) && !EtcUtil.safeEqual(members[i].qid, myQid)) {
                        toClientList.add(members[i].qid)
                    }
                }
            }
        }
        return toClientList
    }

    /**
     * Set by onQMSRecvMessage, and read and reset by checkReceivedMsg.
     */
    var sIsReceiveMessage: Boolean = false

    /**
     * Returns true once after one or more messages have arrived, then false on later calls until
     * another arrives.
     */
    fun checkReceivedMsg(): Boolean {
        val isReceived = sIsReceiveMessage
        sIsReceiveMessage = false
        return isReceived
    }

    /**
     * Called by the stub's refresh. Each receive listener's refresh runs on the calling thread and
     * is not posted to the main looper.
     */
    fun refresh() {
        if (!receiveResultFromQMS.isEmpty())
            receiveResultFromQMS.values.forEach { callBack ->
                callBack.refresh()
            }
    }

    /**
     * Any exception from the logger is printed and swallowed, so a logging failure does not escape
     * into message handling.
     */
    fun printLog(location: String, log: String) {
        try {
            Logger.getInstance().log(false, false, Log.INFO, "MessageClientService", location, log)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
