/*
 * Draws a one-line, centered shipping tag: an icon on the left (truck or plane, in plain, free,
 * Qprime or prime-today styles) followed by colored text. The pick is driven by a two-letter
 * shipping type code and a goods type. The public initTagWith* entry points first make the view
 * visible and clear its background. They send "FI" goods to the flier label, and hide the view for
 * empty or unknown types. Otherwise they dispatch to private setters, most of which end in the
 * setText overloads that set the icon, the 5 dp gap and the color together. Labels and icons are
 * loaded in init() from both constructors. setEraseText blanks the labels for later calls.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

import net.sytador.common.R
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.PreferenceManager

open class ShippingPriceTag : AppCompatTextView {
    /**
     * Every text label comes from these four fields, so after setEraseText most tags show the icon
     * alone, while condition tags still show a lone "~".
     */
    private var freeText: String
    private var primeTodayText: String
    private var qprimeText: String
    private var qprimeFreeText: String

    /**
     * Parsed once per instance. Free text is red, paid and e-ticket text is gray, and Qprime text
     * is a darker gray.
     */
    private val colorForFree = Color.parseColor("#ff3f47")
    private val colorForPaid = Color.parseColor("#a5a5a5")
    private val colorForPickup = Color.parseColor("#919191")
    private val colorForQprime = Color.parseColor("#666666")
    private val colorForDefualt = Color.parseColor("#555555")

    /**
     * Filled in init(); each pair differs by icon only, with internal using a truck and abroad
     * using a plane.
     */
    private var internalIconFree: Drawable? = null
    private var abroadIconFree: Drawable? = null
    private var internalIconPaid: Drawable? = null
    private var abroadIconPaid: Drawable? = null
    private var internalQprimeIcon: Drawable? = null
    private var abroadQprimeIcon: Drawable? = null
    private var primeTodayIcon: Drawable? = null
    private var txtSize: Float = 0.toFloat()

    enum class DrawablePosition {
        LEFT, TOP, RIGHT, BOTTOM
    }

    /**
     * The empty assignments satisfy Kotlin's rule that non-null properties be assigned in every
     * constructor; init() then overwrites them.
     */
    constructor(context: Context) : super(context) {
        freeText = ""
        qprimeText = ""
        qprimeFreeText = ""
        primeTodayText = ""

        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        freeText = ""
        qprimeText = ""
        qprimeFreeText = ""
        primeTodayText = ""

        init()
    }

    /**
     * Free and Qprime labels are fixed literals, while the prime-today label comes from string
     * resources. One line with an end ellipsis makes a long price truncate instead of wrapping.
     */
    private fun init() {
        freeText = "Free"
        qprimeText = "Qprime"
        qprimeFreeText = "Qprime Free"
        primeTodayText = context.resources.getString(R.string.quick_today)
        txtSize = this.textSize

        setBackgroundColor(Color.TRANSPARENT)
        gravity = Gravity.CENTER
        includeFontPadding = false

        internalIconFree = context.resources.getDrawable(R.drawable.shippingicon_red_truck)
        internalIconPaid = context.resources.getDrawable(R.drawable.shippingicon_gray_truck)
        internalQprimeIcon = context.resources.getDrawable(R.drawable.shippingicon_qprime_truck)

        abroadIconPaid = context.resources.getDrawable(R.drawable.shippingicon_gray_air)
        abroadIconFree = context.resources.getDrawable(R.drawable.shippingicon_red_air)
        abroadQprimeIcon = context.resources.getDrawable(R.drawable.shippingicon_qprime_air)

        primeTodayIcon = context.resources.getDrawable(R.drawable.delivery_primetoday_)

        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * A null builder leaves whatever text was shown before and only drops the gap; the Qprime free
     * tag always passes a non-null builder.
     */
    protected fun setText(drawable: Drawable?, strBuilder: SpannableStringBuilder?) {
        compoundDrawablePadding = DisplayUtils.dpToPixel(5f)
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        if (strBuilder != null) {
            text = strBuilder
        } else {
            compoundDrawablePadding = 0
        }
    }

    /**
     * Empty or null text clears the previous text, leaves the color in place, and drops the 5 dp
     * gap.
     */
    protected open fun setText(drawable: Drawable?, @ColorInt textColor: Int, text: String?) {
        // The icon is replaced before the text is checked, so even the empty case swaps the
        // drawable. ShippingPriceTagForRecom overrides this overload.
        compoundDrawablePadding = DisplayUtils.dpToPixel(5f)
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        if (!text.isNullOrEmpty()) {
            this.text = text
            this.setTextColor(textColor)
        } else {
            compoundDrawablePadding = 0
            this.text = ""
        }
    }

    /**
     * Icon-only form: no text and no gap.
     */
    private fun setText(drawable: Drawable?) {
        compoundDrawablePadding = 0
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        text = ""
    }

    /**
     * Uses the default dark gray for the leading text.
     */
    private fun setText(drawable: Drawable?, text: String, isFree: Boolean) {
        setText(drawable, text, colorForDefualt, isFree)
    }

    /**
     * When isFree, the colors come from spans built by appendFree instead of setTextColor, so the
     * view's own text color is left unchanged.
     */
    private fun setText(drawable: Drawable?, text: String, @ColorInt textColor: Int, isFree: Boolean) {
        compoundDrawablePadding = DisplayUtils.dpToPixel(5f)
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        if (text.isEmpty()) compoundDrawablePadding = 0

        if (isFree) {
            setText(appendFree(text, textColor))

        } else {
            this.setText(text)
            this.setTextColor(textColor)
        }
    }

    /**
     * Example: text "Today" (length 5) becomes "Today " (length 6), so start is 5. Appending
     * "Free" gives length 10, so the red span covers 5..10, the space included. The leading
     * "Today" keeps textColor.
     */
    private fun appendFree(text: String, @ColorInt textColor: Int): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(text)
        spannableStringBuilder.setSpan(ForegroundColorSpan(textColor), 0, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableStringBuilder.append(" ")

        val start = spannableStringBuilder.length - 1
        spannableStringBuilder.append(freeText)
        val end = spannableStringBuilder.length
        spannableStringBuilder.setSpan(ForegroundColorSpan(colorForFree), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }

    private fun setFreeShip(drawable: Drawable?) {
        setText(drawable, colorForFree, freeText)
    }

    /**
     * Relies on qprimeFreeText starting with qprimeText. For "Qprime Free", range 0..6 ("Qprime")
     * is gray and range 6..11 (" Free") is pink.
     */
    private fun setQprimeFreeShip(drawable: Drawable?) {
        val spannableStringBuilder = SpannableStringBuilder(qprimeFreeText)
        spannableStringBuilder.setSpan(ForegroundColorSpan(colorForQprime), 0, qprimeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#ff2c90")), qprimeText.length, qprimeFreeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        setText(drawable, spannableStringBuilder)
    }

    /**
     * A stored rate of exactly 1.0 or 0.0 leaves the price as given; any other rate multiplies it
     * before priceCuttingCurrency is applied with 2. The formatted currency gets a "~" suffix and
     * is always shown in colorForPaid.
     */
    private fun setPaidShip(drawable: Drawable?, price: Double, @ColorInt textColor: Int) {
        var price = price
        val exchangeRate = PreferenceManager.getInstance(context).currencyExchangeRate.toDouble()
        if (exchangeRate != 1.0 && exchangeRate != 0.0)
            price = PriceUtils.priceCuttingCurrency(price * exchangeRate, 2)

        setText(drawable, colorForPaid, PriceUtils.getCurrencyPrice(context, price) + "~")
    }

    /**
     * A condition tag shows the free label plus "~" in gray, with no price.
     */
    private fun setConditionShip(drawable: Drawable?) {
        setText(drawable, colorForPaid, freeText + "~")
    }

    private fun setInternalFreeShip() {
        setFreeShip(internalIconFree)
    }

    private fun setAbroadFreeShip() {
        setFreeShip(abroadIconFree)
    }

    private fun setInternalFreeShipOnlyIcon() {
        setText(internalIconFree)
    }

    private fun setAbroadFreeShipOnlyIcon() {
        setText(abroadIconFree)
    }

    private fun setQprimeInternalFreeShip() {
        setQprimeFreeShip(internalQprimeIcon)
    }

    private fun setQprimeAbroadFreeShip() {
        setQprimeFreeShip(abroadQprimeIcon)
    }

    private fun setInternalPaidShip(price: Double) {
        setPaidShip(internalIconPaid, price, colorForPaid)
    }

    private fun setAbroadPaidShip(price: Double) {
        setPaidShip(abroadIconPaid, price, colorForPaid)
    }

    /**
     * In Qprime mode the paid and conditional types give the same output: the Qprime icon with the
     * gray Qprime label.
     */
    private fun setQprimeInternalPaidShip() {
        setText(internalQprimeIcon, colorForQprime, qprimeText)
    }

    private fun setQprimeAbroadPaidShip() {
        setText(abroadQprimeIcon, colorForQprime, qprimeText)
    }

    /**
     * Icon only; used when the price is to stay hidden.
     */
    private fun setInternalPaidShip() {
        setText(internalIconPaid)
    }

    private fun setAbroadPaidShip() {
        setText(abroadIconPaid)
    }

    private fun setInternalConditionShip() {
        setConditionShip(internalIconPaid)
    }

    private fun setAbroadConditionShip() {
        setConditionShip(abroadIconPaid)
    }

    private fun setQprimeInternalConditionShip() {
        setText(internalQprimeIcon, colorForQprime, qprimeText)
    }

    private fun setQprimeAbroadConditionShip() {
        setText(abroadQprimeIcon, colorForQprime, qprimeText)
    }

    /**
     * No icon, so any compound padding left from earlier calls has nothing to space.
     */
    private fun setEticketText() {
        setTextColor(colorForPaid)
        includeFontPadding = false
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        text = context.getString(R.string.filter_eticket)
    }

    private fun setStorePickupText() {
        includeFontPadding = false
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        setTextColor(colorForPickup)
        text = context.getString(R.string.filter_store_pickup)
    }

    /**
     * Unlike setEticketText, this sets side padding (3 dp and 4 dp) and a text size from dimens.
     * No other method resets them, so later calls on the same view keep them.
     */
    private fun setEticketImage() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        text = context.getString(R.string.filter_eticket)
        setTextColor(colorForPaid)
        setPadding(DisplayUtils.dpToPixel(3f), 0, DisplayUtils.dpToPixel(4f), 0)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.main_timesale_list_eticket).toFloat())
    }

    /**
     * When ServiceNationType reports SG as a target nation, the flier tag is shown with empty
     * text.
     */
    private fun setQFlier() {
        setTextColor(colorForPaid)
        includeFontPadding = false
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        text = if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) "" else context.getString(R.string.flier_search_result_title)
    }

    /**
     * Leaves visibility untouched and shows the abroad paid icon with no text.
     */
    fun initTagWithTypeNoneShip() {
        setAbroadPaidShip()
    }

    /**
     * Visibility is reset to VISIBLE first, so a view hidden by an earlier call reappears. An
     * empty type hides the view even for "FI" goods, because that check comes first. In the codes,
     * D… picks the truck icon and I… the plane; the second letter C shows the price, D the
     * condition label, and F the free label. DV is store pickup and ET is e-ticket.
     */
    fun initTagWithType(type: String, price: Double, gdType: String) {
        visibility = View.VISIBLE
        setBackgroundResource(0)

        if (TextUtils.isEmpty(type)) {
            visibility = View.GONE
            return
        }

        if ("FI" == gdType) {
            setQFlier()
            return
        }

        when (type) {
            "DV" -> setStorePickupText()
            "ET" -> setEticketText()
            "DC" -> setInternalPaidShip(price)
            "IC" -> setAbroadPaidShip(price)
            "DD" -> setInternalConditionShip()
            "ID" -> setAbroadConditionShip()
            "DF" -> setInternalFreeShip()
            "IF" -> setAbroadFreeShip()
            else -> visibility = View.GONE
        }
    }

    /**
     * Same as initTagWithType except that ET uses setEticketImage, with its extra padding and text
     * size.
     */
    fun initTagWithTypeTimeSale(type: String, price: Double, gdType: String) {
        visibility = View.VISIBLE
        setBackgroundResource(0)

        if (TextUtils.isEmpty(type)) {
            visibility = View.GONE
            return
        }

        if ("FI" == gdType) {
            setQFlier()
            return
        }

        when (type) {
            "DV" -> setStorePickupText()
            "ET" -> setEticketImage()
            "DC" -> setInternalPaidShip(price)
            "IC" -> setAbroadPaidShip(price)
            "DD" -> setInternalConditionShip()
            "ID" -> setAbroadConditionShip()
            "DF" -> setInternalFreeShip()
            "IF" -> setAbroadFreeShip()
            else -> visibility = View.GONE
        }
    }

    /**
     * sets qprime Tag
     */
    fun initTagWithTypeQprime(type: String, gdType: String) {
        // The price is not needed; the free codes show the two-color "Qprime Free" label, and all
        // other delivery codes show only the Qprime label.
        visibility = View.VISIBLE
        setBackgroundResource(0)

        if (TextUtils.isEmpty(type)) {
            visibility = View.GONE
            return
        }

        if ("FI" == gdType) {
            setQFlier()
            return
        }

        when (type) {
            "DV" -> setStorePickupText()
            "ET" -> setEticketText()
            "DC" -> setQprimeInternalPaidShip()
            "IC" -> setQprimeAbroadPaidShip()
            "DD" -> setQprimeInternalConditionShip()
            "ID" -> setQprimeAbroadConditionShip()
            "DF" -> setQprimeInternalFreeShip()
            "IF" -> setQprimeAbroadFreeShip()
            else -> visibility = View.GONE
        }
    }

    /**
     * Sets shipping icons without showing the price; paid and conditional types show the icon only.
     */
    fun initTagWithTypeInvisiblePrice(type: String, gdType: String) {
        // DD maps to the same icon-only output as DC, and ID to the same as IC.
        visibility = View.VISIBLE
        setBackgroundResource(0)

        if (TextUtils.isEmpty(type)) {
            visibility = View.GONE
            return
        }

        if ("FI" == gdType) {
            setQFlier()
            return
        }

        when (type) {
            "DV" -> setStorePickupText()
            "ET" -> setEticketText()
            "DC" -> setInternalPaidShip()
            "IC" -> setAbroadPaidShip()
            "DD" -> setInternalPaidShip()
            "ID" -> setAbroadPaidShip()
            "DF" -> setInternalFreeShip()
            "IF" -> setAbroadFreeShip()
            else -> visibility = View.GONE
        }
    }

    /**
     * Prime Today
     */
    private fun initTagWithTypePrimeToday(type: String, gdType: String) {
        // Every delivery code shows the prime-today icon and label. DF and IF add a red free label
        // after it.
        visibility = View.VISIBLE
        setBackgroundResource(0)

        if (TextUtils.isEmpty(type)) {
            visibility = View.GONE
            return
        }

        if ("FI" == gdType) {
            setQFlier()
            return
        }

        when (type) {
            "DV" -> setStorePickupText()
            "ET" -> setEticketText()
            "DC" -> setText(primeTodayIcon, primeTodayText, false)
            "IC" -> setText(primeTodayIcon, primeTodayText, false)
            "DD" -> setText(primeTodayIcon, primeTodayText, false)
            "ID" -> setText(primeTodayIcon, primeTodayText, false)
            "DF" -> setText(primeTodayIcon, primeTodayText, true)
            "IF" -> setText(primeTodayIcon, primeTodayText, true)
            else -> visibility = View.GONE
        }
    }

    /**
     * Prime today takes priority over Qprime, which takes priority over the plain icon-only tag.
     * When delivery is unavailable and the type is neither ET nor DV, the abroad paid icon is
     * shown even in this internal variant.
     */
    fun initTagWithTypeInternalWithoutPrice(isQPrime: Boolean, isPrimeToday: Boolean, canDelivery: Boolean, type: String, gdType: String) {
        visibility = View.VISIBLE
        setBackgroundResource(0)

        if (canDelivery || "ET".equals(type, ignoreCase = true) || "DV".equals(type, ignoreCase = true)) {
            if (isPrimeToday)
                initTagWithTypePrimeToday(type, gdType)
            else if (isQPrime)
                initTagWithTypeQprime(type, gdType)
            else
                initTagWithTypeInvisiblePrice(type, gdType)

        } else {
            setText(abroadIconPaid)
        }
    }

    /**
     * Same branching as initTagWithTypeInternalWithoutPrice.
     */
    fun initTagWithTypeAbroadWithoutPrice(isQPrime: Boolean, isPrimeToday: Boolean, canDelivery: Boolean, type: String, gdType: String) {
        visibility = View.VISIBLE
        setBackgroundResource(0)

        if (canDelivery || "ET".equals(type, ignoreCase = true) || "DV".equals(type, ignoreCase = true)) {
            if (isPrimeToday)
                initTagWithTypePrimeToday(type, gdType)
            else if (isQPrime)
                initTagWithTypeQprime(type, gdType)
            else
                initTagWithTypeInvisiblePrice(type, gdType)

        } else {
            setText(abroadIconPaid)
        }
    }

    /**
     * No icon and no type dispatch: the given text is shown as is in the default dark gray.
     */
    fun initTagWithTypeFoodExpressDelivery(buildingInfo: String?) {
        this.visibility = View.VISIBLE
        setBackgroundResource(0)
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        setTextColor(colorForDefualt)
        text = buildingInfo
    }

    /**
     * Only blanks the labels; the text already shown stays until the next initTagWith* call.
     */
    fun setEraseText() {
        freeText = ""
        qprimeText = ""
        qprimeFreeText = ""
        primeTodayText = ""
    }
}
