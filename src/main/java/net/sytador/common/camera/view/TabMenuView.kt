/*
 * Builds a row of tab buttons from a list of string tags, pairs each tag with a fragment, and
 * passes the chosen fragment to a listener when a tab is pressed. init must run first, because it
 * fills the tag-to-button and tag-to-fragment maps that onClick, setCurrentTab and
 * showGalleryFragment read. Selection state lives in the nested button class, which swaps between
 * a normal image and a selected image. The "CV" tab also starts the system video recorder through
 * the hosting CameraActivity once the camera permission is granted.
 */
package net.sytador.common.camera.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment

import net.sytador.common.R
import net.sytador.common.camera.activity.CameraActivity
import net.sytador.common.camera.data.CameraModuleData
import net.sytador.common.camera.data.Constants
import net.sytador.common.camera.fragment.CameraFragment
import net.sytador.common.camera.fragment.LinkFragment
import net.sytador.common.camera.fragment.PhotoGalleryFragment
import net.sytador.common.camera.fragment.VideoCameraFragment
import net.sytador.common.camera.fragment.VideoGalleryFragment
import net.sytador.common.camera.fragment.WebFragment
import net.sytador.common.utils.permission.PermissionUtils

class TabMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * getMenuFragment reads folders and URLs from this while init builds the tabs; it stays null
     * until init gets non-null data.
     */
    private var mContentsData: CameraModuleData? = null
    /**
     * Holds only the tags whose fragment could be built, so a tag missing here leaves its button
     * with no effect in onClick.
     */
    private var mFragmentMap: HashMap<String, Fragment> = HashMap()
    /**
     * init puts every tag it builds in here, keyed by the same string that is stored as the
     * button's view tag.
     */
    private var mButtonMap: HashMap<String, TabMenuButton> = HashMap()
    private var mListener: TabMenuClickListener? = null

    /**
     * A null argument returns early and leaves any earlier tabs and maps untouched. The data is
     * stored before the loop because the "L", "I" and "P" fragments need it.
     */
    fun init(contentsData: CameraModuleData?) {
        if (contentsData == null)
            return

        mContentsData = contentsData
        mFragmentMap = HashMap()
        mButtonMap = HashMap()

        // If the data gives no list, the default tabs are "CP", "GP", "I" and "P".
        val tabMenuArray: Array<out String> = contentsData.getTabList() ?: defaultTabMenus

        for (tabMenu in tabMenuArray) {
            val tabButton = getMenuButton(tabMenu)
            val tabFragment = getMenuFragment(tabMenu)

            mButtonMap[tabMenu] = tabButton
            // An unknown tag still gets a button in the layout, but no fragment.
            if (tabFragment != null) {
                mFragmentMap[tabMenu] = tabFragment
            }
            addView(tabButton)
        }


        // getMenuButton gives the "I" button the review images. Here user type "S" switches it to
        // the register images, "B" sets the review images again, and any other type keeps them.
        val iTabButton = mButtonMap["I"]
        if(iTabButton != null){
            if ("S".equals(contentsData.userType, ignoreCase = false)) {
                iTabButton.setImageResource(R.drawable.btn_tab_register)
                iTabButton.setSelectedImageResource(R.drawable.icon_tap_qsq_register_list_s)
            } else if ("B".equals(contentsData.userType, ignoreCase = false)) {
                iTabButton.setImageResource(R.drawable.btn_tab_review)
                iTabButton.setSelectedImageResource(R.drawable.icon_tap_qsq_register_review_s)
            }
        }
    }

    /**
     * Nothing happens without a listener, without a String tag, or when the tag has no fragment,
     * and in those cases the selection does not change either. Otherwise the listener is told
     * first, then the backgrounds are updated, then the "CV" case starts recording.
     */
    override fun onClick(v: View) {
        if (mListener == null || v.tag == null || v.tag !is String)
            return

        val tagString: String = v.tag as String
        var fragment = mFragmentMap[tagString] ?: return

        mListener?.onClick(fragment)
        // The cast holds for the tab buttons, because the nested button class derives from
        // ImageButton.
        setTabBackgroundState(v as ImageButton)

        if ("CV".equals(tagString, ignoreCase = false)) {
            // Without the camera permission the tab is still selected and reported, but no capture
            // starts.
            val resultPermission = PermissionUtils.permissionCheck(context, Manifest.permission.CAMERA)
            if (resultPermission) {
                val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                // The recorder writes to CameraActivity.VIDEO_CONTENTS_URI, and the result comes
                // back to that activity, not to this view.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraActivity.VIDEO_CONTENTS_URI)
                if (context is CameraActivity) {
                    // request code for the video capture result
                    (context as CameraActivity).startActivityForResult(intent, Constants.REQUEST_CODE_VIDEO_SELECT)
                }
            }
        }
    }

    /**
     * Buttons are compared by reference. Only the pressed button gets the selected background and
     * isSelected true, which makes it show its selected image. Every other button gets the plain
     * background and its normal image.
     */
    private fun setTabBackgroundState(selectedView: ImageButton?) {
        if (mButtonMap.size > 0) {
            for ((_, value) in mButtonMap) {
                if (value === selectedView) {
                    value.setBackgroundResource(R.drawable.tap_qsq_register_camera_s)
                    value.isSelected = true
                } else {
                    value.setBackgroundResource(R.drawable.btn_bg_qsq_tab)
                    value.isSelected = false
                }
            }
        }
    }

    fun setTabMenuClickListener(listener: TabMenuView.TabMenuClickListener) {
        mListener = listener
    }

    /**
     * Does nothing when there is no "GP" tab. The cast holds because getMenuFragment only creates
     * a PhotoGalleryFragment for that tag.
     */
    fun showGalleryFragment(pos: Int) {
        var galleryFragment = mFragmentMap["GP"]
        if (galleryFragment != null)
            (galleryFragment as PhotoGalleryFragment).setInitializeData(pos)
    }

    /**
     * "C" and "G" are aliases for "CP" and "GP", and other tags are looked up as given. The
     * selection goes through onClick, so the listener must be set first or nothing changes.
     */
    fun setCurrentTab(tag: String) {
        var view: View? = null
        if (!TextUtils.isEmpty(tag)) {
            if ("C".equals(tag, ignoreCase = false))
                view = mButtonMap["CP"]
            else if ("G".equals(tag, ignoreCase = false))
                view = mButtonMap["GP"]
            else
                view = mButtonMap[tag]
        } else {
            // HashMap iterates in hash order, not in the order the tabs were added, so this picks
            // whichever entry comes first in that order.
            view = mButtonMap[mButtonMap.iterator().next().key]
        }
        // A tag with no button leaves view null, and !! then throws a NullPointerException.
        onClick(view!!)
    }

    /**
     * Every button starts with the same default background until the first selection replaces it,
     * and each one registers this view as its click listener.
     */
    private fun getMenuButton(tag: String): TabMenuButton {
        val button = TabMenuButton(context)
        button.setBackgroundResource(R.drawable.tap_qsq_register_camera_d)
        button.tag = tag
        button.setOnClickListener(this)
        // Tags outside this chain get no image resources, so both stored ids stay 0.
        if ("CP".equals(tag, ignoreCase = false)) {
            button.setImageResource(R.drawable.btn_tab_photo_camera)
            button.setSelectedImageResource(R.drawable.icon_tap_qsq_register_camera_s)
        } else if ("GP".equals(tag, ignoreCase = false)) {
            button.setImageResource(R.drawable.btn_tab_photo_gallery)
            button.setSelectedImageResource(R.drawable.icon_tap_qsq_register_album_s)
        } else if ("CV".equals(tag, ignoreCase = false)) {
            button.setImageResource(R.drawable.btn_tab_video_camera)
            button.setSelectedImageResource(R.drawable.icon_tap_qsq_register_video_s)
        } else if ("GV".equals(tag, ignoreCase = false)) {
            button.setImageResource(R.drawable.btn_tab_video_gallery)
            button.setSelectedImageResource(R.drawable.icon_tap_qsq_register_videoalbum_s)
        } else if ("L".equals(tag, ignoreCase = false)) {
            button.setImageResource(R.drawable.btn_tab_link)
            button.setSelectedImageResource(R.drawable.icon_tap_qsq_register_link_s)
         } else if("I".equals(tag, ignoreCase = false)) {
            button.setImageResource(R.drawable.btn_tab_review)
            button.setSelectedImageResource(R.drawable.icon_tap_qsq_register_review_s)
        } else if("P".equals(tag, ignoreCase = false)) {
            button.setImageResource(R.drawable.btn_tab_post)
            button.setSelectedImageResource(R.drawable.icon_tap_qsq_register_post_s)
        }
        // Weight 1 with wrap-content sizes divides the layout's spare space evenly among the
        // buttons.
        button.layoutParams = getMenuLayoutParams()

        return button
    }

    /**
     * Camera and gallery tags get a new fragment on every call. "L", "I" and "P" need the stored
     * data and fall through to null without it, and so does any unknown tag.
     */
    private fun getMenuFragment(tag: String): Fragment? {
        if ("CP".equals(tag, ignoreCase = false)) {
            return CameraFragment()
        } else if ("CV".equals(tag, ignoreCase = false)) {
            return VideoCameraFragment()
        } else if ("GP".equals(tag, ignoreCase = false)) {
            return PhotoGalleryFragment()
        } else if ("GV".equals(tag, ignoreCase = false)) {
            return VideoGalleryFragment()
        } else if ("L".equals(tag, ignoreCase = false)) {
            if (mContentsData != null) {
                val imageFolder = mContentsData!!.imageFolder
                val imageBasePath = mContentsData!!.imageBasePath
                return LinkFragment.create(imageFolder, imageBasePath, mContentsData!!.linkCallbackData)
            }
        } else if ("I".equals(tag, ignoreCase = false)) {
            if (mContentsData != null) {
                val url = mContentsData!!.itemUrl
                // "I" and "P" both use WebFragment and differ only in which URL from the data they
                // load.
                return WebFragment.create(url)
            }
        } else if ("P".equals(tag, ignoreCase = false)) {
            if (mContentsData != null) {
                val url = mContentsData!!.postUrl
                return WebFragment.create(url)
            }
        }
        return null
    }

    private fun getMenuLayoutParams(): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.weight = 1f
        return layoutParams
    }

    /**
     * Remembers a normal image and a selected image, and shows one of them depending on the
     * selected flag.
     */
    private class TabMenuButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageButton(context, attrs, defStyleAttr) {
        private var resSrcNormal: Int = 0
        private var resSrcSelected: Int = 0

        /**
         * Records the id so that setSelected(false) can restore it.
         */
        override fun setImageResource(resId: Int) {
            resSrcNormal = resId
            super.setImageResource(resId)
        }

        fun setSelectedImageResource(resId: Int) {
            resSrcSelected = resId
        }

        /**
         * super.setSelected is not called, so the view's own selected state stays unchanged and
         * only the image switches.
         */
        override fun setSelected(selected: Boolean) {
            if (selected) {
                super.setImageResource(resSrcSelected)
            } else {
                super.setImageResource(resSrcNormal)
            }
        }
    }

    /**
     * Receives the fragment of the pressed tab; this view does not attach that fragment itself.
     */
    interface TabMenuClickListener {
        fun onClick(f: Fragment)
    }

    companion object {

        private val defaultTabMenus = arrayOf("CP", "GP", "I", "P")
    }


}
