/*
 * Fills a side-drawer grid view with icon-and-text entries backed by an ArrayAdapter. bindData
 * builds a SideGridAdapter over the latest list whenever the list is non-empty and an image base
 * path was supplied. Each cell's getView sets a localized label and starts an asynchronous icon
 * load from mFilePath joined with the entry's iconImage. It also wires a click that closes the
 * drawer and opens the entry's action as a web page.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import net.sytador.common.R
import net.sytador.common.jsonentity.SideMenuDataList.SecondDepthData
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.LocalImageTask
import net.sytador.common.views.GridAdapterView

abstract class HomeSideMainETCHolder(itemView: View, private val mFilePath: String, private val mCurrentUrl: String) : MainBaseRecyclerViewAdapter<ArrayList<SecondDepthData>?>(itemView) {
    private val mGridView: GridAdapterView
    private val rootLayout: RelativeLayout
    private val mContext: Context = itemView.context
    /**
     * Computed once per holder and applied to every icon drawable.
     */
    private val mScaleFactor: Float = AppUtils.getScaleFactor(mContext)

    private var etcData = arrayListOf<SecondDepthData>()
    private var adapter: SideGridAdapter? = null

    init {
        mGridView = itemView.findViewById(R.id.side_main_etc)
        rootLayout = itemView.findViewById(R.id.side_main_menu_root)
    }

    override fun bindData(data: ArrayList<SecondDepthData>?) {
        if (data == null) return

        etcData = data
        // Both a non-empty list and a non-empty image path are required; otherwise the grid is
        // left as it was and only the root padding is cleared.
        if (data.size > 0 && !TextUtils.isEmpty(mFilePath)) {
            if (adapter == null) {
                adapter = SideGridAdapter(mContext, 0, etcData)
                mGridView.adapter = adapter
            } else {
                // A fresh adapter replaces the old one on every rebind, so the grid sees the new
                // list; the layout request lets the holder remeasure for a different row count.
                adapter = SideGridAdapter(mContext, 0, etcData)
                mGridView.adapter = adapter
                adapter!!.notifyDataSetChanged()
                itemView.requestLayout()
            }
        } else {
            rootLayout.setPadding(0, 0, 0, 0)
        }
    }

    private fun setIconImage(icon: TextView, localFilePath: String, normalState: String) {
        // The load runs through LocalImageTask, and only the first returned bitmap is scaled and
        // placed above the text, so the icon can appear after the label is already shown.
        object : LocalImageTask() {
            override fun onResultDelivery(bitmaps: Array<Bitmap?>) {
                super.onResultDelivery(bitmaps)
                val scaledDrawable = AppUtils.getScaledDrawable(mContext, bitmaps[0], mScaleFactor)
                icon.setCompoundDrawablesWithIntrinsicBounds(null, scaledDrawable, null, null)
            }
        }.getBitmaps(localFilePath + normalState)
    }

    inner class SideGridAdapter(context: Context, resource: Int, objects: List<SecondDepthData>) : ArrayAdapter<SecondDepthData>(context, resource, objects) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            if (convertView == null) {
                // A recycled view is reused as is, but its label, icon load and click listener are
                // set again below for the current position.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.view_main_side_etc_item, null)
            }

            val view = convertView!!.findViewById<TextView>(R.id.side_etc_text)
            view.text = LanguageDataHelper.getInstance().getContentsMultiLangRes("ContentsHomeSideMenuNavigation3", "" + getItem(position)!!.seqNo, getItem(position)!!.title)
            setIconImage(view, mFilePath, getItem(position)!!.iconImage)
            view.setOnClickListener(
                    OnClickListener {
                        drawerClose()
                        // Open the page once the drawer has had time to close
                        Handler().postDelayed({ startWebActivity(getItem(position)!!.action, mCurrentUrl, true) }, 250)
                    })

            return convertView
        }
    }

    abstract fun drawerClose()
}
