/*
 * Keeps the selected gender in currentGender and mirrors it onto the two tabs through setTabState.
 * bindData sets it from data without calling genderSelected. A tap goes through select, which
 * updates the tabs and then reports the change to the subclass. startPopUp does not depend on the
 * selection and only animates the popup label.
 */
package net.sytador.common.shopping.main.timesale

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

/**
 * Women / men tab row of the deal lists. Gender codes are "W" and "M", as the deal data helpers
 * keep them; a tap on the other tab selects it and calls genderSelected.
 */
abstract class GenderSelectViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<String>(itemView) {
    private val womanText: TextView = itemView.findViewById(R.id.woman_text)
    private val manText: TextView = itemView.findViewById(R.id.man_text)
    private val popupText: TextView = itemView.findViewById(R.id.popup_textview)

    private var currentGender = "W"

    init {
        popupText.visibility = View.GONE
        womanText.setOnClickListener { select("W") }
        manText.setOnClickListener { select("M") }
    }

    abstract fun genderSelected(gender: String)

    override fun bindData(item: String?) {
        // Any value other than "M" in any case, null included, selects the women tab.
        currentGender = if ("M".equals(item, ignoreCase = true)) "M" else "W"
        setTabState()
    }

    /**
     * Pops up the name of the selected tab for a moment, so the user sees which list is shown.
     */
    fun startPopUp(gender: String) {
        val tab = if ("M".equals(gender, ignoreCase = true)) manText else womanText
        popupText.text = tab.text
        // A call during a running popup cancels it and resets alpha, since the cancelled fade may
        // have left the label half transparent.
        popupText.animate().cancel()
        popupText.alpha = 1f
        popupText.visibility = View.VISIBLE
        // The label stays for 1500ms, fades over 300ms and is hidden when the fade ends, 1.8s in
        // all.
        popupText.animate().setStartDelay(POPUP_SHOW_MS).setDuration(POPUP_FADE_MS).alpha(0f)
                .withEndAction { popupText.visibility = View.GONE }.start()
    }

    private fun select(gender: String) {
        // A tap on the tab already selected changes nothing.
        if (gender == currentGender) return
        currentGender = gender
        setTabState()
        genderSelected(gender)
    }

    private fun setTabState() {
        val isMan = currentGender == "M"
        manText.isSelected = isMan
        womanText.isSelected = !isMan
        manText.setTypeface(null, if (isMan) Typeface.BOLD else Typeface.NORMAL)
        womanText.setTypeface(null, if (isMan) Typeface.NORMAL else Typeface.BOLD)
    }

    companion object {
        private const val POPUP_SHOW_MS = 1500L
        private const val POPUP_FADE_MS = 300L
    }
}
