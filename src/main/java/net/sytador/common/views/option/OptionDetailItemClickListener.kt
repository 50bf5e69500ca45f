/*
 * Callback reporting a click on a view with its position.
 */
package net.sytador.common.views.option

import android.view.View

interface OptionDetailItemClickListener {
    fun onItemClick(view: View, position: Int)
}
