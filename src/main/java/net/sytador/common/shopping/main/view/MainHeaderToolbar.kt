/*
 * Drives this MotionLayout's progress from the scroll offset of its parent AppBarLayout. It
 * registers itself as that layout's offset listener when attached to a window.
 */
package net.sytador.common.shopping.main.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.motion.widget.MotionLayout

import com.google.android.material.appbar.AppBarLayout

class MainHeaderToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // AppBarLayout reports negative offsets while it collapses, so negating the offset gives
        // the scrolled distance.
        val scrolledValue: Float = -verticalOffset.toFloat()
        val scrollRange: Float = appBarLayout?.totalScrollRange?.toFloat()!!

        //toolbar가 collapsed 되는 distance 보다 빠르게 collapsed 상태로 만들기 위해 scale을 조절한다.
        progress = (scrolledValue / (scrollRange - minHeight) * 2).let {
            if (it > 1f) 1f else it
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
    }

}
