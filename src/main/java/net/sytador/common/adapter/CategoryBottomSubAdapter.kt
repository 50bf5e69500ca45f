package net.sytador.common.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.shopping.activities.Searches

/**
 * Adapter for a list of category names. Each row is a bold-on-press TextView, and a click asks the
 * hosting Searches screen to move down into that category. The adapter only works when its Context
 * is a Searches instance, because the click handler casts to it.
 */
class CategoryBottomSubAdapter(context: Context, resource: Int, objects: List<CategorySearchResult>) : ArrayAdapter<CategorySearchResult>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new TextView is built on every call, with size and colour set in code, and convertView
        // is not reused.
        val textView = TextView(context).also {
            it.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.category_history_text_size))
            it.setTextColor(Color.parseColor("#646468"))
            // Bold only while the action is ACTION_DOWN; any later event such as UP, MOVE or
            // CANCEL resets it to normal. Returning false leaves the event unconsumed, so the
            // click listener below still fires.
            it.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    it.setTypeface(null, Typeface.BOLD)
                } else {
                    it.setTypeface(null, Typeface.NORMAL)
                }
                false
            }
            val item = getItem(position)
            // A null item or a null name shows as empty text.
            val historyData: String? = item?.categoryName ?: ""
            it.text = historyData
            it.setOnClickListener {
                // The item is read again at click time from the same position, and the click does
                // nothing if it is null.
                val item1 = getItem(position)
                if (item1 != null) {
                    (context as Searches).moveDownCategory(item1.categoryCode, item1.categoryName, item1.originalCategoryName)
                }
            }
        }

        return textView
    }

}
