/*
 * Receives loaded header menu data and the position of a tapped menu.
 */
package net.sytador.common.shopping.main

import net.sytador.common.jsonentity.QstyleHeaderMenuList

interface HeaderMenuClickListener {
    fun onContentsReady(data: QstyleHeaderMenuList)
    fun onClickMenu(position: Int)
}
