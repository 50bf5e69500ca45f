/*
 * Inflates a menu layout holding a RayLayout of items and a holder button, then configures it from
 * XML attributes: hint direction, holder image (whose width also sets the item size) and item
 * rotation. Clicking the holder or any item toggles the RayLayout through the same wrapped
 * listener. addItem swaps in new items and wraps each caller's listener, so the caller's listener
 * fires only when the menu is expanded at click time.
 */
package net.sytador.common.camera.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import net.sytador.common.R

class MenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private val mRayLayout: RayLayout
    private val mHolderButton: ImageButton

    init {
        LayoutInflater.from(context).inflate(R.layout.view_menu, this, true)
        mRayLayout = findViewById(R.id.item_layout)
        mHolderButton = findViewById(R.id.holder)
        // A null listener makes the holder only toggle the menu, never forward a click.
        mHolderButton.setOnClickListener(getItemClickListener(null))
        applyAttrs(attrs)
    }

    private fun applyAttrs(attrs: AttributeSet?) {
        if (attrs != null) {
            val attr = context.obtainStyledAttributes(attrs, R.styleable.ArcMenu)
            // Two typed arrays are read from the same attrs, and both are recycled at the end of
            // this block.
            var a = context.obtainStyledAttributes(attrs, R.styleable.RayLayout)
            // attribute indexes within the RayLayout and ArcMenu styleables
            val hintDirection = a.getInt(R.styleable.RayLayout_hintDirection, RayLayout.DIRECTION_RIGHT)
            mRayLayout.setHintDirection(hintDirection)
            val holderImageDrawable = attr.getDrawable(R.styleable.ArcMenu_holderImage)
            holderImageDrawable?.let {
                val intrinsicWidth = holderImageDrawable.intrinsicWidth
                mHolderButton.setImageDrawable(holderImageDrawable)
                // Items are sized to the holder image's intrinsic width; without a holderImage
                // attribute, neither the image nor the child size is changed.
                mRayLayout.setChildSize(intrinsicWidth)
            }

            val isItemRotation = attr.getBoolean(R.styleable.ArcMenu_itemRotation, false)
            Log.i("Log", "menu Item Rotation = $isItemRotation")
            mRayLayout.setItemRotation(isItemRotation)

            attr.recycle()
            a.recycle()
        }
    }

    fun addItem(listener: View.OnClickListener, vararg items: View) {
        // Existing items are removed first, so each call replaces the menu, and a call with no
        // items leaves it empty.
        mRayLayout.removeAllViews()
        for (item in items) {
            mRayLayout.addView(item)
            item.setOnClickListener(getItemClickListener(listener))
        }
    }

    private fun getItemClickListener(listener: OnClickListener?): OnClickListener {
        return OnClickListener { v ->
            postDelayed({ mRayLayout.switchState(true) }, 50)
            // The toggle is posted 50 ms later, so this check still sees the state before it runs.
            if (mRayLayout.isExpanded) {
                listener?.onClick(v)
            }
        }
    }

    fun setHolderButton(drawable: Int) {
        mHolderButton.setImageResource(drawable)
    }
}
