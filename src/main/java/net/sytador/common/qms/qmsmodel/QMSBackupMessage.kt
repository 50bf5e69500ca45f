/*
 * A plain holder whose mutable properties default to empty strings and zero, so a backup built
 * without setting every field still holds no nulls.
 */
package net.sytador.common.qms.qmsmodel

/**
 * A packet that QMessageManager could not hand to the service while unbound, kept under its message
 * key and sent again with the same send() arguments once the service reports onConnected.
 */
class QMSBackupMessage {
    var messageKey: String = ""
    var message: String = ""
    var roomNo: String = ""
    var messageSeq: Long = 0
    var typeOrdinal: Int = 0
}
