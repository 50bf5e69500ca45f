/*
 * Header row for a list section whose text, background, arrow visibility and tap link are all
 * fixed once in the constructor from its `TitleType`. `setCustomTitle` can later replace the text
 * with HTML. A tap opens the stored URL only when it is non-empty, so SHOP_CLUES headers, whose
 * URL is empty, do nothing when tapped.
 */
package net.sytador.common.shopping.main.holders

import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ColorBarDrawable

class TitleViewHolder(itemView: View, private val type: TitleType) : RecyclerView.ViewHolder(itemView) {

    private val title = itemView.findViewById<AppCompatTextView>(R.id.main_view_type_title)
    private val arrowView = itemView.findViewById<AppCompatImageView>(R.id.main_view_type_arrow)
    private var url: String = ""

    /**
     * The three setup calls depend only on the constructor's `type` and run once per holder.
     */
    init {
        setupUI()
        setupTitle()
        setupUrl()

        title.setOnClickListener {
            if (!TextUtils.isEmpty(url)) {
                AppUtils.startActivityWithUrl(itemView.context, url)
            }
        }
    }

    private fun setupTitle() {
        when (type) {
            TitleType.TWEET -> title.setText(R.string.shopping_tweets_and_news)
            TitleType.SHOP_CLUES -> {
                title.setText(R.string.main_shop_clues_title)
                title.background = ColorBarDrawable(intArrayOf(Color.WHITE, Color.parseColor("#d3fff6")))
            }
        }
    }

    /**
     * Parses the input as HTML with legacy mode on API 24 and above, or the older overload below
     * that. It always applies the white-to-mint bar, whatever the type.
     */
    fun setCustomTitle(inputTitle: String) {
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(inputTitle, Html.FROM_HTML_MODE_LEGACY)
                      else Html.fromHtml(inputTitle)
        title.text = spanned
        title.background = ColorBarDrawable(intArrayOf(Color.WHITE, Color.parseColor("#d3fff6")))
    }

    private fun setupUrl() {
        url = when (type) {
            // Built from the application's configured web site base URL.
            TitleType.TWEET -> AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/ShoppingTweet/timeLine.aspx"
            TitleType.SHOP_CLUES -> ""
        }
    }

    private fun setupUI() {
        when (type) {
            TitleType.TWEET -> arrowView.visibility = View.VISIBLE
            TitleType.SHOP_CLUES -> arrowView.visibility = View.GONE
        }
    }
}
