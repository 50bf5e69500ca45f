/*
 * Binds a customer-center row with help, Qdesk and settings buttons. The init block wires all
 * three to this holder's onClick, hides Qdesk when QB is among the target nations, and sets the
 * settings icon from a version check. Help and Qdesk clicks open a site-relative path prefixed
 * with the configured site URL, while settings starts SettingActivity.
 */
package net.sytador.common.shopping.qbox.holder

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.shopping.activities.SettingActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager

class QboxCustomerCenterHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private val mContext: Context = itemView.context
    private var mHelp: Button = itemView.findViewById(R.id.qbox_customer_help)
    private var mQdesk: Button = itemView.findViewById(R.id.qbox_customer_qdesk)
    private var mSetting: Button = itemView.findViewById(R.id.qbox_customer_setting)

    init {
        mHelp.setOnClickListener(this)
        mQdesk.setOnClickListener(this)
        mSetting.setOnClickListener(this)
        // Visibility is set in both branches, so it depends only on the target-nation check and
        // not on the layout default.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mQdesk.visibility = View.GONE
        } else {
            mQdesk.visibility = View.VISIBLE
        }
        // The icon is picked once, at construction, so a later change to the stored latest version
        // shows only in a newly created holder.
        checkAppVersion(mSetting)
    }

    private fun getQdeskUrl(): String {
        // With a QB target the board path already carries bpid=1. Otherwise it ends in an open
        // bpid= that the nation branch below completes.
        var url: String = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            "/gmkt.inc.event/Board/MobileBoardDefault.aspx?bpid=1"
        } else {
            "/gmkt.inc.event/Board/MobileQdesk.aspx?bpid="
        }

        val serviceNationType = DefaultDataManager.getInstance(mContext).getServiceNationType(mContext)
        val packageName = mContext.packageName

        // The first matching branch wins, and the SG branch also matches on package name whatever
        // the stored nation is. For example, a non-QB target with nation ID yields
        // .../MobileQdesk.aspx?bpid=32. A nation with no branch leaves the path as built above.
        when {
            ((serviceNationType == ServiceNationType.SG) or (packageName == "net.sytador.qstyle.sg")) -> url += "113"
            (serviceNationType == ServiceNationType.ID) -> url += "32"
            (serviceNationType == ServiceNationType.MY) -> url += "31"
            (serviceNationType == ServiceNationType.HK) -> url += "34"
            (serviceNationType == ServiceNationType.US) -> url += "28"
            (serviceNationType == ServiceNationType.QB) -> url += "28"
            (serviceNationType == ServiceNationType.CN) -> url += "21"
            (serviceNationType == ServiceNationType.M18) -> url += "24"
            (serviceNationType == ServiceNationType.IN) -> url += "51"
            (serviceNationType == ServiceNationType.QW) -> url += "3"
        }
        return url
    }

    override fun onClick(view: View) {
        when (view) {
            mHelp -> startWebActivity("/gmkt.inc/Mobile/CSCenter/HelpFaq.aspx")
            mQdesk -> startWebActivity(getQdeskUrl())
            mSetting -> {
                val intent = Intent(mContext, SettingActivity::class.java)
                itemView.context.startActivity(intent)
            }
        }
    }

    private fun checkAppVersion(item: Button) {
        try {
            val pInfo: PackageInfo = mContext.packageManager.getPackageInfo(mContext.packageName, 0)
            var currentVersion: String = pInfo.versionName //현재 버전
            val latestVersion: String = PreferenceManager.getInstance(mContext).latestVersion
            // Versions are compared by deleting the dots and parsing the rest as Int. Installed
            // 2.1.3 becomes 213 and stored 2.2.0 becomes 220, so 213 < 220 picks the 'new' icon.
            val latestVersionInt: Int = latestVersion.replace(".", "").toInt()
            currentVersion = currentVersion.replace(".", "")
            val currentVersionInt: Int = currentVersion.toInt()

            if (currentVersionInt < latestVersionInt) {
                item.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_qbox_setting_new, 0, 0)
            } else {
                item.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_qbox_setting, 0, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startWebActivity(openUrl: String) {
        val url = AppInitializer.sApplicationInfo.webSiteUrl + openUrl
        AppUtils.startActivityWithUrl(mContext, url)
    }
}
