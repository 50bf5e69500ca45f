/*
 * Lists selectable nations in a RecyclerView and tracks the code of one selected nation. bindData
 * copies the given list without its hidden entries and stores the selected code. Each bind picks
 * one of two row layouts and holder types, fixed once at construction by the package style check.
 * It then paints the row as selected or unselected by comparing its code to selectedNationCd,
 * ignoring case. Tapping a row replaces the selected code, rebinds every row and calls the
 * registered ViewListener's onRefresh.
 */
package net.sytador.common.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.NationInfoList.NationInfo
import net.sytador.common.utils.AppUtils

class SelectNationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Notified after a row tap has changed the selection and the list has been asked to redraw.
     */
    interface ViewListener {
        fun onRefresh()
    }

    private val mContext: Context
    private var viewListener: ViewListener? = null
    /**
     * Working copy with hidden nations removed; getItemCount and binding read positions from this
     * list, not from the list passed to bindData.
     */
    private var mNationList: ArrayList<NationInfo> = ArrayList()

    /**
     * Code of the highlighted nation; outside code can set it only through bindData, and inside it
     * changes on row taps.
     */
    var selectedNationCd = ""
        private set
    private val isQStyleApp: Boolean

    constructor(context: Context) {
        mContext = context
        // Fixed for the adapter's lifetime, so onCreateViewHolder and onBindViewHolder agree on
        // which holder type is built and cast.
        isQStyleApp = AppUtils.isQStylePackage(CommApplication.sAppContext)
    }

    fun setViewListener(viewListener: ViewListener) {
        this.viewListener = viewListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (isQStyleApp) {
            QStyleViewHolder(getInflatedView(R.layout.item_nation_select_qstl, parent))
        } else {
            ViewHolder(getInflatedView(R.layout.item_nation_select, parent))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isQStyleApp) (holder as QStyleViewHolder).bindData(mNationList[position], position) else (holder as ViewHolder).bindData(mNationList[position], position)
    }

    /**
     * A null or empty list is ignored, leaving the previous rows and selection in place; nothing
     * here notifies the view that the data changed.
     */
    fun bindData(nationList: ArrayList<NationInfo>?, selectedNationCd: String) {
        if (nationList != null && nationList.size > 0) {
            // Copies into a new list so removing hidden entries does not touch the caller's list.
            mNationList = ArrayList<NationInfo>()
            mNationList.addAll(nationList)

            // drop nations flagged as hidden
            val iterator = mNationList.iterator()
            while (iterator.hasNext()) {
                val nationInfo = iterator.next()
                if (nationInfo.nationInvisible) {
                    iterator.remove()
                }
            }
            this.selectedNationCd = selectedNationCd
        }
    }

    private fun getInflatedView(resId: Int, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(mContext)
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return inflater.inflate(resId, parent, false)
    }

    override fun getItemCount(): Int {
        return mNationList.size
    }

    /**
     * Both style branches treat the row as a FrameLayout whose first child is the title TextView,
     * and put the check drawable at the end of the text.
     */
    private fun setSelectedTextView(itemView: FrameLayout, cd: String) {
        if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
            itemView.setBackgroundResource(R.drawable.bg_selected_nation)
            val textView = itemView.getChildAt(0) as TextView
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_check_on, 0)
            textView.setTextColor(Color.parseColor("#fd3948"))
        } else {
            itemView.setBackgroundResource(R.drawable.bg_select_nation_text)
            val textView = itemView.getChildAt(0) as TextView
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.location_check, 0)
            textView.setTextColor(Color.parseColor("#ff6464"))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
        }
    }

    /**
     * Resets everything setSelectedTextView changes for the same style (background, end drawable,
     * colour and, for the non-QStyle row, size), since a recycled row may still carry the selected
     * look from another position.
     */
    private fun setUnSelectedTextView(itemView: FrameLayout, cd: String) {
        if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
            itemView.setBackgroundResource(R.drawable.bg_unselected_nation)
            val textView = itemView.getChildAt(0) as TextView
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_check_off, 0)
            textView.setTextColor(Color.parseColor("#aeaeae"))
        } else {
            itemView.setBackgroundColor(Color.WHITE)
            val textView = itemView.getChildAt(0) as TextView
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            textView.setTextColor(Color.parseColor("#a6a6a6"))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(item: NationInfo?, fromPosition: Int) {
            if (item != null) {
                val name = item.nationName
                val cd = item.nationCode

                val layout = itemView as FrameLayout
                (layout.getChildAt(0) as TextView).text = name

                itemView.tag = cd
                // Case-insensitive, so a stored code "kr" highlights a row whose code is "KR".
                if (!selectedNationCd.equals(cd, ignoreCase = true)) {
                    setUnSelectedTextView(itemView as FrameLayout, cd)
                } else {
                    setSelectedTextView(itemView as FrameLayout, cd)
                }

                // notifyDataSetChanged rebinds every row, so the previously selected row is
                // repainted as unselected before the listener is called.
                itemView.setOnClickListener { v ->
                    selectedNationCd = cd
                    notifyDataSetChanged()

                    viewListener?.onRefresh()
                }
            }
        }
    }

    inner class QStyleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.nation_title)

        fun bindData(item: NationInfo?, fromPosition: Int) {
            if (item != null) {
                val name = item.nationName
                val cd = item.nationCode

                // Only this holder splits the title into normal and small text; the other holder
                // sets the name unchanged.
                setTitle(name)

                itemView.tag = cd
                if (!selectedNationCd.equals(cd, ignoreCase = true)) {
                    setUnSelectedTextView(itemView as FrameLayout, cd)
                } else {
                    setSelectedTextView(itemView as FrameLayout, cd)
                }

                itemView.setOnClickListener { v ->
                    selectedNationCd = cd
                    notifyDataSetChanged()

                    viewListener?.onRefresh()
                }
            }
        }

        private fun setTitle(title: String) {
            val sequence: CharSequence = title
            // text from the first "(" on is shown in a smaller size
            val index = sequence.indexOf("(", 0)
            // Example: "Abc (Xy)" has "(" at index 4, so characters 4 to 8 are drawn at 10dp; an
            // index of 0, or -1 when there is no parenthesis, leaves the text unstyled.
            if (index > 0) {
                val sp = SpannableStringBuilder(sequence)
                sp.setSpan(AbsoluteSizeSpan(10, true), index, sp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                titleView.text = sp
            } else {
                titleView.text = sequence
            }
        }
    }
}
