/*
 * Holds one trending keyword with its goods image and search URL; toString lists all three fields.
 */
package net.sytador.common.shopping.curation.data

data class HotTopics(val Keyword: String? = null,
                     val GoodsImage: String? = null,
                     val SearchURL: String? = null) {
    override fun toString(): String {
        return "HotTopics(Keyword=$Keyword, GoodsImage=$GoodsImage, SearchURL=$SearchURL)"
    }
}
