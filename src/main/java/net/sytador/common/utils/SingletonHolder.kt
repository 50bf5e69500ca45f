/*
 * Creates one instance on the first getInstance call, using double-checked locking on a volatile
 * field. Later calls ignore their argument and return that first instance.
 */
package net.sytador.common.utils

open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                // Drops the creator once the instance is set; every later call returns before it
                // would be needed.
                creator = null
                created
            }
        }
    }
}
