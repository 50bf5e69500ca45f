/*
 * Shared view-model state that screens observe: a reference-counted progress indicator, one-shot
 * action, direct, finish and copy events, and a group of Rx subscriptions. Each show call raises a
 * counter and posts a message. Hide calls lower the counter and clear the message only when it
 * reaches zero, so nested operations keep the indicator up until the last one ends. Subscriptions
 * added through addDisposable are released together by onDispose.
 */
package net.sytador.common.camera.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class BaseViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Number of outstanding showProgress calls; the indicator is cleared only when this falls back
     * to zero.
     */
    private var progressCount: Int = 0
    private val _progressMsg = MutableLiveData<String>()
    val progressMsg: LiveData<String> = _progressMsg
    private val _progressMsgChange = MutableLiveData<String>()
    val progressMsgChange: LiveData<String> = _progressMsgChange
    private val _action = MutableLiveData<String>()
    val action: LiveData<String> = _action
    private val _direct = MutableLiveData<String>()
    val direct: LiveData<String> = _direct
    private val _finish = MutableLiveData<Boolean>()
    val finish: LiveData<Boolean> = _finish
    private val _copy = MutableLiveData<String>()
    val copy: LiveData<String> = _copy
    var currentViewHash = 0
    var progressEnable = true

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun onDispose() {
        compositeDisposable.dispose()
    }

    fun showProgress(msg: String) {
        if (progressEnable) {
            progressCount++
            _progressMsg.postValue(msg)
        }
    }

    fun showProgress(hash: Int) {
        // Shows progress only for the view whose hash was stored in currentViewHash; a stored hash
        // of zero or below turns this off.
        if (currentViewHash > 0 && hash == currentViewHash) {
            showProgress("")
        }
    }

    fun changeProgressStr(msg: String) {
        _progressMsgChange.postValue(msg)
    }

    fun showProgress() {
        showProgress("")
    }

    fun hideProgress() {
        try {
            // With a count of 2, the first call lowers it to 1 and returns, and the second lowers
            // it to 0 and clears. A count already at 0 skips the decrement and clears anyway.
            if (progressCount != 0 && --progressCount > 0) {
                return
            }
            // LiveData.setValue throws IllegalStateException when called off the main thread, and
            // the catch below absorbs it; hideProgressPost is the variant for background threads.
            _progressMsg.setValue(null)
        }catch (e: IllegalStateException){
            e.printStackTrace()
        }
    }

    fun hideProgressPost() {
        try {
            if (progressCount != 0 && --progressCount > 0) {
                return
            }
            _progressMsg.postValue(null)
        }catch (e: IllegalStateException){
            e.printStackTrace()
        }
    }

    fun hideAllProgress() {
        try {
            progressCount = 0
            _progressMsg.setValue(null)
        }catch (e: IllegalStateException){
            e.printStackTrace()
        }
    }

    fun action(action: String) {
        _action.postValue(action)
    }

    fun direct(action: String) {
        _direct.postValue(action)
    }

    fun finish() {
        _finish.postValue(true)
    }

    fun copy(str: String) {
        _copy.setValue(str)
    }

    open fun onResume() {}
}
