/*
 * A dialog that lets the user pick a content language from a two-column grid, shows the pending
 * choice in a header text, and on save stores it and notifies the web layer and the hosting
 * screen. The init block builds the view and wires the adapter's change listener to the header. It
 * fills the adapter only when LanguageDataHelper delivers the language contents, so the grid stays
 * empty until then. The inner adapter keeps the language stored when the dialog opened and the one
 * last tapped; saveData writes the tapped one and makes the web calls only when the two differ.
 * startNextActivity reaches the host only if the dialog's context implements
 * SearchSideMenuListener.
 */
package net.sytador.common.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.adapter.BaseSettingAdapter
import net.sytador.common.databinding.ViewLanguageSelectBinding
import net.sytador.common.jsonentity.ContentsLanguage
import net.sytador.common.jsonentity.ContentsLanguageList
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.NationHashMap
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.views.itemdecoration.GridSpaceDecoration

class SettingLanguageSelectView(private val mContext: Context) : Dialog(mContext) {
    private var binding: ViewLanguageSelectBinding

    init {
        binding = ViewLanguageSelectBinding.inflate(LayoutInflater.from(mContext))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        binding.languageRecyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.languageRecyclerView.addItemDecoration(GridSpaceDecoration(DisplayUtils.dpToPixel(15f)))

        // The header starts with the title of the stored language and is replaced by the adapter
        // listener on each tap.
        val currentLanguage = getCurrentLanguage()
        binding.languageSelectedText.text = currentLanguage

        val adapter = LanguageAdapter(context);
        adapter.setListener(object : ExpandSettingView.ItemChangeListener {
            override fun onItemChanged(title: String?) {
                binding.languageSelectedText.text = title
            }
        })
        if (AppUtils.isM18Package(CommApplication.sAppContext)) {
            binding.btnLanguageSave.setBackgroundColor(Color.parseColor("#ff2e79"))
        }

        // 적용 버튼 이벤트 등록
        binding.btnLanguageSave.setOnClickListener {
            // For M18 packages on first install, the first-install state is marked done and the
            // language is applied without confirmation; if the selection is unchanged, nothing is
            // saved and the dialog just closes.
            if (AppUtils.isM18Package(mContext) && DefaultDataManager.getInstance(mContext).isFirstInstall) {
                DefaultDataManager.getInstance(mContext).appFirstInstalled();

                if (adapter.isChangedLanguage) {
                    adapter.saveData();
                    startNextActivity();
                }
                dismiss();

            } else {
                // Every other case asks first. Only OK dismisses this dialog and saves, even when
                // the selection is unchanged; saveData then rewrites the same value and makes no
                // web calls.
                AlertDialog.Builder(mContext)
                        .setMessage(R.string.setting_lan_changed_msg)
                        .setPositiveButton(R.string.ok_text) { dialog: DialogInterface, which: Int ->
                            dismiss()

                            adapter.saveData()
                            startNextActivity()
                        }
                        .setNegativeButton(R.string.cancel_text) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                        .setOnCancelListener { dialog: DialogInterface -> dialog.dismiss() }
                        .setOnKeyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent? ->
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                dialog.dismiss()
                            }
                            // Returning false leaves the key event unconsumed, so the default back
                            // handling still runs after the dismiss.
                            false
                        }
                        .show()
            }
        }

        // 닫기 버튼 이벤트 등록
        binding.btnLanguageClose.setOnClickListener {
            dismiss()
        }

        // The adapter is attached to the RecyclerView only here, after the contents load. Until
        // then no rows show, but the save button still works on the unchanged selection.
        val callListener = LanguageDataHelper.OnContentsLoadFinishedListener { contents ->
            val list = ContentsLanguageList()
            list.addAll(contents)
            adapter.bind(list)
            binding.languageRecyclerView.adapter = adapter
        }
        LanguageDataHelper.getInstance().getContents(context, callListener)
    }

    /**
     * Converts the stored language code into its display title.
     */
    private fun getCurrentLanguage(): String {
        val language = DefaultDataManager.getInstance(context).languageType
        return LanguageDataHelper.getInstance().getLangTitle(language)
    }

    /**
     * Only a host that implements the listener is told about the change; any other context gets no
     * notification.
     */
    private fun startNextActivity() {
        if (mContext is SearchSideMenuListener) {
            mContext.onChangedLanguage()
        }
    }

    private inner class LanguageAdapter(context: Context) : BaseSettingAdapter<ContentsLanguage>(context, BaseSettingAdapter.LayerType.SIDE_MENU_LAYER) {
        /**
         * mCurrentLan is the language stored when the dialog opened and mSelectedLan the one last
         * tapped. Both start equal, so isChangedLanguage stays false until a different code is
         * tapped.
         */
        private var mCurrentLan: String = ""
        private var mSelectedLan: String

        /**
         * The comparison ignores case, so codes that differ only in letter case count as the same
         * language here.
         */
        val isChangedLanguage: Boolean
            get() = !mCurrentLan.equals(mSelectedLan, ignoreCase = true)

        fun bind(contentsLanguageList: ContentsLanguageList) {
            mList = contentsLanguageList
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemViewHolder = holder as BaseSettingAdapter<*>.SettingItemViewHolder
            // mList is cast to ContentsLanguageList, so bind must run before rows are bound; the
            // load listener binds before it attaches the adapter.
            val language = (mList as ContentsLanguageList)[position]
            itemViewHolder.mTitle.text = language.title
            itemViewHolder.mTitle.tag = language.code
            // A row is highlighted when its code matches the pending selection, not the stored
            // one, and empty codes are never highlighted. The radio drawable depends on the
            // package style.
            if (!TextUtils.isEmpty(language.code) && language.code.equals(mSelectedLan)) {
                var radioIcon: Int
                if (AppUtils.isQStyleInPackage(mContext) || AppUtils.isM18Package(mContext)) {
                    radioIcon = R.drawable.radio_on
                } else {
                    radioIcon = R.drawable.m_layer_radio_on
                }
                itemViewHolder.mRadioIcon.setImageResource(radioIcon)
                itemViewHolder.mTitle.setTextColor(context.resources.getColor(R.color.theme_color))
            } else {
                var radioIcon: Int
                if (AppUtils.isQStyleInPackage(mContext) || AppUtils.isM18Package(mContext)) {
                    radioIcon = R.drawable.radio_off
                } else {
                    radioIcon = R.drawable.m_layer_radio_off
                }
                itemViewHolder.mRadioIcon.setImageResource(radioIcon)
                itemViewHolder.mTitle.setTextColor(Color.parseColor("#333333"))
            }
        }

        override fun saveData() {
            // The new type is stored before the web language code is read from LanguageDataHelper.
            DefaultDataManager.getInstance(mContext).languageType = mSelectedLan

            // 언어가 바뀐 경우 웹에 변경된 언어 전달
            if (mSelectedLan != mCurrentLan) {
                val lanCodeForWeb = LanguageDataHelper.getInstance().langCodeForWeb
                CommWebViewHolder.executeChangeLang(lanCodeForWeb)
                // QB 국가가 아닐 때만 회원 언어 설정
                if (!ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                    CommWebViewHolder.executeSetMemberLanguage(lanCodeForWeb)
                }
            }
            // The nation map is recreated on every save, whether or not the language changed.
            NationHashMap.newInstance()
        }

        override fun onClick(position: Int) {
            val target = (mList as ContentsLanguageList)[position]
            // Recording the code and redrawing every row moves the highlight to the tapped row;
            // the listener then receives its title for the header.
            mSelectedLan = target.code
            notifyDataSetChanged()
            if (mListener != null) {
                mListener!!.onItemChanged(LanguageDataHelper.getInstance().getLangTitle(mSelectedLan))
            }
        }

        /**
         * Returns the title of the pending selection rather than of the stored language.
         */
        override val selectedItem: String get() {
            return LanguageDataHelper.getInstance().getLangTitle(mSelectedLan)
        }

        /**
         * mSelectedLan has no initializer, so this block must assign it; it copies the stored
         * language.
         */
        init {
            mCurrentLan = DefaultDataManager.getInstance(mContext).languageType
            mSelectedLan = mCurrentLan
        }
    }
}
