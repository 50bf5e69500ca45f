/*
 * Clears Glide's disk cache on a separate thread, using the settings view's context.
 */
package net.sytador.common.views

import com.bumptech.glide.Glide

class ClearDiskCacheThread internal constructor(val view: CommSettingView) : Thread() {
    override fun run() {
        Glide.get(view.context).clearDiskCache()
    }
}
