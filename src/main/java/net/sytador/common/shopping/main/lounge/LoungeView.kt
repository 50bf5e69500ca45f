/*
 * A floating banner view that picks an event banner whose start and end time include the current
 * time, loads and masks its image, and reveals it with a scale animation. Banners come from two
 * paths: a banner list passed to update, from which one is picked at random, or contents that
 * loadEventInfo loads and filters, sorts and checks against image URLs already recorded.
 * isShowAble gates every show call and becomes true only after an image loads, while eventUrl is
 * replaced with the chosen banner's link at the same moment. loungeViewData is read from
 * LoungeDataHelper at construction and written back after each successful load.
 * setLoungeViewPosition must be called before an update, because the position is only read when
 * the posted sizing runs.
 */
package net.sytador.common.shopping.main.lounge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.jsonentity.ContentsEventInfo5
import net.sytador.common.utils.AnimationEndListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.managers.BannerSortHelper
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.OnContentsManagerListener
import net.sytador.qlibrary.utils.UriHelper

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LoungeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Gate for show and showWithAnimation: set true only in the image-ready callbacks or by
     * setShowAble/dismiss(Boolean), and cleared by either tap, so a closed lounge stays hidden
     * until a new image loads.
     */
    internal var isShowAble = false
    /**
     * Filled in by both update methods and passed to the mask composition as the output size.
     */
    internal var imageWidth = 0
    internal var imageHeight = 0
    /**
     * Starts as the lounge page URL and is replaced by the banner's link once its image loads, so
     * an image tap before that opens the lounge page.
     */
    internal var eventUrl = ""
    /**
     * Height-to-width factor for the fallback size; e.g. a 1080 px wide screen gives a width of
     * 270 and a height of (270 × 1.12 = 302.4) 302.
     */
    private val ratio = 1.12f
    private val loungeContainer: FrameLayout
    internal val image: ImageView
    private val btnClose: ImageView
    /**
     * Horizontal pixel position the image is centred on: translationX = position − width/2, e.g.
     * 540 − 270/2 = 405.
     */
    private var loungeViewPosition = 0

    /**
     * Holds the saved contents version, ship-to nation and image URLs shown so far; loadEventInfo
     * compares against it and update(FloatingEventInfoData…) extends it.
     */
    internal var loungeViewData: LoungeViewData? = null

    init {
        // In the layout editor preview this is skipped and eventUrl stays empty.
        if (!isInEditMode) {
            eventUrl = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                AppInitializer.sApplicationInfo.webSiteUrl + LOUNGE_QB_URL
            } else {
                AppInitializer.sApplicationInfo.webSiteUrl + LOUNGE_QOO10_URL
            }
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated children become children of this layout and the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.view_main_lounge, this, true)

        loungeContainer = findViewById(R.id.loungeContainer)
        image = findViewById(R.id.image)
        btnClose = findViewById(R.id.btnClose)

        // The close button animates out; clearing isShowAble first keeps later show calls from
        // bringing the banner back.
        btnClose.setOnClickListener { v: View? ->
            isShowAble = false
            dismissWithAnimation()
        }
        // The image hides at once without animation and then opens whatever eventUrl holds at that
        // moment.
        image.setOnClickListener { v: View? ->
            isShowAble = false
            dismiss()
            AppUtils.startActivityWithUrl(context, eventUrl)
        }

        loungeViewData = LoungeDataHelper.getLoungeViewData()
    }

    /**
     * 라운지 최초 위치
     */
    fun setLoungeViewPosition(loungeViewPosition: Int) {
        this.loungeViewPosition = loungeViewPosition
    }

    /**
     * Keeps only banners inside their time window (missing dates count as outside) and picks one
     * at random; if none qualify, nothing changes.
     */
    fun update(bannerList: List<BannerInfo>, show: Boolean) {
        val dataList = mutableListOf<BannerInfo>()
        for (bannerInfo in bannerList) {
            val startDate: String = bannerInfo.startDate ?: ""
            val endDate: String = bannerInfo.endDate ?: ""

            //이벤트 출력 시간이 지나지 않은 배너가 있으면 해당 배너 노출
            if (!isEventTime(startDate, endDate)) {
                continue
            }

            dataList.add(bannerInfo)
        }

        if (dataList.isNotEmpty()) {
            val bannerInfo = dataList.random()
            // Posting defers sizing until the view has been attached and laid out; measuring with
            // UNSPECIFIED asks for the image's own size, and a zero in either side falls back to a
            // quarter of the screen width.
            image.post {
                image.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
                imageWidth = image.measuredWidth
                imageHeight = image.measuredHeight
                if (imageWidth == 0 || imageHeight == 0) {
                    imageWidth = context.resources.displayMetrics.widthPixels / 4
                    imageHeight = (imageWidth * ratio).toInt()
                }
                translationX = loungeViewPosition - imageWidth / 2f
                val context = context
                Qoo10GlideImageLoader.loadBitmapImage(context, bannerInfo.bannerImage, object : RequestListener<Bitmap> {
                    // Returning false lets Glide handle the failure itself; the lounge keeps its
                    // previous image, URL and isShowAble.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap?, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        if (resource != null) {
                            val imageMaskBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.main_img_bnr_mask)
                            // Unlike the other update, this path saves loungeViewData without
                            // recording the image URL, so the duplicate check in loadEventInfo
                            // does not see list banners.
                            setImageMask(image, resource, imageMaskBitmap, imageWidth, imageHeight)
                            LoungeDataHelper.setLoungeViewData(loungeViewData)
                            eventUrl = bannerInfo.connectUrl
                            isShowAble = true

                            if (show) {
                                showWithAnimation()
                            }
                        }
                        return false
                    }
                })
            }

        }

    }

    /**
     * Same sizing and masking as the list version, but on success it also records the contents
     * version, ship-to nation and image URL so loadEventInfo will not show this image again.
     */
    fun update(data: FloatingEventInfoData, version: String, isShow: Boolean) {
        image.post {
            image.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            imageWidth = image.measuredWidth
            imageHeight = image.measuredHeight
            if (imageWidth == 0 || imageHeight == 0) {
                imageWidth = context.resources.displayMetrics.widthPixels / 4
                imageHeight = (imageWidth * ratio).toInt()
            }
            translationX = loungeViewPosition - imageWidth / 2f
            val context = context
            Qoo10GlideImageLoader.loadBitmapImage(context, data.eventBannerImageUrl, object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    return false
                }

                override fun onResourceReady(resource: Bitmap?, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    if (resource != null) {
                        val imageMaskBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.main_img_bnr_mask)
                        setImageMask(image, resource, imageMaskBitmap, imageWidth, imageHeight)

                        loungeViewData?.apply {
                            this.contentsVersion = version
                            this.contentsShipTo = AppUtils.getFirstShipToNation(context)
                            this.contentsURl.add(data.eventBannerImageUrl ?: "")
                        }
                        LoungeDataHelper.setLoungeViewData(loungeViewData)

                        val uri = UriHelper(data.eventUrl)
                        // The banner number is added as a banner_no query parameter to the link
                        // the image tap opens.
                        uri.addParameter("banner_no", data.bannerNo, false)
                        eventUrl = uri.getUri().toString()
                        isShowAble = true

                        if (isShow) {
                            showWithAnimation()
                        }
                    }
                    return false
                }
            })
        }
    }

    /**
     * Runs the contents lookup on the io scheduler and handles the result on the main thread;
     * forceView decides whether a newly loaded banner animates in at once.
     */
    fun loadEventInfo(forceView: Boolean) {
        val observable =
                Observable.create { subscriber: Subscriber<in ContentsEventInfo5?> ->
                    try {
                        ContentsManager.getInstance().getContentsDeserializeObject<ContentsEventInfo5>(this, "ContentsEventInfo5", CONTENTS_PATH_JSON, ContentsEventInfo5::class.java, object : OnContentsManagerListener {
                            // The manager may call back more than once; only a call whose
                            // loadedData is the last version emits. Before it, contentsData stays
                            // null unless the saved version or ship-to differs, so unchanged
                            // contents emit null and are dropped below.
                            override fun <T> onContentsLoaded(isNewContents: Boolean, listenerCallCount: Int, loadedData: ContentsLoadData?, parsingObject: T) {
                                if (loadedData != null) {
                                    var contentsData: ContentsEventInfo5? = null
                                    loungeViewData?.let { viewData ->
                                        val isSameContentsVersion: Boolean = viewData.contentsVersion.equals(loadedData.contentsVersion, ignoreCase = true)
                                        val isSameShipTo: Boolean = viewData.contentsShipTo.equals(AppUtils.getFirstShipToNation(context), ignoreCase = true)
                                        if (!isSameContentsVersion || !isSameShipTo) {
                                            // A new contents version clears the recorded image
                                            // URLs so earlier banners may show again; a change of
                                            // ship-to alone keeps them.
                                            if (!isSameContentsVersion) {
                                                viewData.contentsURl = ArrayList()
                                            }

                                            contentsData = (parsingObject as? ContentsEventInfo5)?.apply {
                                                contentsVersion = loadedData.contentsVersion
                                            }
                                        }
                                    }

                                    if (loadedData.isLastVersionContents) {
                                        subscriber.onNext(contentsData)
                                        subscriber.onCompleted()
                                    }
                                } else {
                                    // No loaded data emits null, which the subscriber ignores.
                                    subscriber.onNext(null)
                                    subscriber.onCompleted()
                                }
                            }
                        })
                    } catch (e: Exception) {
                        // A thrown exception completes without any item, so the subscriber lambda
                        // does not run.
                        e.printStackTrace()
                        subscriber.onCompleted()
                    }
                }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { contentsEventInfo: ContentsEventInfo5? ->
                    if (contentsEventInfo == null || contentsEventInfo.qloungeList == null || contentsEventInfo.qloungeList.size <= 0) {
                        return@subscribe
                    }

                    val filterList = arrayListOf<FloatingEventInfoData>()
                    for (floatingEventInfo in contentsEventInfo.qloungeList) {
                        if (floatingEventInfo == null)
                            continue

                        // Missing dates become empty strings, which isEventTime rejects.
                        val startDate = floatingEventInfo.eventStartDate ?: ""
                        val endDate = floatingEventInfo.eventEndDate ?: ""

                        //이벤트 시간이 아니면 제외
                        if (!isEventTime(startDate, endDate)) {
                            continue
                        }

                        filterList.add(floatingEventInfo)
                    }

                    //노출할 플로팅 배너가 없음
                    if (filterList.size <= 0) {
                        return@subscribe
                    }

                    // The first entry of the helper's sortedList is the banner shown.
                    val bannerSortHelper = BannerSortHelper(context, filterList)

                    //시간 통과한 리스트 저장
                    val sortedList = bannerSortHelper.sortedList
                    if (sortedList.size <= 0) {
                        return@subscribe
                    }

                    //시간 통과한 리스트 중에서 노출할 플로팅 배너
                    val floatingEventInfo = sortedList[0]

                    // Compared case-insensitively with every recorded image URL; a match skips the
                    // update, so an image already shown under this version is not shown again.
                    var isDuplicationUrl = false
                    loungeViewData?.let {
                        if (it.contentsURl.size > 0) {
                            for (url in it.contentsURl) {
                                if (url.equals(floatingEventInfo.eventBannerImageUrl, true))
                                    isDuplicationUrl = true
                            }
                        }
                    }

                    if (!isDuplicationUrl) {
                        // forceView is passed as isShow, so without it the banner loads with
                        // isShowAble set but stays hidden until a show call.
                        update(floatingEventInfo, contentsEventInfo.contentsVersion, forceView)
                    }
                }
    }

    /**
     *
     * 이벤트 시간 내에 있는지 체크
     *
     * @param startDate
     * @param endDate
     * @return true : 이벤트 시간 내
     */
    private fun isEventTime(startDate: String?, endDate: String?): Boolean {

        // Null or empty dates mean not in the window. The check includes both ends: with start
        // 10:00 and end 12:00, a current time of exactly 12:00 returns true.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            return false
        }

        val startTime = QDateUtil.getMSTime(startDate)
        val endTime = QDateUtil.getMSTime(endDate)
        val currentTime = System.currentTimeMillis()

        return startTime <= currentTime && currentTime <= endTime
    }

    fun setImageMask(imageView: ImageView, loadedImage: Bitmap, mask: Bitmap, width: Int, height: Int) {
        // The composed bitmap is sized to the width and height passed in, not to the loaded image.
        val resultImage = ImageUtils.compositeDrawableWithMask(loadedImage, mask, width, height)
        imageView.setImageBitmap(resultImage)
    }

    /** 라운지가 노출될 상태인지 체크하는 플래그 shouldDisplay? */
    fun setShowAble(showAble: Boolean) {
        isShowAble = showAble
    }

    /**
     * 라운지 애니메이션 등장
     */
    private fun startShowAnimation() {
        // Grows from 0 to full size with its pivot at the horizontal centre and bottom edge, so it
        // rises from the bottom; the overshoot briefly goes past full size.
        val anim = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1f)
        anim.interpolator = OvershootInterpolator()
        anim.duration = ANIM_DURATION
        loungeContainer.startAnimation(anim)
    }

    /**
     * 라운지 애니메이션 퇴장
     */
    private fun startDismissAnimation(listener: Animation.AnimationListener) {
        // The reverse of the show animation, shrinking into the bottom centre; what happens at the
        // end is left to the listener.
        val anim = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1f)
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.duration = ANIM_DURATION
        anim.setAnimationListener(listener)
        loungeContainer.startAnimation(anim)
    }

    /** 라운지가 화면에 노출 되어있는 상태인지 플래그 isVisibleToUser? */
    private val isLoungeVisible: Boolean
        get() = loungeContainer.visibility == View.VISIBLE

    /**
     * 지금 바로 라운지 표시 (애니메이션 없이)
     */
    fun show() {
        if (isShowAble) {
            // Shows at once if allowed, even when already visible.
            loungeContainer.visibility = View.VISIBLE
        }
    }

    /**
     * 애니메이션과 함께 라운지 표시 (화면에 노출될 타이밍)
     */
    fun showWithAnimation() {
        // Skipped when already visible so the grow animation is not replayed over a shown banner.
        if (isShowAble && !isLoungeVisible) {
            loungeContainer.visibility = View.VISIBLE
            startShowAnimation()
        }
    }

    /**
     * 애니메이션과 함께 라운지 숨김 (화면에 가려져야 할 타이밍)
     */
    fun dismissWithAnimation() {
        dismissWithAnimation(object : AnimationEndListener() {
            override fun onAnimEnd(animation: Animation?) {
                // GONE is set only when the animation ends; until then the container stays visible
                // while it shrinks.
                loungeContainer.visibility = View.GONE
            }
        })
    }

    /**
     * @param listener 해당 Listener에 애니메이션 종료 시, 특정 명령을 수행시킬 수 있음
     */
    fun dismissWithAnimation(listener: Animation.AnimationListener) {
        // This overload does not hide the container, so a caller's listener must set GONE itself
        // if the lounge should stay hidden.
        startDismissAnimation(listener)
    }

    fun dismiss() {
        // isShowAble is left as it is, so a later show can reveal the same banner again.
        loungeContainer.visibility = View.GONE
    }

    fun dismiss(showAble: Boolean) {
        isShowAble = showAble
        loungeContainer.visibility = View.GONE
    }

    companion object {
        const val LOUNGE_QOO10_URL = "/gmkt.inc/Mobile/Event/Qlounge.aspx"

        const val LOUNGE_QB_URL = "/gmkt.inc/Mobile/Event/Qlounge.aspx"

        /**
         * Duration in milliseconds for both the show and the dismiss animations.
         */
        const val ANIM_DURATION = 200L
        /**
         * File name passed to ContentsManager with the "ContentsEventInfo5" key when loading event
         * contents.
         */
        private const val CONTENTS_PATH_JSON = "Contents.json"
    }
}
