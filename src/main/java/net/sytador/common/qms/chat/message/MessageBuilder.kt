/*
 * Assembles a MessageInfo through chained calls: the nested Builder starts with a fresh
 * MessageInfo, each setter writes one field into it and returns the builder, and build hands back
 * that same instance rather than a copy.
 */
package net.sytador.common.qms.chat.message

import net.sytador.common.qms.chat.QMessageFactory
import net.sytador.common.qms.chat.chatdata.chatroom.RoomInfo

class MessageBuilder {

    class Builder {
        var roomInfo: RoomInfo? = null
        private var messageInfo: MessageInfo? = MessageInfo()

        var message: String? = null
        var messageForSend: String? = null
        var subMessage: String? = null
        var emoticonText: String? = null
        var isHidden = false
        var dataType: QMessageFactory.QMessageDataType? = null

        /**
         * Stores the enum's toString form; a null type clears data_type, which
         * MessageInfo.getData_type later reads as TEXT.
         */
        fun dataType(dataType: QMessageFactory.QMessageDataType?) = apply { messageInfo!!.setData_type(dataType?.toString()) }
        fun Message(message: String) = apply { messageInfo!!.msg = message }
        fun SubMessage(subMessage: String?) = apply { messageInfo!!.sub_msg = subMessage }
        fun ContentsMessage(contentsMessage: String?) = apply { messageInfo!!.contents_msg = contentsMessage }

        /**
         * Replaces the instance the other setters write to, so values set before this call are
         * dropped; after a null here, later setters throw on the non-null assertion.
         */
        fun MessageInfo(messageInfo: MessageInfo?) = apply { this.messageInfo = messageInfo }

        fun build() = messageInfo
    }
}
