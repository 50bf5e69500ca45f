/*
 * Builds a TextView title that starts with small inline icons and text badges chosen from listing
 * attributes, followed by the title text. The three short initTagText overloads pass their
 * arguments to the eight-parameter version. That version appends parts in a fixed order (premium
 * icon, global flag, one sale-type flag, a seller-only or wholesale badge, an optional brand name
 * with an official-store icon, then the title) and sets the result as the view's text. Every icon
 * is a square whose side is mTextHeight, read at each call.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.QCellUtils

/**
 * 타이틀 타입별 TextView
 */
class ImageTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatTextView(context, attrs) {

    /**
     * Side in pixels for every ImageSpan drawable and the height handed to IconOverSpan; 17dp
     * converted by DisplayUtils unless changed before initTagText is called.
     */
    var mTextHeight: Int = DisplayUtils.dpToPixel(17f)

    /**
     * A positive auctionNo becomes the "A01" code and anything else becomes an empty string; for
     * example, 5 gives "A01". The displayType argument is passed in the displayOpt slot, so only
     * "S" there adds the seller-only badge. The empty displayType slot lets auction flags show.
     */
    fun initTagText(auctionNo: Int, basisType: String, title: String?, isPremium: Boolean, displayType: String?) {
        initTagText(
                if (auctionNo > 0) "A01" else "",
                "",
                basisType,
                title,
                false,
                isPremium,
                displayType,
                null
        )
    }

    /**
     * Passes a null displayType, which TextUtils.isEmpty treats as empty, so auction flags can
     * still show; with no item there is no wholesale badge or brand name.
     */
    fun initTagText(auction: String, basisType: String, title: String?, isGlobal: Boolean, isPremium: Boolean, displayOpt: String?) {
        initTagText(
                auction,
                null,
                basisType,
                title,
                isGlobal,
                isPremium,
                displayOpt,
                null
        )
    }

    /**
     * Takes the auction kind, basis type and premium flag from the search result and passes the
     * item itself, which is the only route to the wholesale badge and brand name.
     */
    fun initTagText(item: SytadorSearchAPIResult, title: String, isGlobal: Boolean, displayOpt: String) {
        initTagText(
                item.auctionKind,
                null,
                item.basisType,
                title,
                isGlobal,
                item.isPremium,
                displayOpt,
                item
        )
    }

    fun initTagText(auction: String, displayType: String?, basisType: String, title: String?,
                    isGlobal: Boolean, isPremium: Boolean, displayOpt: String?, item: SytadorSearchAPIResult?) {
        val builder = SpannableStringBuilder()
        if (isPremium) {
            builder.append(getImageFlagWithNbsp(R.drawable.premiumicon))
        }
        if (isGlobal) {
            val flagGlobal = getImageFlagWithNbsp(R.drawable.flag_global)
            builder.append(flagGlobal)
        }
        // The auction and basis-type branches exclude each other, so an item accepted as an
        // auction never gets a group-buy, time-sale or daily-deal flag. Auction flags appear only
        // when displayType is empty or "A", and codes other than "A01" and "A03" add nothing.
        if (QCellUtils.isAuctionItem(auction)) {
            if (TextUtils.isEmpty(displayType) || displayType.equals("A", ignoreCase = true)) {
                if (auction == "A01") {
                    val flagAuction = getImageFlagWithNbsp(R.drawable.flag_auction)
                    builder.append(flagAuction)
                } else if (auction == "A03") {
                    val flagLucky = getImageFlagWithNbsp(R.drawable.flag_lucky_auction)
                    builder.append(flagLucky)
                }
            }
        } else {
            if (!TextUtils.isEmpty(basisType)) {
                // Trimming drops leading and trailing chars up to ' ', so " GB " matches. "DD" and
                // "PD" both add flag_dailydeal, and unknown codes add no flag.
                if (basisType.trim { it <= ' ' } == "GB") {
                    val flagGB = getImageFlagWithNbsp(R.drawable.flag_groupbuy)
                    builder.append(flagGB)
                } else if (basisType.trim { it <= ' ' } == "TD") {
                    val flagGB = getImageFlagWithNbsp(R.drawable.flag_timesale)
                    builder.append(flagGB)
                } else if (basisType.trim { it <= ' ' } == "DD") {
                    val flagGB = getImageFlagWithNbsp(R.drawable.flag_dailydeal)
                    builder.append(flagGB)
                } else if (basisType.trim { it <= ' ' } == "PD") {
                    val flagGB = getImageFlagWithNbsp(R.drawable.flag_dailydeal)
                    builder.append(flagGB)
                }
            }
        }

        // A case-insensitive "S" takes priority, so a "WS" item shown with "S" gets only the
        // seller-only badge.
        if (displayOpt != null && displayOpt.isNotEmpty() && "S".equals(displayOpt, ignoreCase = true)) {
            val txtSellerShop = context.getString(R.string.seller_only)
            val tagColor = Color.parseColor("#444444")
            // The label is padded with two spaces before and three after, and the spans cover
            // length+4, i.e. all but the last space. For a 4-char label the string has 9 chars,
            // styling covers 0..8, and the final space is left as an unstyled gap.
            val cStr = SpannableString("  " + txtSellerShop + "   ")
            // The !! throws if the drawable cannot be loaded.
            val cd = context.getDrawable(R.drawable.rounded_seller_only)!!
            cStr.setSpan(IconOverSpan(mTextHeight, cd), 0, txtSellerShop.length + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            cStr.setSpan(ForegroundColorSpan(tagColor), 0, txtSellerShop.length + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            cStr.setSpan(AbsoluteSizeSpan(DisplayUtils.dpToPixel(11f)), 0, txtSellerShop.length + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(cStr)
        } else if (item != null && item.gdSubType.isNotEmpty() && "WS".equals(item.gdSubType, ignoreCase = true)) {
            val txtWholesale = context.getString(R.string.wholesale)
            val cStr = SpannableString("  " + txtWholesale + "   ")
            val cd = context.getDrawable(R.drawable.rounded_seller_only)!!
            cStr.setSpan(IconOverSpan(mTextHeight, cd), 0, txtWholesale.length + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            cStr.setSpan(ForegroundColorSpan(Color.parseColor("#444444")), 0, txtWholesale.length + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            cStr.setSpan(AbsoluteSizeSpan(DisplayUtils.dpToPixel(11f)), 0, txtWholesale.length + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(cStr)
        }

        // A brand name is added only when an item is given and the name is non-empty. The colour
        // span covers the name but not the trailing separator space. A brandScale of P, F or N in
        // any case gets one colour; any other value gets the other.
        item?.brandName?.let {
            if (it.isNotEmpty()) {
                val nameStr = SpannableString("$it ")
                if ("P".equals(item.brandScale, ignoreCase = true) || "F".equals(item.brandScale, ignoreCase = true) || "N".equals(item.brandScale, ignoreCase = true)) {
                    nameStr.setSpan(ForegroundColorSpan(Color.parseColor("#00bed2")), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    nameStr.setSpan(ForegroundColorSpan(Color.parseColor("#888888")), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                builder.append(nameStr)

                // getImageFlag adds no no-break space, so a plain space is appended to separate
                // the icon from the title.
                if (item.officialBrandStoreYN) {
                    builder.append(getImageFlag(R.drawable.search_brand_officialicon))
                    builder.append(" ")
                }
            }
        }

        // A null title becomes empty, leaving only flags. Assigning text replaces earlier content,
        // so each call rebuilds the whole line.
        builder.append(title ?: "")
        text = builder
    }

    /**
     * The ImageSpan covers the two "$" placeholder chars (0..2), so they are drawn as the
     * drawable. The trailing no-break space stays as a gap that cannot break a line between the
     * icon and the next part.
     */
    private fun getImageFlagWithNbsp(resourceId: Int): SpannableString {
        val content = "\$\$\u00A0"
        val flag = SpannableString(content)
        val d = context.resources.getDrawable(resourceId)
        d.setBounds(0, 0, mTextHeight, mTextHeight)
        flag.setSpan(ImageSpan(d), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return flag
    }

    /**
     * Same as getImageFlagWithNbsp but without the trailing space; the caller adds its own
     * separator.
     */
    private fun getImageFlag(resourceId: Int): SpannableString {
        val content = "\$\$"
        val flag = SpannableString(content)
        val d = context.resources.getDrawable(resourceId)
        d.setBounds(0, 0, mTextHeight, mTextHeight)
        flag.setSpan(ImageSpan(d), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return flag
    }
}
