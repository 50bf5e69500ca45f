/*
 * A single callback that hands a clicked tab's tag name to its listener.
 */
package net.sytador.common.shopping.curation

interface CurationTabItemClickListener {
    fun onClick(tagName: String)
}
