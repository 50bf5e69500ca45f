/*
 * Helpers for converting between integers and byte arrays, joining byte arrays and turning bytes
 * into text. Integer conversions are delegated to BigEndianByteHandler, while byteArrayToLong pads
 * the input itself and reads it through a ByteBuffer.
 */
package net.sytador.common.qms.support

import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.nio.ByteOrder

object ByteUtils {
    val SIZE_OF_BYTE = 1
    val SIZE_OF_SHORT = 2
    val SIZE_OF_INT = 4
    val SIZE_OF_LONG = 8

    fun intToByteArray(integer: Int): ByteArray {
        return BigEndianByteHandler.intToByte(integer)
    }

    fun byteArrayToInt(bytes: ByteArray): Int {
        return BigEndianByteHandler.byteToInt(bytes)
    }

    /**
     * Right-aligns the input into 8 bytes: shorter input is zero-padded at the front, and longer
     * input keeps only its last 8 bytes. For example, [0x01, 0x02] becomes [0,0,0,0,0,0,1,2],
     * which reads as 258.
     */
    fun byteArrayToLong(bytes: ByteArray): Int {
        val longArray = ByteArray(SIZE_OF_LONG)
        for (i in 0 until SIZE_OF_LONG) {
            if (bytes.size + i < SIZE_OF_LONG) {
                longArray[i] = 0
            } else {
                longArray[i] = bytes[bytes.size + i - SIZE_OF_LONG]
            }
        }
        val buffer = ByteBuffer.wrap(longArray)
        buffer.order(ByteOrder.BIG_ENDIAN)
        // Reads the whole padded buffer as a big-endian long and keeps its low 32 bits.
        return buffer.long.toInt()
    }

    @Deprecated("")
    @Throws(UnsupportedEncodingException::class)
    fun byteBufferToString(byteBuffer: ByteBuffer): String {
        // Consumes the buffer's remaining bytes, so its position ends at its limit, and decodes
        // them with the platform default charset.
        val byte = ByteArray(byteBuffer.remaining())
        byteBuffer.get(byte)
        return String(byte)
    }

    /**
     * Makes two passes: the first sums the sizes, the second copies each array in argument order.
     * With no arguments the result is an empty array.
     */
    fun concat(vararg arrays: ByteArray): ByteArray {
        var length = 0
        for (array in arrays) {
            length += array.size
        }
        val result = ByteArray(length)

        var pos = 0
        for (array in arrays) {
            System.arraycopy(array, 0, result, pos, array.size)
            pos += array.size
        }
        return result
    }

    /**
     * Decodes the body with the default charset and appends the length decoded from the separate
     * length bytes, producing a debug-style description.
     */
    fun byteArrayToString(byteArray: ByteArray, length: ByteArray): String {
        try {
            val string = String(byteArray)
            return string + " / Body length : " + byteArrayToInt(length)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return ""
        }
    }

}
