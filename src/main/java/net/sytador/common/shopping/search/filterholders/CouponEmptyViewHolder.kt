/*
 * Fills the whole list area with a centred "no coupon" message, styled entirely in code. The
 * passed view must itself be a TextView, since the cast in the field initializer fails otherwise.
 */
package net.sytador.common.shopping.search.filterholders

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R

/**
 * Coupon Empty holder
 */
class CouponEmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val mTextView: TextView = view as TextView

    init {
        mTextView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        mTextView.setText(R.string.filter_no_coupon)
        mTextView.gravity = Gravity.CENTER
        mTextView.textSize = 16f
        mTextView.setTextColor(Color.parseColor("#a6a6a6"))
    }
}
