/*
 * A bottom-anchored option panel for a product page: it inflates a layout holding a sliding drawer
 * with an option picker and a cart bar of buttons, and relays taps and selections to a
 * host-supplied JavascriptExecutor. Option data arrives as strings; setOptionView parses the first
 * payload into the OptionViewDataManager that init shares with OptionView. Later calls such as
 * setSelectedOptionState, changeSelectedQty and setNextInventoryInfo update that manager and push
 * the results into OptionView. littleOpenDrawer and halfOpenDrawer open the drawer, and
 * openedDrawer and closedDrawer restyle the cart bar for each state. The view starts GONE until
 * setOptionDrawerVisibility(true) or openOptionDrawer shows it.
 */
package net.sytador.common.views.option

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nineoldandroids.view.ViewPropertyAnimator

import net.sytador.common.R
import net.sytador.common.jsonentity.option.OptionInitData
import net.sytador.common.jsonentity.option.OptionViewData
import net.sytador.common.jsonentity.option.OptionViewDataManager
import net.sytador.common.jsonentity.option.SelectInventoryData
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils

class OptionDrawer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle), View.OnClickListener {

    private lateinit var mOptionDrawer: SlidingDrawer
    private lateinit var mOptionCartLayout: RelativeLayout
    private lateinit var mOptionCartBtn: Button
    private lateinit var mShopLayout: ConstraintLayout
    private lateinit var mChatLayout: ConstraintLayout
    private lateinit var mRequestQuote: Button
    private lateinit var mRequestQuoteView: CardView
    private lateinit var mCartDivider: View
    private lateinit var mOptionView: OptionView
    private lateinit var mOptionViewLayout: LinearLayout
    /**
     * Created with the view and handed to OptionView in init, so both sides read and write the
     * same parsed option state.
     */
    private var mOptionViewDataManager: OptionViewDataManager = OptionViewDataManager()

    private var mJavascriptExecutor: JavascriptExecutor? = null
    /**
     * Set true in init and cleared at the end of setOptionView, so only the first option payload
     * builds the picker and later payloads are ignored there.
     */
    @JvmField
    var isFirstDrawing: Boolean = false
    /**
     * Mirrors the last argument to setOptionDrawerVisibility; onBackAction closes the drawer only
     * while this is true.
     */
    @JvmField
    var isShow: Boolean = false
    /**
     * Starts true and is rewritten by setHandleState; when false, the cart button goes straight to
     * the cart and openOptionDrawer does nothing.
     */
    @get:JvmName("isExistOptionData")
    var existOptionData: Boolean = true
    /**
     * True only when the parsed goods type equals "GB" ignoring case; it switches the open-state
     * cart button to group-buy styling.
     */
    private var isGroupBuyType: Boolean = false

    /**
     * Direction codes for moveScrollToSelectedListView; any other value scrolls nothing.
     */
    private val LIST_TOP = 0
    private val LIST_BOTTOM = 1


    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can reach them.
        inflater.inflate(R.layout.view_option, this, true)

        mOptionDrawer = findViewById(R.id.optionSlidingDrawer)
        mOptionCartLayout = findViewById(R.id.option_cart_layout)
        mOptionCartBtn = mOptionCartLayout.findViewById(R.id.option_cart_btn)
        mShopLayout = mOptionCartLayout.findViewById(R.id.option_shop_layout)
        mChatLayout = mOptionCartLayout.findViewById(R.id.option_chat_layout)
        mRequestQuote = mOptionCartLayout.findViewById(R.id.option_request_quote_btn)
        mRequestQuoteView = mOptionCartLayout.findViewById(R.id.option_request_quote_view)
        mCartDivider = findViewById(R.id.divider)
        mOptionView = mOptionDrawer.findViewById(R.id.optionView)
        mOptionView.setOptionViewDataManager(mOptionViewDataManager)
        mOptionViewLayout = mOptionCartLayout.findViewById(R.id.option_view_layout)
        // OptionView requests half-opening through this listener, and canOpenHalf keeps a drawer
        // already at HALF or FULL from being pulled back to half.
        mOptionView.mDrawerListener = object : OptionView.DrawerListener {
            override fun halfOpen() {
                if (canOpenHalf()) {
                    mOptionDrawer.halfOpenDrawer()
                }
            }
        }

        mOptionCartBtn.setOnClickListener(this)
        mShopLayout.setOnClickListener(this)
        mChatLayout.setOnClickListener(this)
        mRequestQuote.setOnClickListener(this)

        isFirstDrawing = true

        val rootLayout: SizeCheckRelativeLayout = findViewById(R.id.rootLayout)
        // Uses root height changes to detect the soft keyboard, but only while the drawer is
        // expanded, not fully opened and not focused.
        rootLayout.setOnSizeChangeListener(object : SizeCheckRelativeLayout.OnSizeChangeListener {
            override fun onSizeChanged(hasFocus: Boolean, w: Int, h: Int, oldw: Int, oldh: Int) {
                if (!mOptionDrawer.hasFocus() && mOptionDrawer.isExpanded && !mOptionDrawer.isFullOpened) {
                    // A drop of more than 30 percent counts as the keyboard opening; for example,
                    // with oldh 1000 the threshold is 700, so a new height of 650 closes the
                    // drawer at that height and restyles the bar without hiding the keyboard.
                    if (h < (oldh.toDouble() - (oldh.toDouble() * 0.3))) {
                        mOptionDrawer.closeDrawerWhenKeyboardOpened(h)
                        closedDrawer(doesHideKeyboard = false, doesTranslate = true, existsParent = false)
                    }
                    // Growth of more than 30 percent counts as the keyboard closing; for example,
                    // with oldh 700 the threshold is 910, so 950 closes the drawer and hides the
                    // keyboard. Changes within 30 percent either way do nothing.
                    if (h > (oldh * 1.3)) {
                        mOptionDrawer.closeDrawer()
                        closedDrawer(doesHideKeyboard = true, doesTranslate = true, existsParent = false)
                    }
                }
            }

        })
        visibility = GONE
    }

    override fun onClick(view: View) {
        if (view == mOptionCartBtn) {
            // The first tap on a collapsed drawer with option data only opens it slightly and
            // scrolls to the top; once it is expanded, or when there is no option data, the tap
            // goes to the cart.
            if (mOptionDrawer.isExpanded || !existOptionData) {
                mJavascriptExecutor?.appMoveCart()
            } else {
                littleOpenDrawer()
                moveScrollToSelectedListView(LIST_TOP)
            }
        } else if (view == mShopLayout) {
            mJavascriptExecutor?.goSellerShop()
        } else if (view == mChatLayout) {
            // Chat and quote act only when the tag stored by setHandleState equals "Y" ignoring
            // case and an executor is set.
            if (mJavascriptExecutor != null && "Y".equals(mChatLayout.tag?.toString(), true)) {
                mJavascriptExecutor?.openSellerChat()
            }
        } else if (view == mRequestQuote) {
            if (mJavascriptExecutor != null && "Y".equals(mRequestQuote.tag.toString(), true)) {
                mJavascriptExecutor?.LayerCartCheck()
            }
        }
    }

    val optionDrawer: SlidingDrawer
        get() = mOptionDrawer
    val optionViewDataManager: OptionViewDataManager
        get() = mOptionViewDataManager

    fun setOnDrawerStateListener(listener: SlidingDrawer.OnDrawerStateListener?) {
        mOptionDrawer.setOnDrawerStateListener(listener)
    }

    /**
     * Cancelling first lets a new target replace an animation still in flight; each move takes 200
     * ms.
     */
    private fun startTransAnimation(transY: Int) {
        ViewPropertyAnimator.animate(this).cancel()
        ViewPropertyAnimator.animate(this).translationY(transY.toFloat()).setDuration(200).start()
    }

    fun littleOpenDrawer() {
        mOptionDrawer.visibility = VISIBLE
        // The height is read inside the delayed block, after the drawer has been made visible; for
        // example, a measured 800 px minus 50 dp at density 3 (150 px) opens the drawer to 650 px.
        mOptionDrawer.postDelayed({
            val height: Int = mOptionView.measuredHeight - DisplayUtils.dpToPixel(50f)
            mOptionDrawer.littleOpenDrawer(height)
        }, 200)
    }

    fun halfOpenDrawer() {
        mOptionDrawer.visibility = VISIBLE
        mOptionDrawer.postDelayed({
            mOptionDrawer.halfOpenDrawer()
        }, 200)
    }

    /**
     * Switches the cart button to its open style, shades the bar, hides the divider and the option
     * view layout, then slides this view by transY.
     */
    fun openedDrawer(transY: Int) {
        setCartButtonState(open = true)
        mOptionCartLayout.setBackgroundColor(resources.getColor(R.color.option_background))
        mCartDivider.visibility = View.GONE
        onlyOrderButton()
        startTransAnimation(transY)
    }

    /**
     * doesHideKeyboard hides the keyboard first, existsParent false restores the option layout
     * hidden by onlyOrderButton, and doesTranslate slides this view back to translationY 0; the
     * drawer itself always becomes GONE.
     */
    fun closedDrawer(doesHideKeyboard: Boolean, doesTranslate: Boolean, existsParent: Boolean) {
        if (doesHideKeyboard) {
            mOptionView.hideKeyboard()
        }
        setCartButtonState(open = false)
        mOptionCartLayout.setBackgroundColor(Color.WHITE)
        mCartDivider.visibility = View.VISIBLE
        if (!existsParent) mOptionViewLayout.visibility = VISIBLE
        mOptionDrawer.visibility = GONE
        if (doesTranslate) startTransAnimation(0)
    }

    /**
     * Returns false when the back press was used to close the drawer, and true when the caller
     * should handle it.
     */
    fun onBackAction(): Boolean {
        if (isShow && mOptionDrawer.isExpanded) {
            mOptionDrawer.closeDrawer()
            return false
        } else {
            return true
        }
    }

    /**
     * Hiding while the drawer is expanded only closes the drawer and leaves this view visible; a
     * later call made after it has closed sets GONE.
     */
    fun setOptionDrawerVisibility(isShow: Boolean) {
        this.isShow = isShow
        if (isShow) {
            visibility = VISIBLE
        } else {
            if (mOptionDrawer.isExpanded) {
                mOptionDrawer.closeDrawer()
            } else {
                visibility = GONE
            }
        }
    }

    /**
     * Makes the view visible if needed, then opens slightly and scrolls to the top, but only when
     * the drawer is collapsed and option data exists.
     */
    fun openOptionDrawer() {
        if (!mOptionDrawer.isExpanded && existOptionData) {
            if (!isVisible()) {
                visibility = VISIBLE
            }
            littleOpenDrawer()
            moveScrollToSelectedListView(LIST_TOP)
        }
    }

    fun closeOptionDrawer() {
        if (mOptionDrawer.isExpanded) {
            mOptionDrawer.closeDrawer()
        }
    }

    fun onlyOrderButton() {
        mOptionViewLayout.visibility = View.GONE
    }

    private fun isVisible(): Boolean {
        return visibility == VISIBLE
    }

    /**
     * Any flag other than "Y" (ignoring case) clears existOptionData. Chat visibility changes only
     * while the drawer is collapsed and chatYN is non-empty, and that check is case-sensitive,
     * unlike the tag check in onClick.
     */
    fun setHandleState(optionDataYN: String, chatYN: String) {
        if ("Y".equals(optionDataYN, true)) existOptionData = true else existOptionData = false
        mChatLayout.tag = chatYN
        if (!mOptionDrawer.isExpanded && !TextUtils.isEmpty(chatYN)) {
            // 채팅 시작하기 YN
            if ("Y".equals(chatYN, false)) {
                mChatLayout.visibility = VISIBLE
            } else {
                mChatLayout.visibility = GONE
            }
        }
    }

    // 대량주문
    fun setHandleState(optionDataYN: String, chatYN: String, quotationYN: String) {
        // Applies the two-flag rules first, then the same collapsed-and-non-empty, case-sensitive
        // rule to the quote view.
        setHandleState(optionDataYN, chatYN)
        mRequestQuote.tag = quotationYN
        if (!mOptionDrawer.isExpanded && !TextUtils.isEmpty(quotationYN)) {
            // 대량주문 요청 YN
            if ("Y".equals(quotationYN, false)) {
                mRequestQuoteView.visibility = VISIBLE
            } else {
                mRequestQuoteView.visibility = GONE
            }
        }
    }

    /**
     * True for every drawer position except HALF and FULL.
     */
    private fun canOpenHalf(): Boolean {
        return mOptionDrawer.currentHeightPosition != SlidingDrawer.HeightPosition.HALF && mOptionDrawer.currentHeightPosition != SlidingDrawer.HeightPosition.FULL
    }

    /**
     * The half-open runs 200 ms later, while the selection is passed to OptionView at once.
     */
    fun setSelectedOption(level: Int, selKeyword: String, isInventory: Boolean) {
        if (canOpenHalf()) {
            halfOpenDrawer()
        }
        mOptionView.setSelectedOption(level, selKeyword, isInventory)
    }

    /**
     * Null or empty JSON does nothing; otherwise Gson parses it as a list of OptionInitData before
     * it is passed on.
     */
    fun setSelectedInventoryOption(json: String?) {
        if (!TextUtils.isEmpty(json)) {
            if (canOpenHalf()) {
                halfOpenDrawer()
            }
            val optionInitInventory: ArrayList<OptionInitData> = Gson().fromJson(json, object : TypeToken<ArrayList<OptionInitData?>?>() {}.type)
            mOptionView.setSelectedInventoryOption(optionInitInventory)
        }
    }

    /**
     * Web javascript executor
     */

    interface JavascriptExecutor {
        fun checkInventory(selectedNo: String)
        fun sendSelInventoryData(level: String, value1: String, value2: String, value3: String, value4: String)
        fun appMoveCart()
        fun LayerCartCheck()
        fun addWishList(gdNo: String)
        fun removeWishList(gdNo: String)
        fun getShareInfo()
        fun checkSelectedQty(index: String, qty: Int)
        fun addMultiOption(qty: String, couponNo: String, invenSeqNo: String, invenInfoName: String, invenInfoValue: String, invenInfoText: String, invenInfoPrice: String, selInfoName: String, selInfoValue: String, selInfoPrice: String, selInfoText: String, selNoT: String, selNameT: String, selValueT: String) //멀티 옵션 바로주문 데이터
        fun removeMultiOption(index: String)
        fun goSellerShop()
        fun checkOption(selectedNo: String)
        fun appAlarmOpen()
        fun openSellerChat()
    }

    /**
     * Stored here for the cart-bar taps and passed to OptionView as well; null clears both.
     */
    fun setJavascriptExecutor(javascriptExecutor: JavascriptExecutor?) {
        mJavascriptExecutor = javascriptExecutor
        mOptionView.setJavascriptExecutor(javascriptExecutor)
    }

    /**
     * Clears the pending multi-option order data before resetting the picker.
     */
    fun resetView() {
        mOptionViewDataManager.resetSendAddMultiOptionData()
        mOptionView.resetView()
    }

    /**
     * Forwards the host's check result to OptionView's listener; if none is set, the result is
     * dropped.
     */
    fun checkOptionResult(result: Boolean) {
        val optionCheckListener: OptionView.OptionCheckListener? = mOptionView.optionCheckListener
        if (optionCheckListener != null) {
            optionCheckListener.checkResult(result)
        }
    }

    /**
     * Once option data exists, the manager parses info first, and the new list is shown only when
     * its level is exactly one above the last selected level: last 1 and next 2 is shown, but next
     * 3 is ignored.
     */
    fun setNextInventoryInfo(info: String) {
        if (mOptionViewDataManager.optionViewData != null) {
            mOptionViewDataManager.setNextOptionInventoryData(info)
            val lastSelInventoryData: SelectInventoryData? = mOptionViewDataManager.selectInventoryData
            val nextInventoryData: OptionInitData? = mOptionViewDataManager.optionInventoryData
            if (lastSelInventoryData!!.level == nextInventoryData!!.level - 1) {
                mOptionView.setNextOneDetailInventoryList(nextInventoryData.getOptionDatailList(), nextInventoryData.useImage())
            }
        }
    }

    /**
     * Open with group-buy shows the group-buy style; open otherwise shows add-to-cart; closed
     * always shows order-now, even for group-buy goods.
     */
    private fun setCartButtonState(open: Boolean) {
        if (isGroupBuyType && open) {
            mOptionCartBtn.setBackgroundResource(R.drawable.comm_btn_option_cart_groupbuy)
            mOptionCartBtn.text = context.getString(R.string.option_group_buy)
        } else {
            if (open) {
                mOptionCartBtn.setBackgroundResource(R.drawable.comm_btn_option_cart)
                mOptionCartBtn.text = context.getString(R.string.option_add_to_cart)
            } else {
                mOptionCartBtn.setBackgroundResource(R.drawable.comm_btn_option_cart)
                mOptionCartBtn.text = context.getString(R.string.order_now)
            }
        }
    }

    /**
     * Order matters: parse the data, derive the group-buy flag, style the button for the current
     * drawer state, attach this drawer to OptionView, build the picker, then apply the
     * selected-option state.
     */
    fun setOptionView(result: String) {
        if (isFirstDrawing) {
            mOptionViewDataManager.setOptionViewData(result)
            isGroupBuyType = mOptionViewDataManager.optionViewData!!.goodsData?.gdType?.equals("GB", true) ?: false
            if (isGroupBuyType) {
                mOptionCartBtn.tag = "GB"
            }

            setCartButtonState(open = mOptionDrawer.isExpanded)
            mOptionView.setOptionDrawerView(this)
            mOptionView.setOptionView(mOptionViewDataManager.optionViewData)
            setSelectedOptionState(result)
            isFirstDrawing = false
        }
    }

    fun setSelectedOptionState(result: String) {
        // Parses the payload into the manager before anything is read back, so the lines below see
        // the updated selection.
        mOptionViewDataManager.setQtySelectedOptionData(result)
        val optionViewData = optionViewDataManager.optionViewData
        if (optionViewData != null) {
            val totalOptionCount = optionViewData.multiOptionData!!.selectedOptionCnt
            val optionTitle = context.resources.getString(R.string.option_select_option)
            val optionCount = if (totalOptionCount > 0) String.format(" (%d)", totalOptionCount) else ""
            mOptionView.setSelctedOption(optionViewData.qtyData!!, optionViewData.multiOptionData!!)
            var currentQty = optionViewData.qtyData!!.currentQty
            // The quantity is raised to the minimum only when it parses as an integer; for
            // example, "1" with a minimum of 3 becomes "3", and a non-numeric value is passed
            // through unchanged.
            if (AppUtils.paseAbleToInteger(optionViewData.qtyData!!.currentQty)) {
                if (optionViewData.qtyData!!.currentQty.toInt() < optionViewData.qtyData!!.minOrderQty) {
                    currentQty = optionViewData.qtyData!!.minOrderQty.toString()
                }
            }
            mOptionViewDataManager.addMultiOptionData.setQty(currentQty)
        }
    }

    fun moveScrollToSelectedListView(direction: Int) {
        if (direction == LIST_TOP) {
            mOptionView.moveScrollToTop()
        } else if (direction == LIST_BOTTOM) {
            mOptionView.moveScrollToAddItem()
        }
    }

    fun changeSelectedQty(result: String) {
        // The manager parses the new quantities first; the selected list and quantity data are
        // then read back from it and redrawn.
        mOptionViewDataManager.setChangeQtySelectedData(result)
        val selectedOption: ArrayList<OptionViewData.SelectedOptionData> = mOptionViewDataManager.optionViewData.multiOptionData!!.selectedOptionList
        val qtyData: OptionViewData.QtyData = mOptionViewDataManager.optionViewData.qtyData
        mOptionView.changeSelectedQty(selectedOption, qtyData)
    }

    /**
     * Reports 0 until the cart bar has been laid out.
     */
    val optionCartLayoutHeight: Int
        get() = mOptionCartLayout.height

    /**
     * Toggles only between GONE and VISIBLE; a layout that is INVISIBLE is left unchanged either
     * way.
     */
    fun visibleOptionCardLayout(isShow: Boolean) {
        if (isShow) {
            if (mOptionCartLayout.visibility == GONE) {
                mOptionCartLayout.visibility = VISIBLE
            }
        } else {
            if (mOptionCartLayout.visibility == VISIBLE) {
                mOptionCartLayout.visibility = GONE
            }
        }
    }

    val optionCardLayout: RelativeLayout
        get() = mOptionCartLayout

    val optionView: OptionView
        get() = mOptionView

}
