/*
 * Shows a drawer side menu: each constructor inflates a layout with a list and a profile view,
 * then starts a menu content load and a cash-back count request. The content load runs the
 * ContentsManager call on a new thread and applies the first non-empty list to the adapter on the
 * main thread. Newer content is cached in the shared companion fields, and a
 * "shipto_contents_loaded" event is posted whenever the loaded version differs. When the drawer
 * opens, the view refreshes user data or retries the content load, syncs web member settings and
 * recolours the status bar. The adapter receives EventBus events only while this view is attached.
 */
package net.sytador.common.shopping.sidemenu.view

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import java.util.concurrent.TimeUnit

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.databinding.ShoppingHomeSidemenuLayoutBinding
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.shopping.sidemenu.HomeSideMenuAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.network.api.GetCashBackEventCount
import net.sytador.common.views.QDrawerLayout
import net.sytador.common.views.SideDrawerLayout
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.OnContentsManagerListener
import net.sytador.qlibrary.eventbus.EventBus

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class HomeSideMenuView : LinearLayout {

    /**
     * Created first in each constructor, because the load calls that end each constructor read it.
     */
    lateinit var mSideAdapter: HomeSideMenuAdapter
    private lateinit var binding: ShoppingHomeSidemenuLayoutBinding
    private lateinit var mDrawerLayout: SideDrawerLayout
    /**
     * Version of the content last applied; each load compares against it to decide whether to
     * update the shared cache and post the loaded event.
     */
    private var contentsVersion = ""
    /**
     * Directory of the applied content, passed to the adapter together with the menu data.
     */
    private var contentsDir = ""

    constructor(context: Context) : super(context) {
        mSideAdapter = HomeSideMenuAdapter(context)
        binding = ShoppingHomeSidemenuLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.mainSideRecyclerView.layoutManager = LinearLayoutManager(getContext())

        if (tag != null) {
            if (tag.toString() == "Main") {
                mSideAdapter.setPageType(1)
            }
        }
        loadContents()
        loadCashBackCount()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mSideAdapter = HomeSideMenuAdapter(context)
        binding = ShoppingHomeSidemenuLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.mainSideRecyclerView.layoutManager = LinearLayoutManager(getContext())

        // In this constructor the View superconstructor has already applied any android:tag from
        // XML, so a "Main" tag sets the adapter page type to 1.
        if (tag != null) {
            if (tag.toString() == "Main") {
                mSideAdapter.setPageType(1)
            }
        }
        loadContents()
        loadCashBackCount()
    }

    fun loadContents() {
        loadSideMenuContents()
    }

    private fun loadSideMenuContents() {
        Observable.create<SideMenuDataList> { subscriber ->
            try {
                // The listener can run more than once. Only the first value goes through the Rx
                // chain, because onNext unsubscribes after it; later calls take the direct branch
                // below.
                ContentsManager.getInstance().getContentsDeserializeObject(this@HomeSideMenuView, "ContentsHomeSideMenu3", "Contents.json", SideMenuDataList::class.java, object : OnContentsManagerListener {
                    override fun <T> onContentsLoaded(lastVersionContents: Boolean, callCount: Int, contentsLoadData: ContentsLoadData?, parsingObject: T?) {
                        if (contentsLoadData != null && parsingObject != null) {
                            val data = parsingObject as? SideMenuDataList
                            // The version is only recorded when the data is non-empty. For
                            // example, with applied version A and loaded version B, an empty list
                            // posts the event but keeps A, so a later call with B posts the event
                            // again.
                            if (contentsVersion != contentsLoadData.contentsVersion) {
                                if(data != null && data.isNotEmpty()) {
                                    contentsVersion = contentsLoadData.contentsVersion
                                    contentsDir = contentsLoadData.contentsDir
                                    //데이터가 존재할때만 업데이트
                                    contentsHomeSideMenu3Data = data
                                    contentsHomeSideMenu3FilePath = contentsLoadData.contentsDir
                                }
                                EventBusPostHelper.postEvent("shipto_contents_loaded", null)
                            }
                            // While still subscribed, data goes through the chain to the main
                            // thread; otherwise it is applied here on the listener's thread.
                            if (!subscriber.isUnsubscribed) {
                                subscriber.onNext(data)
                            }
                            else {
                                if(data != null && data.isNotEmpty()) {
                                    mSideAdapter.setData(data, contentsDir)
                                    binding.mainSideRecyclerView.adapter = mSideAdapter
                                }
                            }
                        }
                        else {
                            // Missing load data or a missing parse result becomes an empty list,
                            // which onNext ignores, so the list stays without an adapter.
                            subscriber.onNext(SideMenuDataList())
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                subscriber.onNext(SideMenuDataList())
            }
        }
                .timeout(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<SideMenuDataList?>() {
                    override fun onCompleted() {
                        unsubscribe()
                    }

                    override fun onError(e: Throwable) {
                        unsubscribe()
                    }

                    override fun onNext(sideMenuData: SideMenuDataList?) {
                        if(sideMenuData != null && sideMenuData.isNotEmpty()) {
                            mSideAdapter.setData(sideMenuData, contentsDir)
                            binding.mainSideRecyclerView.adapter = mSideAdapter
                        }
                        unsubscribe()
                    }
                })
    }

    /**
     * Skipped in the layout editor preview, where network calls are not made.
     */
    private fun loadCashBackCount() {
        if (isInEditMode) {
            return
        }

        object : GetCashBackEventCount() {
            override fun onComplete() {
                // Setting the adapter again makes RecyclerView rebind its item views. This is
                // skipped until the content load has set an adapter, so that load still decides
                // when the list first appears.
                if (binding.mainSideRecyclerView.adapter != null) {
                    binding.mainSideRecyclerView.adapter = mSideAdapter
                }
            }
        }.call(context)
    }

    /**
     * Item types are only recomputed for a cart refresh; every call rebinds all rows and updates
     * the profile's login state.
     */
    fun refresh(isCartDataRefresh: Boolean) {
        if (isCartDataRefresh) {
            mSideAdapter.setItemTypeView()
        }
        mSideAdapter.notifyDataSetChanged()

        binding.mainSideProfileView?.setLoginState()
    }

    /**
     * A null drawer is ignored. Otherwise this replaces the drawer's listener and hands the drawer
     * to the adapter and profile view.
     */
    fun setDrawerLayout(drawer: SideDrawerLayout?) {
        if (drawer != null) {
            mDrawerLayout = drawer
            mDrawerLayout!!.setDrawerListener(object : QDrawerLayout.DrawerListener {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

                override fun onDrawerOpened(drawerView: View) {
                    // A set adapter means content was applied, so only user order and coin data
                    // are requested; otherwise the content load is retried.
                    if (binding.mainSideRecyclerView.adapter !=  null) {
                        mSideAdapter.requestUserOrderData()
                        mSideAdapter.requestQcoinData()
                    } else {
                        loadSideMenuContents()
                    }

                    CommWebViewHolder.refreshAppLoginInfo()
                    CommWebViewHolder.executeChangeMemberSettings(LanguageDataHelper.getInstance().getLangCodeForWeb(),
                            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                                AppInitializer.sApplicationInfo.exchangeCurrencyCode
                            } else {
                                AppInitializer.sApplicationInfo.currencyCode
                            },
                            AppUtils.getFirstShipToNation(context))
                    loadCashBackCount()
                    // Runs after the requests are started, so the rows rebind with the updated
                    // login state.
                    refresh(false)
                    changeStatusBarColor(true)
                }

                override fun onDrawerClosed(drawerView: View) {
                    changeStatusBarColor(false)
                }

                override fun onDrawerStateChanged(newState: Int) {}
            })
            mSideAdapter.setDrawer(mDrawerLayout)

            binding.mainSideProfileView?.setDrawer(mDrawerLayout)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached, paired with the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(mSideAdapter)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(mSideAdapter)
        super.onDetachedFromWindow()
    }

    fun setmCurrentUrl(mCurrentUrl: String?) {
        mSideAdapter.setCurrentUrl("")
        binding.mainSideProfileView?.setCurrentUrl("")
    }

    /**
     * 상태바 색상 변경
     */
    private fun changeStatusBarColor(change: Boolean) {
        // Does nothing unless the view's context is an Activity, since the window comes from it.
        if (context is Activity) {
            var window: Window = (context as Activity).window

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (change) {
                    // The xor flips the light status bar flag. When the closing branch has left it
                    // set, opening clears it.
                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    window.statusBarColor = resources.getColor(R.color.main_color, null)
                } else {
                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    window.statusBarColor = resources.getColor(R.color.status_bar, null)
                }
            } else {
                // Before API level M there is no light status bar flag, so only the colour is set.
                window.statusBarColor = resources.getColor(R.color.qstl_status_bar_black)
            }
        }
    }

    companion object {
        /**
         * Shared by every instance; holds the last non-empty menu list and its content directory.
         */
        var contentsHomeSideMenu3Data: SideMenuDataList? = null

        var contentsHomeSideMenu3FilePath: String? = null
    }
}
