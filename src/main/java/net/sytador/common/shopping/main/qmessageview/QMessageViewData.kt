/*
 * Holds the message text and its link URL, which QMessageView.update shows and opens.
 */
package net.sytador.common.shopping.main.qmessageview

class QMessageViewData(_message: String, _messageLinkUrl: String) {
    var message: String
    var messageLinkUrl: String

    init {
        this.message = _message
        this.messageLinkUrl = _messageLinkUrl
    }
}
