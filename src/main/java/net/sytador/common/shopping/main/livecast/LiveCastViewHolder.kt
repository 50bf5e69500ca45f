/*
 * Renders one LiveCastInfo row and turns taps into navigation. bind stores the cast URL and builds
 * a BrandClubInfo from the brand fields, then shows the brand name and loads the thumbnail. The
 * two click listeners are set up once in init and read whatever the latest bind stored, so a
 * recycled holder acts on the row it currently shows. Tapping the row opens the cast URL; tapping
 * the title opens a brand runway page in ShoppingWebActivity.
 */
package net.sytador.common.shopping.main.livecast

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.BrandClubInfo
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.qlibrary.utils.UriHelper

class LiveCastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Empty until bind runs, and the row click ignores taps while it stays empty.
     */
    private var url: String = ""
    private var brandClubInfo: BrandClubInfo? = null

    private val mThumbnail: ImageView = itemView.findViewById(R.id.live_cast_thumbnail)
    private val mTitle: TextView = itemView.findViewById(R.id.live_cast_title)

    init {
        itemView.setOnClickListener {
            if (!TextUtils.isEmpty(url)) {
                AppUtils.startActivityWithUrl(itemView.context, url)
            }
        }

        mTitle.setOnClickListener {
            // Copied to a local so the null check can smart-cast; a mutable property cannot be
            // smart-cast.
            val info = brandClubInfo
            if(info != null){
                val uriHelper = UriHelper(AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/QStyle/BrandClub/Runway.aspx")
                uriHelper.addParameter("brand_no", info.brandNo, true)
                val intent = Intent(itemView.context, ShoppingWebActivity::class.java)
                intent.putExtra("url", uriHelper.uri.toString())
                // The page receives the whole brand record as JSON alongside its URL.
                intent.putExtra("brand_club_info", Gson().toJson(brandClubInfo))
                itemView.context.startActivity(intent)
            }
        }
    }

    fun bind(info: LiveCastInfo) {
        // A null URL becomes empty, so the row click does nothing for that entry.
        url = info.liveCastUrl ?: ""
        // Arguments are positional, so their order must match BrandClubInfo's constructor; the
        // thumbnail, the cast title and URL, and the brand-club display flag are not carried over.
        brandClubInfo = BrandClubInfo(
                info.ownerCustNo,
                info.brandLogo,
                info.brandName,
                info.brandNo,
                info.brandUrl,
                info.sellerShopTitle,
                info.sellerShopUrl,
                info.itemCount,
                info.brandCouponYn,
                info.sellerGrade,
                info.officialBrandYN,
                info.ownerYN
        )
        mTitle.text = info.brandName
        Qoo10GlideImageLoader.displayImage(itemView.context, info.thumbnail, mThumbnail)
    }
}
