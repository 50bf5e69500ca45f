/*
 * intToByte and byteToInt invert each other for four bytes: intToByte(258) gives 00 00 01 02, and
 * byteToInt of that array gives 258 back.
 */
package net.sytador.common.qms.support

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Four-byte big-endian ints, the byte order of QMS packet length fields.
 */
object BigEndianByteHandler {

    @JvmStatic
    fun intToByte(integer: Int): ByteArray {
        return ByteBuffer.allocate(ByteUtils.SIZE_OF_INT).order(ByteOrder.BIG_ENDIAN).putInt(integer).array()
    }

    /** Reads the first four bytes; shorter input is zero-padded on the left. */
    @JvmStatic
    fun byteToInt(bytes: ByteArray): Int {
        val padded = ByteArray(ByteUtils.SIZE_OF_INT)
        val count = minOf(bytes.size, ByteUtils.SIZE_OF_INT)
        // Copying into the right end pads on the left without sign extension, so a single byte
        // 0xFF reads as 255, not -1. Bytes past the fourth are ignored.
        System.arraycopy(bytes, 0, padded, ByteUtils.SIZE_OF_INT - count, count)
        return ByteBuffer.wrap(padded).order(ByteOrder.BIG_ENDIAN).int
    }
}
