/*
 * Shows a sideways-scrolling row of key-corner menu entries inside a row of an outer list. The
 * untyped row data is cast to a list and passed to a ListAdapter, whose diff callback decides
 * which entries changed. Each KeyCornerHolder loads an icon and title, shows a new badge only
 * inside its date window, and opens its action link on tap. A touch listener saves the down
 * position in oldX/oldY and compares each move against it, so that a mostly horizontal drag
 * scrolls this row rather than the outer list.
 */
package net.sytador.common.shopping.main.holders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.shopping.main.data.MainKeyCornersData
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ItemSpaceDecoration
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.Qoo10GlideImageLoader

class TopMenuHolder(itemView: View) : MainBaseRecyclerViewAdapter<Any>(itemView), View.OnClickListener {

    companion object {
        const val MAX_PAGE_COUNT = 8
    }

    private val recyclerView: RecyclerView = itemView.findViewById(R.id.main_key_corner_list)
    private val adapter = TopMenuAdapter()

    init {
        val itemSpaceDecoration = ItemSpaceDecoration(DisplayUtils.dpToPixel(8f), 1)
        recyclerView.addItemDecoration(itemSpaceDecoration)
        recyclerView.adapter = adapter
        // Watches gestures only: it records where they start and decides early whether the drag
        // belongs to this row.
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        oldX = e.x
                        oldY = e.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val xDiff = abs(e.x - oldX)
                        val yDiff = abs(e.y - oldY)

                        if (xDiff > yDiff) {
                            // A move of dx=30, dy=10 counts as horizontal, so the ancestor two
                            // levels up is told not to steal the gesture. A tie such as dx=10,
                            // dy=10 leaves the outer list free to take it.
                            rv.parent.parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
                // Returning false keeps the RecyclerView handling the gesture itself, so the empty
                // onTouchEvent below is not called.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    /**
     * These are declared after init but are only read when a touch arrives, which is after
     * construction has finished.
     */
    private var oldX = 0f
    private var oldY = 0f

    /**
     * The cast is unchecked: a null value reaches the typed overload and is ignored, while a
     * non-list value fails with a ClassCastException.
     */
    override fun bindData(data: Any?) {
        bindData(data as List<MainKeyCornersData>?)
    }

    fun bindData(itemList: List<MainKeyCornersData>?) {
        if (itemList != null) {
            // A null list keeps whatever the adapter already shows. A non-null list is diffed
            // against the previous one rather than redrawn in full.
            adapter.submitList(itemList)
        }
    }

    override fun onClick(v: View) {
        if (v.getTag(v.id) != null && v.getTag(v.id) is String) {
            startShoppingWebActivity(v.context, v.getTag(v.id) as String)
        }
    }

    fun scrollReset() {
        recyclerView.scrollToPosition(0)
    }

    class KeyCornerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.key_corner_image)
        private val title: TextView = itemView.findViewById(R.id.key_corner_title)
        private val newIcon: ImageView = itemView.findViewById(R.id.key_corner_new)
        /**
         * Until bind sets a non-empty action, a tap on the entry does nothing.
         */
        private var action: String = ""

        init {
            itemView.setOnClickListener {
                if (action.isNotEmpty()) {
                    AppUtils.startActivityWithUrlFromScheme(itemView.context, action)
                }
            }
        }

        fun bind(item: MainKeyCornersData) {
            Qoo10GlideImageLoader.displayImage(itemView.context, item.getIconImage(), imageView)
            title.text = item.getTitle()
            newIcon.visibility = View.GONE
            // The badge needs both dates. The window includes both ends: with a start of 10:00 and
            // an end of 12:00, a bind at exactly 12:00 still shows it.
            if (!TextUtils.isEmpty(item.getNewBadgeStartDate()) && !TextUtils.isEmpty(item.getNewBadgeEndDate())) {
                val badgeStart = QDateUtil.getMSTime(item.getNewBadgeStartDate())
                val badgeEnd = QDateUtil.getMSTime(item.getNewBadgeEndDate())
                val curTime = System.currentTimeMillis()

                if (badgeStart <= curTime && curTime <= badgeEnd) {
                    // Visibility is reset to GONE on every bind, so a recycled holder never keeps
                    // a badge from an earlier item.
                    newIcon.visibility = View.VISIBLE
                }
            }

            // A null action becomes an empty string, which disables the click handler in init.
            action = item.getAction() ?: ""
        }
    }

    class TopMenuAdapter : ListAdapter<MainKeyCornersData, KeyCornerHolder>(TopMenuDiffUtil()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyCornerHolder {
            return KeyCornerHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_main_keycorner_item, parent, false))
        }

        override fun onBindViewHolder(holder: KeyCornerHolder, position: Int) {
            val data = getItem(position)
            holder.bind(data)
        }
    }

    class TopMenuDiffUtil : DiffUtil.ItemCallback<MainKeyCornersData>() {
        override fun areItemsTheSame(old: MainKeyCornersData, new: MainKeyCornersData): Boolean {
            // Two entries with the same title and action count as the same item, so a change to
            // only the icon or the badge dates is treated as a content change.
            return old.getTitle() == new.getTitle() && old.getAction() == new.getAction()
        }

        override fun areContentsTheSame(old: MainKeyCornersData, new: MainKeyCornersData): Boolean {
            // The result depends on MainKeyCornersData's equals. Without an override, it falls
            // back to reference identity.
            return old == new
        }

    }
}
