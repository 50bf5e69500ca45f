/*
 * Builds the rows of a profile summary list for a RecyclerView. setData turns a
 * QBoxProfileCountInfo into an ordered list of QBoxProfileCount rows, each with a title, a
 * formatted count, a relative web path and a type. onBindViewHolder copies one row into a
 * QBoxProfileCountViewHolder, which opens that path when tapped. setData must be called before any
 * rows show, and each call replaces the whole list.
 */
package net.sytador.common.shopping.qbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R

class QBoxProfileAdapter : RecyclerView.Adapter<QBoxProfileCountViewHolder>() {

    companion object {
        /**
         * Two items are the same only if both title and count text match, so a changed count makes
         * a different item; contents compare all four data class fields.
         */
        val diffUtil = object : DiffUtil.ItemCallback<QBoxProfileCount>() {
            override fun areItemsTheSame(oldItem: QBoxProfileCount, newItem: QBoxProfileCount): Boolean {
                return oldItem.titleId == newItem.titleId && oldItem.countText == newItem.countText
            }

            override fun areContentsTheSame(oldItem: QBoxProfileCount, newItem: QBoxProfileCount): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Backs every binding; its order is the display order.
     */
    private val countList = ArrayList<QBoxProfileCount>()
    private var countInfo: QBoxProfileCountInfo? = null

    fun setData(countInfo: QBoxProfileCountInfo) {
        countList.clear()
        // items without a count are appended after the ones that have one
        val emptyList = ArrayList<QBoxProfileCount>()

        // Post, coupon and inquiry are capped at 99, so a post count of 120 shows as "99+".
        QBoxProfileCount(R.string.qbox_qpost,
                countInfo.countToString(countInfo.post, 99), "/gmkt.inc/Mobile/CSCenter/MessageNoticeList.aspx",
                QBoxProfileCountType.POST).apply {
            if (countInfo.post > 0) {
                countList.add(this)
            } else {
                emptyList.add(this)
            }
        }

        QBoxProfileCount(R.string.qbox_coupon,
                countInfo.countToString(countInfo.coupon, 99), "/gmkt.inc/Mobile/MyCoupon/AllCoupons.aspx",
                QBoxProfileCountType.COUPON).apply {
            if (countInfo.coupon > 0) {
                countList.add(this)
            } else {
                emptyList.add(this)
            }
        }

        QBoxProfileCount(R.string.qbox_inquiry,
                countInfo.countToString(countInfo.inquiry, 99), "/gmkt.inc/Mobile/CSCenter/MessageQnAList.aspx",
                QBoxProfileCountType.INQUIRY).apply {
            if (countInfo.inquiry > 0) {
                countList.add(this)
            } else {
                emptyList.add(this)
            }
        }

        // This row shows a currency total from account instead of a count, and it counts as filled
        // when either money or coin is positive.
        QBoxProfileCount(R.string.qbox_qaccount, countInfo.account,
                "/gmkt.inc/Mobile/My/QAccount.aspx", QBoxProfileCountType.ACCOUNT).apply {
            if (countInfo.money > 0 || countInfo.coin > 0) {
                countList.add(this)
            } else {
                emptyList.add(this)
            }
        }

        // No cap here, so 12345 points show in full with grouping; a zero or unset (-1) point row
        // is left out rather than moved to the end.
        QBoxProfileCount(R.string.qpoint,
                countInfo.countToString(countInfo.point), "/gmkt.inc/Mobile/Gbank/GMileageList.aspx",
                QBoxProfileCountType.POINT).apply {
            if (countInfo.point > 0) {
                countList.add(this)
            }
        }

        QBoxProfileCount(R.string.qbox_qcash,
                countInfo.countToString(countInfo.cash), "/gmkt.inc/GBank/GCashList.aspx",
                QBoxProfileCountType.CASH).apply {
            if (countInfo.cash > 0) {
                countList.add(this)
            }
        }

        // Rows without a count go after all filled rows, in their order post, coupon, inquiry,
        // account.
        countList.addAll(emptyList)
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QBoxProfileCountViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_qbox_profile_count, parent, false)
        return QBoxProfileCountViewHolder(view)
    }

    /**
     * The click listener reads link and type when the row is tapped, so rebinding a recycled
     * holder also changes where it leads.
     */
    override fun onBindViewHolder(holder: QBoxProfileCountViewHolder, position: Int) {
        holder.title.setText(countList[position].titleId)
        holder.count.text = countList[position].countText
        holder.link = countList[position].link
        holder.type = countList[position].type
    }

    override fun getItemCount(): Int {
        return countList.size
    }
}
