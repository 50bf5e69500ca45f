/*
 * Shows side-menu entries in a grid whose rows are built in code, and fills per-entry badge counts
 * from a remote item-count API. bindData stores the caller's list in dataList, pads an odd-length
 * list to an even count and binds a fresh SideGridAdapter over that same list.
 * requestAPIForMyItemCount later writes badge counts into those entries and redraws the grid, so
 * it only has an effect after a non-empty bindData. A tap either opens a native activity for a
 * custom-scheme action or opens a web page, in both cases after drawerClose and a 250 ms delay.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.VolleyError

import java.util.ArrayList

import net.sytador.common.R
import net.sytador.common.jsonentity.MyItemCountData
import net.sytador.common.jsonentity.SideMenuDataList.SecondDepthData
import net.sytador.common.shopping.activities.TodaysSaleActivity
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.shopping.main.activities.DailyDealActivity
import net.sytador.common.shopping.main.activities.GroupBuyActivity
import net.sytador.common.shopping.main.activities.TimeSaleActivity
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.views.GridAdapterView

/**
 * Subclasses supply drawerClose; mCurrentUrl is handed to startWebActivity whenever a tapped
 * action is not one of the four custom-scheme values.
 */
abstract class HomeSideMainQboxHolder(itemView: View,
                                      private val mCurrentUrl: String)
    : MainBaseRecyclerViewAdapter<ArrayList<SecondDepthData>?>(itemView) {

    private val mGridView: GridAdapterView = itemView.findViewById(R.id.side_deal_grid)
    private var mAdapter: SideGridAdapter? = null
    /**
     * The same list object backs the adapter and receives badge counts, so writes here are what
     * getView draws after a redraw. Because bindData assigns the caller's list directly, the
     * padding entry is added to that caller's list too.
     */
    private var dataList: ArrayList<SecondDepthData> = ArrayList()
    private val mRootLayout: LinearLayout = itemView.findViewById(R.id.side_deal_root)


    override fun bindData(data: ArrayList<SecondDepthData>?) {
        // A null list leaves the holder exactly as it was, including any earlier hidden state.
        if (data == null) return

        dataList = data

        if (dataList.size > 0) {
            // 홀수면 데이터 추가
            if (dataList.size % 2 != 0) {
                // Example: five entries become six, with the sixth built entirely from empty
                // strings.
                dataList.add(SecondDepthData("", "", "", "", ""))
            }

            // The adapter is built over the current list on each bind, so the grid always shows
            // the list that the badges are read from.
            if (mAdapter == null) {
                // Both branches create a new adapter over dataList; the else branch also requests
                // a layout pass so the grid is measured again for the new rows.
                mAdapter = SideGridAdapter(itemView.context, 0, dataList)
                mGridView.adapter = mAdapter
            } else {
                mAdapter = SideGridAdapter(itemView.context, 0, dataList)
                mGridView.adapter = mAdapter
                itemView.requestLayout()
            }
        } else {
            // 데이터가 없으면 mRootLayout에 여백을 주지 않는다.
            mRootLayout.setPadding(0, 0, 0, 0)
            // An empty list removes the section's spacing and hides it, and nothing later in
            // bindData makes it visible again.
            mRootLayout.visibility = View.GONE
        }
    }

    fun requestAPIForMyItemCount() {
        // The request carries the login key, a fixed caller tag and the stored last-read time for
        // questions.
        val authKey = PreferenceLoginManager.getInstance(context).loginKeyValue
        val url = VolleyRequestHelper.getOpenAPIFullUrl("GetMyItemCount3")
        val lastQuestionReadTime = PreferenceManager.getInstance(context).getString("qpostLastReadDate")
        val param = CommJsonObject()
        param.insert("auth_key", authKey)
        param.insert("call_from", "MAIN_SIDE")
        param.insert("last_read_date", lastQuestionReadTime)

        val myItemCountRequest = VolleyRequestHelper.getInstance().createGsonRequest(MyItemCountData::class.java, url, param, object : GsonResponseListener<MyItemCountData>(context) {
            public override fun onResult(resultData: MyItemCountData?) {
                // A null response changes nothing.
                resultData ?: return

                // 공지가 존재하면 count처리를 하지 않는다.
                if (!resultData.isExistNotice) {
                    // Example: "0,1,4," splits into ["0","1","4"], because trailing empty pieces
                    // are dropped; the claim-list entry reads position 2 and the voucher-list
                    // entry reads position 8.
                    val split = resultData.qboxItemBadgeCount.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (i in dataList.indices) {
                        val action = dataList[i].action

                        if (action != null) {
                            // Each test is a case-insensitive substring match of the lowercased
                            // action against a lowercased path, so query strings or a different
                            // host still match. If an action matched more than one path, the later
                            // test would overwrite the earlier count.
                            if (dataList[i].action.toLowerCase().contains("/gmkt.inc/Mobile/My/ETicketVoucherList.aspx".toLowerCase())) {
                                split[8]?.let {
                                    dataList[i].badgeCount = it.toInt()
                                }
                            }
                            if (dataList[i].action.toLowerCase().contains("/gmkt.inc/Mobile/My/ClaimList.aspx".toLowerCase())) {
                                split[2]?.let {
                                    dataList[i].badgeCount = it.toInt()
                                }
                            }
                            if (dataList[i].action.toLowerCase().contains("/gmkt.inc/Mobile/My/WishList.aspx".toLowerCase())) {
                                // The wish-list and dash-list counts come from their own response
                                // fields rather than the comma list, and a null field leaves the
                                // entry's previous count in place.
                                if (resultData.wishListCount != null) {
                                    dataList[i].badgeCount = resultData.wishListCount!!.toInt()
                                }
                            }
                            if (dataList[i].action.toLowerCase().contains("/gmkt.inc/Mobile/My/DashList.aspx".toLowerCase())) {
                                if (resultData.dashListCount != null) {
                                    dataList[i].badgeCount = resultData.dashListCount!!.toInt()
                                }
                            }
                        }
                    }
                    // getView reads badgeCount from dataList, so this redraw is what makes the new
                    // counts appear.
                    mGridView.notifyDataSetChanged()
                }
            }
        }, object : CommNetWorkErrorListener() {
            // Network errors are ignored, and badges keep whatever values they already had.
            override fun onNetworkError(error: VolleyError) {
            }
        })

        // Tagging the request with this holder lets a caller cancel it through Volley's
        // cancel-by-tag.
        myItemCountRequest.tag = this
        VolleyRequestHelper.getVolleyRequestQueue().add(myItemCountRequest)
    }

    /**
     * Example: 150 gives "99+", 7 gives "7" and 0 gives an empty string; getView calls this only
     * for counts above zero.
     */
    private fun getBadgeCountToString(badgeCount: Int): String {
        return if (badgeCount > 99) "99+"
        else if (badgeCount == 0) "" else badgeCount.toString()
    }

    /**
     * This is an inner class, so it reads the holder's dataList, mCurrentUrl and navigation
     * helpers directly.
     */
    inner class SideGridAdapter(context: Context, resource: Int, objects: ArrayList<SecondDepthData>)
        : ArrayAdapter<SecondDepthData>(context, resource, objects) {


        /**
         * A fresh row is built on every call and convertView is never reused, so each row always
         * reflects the entry's current title, badge and click target.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(40f))
            val rootLayout = LinearLayout(context).apply {
                this.layoutParams = layoutParams
                this.setBackgroundResource(R.drawable.main_side_menu_text)
                this.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            }

            val linearLayoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val logoLayout = LinearLayout(this.context).apply {
                this.layoutParams = linearLayoutParams
                this.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                setPadding(DisplayUtils.dpToPixel(14f), 0, DisplayUtils.dpToPixel(14f), 0)
                orientation = LinearLayout.HORIZONTAL
            }


            // 제목
            val textLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
            val titleTextView = TextView(this.context).apply {
                this.layoutParams = textLayoutParams
                this.setTextColor(Color.parseColor("#1c1c1c"))
                this.gravity = Gravity.CENTER_VERTICAL
                this.maxLines = 2
                this.ellipsize = TextUtils.TruncateAt.END
                this.isClickable = false
            }

            val item = this.getItem(position)
            var title = ""
            // An entry whose action is null keeps an empty title and gets no click listener.
            if (item?.action != null) {
                // The title is looked up through LanguageDataHelper by the button group name and
                // the entry's seqNo, with item.title passed as the last argument.
                title = LanguageDataHelper.getInstance().getContentsMultiLangRes("ContentsHomeSideMenuButton2", "" + item.seqNo, item.title)
                rootLayout.setOnClickListener {
                    // The trim removes every character up to and including space, so control
                    // characters are removed as well. The match below is exact and case-sensitive.
                    val strValue = item.action.trim { it <= ' ' }
                    when (strValue) {
                        "qoo10://todaysale" -> startActivity(TodaysSaleActivity::class.java)

                        "qoo10://timesale" -> startActivity(TimeSaleActivity::class.java)

                        "qoo10://dailydeal" -> startActivity(DailyDealActivity::class.java)

                        "qoo10://groupbuy" -> startActivity(GroupBuyActivity::class.java)

                        else -> {
                            // The drawer is closed first, and the web page opens 250 ms later with
                            // mCurrentUrl and true.
                            drawerClose()
                            itemView.postDelayed({ startWebActivity(strValue, mCurrentUrl, true) }, 250)
                        }
                    }
                }
            }

            titleTextView.text = title
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPixel(14f).toFloat())
            logoLayout.addView(titleTextView)

            // 배지처리
            if (dataList[position].action != null && dataList[position].badgeCount > 0) {
                val countLayout = FrameLayout(this.context)
                val countLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                countLayoutParams.leftMargin = DisplayUtils.dpToPixel(10f)
                countLayout.layoutParams = countLayoutParams
                // With a 40 dp row and 9 dp padding at the top and bottom, the badge image is
                // about 22 dp high. adjustViewBounds makes its width follow the drawable's aspect
                // ratio.
                countLayout.setPadding(0, DisplayUtils.dpToPixel(9f), 0, DisplayUtils.dpToPixel(9f))
                val imageView = ImageView(this.context)
                imageView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                imageView.adjustViewBounds = true
                imageView.setImageResource(R.drawable.countbg)
                countLayout.addView(imageView)

                val textView = TextView(this.context)
                val textViewParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                textViewParams.gravity = Gravity.CENTER
                textView.layoutParams = textViewParams
                textView.setTextColor(Color.parseColor("#ffffff"))
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPixel(12f).toFloat())
                // The count is centred over the background image because the FrameLayout stacks
                // the two views.
                textView.text = getBadgeCountToString(dataList[position].badgeCount)
                countLayout.addView(textView)

                logoLayout.addView(countLayout)
            }

            rootLayout.addView(logoLayout)
            return rootLayout
        }
    }

    /**
     * This follows the same order as the web path: close the drawer, wait 250 ms, clear tracking
     * data with empty strings and then start the activity from the item view's context.
     */
    private fun startActivity(activity: Class<*>) {
        drawerClose()
        itemView.postDelayed(Runnable {
            PreferenceManager.getInstance(context).setTrackingData("", "")
            itemView.context.startActivity(Intent(itemView.context, activity))
        }, 250L)
    }

    /**
     * This is called before every navigation the rows trigger; subclasses decide how the
     * surrounding drawer is closed.
     */
    abstract fun drawerClose()
}
