/*
 * A text view with a top icon that switches between a selected and an unselected look, each with
 * its own drawable and text colour. The look comes from XML attributes or from the setters. Once
 * attachSelector is called, the view picks its look from each type the selector emits, by
 * comparing it with its own type.
 */
package net.sytador.common.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import net.sytador.common.R
import net.sytador.common.utils.RxSelector

import rx.subscriptions.CompositeSubscription

class TopMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    /**
     * Stays null until setType, so before that no emitted Int matches and every emission unselects
     * the view.
     */
    private var menuType: Int? = null
    private var selectedTextColor = Color.BLACK
    private var unselectedTextColor = Color.BLACK
    private var selectedImage: Drawable? = null
    private var unselectedImage: Drawable? = null
    private var selector: RxSelector? = null

    init {
        if (attrs != null) {
            val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TopMenuView)
            // Images are read as integer resource ids, with -1
            // meaning absent, and colours are read as colours defaulting to black.
            val selectedImage = obtainStyledAttributes.getResourceId(R.styleable.TopMenuView_selectedImage, -1)
            val unselectedImage = obtainStyledAttributes.getResourceId(R.styleable.TopMenuView_unselectedImage, -1)
            selectedTextColor = obtainStyledAttributes.getColor(R.styleable.TopMenuView_selectedTextColor, Color.BLACK)
            unselectedTextColor = obtainStyledAttributes.getColor(R.styleable.TopMenuView_unselectedTextColor, Color.BLACK)

            // -1 means the attribute was absent, so the drawable field stays null and no icon is
            // drawn in that state.
            if (selectedImage != -1) {
                this.selectedImage = context.getDrawable(selectedImage)
            }
            if (unselectedImage != -1) {
                this.unselectedImage = context.getDrawable(unselectedImage)
            }
            // Recycled after every attribute has been read, and the array must not be used after
            // this.
            obtainStyledAttributes.recycle()
        }

        // Starts every view in its unselected look, whether or not attributes were given.
        unselected()
    }

    fun selected() {
        // Puts the drawable in the top slot, above the text, and a null drawable clears the icon.
        this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, selectedImage, null, null)
        this.setTextColor(selectedTextColor)
    }

    fun unselected() {
        this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, unselectedImage, null, null)
        this.setTextColor(unselectedTextColor)
    }

    fun setType(type: Int) {
        menuType = type
    }

    fun setDrawableImages(selectedId: Int, unselectedId: Int) {
        try {
            selectedImage = context.getDrawable(selectedId)
            unselectedImage = context.getDrawable(unselectedId)
        } catch (e: Resources.NotFoundException) {
            selectedImage = null
            unselectedImage = null
        }
    }

    fun setTextColors(selectedColor: Int, unselectedColor: Int) {
        selectedTextColor = selectedColor
        unselectedTextColor = unselectedColor
    }

    fun attachSelector(selector: RxSelector, compositeSubscriptions: CompositeSubscription?) {
        this.selector = selector
        val subscribe = this.selector?.observable?.subscribe { currentType ->
            if (currentType is Int) {
                if (menuType == currentType) {
                    selected()
                } else {
                    unselected()
                }
            }
        }
        // With a null container the subscription is still made but is not added to any container.
        compositeSubscriptions?.add(subscribe)
    }
}
