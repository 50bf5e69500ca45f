/*
 * List helpers that split a list by a predicate or filter it, and keep the original order in each
 * result.
 */
package net.sytador.common.utils

object StreamUtils {
    fun <T> partition(list: List<T>, predicate: (T) -> Boolean): Pair<List<T>, List<T>> {
        // true, false
        val trueList = ArrayList<T>()
        val falseList = ArrayList<T>()
        list.forEach { value ->
            if (predicate(value)) {
                trueList.add(value)
            } else {
                falseList.add(value)
            }
        }
        // The first list holds the items that match and the second holds those that do not.
        return Pair(trueList, falseList)
    }

    fun <T> filter(list: List<T>?, predicate: (T) -> Boolean): List<T> {
        // A null or empty input returns emptyList() instead of a new ArrayList.
        if (list == null || list.isEmpty()) return emptyList()

        // filter
        val returnList = ArrayList<T>()
        list.forEach { value ->
            if (predicate(value)) {
                returnList.add(value)
            }
        }
        return returnList
    }
}
