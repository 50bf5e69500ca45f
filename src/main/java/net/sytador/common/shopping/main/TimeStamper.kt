/*
 * Declares a one-method contract for refreshing a time stamp, with no arguments and no result.
 */
package net.sytador.common.shopping.main

interface TimeStamper {
    fun refreshTimeStamp()
}
