/*
 * Holds a key–value pair as strings, turning null into empty text and a Long into decimal.
 */
package net.sytador.common.camera.data

class ParamData {
    constructor(k: String?, v: String?) {
        key = k ?: ""
        value = v ?: ""
    }

    constructor(k: String?, v: Long?) {
        key = k ?: ""
        value = v?.toString() ?: ""
    }

    val key: String
    val value: String
}
