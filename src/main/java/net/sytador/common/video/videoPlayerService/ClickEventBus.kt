/*
 * Relays click ids through one shared RxJava PublishSubject; later subscribers miss earlier
 * clicks.
 */
package net.sytador.common.video.videoPlayerService

import android.annotation.SuppressLint
import rx.subjects.PublishSubject

@SuppressLint("CheckResult")
object ClickEventBus {
    val callClick: PublishSubject<String> = PublishSubject.create()
    
    fun onClick(id:String){
        callClick.onNext(id)
    }
}
