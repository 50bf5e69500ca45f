/*
 * Messages are held in one list, oldest first, and a view position is the list index plus one
 * while a pinned notice is flagged. getItemViewType picks the row kind from the message,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder writes the sender name
 * and text into the binding's root TextView. addMsg and checkMsgList are the only writers to the
 * list, and both redraw the whole list.
 */
package net.sytador.common.video.videoPlayerService

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.databinding.ItemCastEmptyBinding
import net.sytador.common.databinding.ItemCastMessageBinding
import net.sytador.common.databinding.ItemCastMessageHostBinding
import net.sytador.common.databinding.ItemCastMessageMameBinding
import net.sytador.common.qms.chat.message.MessageInfo

/**
 * The chat list of the live-cast player: one row per message, the host's messages and gift
 * (MameQ) messages in their own rows, and while a notice is pinned an empty first row that keeps
 * the newest messages clear of the pinned notice. Only the latest MAX_MESSAGES are kept.
 */
class VideoPlayerMsgAdapter : RecyclerView.Adapter<VideoPlayerMsgAdapter.MsgViewHolder>() {

    companion object {
        /**
         * Public so callers share the same cap.
         */
        const val MAX_MESSAGES = 300

        private const val TYPE_EMPTY = 0
        private const val TYPE_MESSAGE = 1
        private const val TYPE_HOST = 2
        private const val TYPE_GIFT = 3
    }

    private val msgList = ArrayList<MessageInfo>()
    /**
     * Shifts every message row down by one through offset; it is read on each count, type and bind
     * call.
     */
    private var existPinMsg = false

    class MsgViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Appends one message; the oldest ones go once the list is full.
     */
    fun addMsg(messageInfo: MessageInfo) {
        msgList.add(messageInfo)
        if (msgList.size > MAX_MESSAGES) {
            // Adding the 301st message removes index 0; clearing the subList drops every extra in
            // one step.
            msgList.subList(0, msgList.size - MAX_MESSAGES).clear()
        }
        /**
         * The whole list is redrawn, not just the new row.
         */
        notifyDataSetChanged()
    }

    /**
     * While a notice is pinned, the list starts with an empty row.
     */
    fun setExistPinMsg(existPinMsg: Boolean) {
        // Only the flag changes here; the row count follows on the next redraw, such as the one
        // addMsg or checkMsgList triggers.
        this.existPinMsg = existPinMsg
    }

    /**
     * Tidies the list when a player view takes it over: a message that arrived twice (live and
     * from the recorded history) is kept once, and the oldest go beyond MAX_MESSAGES.
     */
    fun checkMsgList() {
        val seen = HashSet<String>()
        val iterator = msgList.iterator()
        while (iterator.hasNext()) {
            val msgNo = iterator.next().msg_no
            // The first copy of each msg_no stays; messages with an empty msg_no are never counted
            // as copies.
            if (!TextUtils.isEmpty(msgNo) && !seen.add(msgNo!!)) {
                iterator.remove()
            }
        }
        if (msgList.size > MAX_MESSAGES) {
            msgList.subList(0, msgList.size - MAX_MESSAGES).clear()
        }
        notifyDataSetChanged()
    }

    private val offset: Int
        get() = if (existPinMsg) 1 else 0

    override fun getItemCount(): Int = msgList.size + offset

    override fun getItemViewType(position: Int): Int {
        if (existPinMsg && position == 0) {
            return TYPE_EMPTY
        }
        // With a pinned notice, position 3 reads msgList[2].
        val messageInfo = msgList[position - offset]
        return when {
            // The gift check comes first, so a gift from the host still gets the gift row; a gift
            // image URL alone is enough.
            messageInfo.isGift || !TextUtils.isEmpty(messageInfo.giftImgUrl) -> TYPE_GIFT
            isHost(messageInfo) -> TYPE_HOST
            else -> TYPE_MESSAGE
        }
    }

    private fun isHost(messageInfo: MessageInfo): Boolean {
        val ownerQid = VideoPlayerManager.getInstance().liveCastInfo?.ownerQid
        // With no cast info or an empty owner id, no message counts as the host's.
        return !TextUtils.isEmpty(ownerQid) && ownerQid == messageInfo.sender_qid
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewDataBinding = when (viewType) {
            TYPE_EMPTY -> ItemCastEmptyBinding.inflate(inflater, parent, false)
            TYPE_HOST -> ItemCastMessageHostBinding.inflate(inflater, parent, false)
            TYPE_GIFT -> ItemCastMessageMameBinding.inflate(inflater, parent, false)
            else -> ItemCastMessageBinding.inflate(inflater, parent, false)
        }
        return MsgViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MsgViewHolder, position: Int) {
        // Rows whose root is not a TextView are left as inflated.
        val textView = holder.binding.root as? TextView ?: return
        val messageInfo = msgList[position - offset]
        val context = textView.context
        // Host rows show a fixed label in place of the sender's name.
        val name = when (getItemViewType(position)) {
            TYPE_HOST -> "HOST"
            else -> messageInfo.sender_name ?: ""
        }
        // Plain messages get a grey name; host and gift rows get the theme colour.
        val nameColor = if (getItemViewType(position) == TYPE_MESSAGE) 0xFFBDBDBD.toInt()
        else ContextCompat.getColor(context, R.color.theme_color)

        // The sender's name leads the row, bold and coloured, followed by the message.
        val text = SpannableStringBuilder()
        if (name.isNotEmpty()) {
            text.append(name)
            // Both spans cover only the name, so the message text keeps the row's own style.
            text.setSpan(StyleSpan(Typeface.BOLD), 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(ForegroundColorSpan(nameColor), 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.append("  ")
        }
        text.append(messageInfo.msg)
        textView.text = text
        // A row whose name and message are both empty is hidden.
        textView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        // Runs pending data binding now, not on the next frame.
        holder.binding.executePendingBindings()
    }
}
