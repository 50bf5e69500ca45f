/*
 * Mutable pair of gdNo and auctionNo, carried through WishPayload.onWishChanged.
 */
package net.sytador.common.shopping.main.section

class WishItemData(var gdNo: String, var auctionNo: String)
