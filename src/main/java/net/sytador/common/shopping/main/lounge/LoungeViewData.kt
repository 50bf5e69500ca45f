/*
 * Saved lounge state: contents version, ship-to nation, and image URLs already shown.
 */
package net.sytador.common.shopping.main.lounge

class LoungeViewData {
    var contentsVersion: String = ""
    var contentsURl: ArrayList<String> = ArrayList()
    var contentsShipTo: String = ""
}
