/*
 * Shows a product's images in a full-screen pager paired with a thumbnail strip that pages five
 * thumbnails at a time. onCreate binds the views and builds the WidgetController. initImageData
 * then fills mImageList, either from a server request keyed by product number or from two
 * comma-separated intent extras. Both paths end in initContent, which wires the two pagers.
 * Selecting an image turns the strip to page position / 5 and slides a highlight box to slot
 * position % 5, while prePage and preBoxLocation are shared by both page listeners and the arrow
 * buttons. Taps and zoom gestures slide the header and bottom bars in or out, and the search
 * button hands the selected image to ImageCropActivity once the needed permission is held.
 */
package net.sytador.common.gallery

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener

import com.android.volley.VolleyError

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.crop.ImageCropActivity
import net.sytador.common.gallery.adapter.GalleryImageAdapter
import net.sytador.common.gallery.adapter.GalleryNavigatorAdapter
import net.sytador.common.gallery.util.MenuAnimationUtil
import net.sytador.common.jsonentity.DetailImageData
import net.sytador.common.jsonentity.ImageData
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.utils.permission.PermissionConstants
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.qlibrary.utils.UriHelper

class ImageGalleryActivity : EventBusActivity() {

    /**
     * Strip page (five images each) last recorded; the strip listener compares a new page with it
     * to tell a one-page step forward from one backward, and the left arrow checks it against 0.
     */
    private var prePage = 0
    /**
     * Set on every server request so onDestroy can cancel them together.
     */
    private val mVolleyRequestTag = Any()
    private var mGalleryViewPager: ViewPager? = null
    private var mNavigatorViewPager: ViewPager? = null

    private var mWidgetController: WidgetController? = null
    /**
     * X offset where the highlight box last came to rest; gallery page changes slide the box from
     * here, so it moves from its current slot instead of jumping.
     */
    var preBoxLocation = 0f
    var galleryNavigatorAdapter: GalleryNavigatorAdapter? = null
    /**
     * Starts empty and is either refilled in place from intent extras or replaced by the server
     * response before initContent reads it.
     */
    var mImageList: ArrayList<ImageData>? = ArrayList()

    private var mHeaderLayout: RelativeLayout? = null
    private var mBottomLayout: FrameLayout? = null
    private var mUnderLine: ImageView? = null
    /**
     * Blocks new show/hide animations while one runs; changeVisibleStateLayout clears it and sets
     * it back 600 ms later.
     */
    private var isAnimationReady = true
    private var mImageAdapter: GalleryImageAdapter? = null
    private var mImageCropSearch: ImageView? = null

    /**
     * API levels above S_V2, that is 33 and up, use the media-images permission; older levels use
     * external storage write permission.
     */
    private val mRequestPermission: String = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.shopping_activity_detailimage)
        mGalleryViewPager = findViewById(R.id.gallery_view_pager)
        mNavigatorViewPager = findViewById(R.id.navi_view_pager)
        mHeaderLayout = findViewById(R.id.header_layout)
        mBottomLayout = findViewById(R.id.bottom_layout)
        mUnderLine = findViewById(R.id.header_under_line)
        mUnderLine?.visibility = View.VISIBLE

        mImageCropSearch = findViewById(R.id.detail_image_search_btn)
        // The crop search button is shown only when isQStylePackage is true.
        if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
            mImageCropSearch?.visibility = View.VISIBLE
        }

        // Must come after setContentView because the controller looks up its views when
        // constructed.
        mWidgetController = WidgetController()

        // On the server path the list arrives asynchronously, so initContent may run well after
        // onCreate returns.
        initImageData()
    }

    /**
     * Called once mImageList holds the images; it sets up both adapters, both page listeners, the
     * count text, the arrows and the first selection.
     */
    internal fun initContent() {
        mImageList?.let {
            galleryNavigatorAdapter = GalleryNavigatorAdapter(this, it)
            mNavigatorViewPager!!.adapter = galleryNavigatorAdapter

            // With fewer than two images the count text is hidden.
            if (it.size < 2) {
                mWidgetController!!.setTextVisibility(false)
            }
        }

        mWidgetController?.initPreNextButton()

        mImageAdapter = object : GalleryImageAdapter(this, mImageList) {

            // A single tap hides both bars if both are shown and otherwise shows them.
            override fun onSingleTaped(pos: Int) {
                if (isInfolayoutVisible) {
                    changeVisibleStateLayout(View.GONE)
                } else {
                    changeVisibleStateLayout(View.VISIBLE)
                }
            }

            // A scale at or below 1 means the image is at normal size, so the bars come back; any
            // zoom beyond 1 hides them.
            override fun onDoubleTaped(scale: Float) {
                if (scale <= 1) {
                    changeVisibleStateLayout(View.VISIBLE)
                } else {
                    changeVisibleStateLayout(View.GONE)
                }
            }

            // Pinch zoom follows the same rule as double tap.
            override fun onMultiTouched(scale: Float) {
                if (scale <= 1) {
                    changeVisibleStateLayout(View.VISIBLE)
                } else {
                    changeVisibleStateLayout(View.GONE)
                }
            }
        }
        mGalleryViewPager!!.adapter = mImageAdapter
        // Starts the box at slot 0, since slot * 58dp - 116dp gives -116dp for slot 0.
        setRedBoxLocation(DisplayUtils.dpToPixel(-116.0f).toFloat(), DisplayUtils.dpToPixel(-116.0f).toFloat())

        mGalleryViewPager!!.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Any image change brings back bars hidden by a tap or zoom.
                if (mHeaderLayout!!.visibility != View.VISIBLE) mHeaderLayout!!.visibility = View.VISIBLE
                if (mBottomLayout!!.visibility != View.VISIBLE) mBottomLayout!!.visibility = View.VISIBLE

                // Example: position 7 is on strip page 1 at slot 2, so the box slides from
                // preBoxLocation to 2 * 58dp - 116dp = 0, the middle slot; slot 0 lands at -116dp
                // and slot 4 at +116dp.
                mNavigatorViewPager!!.setCurrentItem(position / 5)

                /**5개 단위로 이동해야함.*/
                setRedBoxLocation(preBoxLocation, ((position % 5) * DisplayUtils.dpToPixel(58.0f) + DisplayUtils.dpToPixel(-116.0f)).toFloat())
                mImageAdapter?.onPageSelected(position)
                // Keeps prePage equal to the strip page of the shown image, so later strip changes
                // are measured from it.
                prePage = position / 5

                // The count is 1-based, e.g. the third of ten images shows 3/10.
                mWidgetController!!.setCountText("${position + 1}/${mImageList?.size}")
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageScrollStateChanged(state: Int) = Unit
        })
        mNavigatorViewPager!!.addOnPageChangeListener(object : OnPageChangeListener {
            // A step of exactly one page selects the first image of the next page (box at -116dp)
            // or the last image of the previous page (box at +116dp); a jump of several pages only
            // updates prePage and the arrows.
            override fun onPageSelected(page: Int) {
                if (prePage + 1 == page) {
                    setMainCurrentItem(page * 5)
                    val lastDest = DisplayUtils.dpToPixel(-116.0f).toFloat()
                    setRedBoxLocation(lastDest, lastDest)
                    preBoxLocation = lastDest
                } else if (prePage - 1 == page) {
                    setMainCurrentItem(page * 5 + 4)
                    val firstDest = DisplayUtils.dpToPixel(116.0f).toFloat()
                    setRedBoxLocation(firstDest, firstDest)
                    preBoxLocation = firstDest
                }
                prePage = page
                // The left arrow hides on the first page and the right arrow on the last; with a
                // single page both are hidden.
                if (page == 0) {
                    if (galleryNavigatorAdapter?.count!! > 1) {
                        mWidgetController!!.setArrowVisibility(false, true)
                    } else {
                        mWidgetController!!.setArrowVisibility(false, false)
                    }
                } else if (page == galleryNavigatorAdapter?.count!! - 1) {
                    mWidgetController!!.setArrowVisibility(true, false)
                } else {
                    mWidgetController!!.setArrowVisibility(true, true)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageScrollStateChanged(state: Int) = Unit
        })

        mWidgetController!!.setCountText("1/${mImageList!!.size}")

        // Initial state: first image selected, left arrow hidden, right arrow shown only when a
        // second strip page exists.
        setMainCurrentItem(0)
        if (galleryNavigatorAdapter?.count!! > 1) {
            mWidgetController!!.setArrowVisibility(false, true)
        } else {
            mWidgetController!!.setArrowVisibility(false, false)
        }

        mImageCropSearch!!.setOnClickListener {
            doImageSearch()
        }
    }

    /**
     * With permission held, passes the selected image's large-image URL to ImageCropActivity;
     * nothing starts if there is no selection or its URL is empty. Without permission it asks for
     * it, and onRequestPermissionsResult or onActivityResult call this method again once it is
     * granted.
     */
    private fun doImageSearch() {
        if (PermissionUtils.permissionCheck(this, mRequestPermission)) {
            val imageData = mImageAdapter!!.getSelectedItem()
            if (imageData != null && !TextUtils.isEmpty(imageData.getmImgL())) {
                val uriHelper = UriHelper(imageData.getmImgL())
                val intent = Intent(applicationContext, ImageCropActivity::class.java)
                intent.data = uriHelper.uri
                intent.putExtra("imagePV", "2367")
                startActivity(intent)
            }
        } else {
            // REQUEST_STORAGE_CODE must match the request code checked in onRequestPermissionsResult.
            PermissionUtils.requestPermission(this, PermissionConstants.REQUEST_STORAGE_CODE, mRequestPermission, null)
        }
    }

    /**
     * A product number takes priority over the image extras; with neither, a dialog reports a bad
     * URL and closes the activity when OK is pressed.
     */
    private fun initImageData() {
        val extra = intent.extras

        if (extra != null && extra.getString(Constants.KEY_PRODUCT_NO) != null) {
            requestServerImage(extra.getString(Constants.KEY_PRODUCT_NO))
        } else if (extra != null && extra.getString(Constants.KEY_THUMBNAIL_IMAGES) != null && extra.getString(Constants.KEY_IMAGES) != null) {
            getImageList(extra.getString(Constants.KEY_THUMBNAIL_IMAGES)!!,extra.getString(Constants.KEY_IMAGES)!!)
        } else {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(android.R.string.httpErrorBadUrl)
                    .setPositiveButton(R.string.ok_text) { dialog, which ->
                        dialog.dismiss()
                        finish()
                    }
            builder.create().show()
        }
    }

    /**
     * Pairs the two lists by index: entry i of image becomes the large URL and entry i of
     * thumbnailImage the small one. The thumbnail list needs at least as many entries as the image
     * list or thumbList[i] throws; extra thumbnails are ignored. Example: "a,b" and "ta,tb" give
     * (a, ta) and (b, tb).
     */
    private fun getImageList(thumbnailImage: String, image: String) {
        val thumbList = thumbnailImage.split(",")
        val imageList = image.split(",")
        mImageList!!.clear()
        for (i in imageList.indices) {
            val imageData = ImageData()
            imageData.setmImgL(imageList[i])
            imageData.setmImgS(thumbList[i])
            mImageList!!.add(imageData)
        }
        initContent()
    }

    /**
     * A null response, or one flagged with a notice, leaves the gallery empty because initContent
     * is never called; otherwise the response itself, a list of ImageData, replaces mImageList.
     */
    private val listener: GsonResponseListener<DetailImageData> = object : GsonResponseListener<DetailImageData>(application) {
        override fun onResult(dataList: DetailImageData?) {
            if (dataList != null) {
                if (!dataList.isExistNotice) {
                    mImageList = dataList
                    initContent()
                }
            }
        }
    }

    /**
     * Posts the product number as gd_no to the GetAdditionalImgURL2 endpoint; success goes to
     * listener and a network error shows the shared error dialog.
     */
    @Suppress("INACCESSIBLE_TYPE")
    fun requestServerImage(gd_no: String?) {
        val jsonBody = CommJsonObject()
        jsonBody.insert("gd_no", gd_no)
        val requestUrl = VolleyRequestHelper.getOpenAPIFullUrl("GetAdditionalImgURL2")
        val mRequest = VolleyRequestHelper.getInstance().createGsonRequest(DetailImageData::class.java, requestUrl, jsonBody, listener, object : CommNetWorkErrorListener() {
            override fun onNetworkError(error: VolleyError) {
                showNetworkErrorDialog(this@ImageGalleryActivity)
            }
        })
        // Tagged so onDestroy can cancel it and its listener does not run for a destroyed
        // activity.
        mRequest.tag = mVolleyRequestTag
        VolleyRequestHelper.getVolleyRequestQueue().add(mRequest)
    }

    /**
     * When the item actually changes, ViewPager also calls the gallery's page listener, which
     * moves the strip and box.
     */
    fun setMainCurrentItem(position: Int) {
        mGalleryViewPager!!.currentItem = position
        mGalleryViewPager!!.invalidate()
    }

    fun setRedBoxLocation(fromX: Float, toX: Float) {
        mWidgetController!!.setBoxLocation(fromX, toX)
    }

    /**
     * Shows the bars only if neither is shown and hides them only if both are shown, so a
     * half-visible state is left alone. Either branch sets isAnimationReady back to true 600 ms
     * later, even when nothing animated, and calls in between return at once.
     */
    fun changeVisibleStateLayout(state: Int) {
        if (!isAnimationReady) return

        when (state) {
            View.VISIBLE -> {
                if (!mBottomLayout!!.isShown && !mHeaderLayout!!.isShown) {
                    isAnimationReady = false
                    MenuAnimationUtil.startSlideInFromBttom(mBottomLayout!!)
                    MenuAnimationUtil.startSlideInFromTop(mHeaderLayout!!)
                    mWidgetController!!.setTextVisibility(true)
                    if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
                        mImageCropSearch!!.visibility = View.VISIBLE
                    }
                }

                mBottomLayout!!.postDelayed({ isAnimationReady = true }, 600)
            }
            View.GONE -> {
                if (isInfolayoutVisible) {
                    isAnimationReady = false
                    MenuAnimationUtil.startSlideOutToBottom(mBottomLayout!!)
                    MenuAnimationUtil.startSlideOutToUp(mHeaderLayout!!)
                    mWidgetController!!.setTextVisibility(false)
                    if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
                        // INVISIBLE keeps the button's space in the layout while the bars are
                        // hidden.
                        mImageCropSearch!!.visibility = View.INVISIBLE
                    }
                }

                mBottomLayout!!.postDelayed({ isAnimationReady = true }, 600)
            }
        }
    }

    /**
     * True only when both bars are shown; isShown also requires every ancestor view to be visible.
     */
    val isInfolayoutVisible: Boolean
        get() = if (!mBottomLayout!!.isShown || !mHeaderLayout!!.isShown) false else true

    /**
     * 화면 상하단의 버튼들을 담당하는 부분이며, 범위 선택의 시작과 끝을 담당하는 부분이다.
     */
    private inner class WidgetController {
        /**
         * All views are looked up when the controller is constructed, so it depends on the content
         * view already being set.
         */
        private val rBox = findViewById<ImageView>(R.id.redbox_imageview)
        private val goLeftButton = findViewById<ImageButton>(R.id.go_left_button)
        private val goRightButton = findViewById<ImageButton>(R.id.go_right_button)
        /**
         * Uses a different icon when isQStylePackage is true; pressing it triggers normal back
         * navigation.
         */
        private val backButton = findViewById<ImageButton>(R.id.back_button).apply {
            if (AppUtils.isQStylePackage(applicationContext)) {
                setImageResource(R.drawable.navi_btn_back)
            }
        }

        private val imageCountText = findViewById<TextView>(R.id.imagecount_textview)

        init {
            backButton.setOnClickListener {
                onBackPressed()
            }
        }

        /**
         * Arrows turn the strip by one page, and the strip's listener then selects the matching
         * image; the left arrow does nothing while prePage is 0.
         */
        fun initPreNextButton() {
            goLeftButton.setOnClickListener {
                var previous = mNavigatorViewPager?.currentItem!!
                if (prePage != 0) {
                    mNavigatorViewPager!!.setCurrentItem(--previous)
                }
            }
            goRightButton.setOnClickListener {
                var next = mNavigatorViewPager?.currentItem!!
                if (prePage != mImageList!!.size - 1) {
                    mNavigatorViewPager!!.setCurrentItem(++next)
                }
            }
        }

        /**
         * Hidden arrows use INVISIBLE so they keep their place in the layout, unlike the count
         * text, which uses GONE.
         */
        fun setArrowVisibility(left: Boolean, right: Boolean) {
            if (left) {
                goLeftButton.visibility = View.VISIBLE
            } else {
                goLeftButton.visibility = View.INVISIBLE
            }
            if (right) {
                goRightButton.visibility = View.VISIBLE
            } else {
                goRightButton.visibility = View.INVISIBLE
            }
        }

        fun setTextVisibility(visible: Boolean) {
            if (visible) {
                imageCountText.visibility = View.VISIBLE
            } else {
                imageCountText.visibility = View.GONE
            }
        }

        fun setCountText(text: String) {
            imageCountText.text = text
        }

        /**
         * Slides the box for 200 ms from fromX to toX with acceleration; fillAfter keeps it drawn
         * at toX afterward, and toX is stored in preBoxLocation as the start of the next move.
         * Offsets are relative to the box's layout position.
         */
        fun setBoxLocation(fromX: Float, toX: Float) {
            val animationSet = AnimationSet(true).apply {
                interpolator = AccelerateInterpolator()
            }
            val animation: Animation = TranslateAnimation(fromX, toX, 0f, 0f)

            preBoxLocation = toX
            animation.duration = 200
            animationSet.addAnimation(animation)
            animationSet.fillAfter = true
            rBox.startAnimation(animationSet)
        }
    }

    /**
     * Intent extra keys read by initImageData; callers pass either KEY_PRODUCT_NO or both image
     * keys.
     */
    object Constants {
        const val KEY_PRODUCT_NO = "GoodsNO"
        const val KEY_THUMBNAIL_IMAGES = "ThumbNailImages"
        const val KEY_IMAGES = "Images"
    }

    /**
     * Retries the search only for the storage request code and only when PermissionUtils reports
     * the results as granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionConstants.REQUEST_STORAGE_CODE && PermissionUtils.verifyPermssions(grantResults)) {
            doImageSearch()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After returning from request REQ_CODE_REQUEST_SETTING, the search is retried if the
        // permission has been granted in the meantime.
        if (requestCode == PermissionConstants.REQ_CODE_REQUEST_SETTING && !TextUtils.isEmpty(mRequestPermission)) {
            if (PermissionUtils.permissionCheck(this, mRequestPermission)) {
                doImageSearch()
            }
        }
    }

    /**
     * Referrer tracking does nothing in this activity.
     */
    override fun recodeReferer(setTrackingData: Boolean) = Unit

    override fun onDestroy() {
        // Cancels pending image requests before teardown so no response reaches this activity
        // after it is destroyed.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(mVolleyRequestTag)
        super.onDestroy()
    }
}
