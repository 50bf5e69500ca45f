/*
 * Shows content languages as radio rows and tracks the picked language against the one in force
 * when the adapter was last initialized. init fixes currentLan and resets selectedLan and
 * isChangedLan. Row taps change only selectedLan until saveData stores it through
 * DefaultDataManager and records whether it differs from currentLan.
 */
package net.sytador.common.adapter

import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.ContentsLanguage
import net.sytador.common.jsonentity.ContentsLanguageList
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.NationHashMap
import net.sytador.common.utils.database.DefaultDataManager

class TotalSettingLanguageAdapter : BaseSettingAdapter<ContentsLanguage?> {

    private var currentLan: String = ""
    var selectedLan: String = ""
    var isChangedLan: Boolean = false
    private val radioOn: Int
    private val radioOff: Int

    constructor(context: Context, type: LayerType) : super(context, type) {
        if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
            radioOn = R.drawable.radio_on
            radioOff = R.drawable.radio_off
        } else {
            radioOn = R.drawable.m_layer_radio_on
            radioOff = R.drawable.m_layer_radio_off
        }
        init(null)
    }

    constructor(context: Context, type: LayerType, selectedCd: String?) : super(context, type) {
        if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
            radioOn = R.drawable.radio_on
            radioOff = R.drawable.radio_off
        } else {
            radioOn = R.drawable.m_layer_radio_on
            radioOff = R.drawable.m_layer_radio_off
        }
        init(selectedCd)
    }

    /**
     * A null code falls back to DefaultDataManager's default; when the QStyle-in-package check
     * passes, currentLan becomes "en" whatever was passed.
     */
    private fun init(selectedCd: String?) {
        var cd = selectedCd
        if (cd == null) {
            cd = DefaultDataManager.getInstance(mContext).languageTypeDefaultEN
        }
        currentLan = cd
        if (AppUtils.isQStyleInPackage(mContext)) currentLan = "en"

        selectedLan = currentLan
        isChangedLan = false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseSettingAdapter<*>.SettingItemViewHolder
        val item = mList!![position]

        holder.mTitle.text = item!!.title
        holder.mTitle.tag = item.code

        // Exact match on code; an empty code is never shown as selected.
        if (!TextUtils.isEmpty(item.code) && item.code == selectedLan) {
            holder.mRadioIcon.setImageResource(radioOn)
        } else {
            holder.mRadioIcon.setImageResource(radioOff)
        }
    }

    fun bind(list: ContentsLanguageList?) {
        // A null list is stored as an empty list, giving zero rows.
        mList = list ?: ArrayList()
    }

    fun update(selectedCode: String?) {
        init(selectedCode)
    }

    /**
     * isChangedLan compares against currentLan from the last init, so saving the language that was
     * already current leaves it false.
     */
    override fun saveData() {
        DefaultDataManager.getInstance(mContext).setLanguageType(selectedLan)
        isChangedLan = selectedLan != currentLan
        NationHashMap.newInstance()
    }

    override val selectedItem: String
        get() = LanguageDataHelper.getInstance().getLangTitle(selectedLan)


    override fun onClick(position: Int) {
        // Only selectedLan changes here; nothing is persisted until saveData runs.
        val item = mList!![position]
        selectedLan = item!!.code
        notifyDataSetChanged()

        mListener?.onItemChanged(LanguageDataHelper.getInstance().getLangTitle(selectedLan))
    }

}
