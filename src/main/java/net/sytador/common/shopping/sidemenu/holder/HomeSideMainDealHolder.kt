/*
 * Side-menu row that turns up to five deal entries into equal-share text buttons inside a
 * container. bindData builds one TextView per entry, and setIconImage gives each one a top icon
 * loaded through LocalImageTask from mFilePath plus the image name. Each button closes the drawer
 * and then opens the entry's action with startWebActivity.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import net.sytador.common.R
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.LocalImageTask

abstract class HomeSideMainDealHolder(itemView: View, private val mFilePath: String, private val mCurrentUrl: String) : MainBaseRecyclerViewAdapter<ArrayList<SideMenuDataList.SecondDepthData>?>(itemView) {

    private val mRootLayout: RelativeLayout?
    private val mContainerLayout: LinearLayout?
    private val mScaleFactor: Float
    /**
     * Scratch list that is cleared and refilled on every bind that gets past the early returns.
     */
    private var dataList = ArrayList<SideMenuDataList.SecondDepthData>()

    init {
        mRootLayout = itemView.findViewById(R.id.side_menu_root)
        mContainerLayout = itemView.findViewById(R.id.side_menu_container)
        mScaleFactor = AppUtils.getScaleFactor(context)
    }

    override fun bindData(data: ArrayList<SideMenuDataList.SecondDepthData>?) {
        // Buttons are built only once per holder; later binds with other data are ignored, so a
        // recycled holder keeps showing its first data.
        if (mContainerLayout!!.childCount != 0) {
            return
        }
        if (data == null) {
            return
        }
        dataList.clear()
        // At most five entries are shown, so a list of 8 keeps indices 0 to 4.
        if (data.size > 5) {
            dataList.addAll(data.subList(0, 5))
        } else {
            dataList.addAll(data)
        }
        if (dataList.size > 0) {
            for (secondDepthData in dataList) {
                val icon = TextView(context)
                // Zero width with weight 1 splits the width equally; three entries each get a
                // third.
                val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                icon.layoutParams = layoutParams
                icon.setTextColor(Color.parseColor("#202020"))
                icon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                val padR = DisplayUtils.dpToPixel(5f)
                val padL = DisplayUtils.dpToPixel(5f)
                val padT = DisplayUtils.dpToPixel(12f)
                val padB = DisplayUtils.dpToPixel(7.8f)
                icon.setPadding(padR, padT, padL, padB)
                icon.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
                icon.setLines(2)
                icon.maxLines = 2
                icon.ellipsize = TextUtils.TruncateAt.END
                // The label comes from the multi-language lookup, keyed by a fixed resource name
                // and the entry's seqNo as a string, with the title also passed in.
                icon.text = LanguageDataHelper.getInstance().getContentsMultiLangRes("ContentsHomeSideMenuButton3", secondDepthData.seqNo.toString() + "", secondDepthData.title)
                setIconImage(icon, mFilePath, secondDepthData.iconImage)
                icon.setOnClickListener {
                    drawerClose()
                    // The trim strips spaces and control characters from both ends of the action
                    // before it is opened after 250 ms.
                    itemView.postDelayed({ startWebActivity(secondDepthData.action.trim { it <= ' ' }, mCurrentUrl, true) }, 250)
                }
                mContainerLayout.addView(icon)
            }
        } else {
            // An empty list hides the whole row, while a null list has already returned and leaves
            // visibility unchanged.
            mRootLayout!!.visibility = View.GONE
        }
    }

    private fun setIconImage(icon: TextView, filePath: String, imgName: String?) {
        // A null image name leaves the button text-only.
        if (imgName != null) {
            val localImageTask: LocalImageTask = object : LocalImageTask() {
                override fun onResultDelivery(bitmaps: Array<Bitmap>) {
                    super.onResultDelivery(bitmaps)
                    // Only the first bitmap is used; it is scaled by the factor read at
                    // construction and set as the top drawable.
                    val drawable = AppUtils.getScaledDrawable(context, bitmaps[0], mScaleFactor)
                    icon.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                    icon.compoundDrawablePadding = DisplayUtils.dpToPixel(1f)
                }
            }
            localImageTask.getBitmaps(filePath + imgName)
        }
    }

    abstract fun drawerClose()
}
