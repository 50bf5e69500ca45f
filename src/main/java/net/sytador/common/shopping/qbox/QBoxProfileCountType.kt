/*
 * Kind of profile row; NONE is the view holder's unbound default.
 */
package net.sytador.common.shopping.qbox

enum class QBoxProfileCountType {
    NONE,
    POST,
    COUPON,
    INQUIRY,
    ACCOUNT,
    POINT,
    CASH
}
