/*
 * Shows the current language's title in the side menu and opens a language picker when tapped. A
 * tap asks the subclass to close the drawer, then shows SettingLanguageSelectView 250 ms later.
 * bindViewHolder refreshes the label from the stored language type.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import net.sytador.common.R
import net.sytador.common.shopping.sidemenu.search.SideViewHolder
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.views.SettingLanguageSelectView

abstract class LanguageViewHolder(itemView: View) : SideViewHolder(itemView) {
    private var mContentsTextView: TextView = itemView.findViewById(R.id.textView)

    init {
        mContentsTextView.setOnClickListener { view ->
            drawerClose()

            view!!.postDelayed({ showLanguageSelectDialog() }, 250)
        }
    }

    private fun getCurrentLanguage(): String? {
        // Reads the stored language type and maps it to its display title through
        // LanguageDataHelper.
        var languageType = DefaultDataManager.getInstance(itemView!!.context).languageType
        var langTitle = LanguageDataHelper.getInstance().getLangTitle(languageType)

        return langTitle
    }

    private fun showLanguageSelectDialog() {
        SettingLanguageSelectView(itemView!!.context).show()
    }

    fun bindViewHolder() {
        mContentsTextView.text = getCurrentLanguage()
    }

    abstract fun drawerClose()
}
