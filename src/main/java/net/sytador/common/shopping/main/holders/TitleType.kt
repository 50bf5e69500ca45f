/*
 * Chooses the title text, link and arrow used by `TitleViewHolder`.
 */
package net.sytador.common.shopping.main.holders

enum class TitleType {
    TWEET,
    SHOP_CLUES,
}
