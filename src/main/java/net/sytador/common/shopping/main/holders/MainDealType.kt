/*
 * Lists four main-screen deal kinds as enum constants.
 */
package net.sytador.common.shopping.main.holders

enum class MainDealType {
    TIMESALE,
    GROUPBY,
    DAILYDEAL,
    TODAYSALE
}
