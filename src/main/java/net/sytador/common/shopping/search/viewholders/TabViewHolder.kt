/*
 * Empty base type shared by search tab view holders such as ShopsTabViewHolder.
 */
package net.sytador.common.shopping.search.viewholders

open class TabViewHolder {

}
