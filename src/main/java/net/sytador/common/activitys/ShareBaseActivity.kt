/*
 * Shared base for the share activities: it routes the base context through LanguageContextWrapper,
 * and startShareActionView hands a built URI to AppUtils for viewing, then finishes.
 */
package net.sytador.common.activitys

import android.app.Activity
import android.content.Context

import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LanguageContextWrapper

/**
 * 3rd Share 관련 Activity - Base
 */
open class ShareBaseActivity : Activity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase))
    }

    protected fun startShareActionView(uri: String) {
        AppUtils.sendIntentActionView(applicationContext, uri)
        finish()
    }
}
