/*
 * Shows the profile header of a side drawer: a sign-in prompt or the user's display name, a seller
 * icon, a membership grade icon and an unread message badge, all read from stored login and
 * preference data. setLoginState reads that data and refreshes every part; it runs once at
 * construction and again when an EventBus event named "refresh_login_info" arrives. Taps go
 * through onClick, which closes the drawer given by setDrawer and, 250 ms later, lets clickView
 * open a web page or activity. setCurrentUrl supplies the page URL that is passed along whenever a
 * web page is opened.
 */
package net.sytador.common.shopping.sidemenu.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.LoginInfoData
import net.sytador.common.jsonentity.SellerSiteInfo
import net.sytador.common.shopping.activities.SelectNationActivity
import net.sytador.common.shopping.activities.SettingActivity
import net.sytador.common.shopping.qbox.SellerSiteListDataHelper
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.views.BadgeView
import net.sytador.common.views.SideDrawerLayout
import net.sytador.qlibrary.eventbus.EventBus

class SideMenuProfileView : ConstraintLayout, View.OnClickListener {

    /**
     * Set by setDrawer; while it is null, drawerClose does nothing and taps still open their
     * targets after the delay.
     */
    private var mDrawerLayout: SideDrawerLayout? = null
    /**
     * Passed as the third argument to AppUtils.startUrlCheckActivityWithUrl by startWebActivity;
     * stays empty until setCurrentUrl is called.
     */
    private var mCurrentUrl = ""
    /**
     * Last message count shown on the badge, so setPostCount can skip work when the stored count
     * has not changed.
     */
    private var postCnt = 0
    /**
     * Filled in asynchronously by updateSellerData; the seller icon does nothing when tapped until
     * it is set.
     */
    private var mSellerSiteInfo: SellerSiteInfo? = null

    private val profileGradeImage: ImageView
    private val profileSellerIcon: ImageView
    private val profileTitleView: TextView
    private val mainSideBtnSetting: ImageView
    private val mainSideBtnClose: ImageView
    private val mainSideBtnPost: ImageView
    private val otherQoo10TitleView: TextView
    private var mPostBadge: BadgeView? = null

    /**
     * The layout is chosen by target nation, with the QB check taking precedence over IN; in the
     * layout editor the default layout is always used and the nation check is skipped.
     */
    constructor(context: Context) : super(context) {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.side_profile_view, this, true)
        } else {
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                LayoutInflater.from(context).inflate(R.layout.side_profile_view_qb, this, true)
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.IN)) {
                LayoutInflater.from(context).inflate(R.layout.side_profile_view_india, this, true)
            } else {
                LayoutInflater.from(context).inflate(R.layout.side_profile_view, this, true)
            }
        }

        // All three layout variants must contain each of these ids, since the properties are
        // declared non-null.
        profileGradeImage = findViewById(R.id.profile_grade_image)
        profileSellerIcon = findViewById(R.id.profile_seller_icon)
        profileTitleView = findViewById(R.id.profile_title_view)
        mainSideBtnSetting = findViewById(R.id.main_side_btn_setting)
        mainSideBtnClose = findViewById(R.id.main_side_btn_close)
        mainSideBtnPost = findViewById(R.id.main_side_btn_post)
        otherQoo10TitleView = findViewById(R.id.other_qoo10_title_view)


        // Registered with the EventBus so onEvent gets "refresh_login_info". It unregisters when
        // detached from the window and registers again when attached.
        EventBus.getDefault().register(this)
        // The badge is attached to the side_qpost_count view and is configured and shown only by
        // setPostCount.
        mPostBadge = BadgeView(context, findViewById<View>(R.id.side_qpost_count))

        // Runs after the views and the badge exist, because setLoginState writes to them and calls
        // setPostCount.
        setLoginState()
        profileGradeImage.setOnClickListener(this)
        profileTitleView.setOnClickListener(this)
        profileSellerIcon.setOnClickListener(this)
        mainSideBtnSetting.setOnClickListener(this)
        mainSideBtnClose.setOnClickListener(this)
        mainSideBtnPost.setOnClickListener(this)
        setOnClickListener(this)
        // The nation selector row is shown only in the "net.sytador.shopping.sg" package. Elsewhere
        // it keeps the visibility set in the layout.
        if (context.packageName == "net.sytador.shopping.sg") {
            otherQoo10TitleView.visibility = VISIBLE
            otherQoo10TitleView.setOnClickListener {
                val intent = Intent(context, SelectNationActivity::class.java)
                intent.putExtra("SELECT_NATION", false)
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                context.startActivity(intent)
            }
            setCurrentCountry()
        }
    }

    /**
     * Same steps as the single-argument constructor, used when the view is inflated from XML with
     * attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.side_profile_view, this, true)
        } else {
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                LayoutInflater.from(context).inflate(R.layout.side_profile_view_qb, this, true)
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.IN)) {
                LayoutInflater.from(context).inflate(R.layout.side_profile_view_india, this, true)
            } else {
                LayoutInflater.from(context).inflate(R.layout.side_profile_view, this, true)
            }
        }
        profileGradeImage = findViewById(R.id.profile_grade_image)
        profileSellerIcon = findViewById(R.id.profile_seller_icon)
        profileTitleView = findViewById(R.id.profile_title_view)
        mainSideBtnSetting = findViewById(R.id.main_side_btn_setting)
        mainSideBtnClose = findViewById(R.id.main_side_btn_close)
        mainSideBtnPost = findViewById(R.id.main_side_btn_post)
        otherQoo10TitleView = findViewById(R.id.other_qoo10_title_view)

        EventBus.getDefault().register(this)
        mPostBadge = BadgeView(context, findViewById<View>(R.id.side_qpost_count))

        setLoginState()
        profileGradeImage.setOnClickListener(this)
        profileTitleView.setOnClickListener(this)
        profileSellerIcon.setOnClickListener(this)
        mainSideBtnSetting.setOnClickListener(this)
        mainSideBtnClose.setOnClickListener(this)
        mainSideBtnPost.setOnClickListener(this)
        setOnClickListener(this)
        if (context.packageName == "net.sytador.shopping.sg") {
            otherQoo10TitleView.visibility = VISIBLE
            otherQoo10TitleView.setOnClickListener {
                val intent = Intent(context, SelectNationActivity::class.java)
                intent.putExtra("SELECT_NATION", false)
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                context.startActivity(intent)
            }
            setCurrentCountry()
        }
    }


    private fun setPostCount() {
        // The stored count is compared to the cached one first; when they match, the badge is left
        // exactly as it is.
        if (postCnt == PreferenceManager.getInstance(context).getQpostMessageCount()) return

        postCnt = PreferenceManager.getInstance(context).getQpostMessageCount()

        // A positive count styles and shows the badge; zero or a negative count hides it.
        if (postCnt > 0) {
            mPostBadge?.setBadgeBackgroundColor(Color.parseColor("#fdfdfd"));
            val pos = DisplayUtils.dpToPixel(22f)
            mPostBadge?.setBadgeMargin(pos, 0); // 오른쪽 테두리와 간격 / 아래 테두리와 간격
            mPostBadge?.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            mPostBadge?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
            mPostBadge?.setTextColor(resources.getColor(R.color.theme_color));
            // Counts of three digits or more are capped, so 150 shows "99+" while 42 shows "42".
            if (postCnt >= 100) {
                mPostBadge?.text = "99+"
            } else {
                mPostBadge?.text = postCnt.toString()
            }
            mPostBadge?.show(true);
        } else {
            mPostBadge?.hide();
        }
    }

    /**
     * Non-members and unrecognised grade codes hide the icon; each of the four known codes shows
     * its own icon.
     */
    private fun setUserGrade(userGrade: String, isMember: Boolean) {
        if (isMember) {
            when (userGrade) {
                "N1" -> {
                    profileGradeImage.visibility = View.VISIBLE
                    profileGradeImage.setImageResource(R.drawable.qbox_profile_levelicon_green)
                }
                "R1" -> {
                    profileGradeImage.visibility = View.VISIBLE
                    profileGradeImage.setImageResource(R.drawable.qbox_profile_levelicon_silver)
                }
                "V1" -> {
                    profileGradeImage.visibility = View.VISIBLE
                    profileGradeImage.setImageResource(R.drawable.qbox_profile_levelicon_gold)
                }
                "V2" -> {
                    profileGradeImage.visibility = View.VISIBLE
                    profileGradeImage.setImageResource(R.drawable.qbox_profile_levelicon_vip)
                }
                else -> {
                    profileGradeImage.visibility = GONE
                }
            }
        } else {
            profileGradeImage.visibility = GONE
        }
    }

    /**
     * The guard makes calls from onEvent do nothing in other packages, where the row keeps its
     * layout text.
     */
    private fun setCurrentCountry() {
        if (context.packageName == "net.sytador.shopping.sg") {
            val typeStr = DefaultDataManager.getInstance(context).getServiceNationType(context).toString()
            // The text is the prefix string, a space, then the country name that
            // AppUtils.getCountryId looks up from the service nation type's string form.
            var stringValue = resources.getString(R.string.service_nation_header_prefix) + " "
            stringValue += resources.getString(AppUtils.getCountryId(typeStr))
            otherQoo10TitleView.text = stringValue
        }
    }

    override fun onClick(v: View) {
        // Login info is read at tap time, so clickView acts on the state from before the 250 ms
        // delay.
        val infoData = PreferenceLoginManager.getInstance(context).getLoginInfoValue()
        // Taps on the background of the view itself are ignored and leave the drawer open.
        if (v == this) {
            return
        }
        drawerClose()
        // The chosen screen is opened 250 ms after the drawer is asked to close.
        Handler().postDelayed({ clickView(infoData, v) }, 250)
    }

    private fun drawerClose() {
        mDrawerLayout?.closeDrawers()
    }


    private fun clickView(infoData: LoginInfoData?, v: View) {
        if (v == profileGradeImage) {
            val result: String = (AppInitializer.sApplicationInfo.webSiteUrl
                    + "/gmkt.inc/Mobile/Event/Qlounge.aspx#reward")
            startWebActivity(result)
        } else if (v == profileTitleView) {
            if (infoData != null) {
                val result: String = AppInitializer.sApplicationInfo.siteSSLUri + "/gmkt.inc/Mobile/My/EditMember.aspx"
                startWebActivity(result)
            } else {
                val loginUrl: String = AppInitializer.sApplicationInfo.loginUrl
                startWebActivity(loginUrl)
            }
        } else if (v == mainSideBtnSetting) {
            startActivity(SettingActivity::class.java, -1)
        } else if (v == profileSellerIcon) {
            // Nothing happens if the seller site request has not yet completed.
            if (mSellerSiteInfo != null) {
                val url = mSellerSiteInfo!!.shopUrl
                startWebActivity(url)
            }
        } else if (v == mainSideBtnPost) {

            // The default message list URL is replaced by the stored post URL only when both the
            // login key and that stored URL are non-empty.
            val loginkey = PreferenceLoginManager.getInstance(context).getLoginKeyValue()
            var url: String = (AppInitializer.sApplicationInfo.webSiteUrl
                    + "/gmkt.inc/Mobile/CSCenter/MessageQnAList.aspx?from=mqpost")
            if (!TextUtils.isEmpty(loginkey)) {
                val qpostUrl: String? = PreferenceManager.getInstance(context).getQpostUrl()
                if (!TextUtils.isEmpty(qpostUrl)) {
                    url = qpostUrl!!
                }
            }
            // Unlike startWebActivity, this path neither clears the tracking data nor passes
            // mCurrentUrl.
            AppUtils.startActivityWithUrl(context, url)
        }
    }


    fun setLoginState() {
        val loginkey = PreferenceLoginManager.getInstance(context).getLoginKeyValue()
        val infoData = PreferenceLoginManager.getInstance(context).getLoginInfoValue()

        // An empty login key or missing login info both count as signed out, which shows the
        // sign-in text and hides both icons.
        if (TextUtils.isEmpty(loginkey) || infoData == null) {
            profileTitleView.text = context.getString(R.string.sign_in)
            profileSellerIcon.visibility = GONE
            profileGradeImage.visibility = GONE
        } else {
            profileTitleView.text = infoData.getProfileDspName()
            // For sellers, the seller site data is requested again on every call to setLoginState.
            if (infoData.isSeller) {
                profileSellerIcon.visibility = View.VISIBLE
                updateSellerData()
            } else {
                profileSellerIcon.visibility = GONE
            }
            // Under QB the grade icon is not updated when signed in, so it keeps its previous
            // visibility.
            if (!ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                val userGrade: String = infoData.getUserGrade()
                setUserGrade(userGrade, infoData.isMember())
            }
        }
        setPostCount()
        // The title text may have changed length, so the layout is requested again.
        profileTitleView.requestLayout()
    }

    private fun updateSellerData() {
        // The callback reads the result back from the same helper instance and stores it for
        // clickView.
        SellerSiteListDataHelper.getInstance(context).requestAPI {
            mSellerSiteInfo = SellerSiteListDataHelper.getInstance(context).getSellerSiteInfoData()
        }
    }

    private fun startWebActivity(url: String) {
        // Both start helpers clear the tracking data with empty values before launching anything.
        PreferenceManager.getInstance(context).setTrackingData("", "")
        AppUtils.startUrlCheckActivityWithUrl(context, url, mCurrentUrl)
    }

    private fun startActivity(type: Class<*>, flag: Int) {
        PreferenceManager.getInstance(context).setTrackingData("", "")
        val intent = Intent(context, type)
        // Only a flag of zero or more adds FLAG_ACTIVITY_REORDER_TO_FRONT; the settings screen
        // passes -1, so it gets a plain intent.
        if (flag > -1) intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        context.startActivity(intent)
    }

    fun setCurrentUrl(mCurrentUrl: String) {
        this.mCurrentUrl = mCurrentUrl
    }

    fun setDrawer(drawer: SideDrawerLayout) {
        mDrawerLayout = drawer
    }

    /**
     * Registers again each time the view is attached to a window, pairing with the unregister on
     * detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * Called by the EventBus for each QshoppingEventObj; events with any other method name are
     * ignored.
     */
    fun onEvent(event: QshoppingEventObj) {
        if (event.getmEventMethodName() == "refresh_login_info") {
            setLoginState()
            setCurrentCountry()
        }
    }
}
