/*
 * Mutable holder that carries flags and references about one chat message between callers; every
 * flag starts false and every reference starts null.
 */
package net.sytador.common.qms.qmsmodel

import net.sytador.common.qms.MessageCallBackInfo
import net.sytador.common.qms.chat.message.MessageCaseInfo
import net.sytador.common.qms.chat.message.QMessage

class QMessageState {

    var isDBPass: Boolean = false

    var isEmptyQpostId: Boolean = false

    var isEmptyQid: Boolean = false

    var isGPchat: Boolean = false

    var chatMessageInfo: QMessage? = null

    var msgBodyInfo: MessageCaseInfo? = null

    var isInsertContentsMessage: Boolean = false

    var msgInfo: MessageCallBackInfo? = null

}
