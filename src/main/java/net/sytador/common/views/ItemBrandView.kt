/*
 * Shows one brand entry as either an image button or a text button, and opens the entry's action
 * URL when either is tapped. The layout is inflated once at construction and both buttons are
 * looked up then. Each setOneButton overload chooses which button is visible and stores the action
 * URL, and onClick reads that URL later. Until setOneButton stores a non-empty action, taps do
 * nothing.
 */
package net.sytador.common.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout

import net.sytador.common.R
import net.sytador.common.jsonentity.DataList
import net.sytador.common.shopping.main.data.BrandZone
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ContentImage
import net.sytador.common.utils.Qoo10GlideImageLoader

class ItemBrandView : LinearLayout, View.OnClickListener {

    /**
     * Found by id right after inflation; setOneButton dereferences both buttons with !!, so the
     * inflated layout must contain both ids.
     */
    private var imgBtnView: ImageButton? = null
    private var btnView: Button? = null
    /**
     * Action URL of the last bound item; it starts empty, so a tap before binding is ignored.
     */
    private var mUrl: String? = ""

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below can find them.
        layoutInflater.inflate(R.layout.item_brand_zone, this, true)

        imgBtnView = findViewById<View>(R.id.img_btn) as ImageButton?
        btnView = findViewById<View>(R.id.btn_brnad) as Button?
        if (imgBtnView != null) {
            // Both buttons share this listener, and onClick tells them apart by identity.
            imgBtnView!!.setOnClickListener(this)
        }
        if (btnView != null) {
            btnView!!.setOnClickListener(this)
        }
    }


    fun setOneButton(item: BrandZone.BrandZoneList?, contentsDirPath: String?) {
        // A null item leaves the earlier visibility, text and URL untouched.
        if (item == null) {
            return
        }

        val iconImage = item.iconImage
        val title = item.title
        // A non-empty icon wins over the title; the icon is loaded relative to contentsDirPath.
        if (!TextUtils.isEmpty(iconImage)) {
            imgBtnView!!.visibility = VISIBLE
            btnView!!.visibility = GONE

            ContentImage().display(imgBtnView, contentsDirPath, iconImage)
        } else {
            imgBtnView!!.visibility = GONE
            btnView!!.visibility = VISIBLE
            // If the title is empty too, the text button is still shown with whatever text it had
            // before.
            if (!TextUtils.isEmpty(title)) {
                btnView!!.text = title
            }
        }

        // Stored even when null or empty, and in that case later taps do nothing.
        mUrl = item.action
    }


    override fun onClick(v: View) {
        if (v == imgBtnView || v == btnView) {
            if (!TextUtils.isEmpty(mUrl)) {
                AppUtils.startNewTaskActivityWithUrl(context, mUrl)
            }
        }
    }

    /**
     * Same selection as the other overload, but the icon string is handed straight to the shared
     * image loader with no directory path.
     */
    fun setOneButton(dataItem: DataList.DataItem?) {
        if (dataItem == null) {
            return
        }
        val iconImage = dataItem.iconImage
        val title = dataItem.title
        if (!TextUtils.isEmpty(iconImage)) {
            imgBtnView!!.visibility = VISIBLE
            btnView!!.visibility = GONE

            Qoo10GlideImageLoader.displayImage(context, iconImage, imgBtnView!!)
        } else {
            imgBtnView!!.visibility = GONE
            btnView!!.visibility = VISIBLE
            if (!TextUtils.isEmpty(title)) {
                btnView!!.text = title
            }
        }

        mUrl = dataItem.action
    }

}
