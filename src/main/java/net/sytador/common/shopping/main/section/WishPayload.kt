/*
 * Callback that receives a possibly null WishItemData.
 */
package net.sytador.common.shopping.main.section

interface WishPayload {
    fun onWishChanged(wishItem: WishItemData?)
}
