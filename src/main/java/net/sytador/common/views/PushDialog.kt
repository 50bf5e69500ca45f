/*
 * Shows a dialog listing received push messages, one row per entry of a PushDataList, in a
 * vertical RecyclerView. The dialog owns a single inner adapter that reads the shared mData field
 * each time it counts or binds rows, so whatever list bindData stores is what the rows show. Each
 * row's view holder parses the entry's "msg" value as a JSON object with Gson and fills date,
 * title, message-detail and image views from its keys. A long press on a row copies that entry's
 * full text to the clipboard.
 */
package net.sytador.common.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import net.sytador.common.R
import net.sytador.common.databinding.PushDialogBinding
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.qlibrary.utils.PushData
import net.sytador.qlibrary.utils.PushDataList

/**
 * PUSH 수신메시지 list Dialog
 */
class PushDialog(context: Context) : Dialog(context) {

    private val mContext: Context = context
    /**
     * One adapter instance for the dialog's lifetime; it is attached to the RecyclerView in init
     * and reads the outer mData rather than holding its own copy.
     */
    private val mAdapter: PushAdapter = PushAdapter()
    /**
     * Starts as an empty list, so the RecyclerView shows zero rows until bindData supplies data.
     */
    private var mData: PushDataList = PushDataList()
    private lateinit var binding: PushDialogBinding

    init {
        // Gives the window a transparent background, so only the inflated layout is visible.
        if (window != null ) window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of inflating and setting the binding's root.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = PushDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        setCanceledOnTouchOutside(true)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.pushRecyclerView.layoutManager = linearLayoutManager
        binding.pushRecyclerView.adapter = mAdapter

        binding.pushClose.setOnClickListener { dismiss() }
    }


    /**
     * Stores the list only when it is not equal to the current one; the adapter then reads the new
     * list on its next count and bind calls.
     */
    fun bindData(data: PushDataList) {
        if (mData != data) {
            mData = data
        }
    }

    inner class PushAdapter : RecyclerView.Adapter<PushViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PushViewHolder {
            val view: View = LayoutInflater.from(mContext).inflate(R.layout.push_item, null)
            return PushViewHolder(view)
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        override fun onBindViewHolder(holder: PushViewHolder, position: Int) {
            holder.bind(mData[position], position)
        }
    }

    inner class PushViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mPositionText: TextView = itemView.findViewById(R.id.push_position)
        private val mDateText: TextView = itemView.findViewById(R.id.push_date)
        private val mTitleText: TextView = itemView.findViewById(R.id.push_title)
        private val mRemoteMessageText: TextView = itemView.findViewById(R.id.push_remote_message)
        private val mPushImageUrl: TextView = itemView.findViewById(R.id.push_imgurl)
        private val mPushImageView: ImageView = itemView.findViewById(R.id.push_image)


        init {
            // The listener is registered once per holder but reads jsonData and title when the
            // press happens, so it copies whichever entry bind last put in this holder. Returning
            // true consumes the long press.
            itemView.setOnLongClickListener {
                if (jsonData.isNotEmpty()) {
                    AppUtils.copyClipboard(mContext, jsonData)
                    Toast.makeText(mContext, "[$title] info Copy Completed", Toast.LENGTH_SHORT).show()
                }
                true
            }
        }

        /**
         * Per-holder state that bind overwrites for each row; an empty jsonData makes the long
         * press do nothing.
         */
        private var jsonData: String = ""
        private var title: String? = ""

        fun bind(data: PushData, pos: Int) {
            // Shows a 1-based row number, so position 0 displays "1".
            mPositionText.text = (pos + 1).toString()
            jsonData = data.toString()
            title = ""

            var jsonRoot: JsonObject? = null
            try {
                // Any parse failure, such as "msg" not holding a JSON object, is swallowed and
                // leaves jsonRoot null, so the row still binds with its default values.
                jsonRoot = JsonParser().parse(data["msg"].toString()).asJsonObject
            } catch (e: Exception) {

            }

            // These defaults stay null when parsing fails, and Kotlin string concatenation then
            // prints them as the text "null".
            var mn: String? = null
            var sn: String? = null
            var ct: String? = null
            var imgUrl: String? = null
            var remoteMessage = ""
            if (jsonRoot != null) {
                // Gson's toString returns JSON text, so a string value keeps its surrounding
                // quotes, for example a value a/b.png is read as "a/b.png" with the quotes
                // included.
                mn = jsonRoot["mn"]?.toString()
                sn = jsonRoot["sn"]?.toString()
                title = jsonRoot["t"]?.toString()
                ct = jsonRoot["ct"]?.toString()
                imgUrl = jsonRoot["img"]?.toString()
                // Falls back to the literal text "null" when the message has no sentTime key.
                val sentTime = if (jsonRoot["sentTime"] != null) QDateUtil.getDateStringByUTC(jsonRoot["sentTime"].toString()) else "null"
                // Joins the message's metadata keys into one line; any key that is absent appears
                // as "null" in the text.
                remoteMessage =
                        ("CollapseKey : " + jsonRoot["collapseKey"] + " / From : " + jsonRoot["from"] + " / Message ID : " + jsonRoot["messageId"]
                                + " / Message Type : " + jsonRoot["messageType"] + " / Notification : " + jsonRoot["notification"] + " / priority(original) : " + jsonRoot["priority"]
                                + "(" + jsonRoot["originalPriority"] + ") / Sender ID : " + jsonRoot["senderId"] + " / Sent Time : " + sentTime + " / To(Server) : " + jsonRoot["to"]
                                + "(" + jsonRoot["serverTo"] + ") / TTL : " + jsonRoot["ttl"])
            }

            mDateText.text = (data["date"] as String?) + " | " + mn + " | " + sn
            mTitleText.text = title + " | " + ct
            mRemoteMessageText.text = remoteMessage
            mPushImageUrl.text = imgUrl

            // Strips the JSON quotes left by toString so the loader receives the bare image
            // address; a null imgUrl is passed through as null.
            Qoo10GlideImageLoader.displayImage(mContext,
                    imgUrl?.replace("\"", ""), mPushImageView)
        }
    }
}
