/*
 * Loads the deal-category contents bundle through ContentsManager. Each newly seen, non-empty
 * DataList goes to java.util.Observable observers after the caller's listener is told. The
 * contents directory of the accepted load is kept in localFilePath.
 */
package net.sytador.common.shopping.main

import android.content.Context

import java.util.Observable

import net.sytador.common.jsonentity.DataList
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.OnContentsManagerListener

class MainCommonHelper(private val mContext: Context) : Observable() {

    private var contentsVersion = ""
    var localFilePath = ""
        private set

    fun loadCTGContents(listener: CommonHelperListener.OnCTGContentsComplete) {
        try {
            ContentsManager.getInstance().getContentsDeserializeObject(this,
                    "ContentsDealCTG2",
                    "Contents.json",
                    DataList::class.java, object : OnContentsManagerListener {
                override fun <T> onContentsLoaded(
                        isLastVersionContents: Boolean,
                        listenerCallCount: Int,
                        loadedData: ContentsLoadData,
                        `object`: T?) {
                    // Callbacks carrying the last accepted version are ignored.
                    if (loadedData.contentsVersion != contentsVersion) {
                        val result = `object` as DataList?
                        if (result != null && result.size > 0) {
                            localFilePath = loadedData.contentsDir ?: ""
                            listener.onCompleteLoadContents()
                            setChanged()
                            notifyObservers(result)
                            contentsVersion = loadedData.contentsVersion
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
