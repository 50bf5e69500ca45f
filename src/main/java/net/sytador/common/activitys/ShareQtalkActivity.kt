/*
 * Opens the application with package net.sytador.qpost through AppUtils and finishes at once; no
 * intent extras are read, so nothing is passed on to that app.
 */
package net.sytador.common.activitys

import android.app.Activity
import android.content.Context
import android.os.Bundle

import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LanguageContextWrapper

/**
 * 3rd Share 관련 Activity - Qtalk
 */
class ShareQtalkActivity : Activity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppUtils.moveToOtherApplication(applicationContext, "net.sytador.qpost")

        finish()
    }
}
