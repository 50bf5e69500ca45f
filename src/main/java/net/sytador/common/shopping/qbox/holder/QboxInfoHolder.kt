/*
 * Binds a row of three company-information links. Each click opens its fixed path appended to the
 * configured site URL, and clicks from other views do nothing.
 */
package net.sytador.common.shopping.qbox.holder

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.utils.AppUtils

class QboxInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private val mContext: Context = itemView.context
    private val mAboutUs: TextView = itemView.findViewById(R.id.qbox_about_us)
    private val mAgreement: TextView = itemView.findViewById(R.id.qbox_user_agreement)
    private val mPolicy: TextView = itemView.findViewById(R.id.qbox_privacy_policy)

    init {
        // The about-us link is hidden by a package check made once at construction. The agreement
        // and policy links keep their layout visibility.
        mAboutUs.visibility = if (AppUtils.isWeMakePriceWorldPackageAnd(mContext)) View.GONE else View.VISIBLE

        mAboutUs.setOnClickListener(this)
        mAgreement.setOnClickListener(this)
        mPolicy.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view) {
            mAboutUs -> startWebActivity("/gmkt.inc/Company/AboutCompany.aspx")
            mAgreement -> startWebActivity("/gmkt.inc/Company/UserAgreement.aspx")
            mPolicy -> startWebActivity("/gmkt.inc/Company/PrivacyPolicy.aspx")
        }
    }

    private fun startWebActivity(openUrl: String) {
        // Paths start with "/" and are joined to webSiteUrl by plain concatenation.
        val url = AppInitializer.sApplicationInfo.webSiteUrl + openUrl
        AppUtils.startActivityWithUrl(mContext, url)
    }

}
