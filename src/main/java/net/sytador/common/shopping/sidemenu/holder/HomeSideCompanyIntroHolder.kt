/*
 * Side-menu footer row that opens an about-company web page and shows the app version. Tapping the
 * company text calls the subclass's drawerClose. After 250 ms it passes the site URL from
 * AppInitializer, with a fixed page path appended, to startWebActivity together with mCurrentUrl.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.content.pm.PackageInfo
import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.TextView
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.shopping.sidemenu.search.SideViewHolder

abstract class HomeSideCompanyIntroHolder(itemView: View, mCurrentUrl: String) : SideViewHolder(itemView) {

    init {
        val companyTextView = itemView.findViewById<TextView>(R.id.text_company)
        companyTextView.setOnClickListener(View.OnClickListener {
            drawerClose()
            Handler().postDelayed({ startWebActivity(AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Company/AboutCompany.aspx", mCurrentUrl) }, 250L)
        })
        val packageInfo: PackageInfo = itemView.getContext().getPackageManager().getPackageInfo(itemView.getContext().getPackageName(), 0)
        val versionName = StringBuilder().append(packageInfo.versionName)
        // API 28 and later read longVersionCode and older releases read the int versionCode; for
        // example, versionName 1.2 with code 45 shows "1.2 45".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            versionName.append(" ").append(packageInfo.longVersionCode)
        } else {
            versionName.append(" ").append(packageInfo.versionCode)
        }
        val versionTextView = itemView.findViewById<TextView>(R.id.text_version)
        versionTextView.text = versionName.toString()
    }

    abstract fun drawerClose()
}
