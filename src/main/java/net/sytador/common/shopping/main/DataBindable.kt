/*
 * Binds one item; `in T` lets a binder for a supertype serve its subtypes.
 */
package net.sytador.common.shopping.main

interface DataBindable<in T> {
    fun bindData(item: T)
}
