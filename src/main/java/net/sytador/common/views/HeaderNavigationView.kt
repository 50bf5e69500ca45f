/*
 * Builds a header bar for shopping screens by inflating a layout into this RelativeLayout, looking
 * up its child buttons and wiring click handlers that start search, settings and intro-banner
 * activities. Both constructors call init, so each view reference is filled before any public
 * method runs. Every later access is null-safe, so a child missing from the layout is skipped
 * instead of failing. setButtonType then picks which left and right buttons are visible, while the
 * setters attach title text and listeners. The guide popup is built on the first tap and kept in a
 * field for reuse.
 */
package net.sytador.common.views

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.activitys.CommMainBaseActivity
import net.sytador.common.activitys.IntroBannerActivity
import net.sytador.common.shopping.activities.SearchActivity
import net.sytador.common.shopping.activities.SettingActivity
import net.sytador.common.utils.DisplayUtils

class HeaderNavigationView : RelativeLayout {

    /**
     * Readable from outside but assigned only inside this class, by init, like the other fields
     * with a private setter below.
     */
    @Deprecated("")
    var rLoginButton: Button? = null
        private set

    @Deprecated("")
    var lSideMenuButton: ImageButton? = null
        private set

    private var rSearchButton: ImageButton? = null

    @Deprecated("")
    var rListTypeButton: Button? = null
        private set

    private var lBackButton: ImageButton? = null
    private var rSettingButton: ImageButton? = null

    @Deprecated("")
    var titleTextView: TextView? = null
        private set

    private var guideButton: ImageButton? = null
    private var underLine: ImageView? = null
    /**
     * Null until the guide button is first tapped; after that the same PopupWindow is shown again
     * rather than rebuilt.
     */
    private var popup: PopupWindow? = null

    /**
     * No click listener is set here, so callers read this reference to attach their own;
     * setButtonType shows it only for AppSelect.
     */
    var closeButton: ImageButton? = null
        private set

    /**
     * Shown and hidden together with lSideMenuButton for the Home and Back types, but only
     * lSideMenuButton gets the intro-banner click handler in init.
     */
    var sideMenuBtn: ImageButton? = null
        private set

    /**
     * Builds against the application context, so the search button opens search in a new task
     * without returning a result when tapped on a view made this way.
     */
    constructor() : super(CommApplication.sAppContext) {
        init()
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    // Shows the left and right header buttons that belong to the given types
    fun setButtonType(lType: LeftButtonTypes?, rType: RightButtonTypes?) {
        when (lType) {
            LeftButtonTypes.Back -> {
                lBackButton?.visibility = View.VISIBLE
                sideMenuBtn?.visibility = View.GONE
                lSideMenuButton?.visibility = View.GONE
            }
            LeftButtonTypes.Home -> {
                lBackButton?.visibility = View.GONE
                sideMenuBtn?.visibility = View.VISIBLE
                lSideMenuButton?.visibility = View.VISIBLE
            }
            else -> {
                lBackButton?.visibility = View.GONE
                lSideMenuButton?.visibility = View.GONE
            }
        }

        // Every right-hand branch sets all five right buttons, so the result does not depend on an
        // earlier call; for example QBox leaves only the settings button visible, and a null rType
        // falls to else, which keeps only search.
        when (rType) {
            RightButtonTypes.ListType -> {
                rListTypeButton?.visibility = View.VISIBLE
                rLoginButton?.visibility = View.GONE
                rSearchButton?.visibility = View.VISIBLE
                rSettingButton?.visibility = View.GONE
                closeButton?.visibility = View.GONE
            }
            RightButtonTypes.Login -> {
                rListTypeButton?.visibility = View.GONE
                rLoginButton?.visibility = View.VISIBLE
                rSearchButton?.visibility = View.VISIBLE
                rSettingButton?.visibility = View.GONE
                closeButton?.visibility = View.GONE
            }
            RightButtonTypes.Search -> {
                rListTypeButton?.visibility = View.GONE
                rLoginButton?.visibility = View.VISIBLE
                rSearchButton?.visibility = View.VISIBLE
                rSettingButton?.visibility = View.GONE
                closeButton?.visibility = View.GONE
            }
            RightButtonTypes.QBox -> {
                rListTypeButton?.visibility = View.GONE
                rLoginButton?.visibility = View.GONE
                rSearchButton?.visibility = View.GONE
                rSettingButton?.visibility = View.VISIBLE
                closeButton?.visibility = View.GONE
            }
            RightButtonTypes.AppSelect -> {
                rListTypeButton?.visibility = View.GONE
                rLoginButton?.visibility = View.GONE
                rSearchButton?.visibility = View.GONE
                rSettingButton?.visibility = View.GONE
                closeButton?.visibility = View.VISIBLE
            }
            else -> {
                rListTypeButton?.visibility = View.GONE
                rLoginButton?.visibility = View.GONE
                rSearchButton?.visibility = View.VISIBLE
                rSettingButton?.visibility = View.GONE
                closeButton?.visibility = View.GONE
            }
        }
    }

    private fun init() {
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById lookups below can find them; those lookups must follow this call.
        LayoutInflater.from(context).inflate(R.layout.shopping_header_layout, this, true)

        sideMenuBtn = findViewById(R.id.home_left_menu_button)
        titleTextView = findViewById(R.id.title_textview)
        rListTypeButton = findViewById(R.id.right_button1)
        rLoginButton = findViewById(R.id.right_button2)
        rSearchButton = findViewById(R.id.right_button3)
        rSearchButton?.setOnClickListener {
            // When an Activity backs this view's context, the result comes back to that
            // Activity's onActivityResult under request code 99.
            val intent = Intent(context, SearchActivity::class.java)
            // Walks the context chain because a view's context may be a wrapper around the
            // Activity rather than the Activity itself.
            val activity = findActivity()
            if (activity != null) {
                activity.startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE)
            } else {
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // and this path gets no result back.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
        lBackButton = findViewById(R.id.left_button1)
        lSideMenuButton = findViewById(R.id.left_button2)
        guideButton = findViewById(R.id.btn_guide)
        // Hidden by default; only setGuideVisible(true) makes it appear.
        guideButton?.visibility = View.GONE
        guideButton?.setOnClickListener {
            showGuidePopup()
        }
        lSideMenuButton?.setOnClickListener {
            val intent = Intent(context, IntroBannerActivity::class.java)
            // If an IntroBannerActivity is already in the task, the activities above it are
            // cleared and that instance receives this intent in onNewIntent instead of a new one
            // being created.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // The extra holds this class's simple name, "HeaderNavigationView".
            intent.putExtra("from_activity", HeaderNavigationView::class.simpleName)
            context.startActivity(intent)
        }
        rSettingButton = findViewById(R.id.right_setting_button)
        rSettingButton?.setOnClickListener {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent)
        }
        closeButton = findViewById(R.id.right_close_button)
        underLine = findViewById(R.id.header_under_line)
        underLine?.visibility = View.VISIBLE
    }

    private fun findActivity(): Activity? {
        var c: Context? = context
        // Stops at the first Activity found; for an application context the chain reaches a base
        // context that is not a ContextWrapper, the loop ends and null is returned.
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /**
     * Passing false does nothing, so the button keeps its current visibility.
     */
    fun setGuideVisible(isVisible: Boolean) {
        if (isVisible) {
            guideButton?.visibility = View.VISIBLE
        }
    }

    private fun showGuidePopup() {
        if (popup == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with a null parent, so the popup's size comes from the PopupWindow
            // dimensions below rather than from parent layout params.
            val view = inflater.inflate(R.layout.shopping_view_header_guide_popup, null)
            view.findViewById<ImageView>(R.id.best_guide_help_close).setOnClickListener {
                popup?.dismiss()
            }
            // Width is fixed at 290 dp, converted to pixels by DisplayUtils; height follows the
            // content.
            popup = PopupWindow(view, DisplayUtils.dpToPixel(290f), ViewGroup.LayoutParams.WRAP_CONTENT).also {
                it.isTouchable = true
            }
            // Being focusable and outside-touchable lets a tap outside the popup dismiss it, in
            // addition to the close image inside it.
            popup?.isFocusable = true
            popup?.isOutsideTouchable = true
        }
        // Placed in this view's window at top centre, moved down 86 dp, with no horizontal offset.
        popup?.showAtLocation(this, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.dpToPixel(86f))
    }

    fun setTitleText(str: String?) {
        titleTextView?.text = str
    }

    /**
     * Writes to the same TextView as the String overload; resId must be a string resource id.
     */
    fun setTitleText(resId: Int) {
        titleTextView?.setText(resId)
    }

    /**
     * Replaces any earlier listener on the back button, and null removes it; init sets no handler
     * here, so back does nothing until a caller supplies one.
     */
    fun setListenerLBackButton(listener: View.OnClickListener?) {
        lBackButton?.setOnClickListener(listener)
    }

    fun setListenerTitleTextView(listener: View.OnClickListener?) {
        titleTextView?.setOnClickListener(listener)
    }

    /**
     * None, like a null argument, reaches the else branch of setButtonType; the same holds for
     * RightButtonTypes.None.
     */
    enum class LeftButtonTypes {
        Back, Home, None
    }

    enum class RightButtonTypes {
        ListType, Login, None, Search, QBox, AppSelect
    }

}
