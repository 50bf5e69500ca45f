/*
 * Shows a borderless, undimmed dialog that slides a scrollable list of strings up from the bottom
 * and records which one the user taps. The constructor builds one 26dp row per string, caps the
 * scroll area at visibleCount rows, and makes each row store its string and cancel the dialog
 * after a short delay. Callers read the choice through getResult afterwards; selectedItem only
 * tints a row by its index.
 */
package net.sytador.common.views.option

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import java.util.ArrayList

import net.sytador.common.R
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.views.MaxHeightScrollView

class OptionQtyGroupView(context: Context, arrayList: ArrayList<String>, visibleCount: Int) : Dialog(context) {


    /**
     * Stays empty unless a row is tapped, so dismissing by touching outside or on the root
     * container yields an empty result.
     */
    private var returnValue = ""
    private lateinit var rootContainer: RelativeLayout
    private lateinit var itemListContainer: LinearLayout
    private lateinit var maxHeightScrollView: MaxHeightScrollView
    private var tvItem: Array<TextView?>? = null

    init {

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        setContentView(inflater.inflate(R.layout.view_option_qty_group, null))

        setCanceledOnTouchOutside(true)

        rootContainer = findViewById(R.id.rootContainer)
        itemListContainer = findViewById(R.id.item_container)
        maxHeightScrollView = findViewById(R.id.scrollView)
        // Rows are 26dp tall, so with visibleCount 4 the list stops growing at 104dp and scrolls
        // beyond that.
        maxHeightScrollView.setMaxHeight(DisplayUtils.dpToPixel(26F) * visibleCount)

        try {
            val slideUp = AnimationUtils.loadAnimation(this.context, R.anim.slide_in_from_bottom)
            slideUp.duration = 200
            rootContainer.startAnimation(slideUp)
            // A click that reaches the root container closes the dialog without setting a result.
            rootContainer.setOnClickListener { dismiss() }

            val arrayListSize = arrayList.size
            val tvItemArray = arrayOfNulls<TextView>(arrayListSize)
            for (i in 0 until arrayListSize) {
                val hLayout = LinearLayout(context)
                hLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(26F))
                hLayout.orientation = LinearLayout.VERTICAL
                hLayout.gravity = Gravity.CENTER

                val tvItem = TextView(context)
                // The list index doubles as the view id.
                tvItem.id = i
                tvItem.text = arrayList[i]
                tvItem.textSize = 13f
                tvItem.setTextColor(Color.parseColor("#474343"))
                tvItem.gravity = Gravity.CENTER_VERTICAL
                tvItem.setPadding(DisplayUtils.dpToPixel(10F), 0, 0, 0)
                // Delay so the touch feedback is visible before the dialog closes
                tvItem.setOnClickListener { Handler().postDelayed({
                    // Each listener captures its own i, so every row returns its own string;
                    // cancel also fires any cancel listener before dismissing.
                    returnValue = arrayList[i]
                    this.cancel()
                }, 300) }
                val textLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                textLayoutParams.gravity = Gravity.CENTER
                tvItem.layoutParams = textLayoutParams

                hLayout.addView(tvItem)
                itemListContainer.addView(hLayout)
                tvItemArray[i] = tvItem
            }
            this.tvItem = tvItemArray
        } catch (e: Throwable) {
            e.printStackTrace()
            this.cancel()
        }
    }

    /**
     * The position must be below the list size or the array access throws; the tint is never
     * cleared from previously marked rows.
     */
    fun selectedItem(position: Int) {
        tvItem?.get(position)?.setBackgroundColor(Color.parseColor("#f7f7f9"))
    }

    fun getResult() = returnValue

}
