/*
 * Builds and shows a Material bottom sheet dialog in one of two modes. In CUSTOM mode a caller's
 * data-binding layout is shown as is. In BASIC mode a frame layout is filled with an optional
 * title text or image, a contents layout, card buttons, icon row buttons and a close button.
 * Callers configure the object through constructors and setters and register binding variables
 * with addVariable, then call show. show runs init to build the dialog, hands the result to
 * bindListener and displays it. Binding variables and the lifecycle owner are applied only when
 * the context is an EventBusActivity.
 */
package net.sytador.common.video.view

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.ArrayList
import java.util.HashMap

import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.video.util.LiveCastUtil
import net.sytador.common.video.view.component.BasicBottomSheetButtonView

/**
 * Holds configuration only; each init call creates a new BottomSheetDialog and replaces binding,
 * while the stored title, buttons and variables are reused.
 */
class CustomBottomSheetDialog {
    var bottomSheetDialog: BottomSheetDialog? = null
    var binding: ViewDataBinding? = null
    /**
     * Only the title constructors and the type constructors change this from CUSTOM.
     */
    var type = BottomSheepType.CUSTOM
    /**
     * In BASIC mode this stays the frame layout, and init looks up contents_container,
     * title_container, title_text, title_img, title_line, button_container and close_btn in it by
     * id, so each one it reaches must exist.
     */
    var layoutRes = R.layout.basic_bottom_sheet_dialog
    /**
     * 0 means no layout; init checks against 0 before inflating either one.
     */
    private var layoutTitle = 0
    private var layoutContents = 0
    var theme = R.style.transparent_bottom_sheet_dialog
    var fullScreen = false
    /**
     * Maps a binding variable id to its value; putting the same id twice keeps only the last
     * value.
     */
    var viewModelVariable = HashMap<Int, Any?>()
    private var titleMsg: String? = null
    private var titleImg: Any? = null
    /**
     * Held in pixels and written directly to the image's layout params, so the size passed to
     * setTitleImage(url, size) must already be in pixels.
     */
    private var titleImgSize = DisplayUtils.dpToPixel(75)
    private var buttonViewList: ArrayList<ButtonView>? = null
    private var buttonContentViewList: ArrayList<ButtonView>? = null
    private var cancelOnClickListener: View.OnClickListener? = null
    private var closeBtnTitle: String? = null
    public var contentText: String? = null
    public var buttonText: String? = null

    public var buttonListener: View.OnClickListener? = null
    public var dismissRunnable: Runnable? = null

    /**
     * CUSTOM mode with the default transparent theme.
     */
    constructor(layoutRes: Int) {
        this.layoutRes = layoutRes
    }

    /**
     * A null theme keeps the default theme.
     */
    constructor(layoutRes: Int, theme: Int?) {
        this.layoutRes = layoutRes
        theme?.let { this.theme = it }
    }

    /**
     * full screen 가능하도록.
     */
    constructor(layoutRes: Int, theme: Int?, fullScreen: Boolean) {
        this.fullScreen = fullScreen
        this.layoutRes = layoutRes
        theme?.let { this.theme = it }
    }

    /**
     * The given layout becomes the contents layout inside the default BASIC frame, not the
     * dialog's root layout.
     */
    constructor(layoutRes: Int, title: String) {
        type = BottomSheepType.BASIC
        this.layoutContents = layoutRes
        this.titleMsg = title
    }

    /**
     * full screen 가능하도록.
     */
    constructor(layoutRes: Int, title: String, fullScreen: Boolean) {
        type = BottomSheepType.BASIC
        this.fullScreen = fullScreen
        this.layoutContents = layoutRes
        this.titleMsg = title
    }

    /**
     * layoutRes stays the default frame layout unless the caller reassigns it.
     */
    constructor(type: BottomSheepType, theme: Int?) {
        this.type = type
        theme?.let { this.theme = it }
    }

    /**
     * full screen 가능하도록.
     */
    constructor(type: BottomSheepType, theme: Int?, fullScreen: Boolean) {
        this.fullScreen = fullScreen
        this.type = type
        theme?.let { this.theme = it }
    }

    /**
     * The seconds part means two calls with the same type and layouts give the same key when made
     * within the same second.
     */
    public fun getUniqueKey(): String {
        // 초 단위로 자른 현재 시간을 붙여 키 생성
        return "" + type.name + "_" + layoutRes + "_" + layoutTitle + "_" + (System.currentTimeMillis() / 1000)
    }

    /**
     * Values take effect only when init or excuteDataBinding runs after this call.
     */
    fun addVariable(brId: Int, brObject: Any?) {
        viewModelVariable[brId] = brObject
    }

    fun setTitle(msg: String) {
        this.titleMsg = msg
    }

    /**
     * Passed unchanged to Glide's load, so any model that Glide accepts works here.
     */
    fun setTitleImage(url: Any) {
        this.titleImg = url
    }

    fun setTitleImage(url: String, size: Int) {
        this.titleImg = url
        this.titleImgSize = size
    }

    fun addTitleView(layout: Int) {
        this.layoutTitle = layout
    }

    fun addContentsView(layout: Int) {
        this.layoutContents = layout
    }

    /**
     * Buttons are added to the sheet in the order they were added here.
     */
    fun addButton(button: ButtonView) {
        if (buttonViewList == null) buttonViewList = ArrayList()
        buttonViewList?.add(button)
    }

    fun addButtonContent(button: ButtonView) {
        if (buttonContentViewList == null) buttonContentViewList = ArrayList()
        buttonContentViewList?.add(button)
    }

    fun setCancelListener(listener: View.OnClickListener) {
        this.cancelOnClickListener = listener
    }

    public fun setCloseBtnTitle(title: String) {
        this.closeBtnTitle = title
    }

    /**
     * Builds the dialog without showing it; show calls this, but it can also be called directly to
     * get the dialog.
     */
    fun init(context: Context): BottomSheetDialog {
        bottomSheetDialog = BottomSheetDialog(context, theme)
        if (context is EventBusActivity) {
            // Inflated with no parent. In BASIC mode binding is replaced at the contents step, so
            // afterwards it refers to the contents layout whenever one is set.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutRes, null, false)
            bottomSheetDialog?.setContentView(binding!!.root)
            if (type == BottomSheepType.BASIC) {
                // 등장/퇴장 애니메이션 지정
                bottomSheetDialog?.window!!.attributes.windowAnimations = R.style.dialog_show_hide_animation
                // Peek height equals the full screen height, so the sheet opens fully expanded
                // instead of half collapsed.
                bottomSheetDialog?.behavior?.setPeekHeight(LiveCastUtil.getScreenSize(context)!!.y)
                var layoutInflater = context.layoutInflater
                if (layoutContents != 0) {
                    var container = bottomSheetDialog!!.findViewById<View>(R.id.contents_container) as LinearLayout
                    // Attached directly into contents_container, so any content buttons added
                    // later appear below this layout.
                    binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutContents, container, true)
                    for (key in viewModelVariable.keys) {
                        binding!!.setVariable(key, viewModelVariable[key])
                    }
                    // The EventBusActivity context must also be a LifecycleOwner, or this cast
                    // throws.
                    binding!!.lifecycleOwner = context as LifecycleOwner
                    binding!!.executePendingBindings()
                }
                // A custom title layout takes the place of the title text and image; titleMsg and
                // titleImg are ignored when one is set.
                if (layoutTitle != 0) {
                    var container = bottomSheetDialog!!.findViewById<View>(R.id.title_container) as LinearLayout?
                    container!!.addView(layoutInflater.inflate(layoutTitle, container, false))
                } else {
                    if (null != titleMsg) {
                        var title = bottomSheetDialog!!.findViewById<View>(R.id.title_text) as TextView
                        title.text = titleMsg
                        title.visibility = View.VISIBLE
                    }
                    if (null != titleImg) {
                        // The local name shadows the field, which is why the Glide load below
                        // reads this.titleImg.
                        var titleImg = bottomSheetDialog!!.findViewById<View>(R.id.title_img) as ImageView
                        var params = titleImg.layoutParams
                        params.width = titleImgSize
                        params.height = titleImgSize
                        titleImg.layoutParams = params
                        Glide.with(titleImg)
                                .load(this.titleImg)
                                .circleCrop()
                                .into(titleImg)
                        titleImg.visibility = View.VISIBLE
                    }
                }

                // The divider appears for a title layout or a title message; a title image alone
                // does not show it.
                if (layoutTitle != 0 || null != titleMsg) {
                    var line = bottomSheetDialog!!.findViewById<View>(R.id.title_line) as ImageView
                    line.visibility = View.VISIBLE
                }

                if (buttonViewList != null && !buttonViewList!!.isEmpty()) {
                    var container = bottomSheetDialog!!.findViewById<View>(R.id.button_container) as LinearLayout

                    for (button in buttonViewList!!) {
                        // Each button is wrapped in a white card 50dp tall, with a 10dp top
                        // margin, 5dp corner radius and 3dp elevation.
                        var cardView = CardView(context)
                        cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                        cardView.radius = DisplayUtils.dpToPixel(5).toFloat()
                        cardView.elevation = DisplayUtils.dpToPixel(3).toFloat()
                        var linearLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(50))
                        linearLayoutParams.topMargin = DisplayUtils.dpToPixel(10)
                        cardView.layoutParams = linearLayoutParams

                        var buttionView = BasicBottomSheetButtonView(context)
                        buttionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                        buttionView.gravity = Gravity.CENTER
                        // Both ButtonView constructors set color and message, so these non-null
                        // assertions hold for every ButtonView.
                        buttionView.setTextColor(button.color!!)
                        buttionView.maxLines = 1
                        buttionView.ellipsize = TextUtils.TruncateAt.END
                        buttionView.setPadding(DisplayUtils.dpToPixel(20), 0, DisplayUtils.dpToPixel(20), 0)
                        buttionView.text = button.message!!
                        buttionView.setOnClickListener(button.listener)
                        buttionView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        cardView.addView(buttionView)
                        container.addView(cardView)
                    }
                }

                if (buttonContentViewList != null && !buttonContentViewList!!.isEmpty()) {
                    var container = bottomSheetDialog!!.findViewById<View>(R.id.contents_container) as LinearLayout

                    for (button in buttonContentViewList!!) {
                        // Content buttons are 50dp rows with a bottom-line background and a
                        // leading icon, unlike the centered card buttons above.
                        var buttionView = BasicBottomSheetButtonView(context)
                        buttionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                        buttionView.gravity = Gravity.CENTER_VERTICAL
                        buttionView.setTextColor(button.color!!)
                        buttionView.maxLines = 1
                        buttionView.ellipsize = TextUtils.TruncateAt.END
                        buttionView.setPadding(DisplayUtils.dpToPixel(20), 0, 0, 0)
                        buttionView.text = button.message!!
                        // Only the four-argument ButtonView constructor sets icon, so buttons
                        // passed to addButtonContent must be built with it.
                        buttionView.setCompoundDrawablesWithIntrinsicBounds(button.icon!!, 0, 0, 0)
                        buttionView.compoundDrawablePadding = DisplayUtils.dpToPixel(10)
                        buttionView.backgroundNormal = R.drawable.box_bottom_line_background
                        buttionView.setOnClickListener(button.listener)
                        buttionView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(50))
                        container.addView(buttionView)
                    }
                }

                var closeBtn = bottomSheetDialog!!.findViewById<View>(R.id.close_btn) as TextView
                // The cancel listener runs first and the dismiss happens only if the dialog is
                // still showing, so the listener may dismiss the dialog itself.
                closeBtn.setOnClickListener { view ->
                    cancelOnClickListener?.onClick(view)
                    if (isShowing()) {
                        dismiss()
                    }
                }
                // dismissRunnable is read when the dismiss happens rather than here, so
                // dismissNonAction can still clear it afterwards.
                bottomSheetDialog?.setOnDismissListener { dismissRunnable?.run() }

                if (closeBtnTitle != null) {
                    closeBtn.text = closeBtnTitle
                }

            } else {
                // In CUSTOM mode the variables go to the binding of layoutRes itself.
                for (key in viewModelVariable.keys) {
                    binding!!.setVariable(key, viewModelVariable[key])
                }
                binding!!.lifecycleOwner = context as LifecycleOwner
                binding!!.executePendingBindings()
            }
        } else {
            // Other contexts get a plain content view with no binding; the binding field keeps
            // whatever value it had before.
            bottomSheetDialog!!.setContentView(layoutRes)
        }
        return bottomSheetDialog!!
    }

    /**
     * Re-applies all stored variables to the current binding, so it needs an earlier init with an
     * EventBusActivity context; otherwise binding is null and this throws.
     */
    public fun excuteDataBinding(context: LifecycleOwner){
        for (key in viewModelVariable.keys) {
            binding!!.setVariable(key, viewModelVariable[key])
        }
        binding!!.lifecycleOwner = context
        binding!!.executePendingBindings()
    }

    public fun isShowing(): Boolean {
        return bottomSheetDialog?.isShowing ?: false
    }

    var bindListener: BindListener? = null

    fun show(context: Context) {
        // Does nothing for other contexts or for a finishing activity, so the dialog is never
        // built against a closing window.
        if (context is EventBusActivity && !context.isFinishing) {
            var dialog = init(context)
            // Runs before show, so the caller can still change the dialog before it appears.
            bindListener?.bind(dialog)
            if (this.fullScreen) {
                val window: Window? = dialog.window
                if (window != null) {
                    // show 전에는 포커스를 막아두고, show 후 해제
                    window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    // KEEP_SCREEN_ON holds the screen awake while the dialog window is visible.
                    window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    val decorView = window.decorView
                    // Sticky immersive mode hides the status and navigation bars and lays the
                    // content out behind them.
                    val uiOption = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                    decorView.systemUiVisibility = uiOption

                    dialog.show()

                    // Focus is given back once the dialog is showing, so it can receive touch and
                    // key input again.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                }
            } else {
                dialog.show()
            }
        }
    }

    /**
     * A fun interface, so a Kotlin lambda can be assigned to bindListener.
     */
    fun interface BindListener {
        fun bind(bottomSheetDialog: BottomSheetDialog)
    }

    fun dismiss() {
        bottomSheetDialog?.dismiss()
    }

    /**
     * Clearing dismissRunnable first means the dismiss listener set in init finds nothing to run.
     */
    fun dismissNonAction() {
        if (bottomSheetDialog != null) {
            dismissRunnable = null
            dismiss()
        }
    }

    fun ButtonText(text: String) {
    }

    fun ContentText(text: String) {
    }

    /**
     * The three-argument constructor suits card buttons; the four-argument constructor adds the
     * drawable resource used by content row buttons.
     */
    class ButtonView {
        var message: String? = null
        var color: Int? = null
        var icon: Int? = null
        var listener: View.OnClickListener? = null

        constructor(message: String, color: Int, listener: View.OnClickListener) {
            this.message = message
            this.color = color
            this.listener = listener
        }

        constructor(message: String, color: Int, icon: Int, listener: View.OnClickListener) {
            this.message = message
            this.color = color
            this.icon = icon
            this.listener = listener
        }
    }

    /**
     * CUSTOM shows layoutRes with its own binding; BASIC builds the title, contents, buttons and
     * close button inside the frame layout.
     */
    enum class BottomSheepType {
        CUSTOM,
        BASIC
    }
}
