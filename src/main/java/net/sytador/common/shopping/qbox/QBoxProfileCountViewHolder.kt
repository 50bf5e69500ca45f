/*
 * Holds the title and count views of one profile row and opens the row's web path when it is
 * tapped. The adapter sets link and type on each bind, and the click listener reads them at tap
 * time. A CASH row first asks for confirmation, then opens a pass-through page in a browser with
 * the target path and the login key; every other row hands its path to AppUtils.
 */
package net.sytador.common.shopping.qbox

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.qlibrary.utils.UriHelper

class QBoxProfileCountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView
    val count: TextView
    /**
     * The empty default makes a tap do nothing until the adapter binds a path.
     */
    var link: String = ""
    var type: QBoxProfileCountType = QBoxProfileCountType.NONE

    init {
        title = itemView.findViewById(R.id.qbox_profile_count_title)
        count = itemView.findViewById(R.id.qbox_profile_count)

        this.itemView.setOnClickListener {
            if (!TextUtils.isEmpty(link)) {
                // Only cash leaves the app's own URL handling, and it needs a confirmation before
                // it does.
                if (type == QBoxProfileCountType.CASH) {
                    val dialog = AlertDialog.Builder(itemView.context)
                            .setMessage(R.string.qbox_cash_page_message)
                            .setNegativeButton(R.string.cancel_text) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .setPositiveButton(R.string.ok_text) { dialog, _ ->
                                val url = UriHelper(AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/MobilePass.aspx")
                                // The relative link is made absolute with the site URL and passed
                                // as next_url, so the pass page forwards there after using
                                // key_value.
                                url.addParameter("next_url", AppInitializer.sApplicationInfo.webSiteUrl + link, true)
                                url.addParameter("key_value",
                                        PreferenceLoginManager.getInstance(CommApplication.sAppContext).loginKeyValue, true)

                                // ACTION_VIEW lets whichever app handles the URI open it, usually
                                // a browser.
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = url.uri
                                itemView.context.startActivity(intent)
                                dialog.dismiss()
                            }.create()
                    dialog.show()
                } else {
                    // Non-cash paths stay relative; AppUtils is given the raw link.
                    AppUtils.startActivityWithUrl(itemView.context, link)
                }
            }
        }
    }
}
