/*
 * Pairs a file name with a millisecond timestamp string that updateTime resets to now.
 */
package net.sytador.common.jsonentity

data class ImageHistoryData(
        var time: String,
        val fileName: String
) {
    fun updateTime() {
        time = System.currentTimeMillis().toString()
    }
}
