/*
 * Collects error messages keyed by method name; adding the same method again replaces its message,
 * and any entry counts as an error.
 */
package net.sytador.common.shopping.main.data

open class RepositoryError {

    protected val dataMap: HashMap<String, String> = HashMap()

    fun add(method: String, msg: String) {
        dataMap.put(method, msg)
    }

    fun isErrorOccur(): Boolean {
        return dataMap.size > 0
    }

}
