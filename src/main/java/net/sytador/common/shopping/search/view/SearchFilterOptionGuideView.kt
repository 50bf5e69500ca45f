/*
 * Shows the help panel for the search filter options, with text chosen by activity type and a
 * close area that runs a callback from the caller.
 */
package net.sytador.common.shopping.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import net.sytador.common.R
import net.sytador.common.databinding.ViewFilterOptionGuideBinding
import net.sytador.common.shopping.search.FilterType

class SearchFilterOptionGuideView : RelativeLayout {

    private val mBinding: ViewFilterOptionGuideBinding
    private val mContext: Context

    /**
     * Both constructors inflate the same binding into this layout and take the context from the
     * inflated root.
     */
    constructor(context: Context) : super(context) {
        mBinding = ViewFilterOptionGuideBinding.inflate(LayoutInflater.from(context), this, true)
        mContext = mBinding.root.context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mBinding = ViewFilterOptionGuideBinding.inflate(LayoutInflater.from(context), this, true)
        mContext = mBinding.root.context
    }

    /**
     * Each call replaces the close area's previous click listener, so only the last callback runs.
     */
    fun setCloseListener(listener: () -> Unit) {
        mBinding.tweetHelpCloseLayout.setOnClickListener {
            listener.invoke()
        }
    }

    /**
     * Any type other than FilterType.ACTIVITY_CATEGORY gets the general goods help string.
     */
    fun setActivityType(type: Int) {
        // type 1 shows the category search help text
        mBinding.tweetHelpContent.text = if (type == FilterType.ACTIVITY_CATEGORY) mContext.getString(R.string.filter_option_goods_ctg_help)
        else mContext.getString(R.string.filter_option_goods_help)
    }

}
