/*
 * Shows a note with an allow button, with its visibility following
 * AppLocationManager.PermissionState. The button only invokes the listener passed at creation.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.databinding.ViewNearByNoteBinding
import net.sytador.common.utils.AppLocationManager

class SearchNearByNoteViewHolder(private val mBinding: ViewNearByNoteBinding, listener: () -> Unit) : RecyclerView.ViewHolder(mBinding.root) {

    init {
        mBinding.searchNearbyAllow.setOnClickListener {
            listener.invoke()
        }
    }

    fun bind(state: AppLocationManager.PermissionState) {
        // The note appears only for GRANTED_GPS_OFF and DENY; GRANTED_GPS_ON, NO_GRANTED and
        // LOADING all hide it.
        when (state) {
            AppLocationManager.PermissionState.GRANTED_GPS_ON,
            AppLocationManager.PermissionState.NO_GRANTED,
            AppLocationManager.PermissionState.LOADING -> showNoteTab(false)
            AppLocationManager.PermissionState.GRANTED_GPS_OFF,
            AppLocationManager.PermissionState.DENY -> showNoteTab(true)
        }
    }

    fun showNoteTab(isShow: Boolean) {
        if (isShow) {
            mBinding.noteLayout.visibility = View.VISIBLE
        } else {
            mBinding.noteLayout.visibility = View.GONE
        }

    }


}
