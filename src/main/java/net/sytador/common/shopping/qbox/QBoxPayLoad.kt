/*
 * Marks partial updates that refresh only the profile row's counts.
 */
package net.sytador.common.shopping.qbox

enum class QBoxPayLoad {
    PROFILE_COUNT    ,
}
