/*
 * Holds process-wide state for picking one random guide banner, preloading its image with Glide
 * and reporting it once to a StatusListener. init must run first to create the subject and
 * register the listener. When the image is ready, update either reports at once or waits for
 * setGuideBanner. isShowed blocks a second report until init or clearData resets it.
 */
package net.sytador.common.shopping.main.guidebanner

import android.graphics.Bitmap
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.Calendar
import java.util.GregorianCalendar
import net.sytador.common.CommApplication
import net.sytador.common.shopping.main.data.MainGuideBannerList
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.database.PreferenceManager
import rx.subjects.PublishSubject

class GuideBannerManager {
    companion object {
        //현재 guide banner가 아예 노출되지 않는지 여부
        var notShowBanner = false

        //실제 dialog에 랜덤한 배너를 보여줬는지 여부
        var isShowed = false

        //intro 노출여부
        var showingIntro = true

        //setGuideBanner 호출(다이얼로그 준비 완료) 여부
        private var dialogReady = false

        //배너 데이터 로드 완료 이후: 데이터 갯수, 로드전:비교하기위한 -1
        var dataSize = -1

        /**
         * True when banners are switched off or a loaded list was empty; while dataSize is still
         * -1 it follows notShowBanner alone.
         */
        val dontCareGuideBanner: Boolean
            get() = notShowBanner || !notShowBanner && dataSize == 0

        private var changeObservable: PublishSubject<Boolean>? = null
        private var mListener: StatusListener? = null

        fun init(listener: StatusListener) {
            changeObservable = PublishSubject.create()
            isShowed = false
            showingIntro = true
            dialogReady = false
            dataSize = -1
            mListener = listener
        }

        fun setGoneBannerToday() {
            // Builds the start of the next day: a call on the 14th at 15:30 stores the 15th at
            // 00:00, with seconds and milliseconds kept from the current time.
            val tomorrowDay = GregorianCalendar().apply { add(Calendar.DATE, 1) }
            val tomorrowStartTime = GregorianCalendar()
                .apply { set(tomorrowDay[Calendar.YEAR], tomorrowDay[Calendar.MONTH], tomorrowDay[Calendar.DATE], 0, 0) }
                .timeInMillis
            PreferenceManager.getInstance(CommApplication.sAppContext).setGuideBannerGoneTime(tomorrowStartTime)
        }

        //다이얼로그 준비 완료를 알리고 표시 대기 중인 배너를 내보낸다
        fun setGuideBanner() {
            // Emitting before setting dialogReady wakes any subscriber that update left waiting
            // during the intro; loads finishing later see dialogReady and report directly.
            changeObservable?.onNext(true)
            dialogReady = true
        }

        fun update(glide: RequestManager, list: MainGuideBannerList) {
            if (list.isNotEmpty()) {
                dataSize = list.size

                // The same index picks the image to preload and is passed to onReady with the
                // list.
                val randomInt = QMathUtils.getRandomInt(list.size)
                glide.asBitmap().load(list[randomInt].getBannerImage()).listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        if (resource != null) {
                            // Dialog ready reports at once; otherwise, while the intro shows, it
                            // subscribes and waits for setGuideBanner; otherwise it reports at
                            // once if a listener exists.
                            if (!isShowed && dialogReady) {
                                mListener?.let {
                                    isShowed = true
                                    it.onReady(list, randomInt)
                                }
                            } else if (!isShowed && showingIntro) {
                                changeObservable?.subscribe {
                                    mListener?.let {
                                        isShowed = true
                                        it.onReady(list, randomInt)
                                    }
                                }
                            } else if (!isShowed && mListener != null) {
                                isShowed = true
                                mListener!!.onReady(list, randomInt)
                            }
                        }
                        // Returning false lets Glide finish normally; a failed load reports
                        // nothing, so no banner is shown for it.
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        return false
                    }
                }).preload()
            } else {
                // Marks the list as loaded and empty, which makes dontCareGuideBanner true.
                dataSize = 0
            }
        }

        fun clearData() {
            // Resets the same fields as init except the subject and drops the listener;
            // notShowBanner is kept.
            isShowed = false
            showingIntro = true
            dialogReady = false
            dataSize = -1
            mListener = null
        }

        fun removeObserver() {
            changeObservable?.onCompleted()
        }

        interface StatusListener {
            fun onReady(data: MainGuideBannerList, position: Int)
        }
    }
}
