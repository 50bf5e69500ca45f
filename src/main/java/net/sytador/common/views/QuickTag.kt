/*
 * Shows the delivery_quick icon followed by the single-line label Quick, and hides the label
 * whenever it would be cut off so only the icon remains.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import net.sytador.common.R
import net.sytador.common.utils.DisplayUtils

/**
 * Quick 태그
 * default      : text(Quick), 말줄임이 생기면 텍스트를 숨김
 */
class QuickTag : AppCompatTextView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val quickIcon = try {
            context.resources.getDrawable(R.drawable.delivery_quick, null)
        } catch (e: Exception) {
            null
        }
        setCompoundDrawablePadding(DisplayUtils.dpToPixel(3f))

        setCompoundDrawablesWithIntrinsicBounds(quickIcon, null, null, null)
        text = "Quick"
        setTextColor(Color.parseColor("#666666"))
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // A non-zero ellipsis count on the last line means END truncation happened; clearing the
        // text starts another layout in which nothing is truncated. The text stays empty until
        // setTextVisibility(true) restores it, and if the view is still too narrow it is cleared
        // again.
        if (layout != null && layout.getEllipsisCount(lineCount - 1) > 0) {
            text = ""
        }
    }

    fun setTextVisibility(visible : Boolean) {
        text = if (visible) "Quick" else ""
    }
}
