/*
 * Builds a row of bottom-bar controls for the camera screens and reports taps as tag strings to
 * one listener. After construction, one of the three init methods adds three children of equal
 * width. Text controls are wrapped in a FrameLayout that carries the tag and the click handler,
 * while image controls carry them directly. Every child routes its clicks to onClick, which
 * forwards only the six known tags. The upload control also holds a count badge whose text
 * setImageCount updates.
 */
package net.sytador.common.camera.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import net.sytador.common.R
import net.sytador.common.utils.DisplayUtils

class CameraDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Only one listener is kept, and setting a new one replaces the old. While it is null, taps
     * are dropped.
     */
    private var mListener: CameraDetailBottomViewListener? = null
    /**
     * Set only when the upload control is built. It stays null for the crop-screen row, and
     * setImageCount then does nothing.
     */
    private var countTxt: TextView? = null
    /**
     * The tag comes from the tapped wrapper or image button. Unknown tags, such as the empty one
     * on the crop screen's middle slot, are not forwarded.
     */
    override fun onClick(v: View) {
        if (mListener != null) {
            val tag = v.tag
            if (tag == TAG_RETRY) {
                mListener!!.onClickView(TAG_RETRY)
            } else if (tag == TAG_CROP) {
                mListener!!.onClickView(TAG_CROP)
            } else if (tag == TAG_UPLOAD) {
                mListener!!.onClickView(TAG_UPLOAD)
            } else if (tag == TAG_GALLERY) {
                mListener!!.onClickView(TAG_GALLERY)
            } else if (tag == TAG_COMPLETION) {
                mListener!!.onClickView(TAG_COMPLETION)
            } else if (tag == TAG_CANCEL) {
                mListener!!.onClickView(TAG_CANCEL)
            }
        }
    }

    fun setCameraDetailBottomListener(mListener: CameraDetailBottomViewListener) {
        this.mListener = mListener
    }

    /**
     * Each init method appends to the children already present, and nothing here removes them.
     * Calling two init methods on one view therefore gives six children.
     */
    fun initPreviewFragment() {
        addButton(TAG_RETRY)
        addImageButton(TAG_CROP)
        addButton(TAG_UPLOAD)
    }

    fun initGalleryPagerFragment() {
        addImageButton(TAG_GALLERY)
        addImageButton(TAG_CROP)
        addButton(TAG_UPLOAD)
    }

    fun initUpLoadImageCrop() {
        addButton(TAG_CANCEL)
        // An empty tag adds a blank middle slot that keeps the three-column spacing. onClick drops
        // its taps.
        addButton("")
        addButton(TAG_COMPLETION)
    }

    /**
     * Any tag other than upload, retry, cancel or completion gets an empty label. The tag and the
     * click listener go on the FrameLayout rather than the inner label, so a tap anywhere in the
     * weighted cell counts.
     */
    private fun addButton(tag: String) {
        var btn: View? = null
        val layout = FrameLayout(context)
        if (tag.equals(TAG_UPLOAD, ignoreCase = false)) {
            btn = addRegisterButton()
        } else if (tag.equals(TAG_RETRY, ignoreCase = false)) {
            val txt = context.resources.getString(R.string.photo_retry)
            btn = addTextButton(txt)
        } else if (tag.equals(TAG_CANCEL, ignoreCase = false)) {
            val txt = context.resources.getString(R.string.cancel_text)
            btn = addTextButton(txt)
        } else if (tag.equals(TAG_COMPLETION, ignoreCase = false)) { // 완료
            val txt = context.resources.getString(R.string.crop_completion)
            btn = addTextButton(txt)
        } else {
            btn = addTextButton("")
        }
        layout.tag = tag
        layout.setOnClickListener(this)
        layout.setBackgroundResource(R.drawable.tap_qsq_register_camera_d)
        layout.layoutParams = viewLayoutParams
        layout.addView(btn)
        addView(layout)
    }

    private fun addTextButton(text: String): View {
        val btn = TextView(context)
        btn.text = text
        btn.setTextColor(context.resources.getColorStateList(R.color.btn_upload_text_color))
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.upload_image_bottom_text_size).toFloat())
        btn.gravity = Gravity.CENTER
        btn.layoutParams = itemLayoutParams
        btn.setPadding(DisplayUtils.dpToPixel(10), 0, DisplayUtils.dpToPixel(10), 0)
        return btn
    }

    /**
     * The count badge is added before the label, so it sits to the label's left inside a
     * horizontal LinearLayout. Building this again would point countTxt at the newer badge.
     */
    private fun addRegisterButton(): View {
        val btn = TextView(context)
        val layout = LinearLayout(context)
        val param = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        param.gravity = Gravity.CENTER
        btn.layoutParams = param
        btn.setText(R.string.upload_photo_register)
        btn.gravity = Gravity.CENTER
        btn.setTextColor(context.resources.getColorStateList(R.color.btn_upload_text_color))
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.upload_image_bottom_text_size).toFloat())
        btn.setPadding(DisplayUtils.dpToPixel(3), 0, DisplayUtils.dpToPixel(10), 0)
        layout.addView(addCountView())
        layout.addView(btn)
        layout.layoutParams = itemLayoutParams
        return layout
    }

    private fun addCountView(): TextView {
        val txt = TextView(context)
        txt.setBackgroundResource(R.drawable.bg_qsq_register_selected_red)
        txt.gravity = Gravity.CENTER
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt.context.resources.getDimensionPixelSize(R.dimen.upload_image_count_text_size).toFloat())
        txt.setTextColor(Color.parseColor("#ffffff"))
        val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        param.gravity = Gravity.CENTER
        txt.layoutParams = param
        countTxt = txt
        return txt
    }

    /**
     * Tags other than crop or gallery get no image. Unlike addButton, there is no wrapper: the
     * button itself is the weighted cell.
     */
    private fun addImageButton(tag: String) {
        val btn = ImageButton(context)
        if (tag.equals(TAG_CROP, ignoreCase = false)) {
            btn.setImageResource(R.drawable.btn_tab_crop)
        } else if (tag.equals(TAG_GALLERY, ignoreCase = false)) {
            btn.setImageResource(R.drawable.btn_tab_gallery)
        }
        btn.tag = tag
        btn.setBackgroundResource(R.drawable.tap_qsq_register_camera_d)
        btn.setOnClickListener(this)
        btn.layoutParams = viewLayoutParams
        addView(btn)
    }

    /**
     * Zero or negative counts hide the badge rather than showing a number. For example, 3 shows
     * "3" and 0 hides it.
     */
    fun setImageCount(count: Int) {
        if (countTxt != null) {
            if (count > 0) {
                countTxt!!.visibility = View.VISIBLE
                countTxt!!.text = count.toString()
            } else {
                countTxt!!.visibility = View.GONE
            }
        }
    }

    /**
     * Built fresh on each read, so every child gets its own params object. Weight 1 with
     * MATCH_PARENT width splits the row evenly among the three children.
     */
    private val viewLayoutParams: LinearLayout.LayoutParams
        private get() {
            val lp = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            lp.weight = 1.0f
            return lp
        }
    private val itemLayoutParams: ViewGroup.LayoutParams
        private get() {
            // Fixed 33dp height, centered inside the FrameLayout cell, with the width following
            // the content.
            val param = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPixel(33))
            param.gravity = Gravity.CENTER
            return param
        }

    interface CameraDetailBottomViewListener {
        fun onClickView(tag: String)
    }

    companion object {
        const val TAG_CANCEL = "CANCEl"
        const val TAG_RETRY = "RETRY"
        const val TAG_CROP = "CROP"
        const val TAG_UPLOAD = "UPLOAD"
        const val TAG_GALLERY = "GALLERY"
        const val TAG_COMPLETION = "COMPLETION"
    }
}
