/*
 * Hosts either a photo preview or a gallery pager, chosen by the "FragmentType" intent extra,
 * which is 0 for preview (the default) and 1 for gallery. onCreate builds both fragments, and
 * showFragment then passes the chosen one its launch data and places it in a container. The header
 * title comes from the shared UpLoadImageDataHelper. A crop result carrying the finish-module code
 * closes this activity and passes the same code back.
 */
package net.sytador.common.camera.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import net.sytador.common.R
import net.sytador.common.camera.data.Constants
import net.sytador.common.camera.fragment.GalleryPagerFragment
import net.sytador.common.camera.fragment.PhotoGalleryFragment
import net.sytador.common.camera.fragment.PreviewFragment
import net.sytador.common.camera.util.UpLoadImageDataHelper
import net.sytador.common.utils.LanguageContextWrapper

class CameraDetailActivity : FragmentActivity() {
    /**
     * Both fragments are created once in intFragment and looked up by their type constant.
     */
    private val mFragmentMap = HashMap<Int, Fragment>()
    private var PREVIEW_FRAGMENT: Int = 0
    private val GALLERY_FRAGMENT: Int = 1
    private var fragmentType: Int = PREVIEW_FRAGMENT

    private lateinit var mCurrentFragment: Fragment

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_detail)
        intFragment()
        // Read after intFragment, so the map is filled before showFragment looks up the fragment.
        fragmentType = intent.getIntExtra("FragmentType", PREVIEW_FRAGMENT)
        showFragment(fragmentType)
        findViewById<Button>(R.id.cancel_button).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.title_text).text = UpLoadImageDataHelper.getInstance().headerViewTitle
    }

    private fun intFragment() {
        mFragmentMap[PREVIEW_FRAGMENT] = PreviewFragment()
        mFragmentMap[GALLERY_FRAGMENT] = GalleryPagerFragment()
    }

    private fun showFragment(type: Int) {
        var fragId = 0
        if (type == PREVIEW_FRAGMENT) {
            val uri: Uri? = intent.data
            // The preview receives the intent's data Uri, which may be null.
            mCurrentFragment = mFragmentMap[PREVIEW_FRAGMENT] ?: PreviewFragment()
            val fragment = mCurrentFragment as PreviewFragment
            fragment.setInitializeData(uri)
        } else if (type == GALLERY_FRAGMENT) {
            // The gallery opens at the "Position" extra (default 0) and is given the shared
            // checked-image count and PhotoGalleryFragment's static content list.
            val position = intent.getIntExtra("Position", 0)
            val lastCheckSize = UpLoadImageDataHelper.getInstance().checkImageSize
            mCurrentFragment = mFragmentMap[GALLERY_FRAGMENT] ?: GalleryPagerFragment()
            val fragment = mCurrentFragment as GalleryPagerFragment
            fragment.setInitializeData(position, lastCheckSize, PhotoGalleryFragment.sContentsList)
        }
        // The preview goes into the camera container and the gallery into the general one. Any
        // type other than 0 or 1 leaves mCurrentFragment unassigned, and reading it here then
        // throws.
        fragId = if (mCurrentFragment is PreviewFragment) {
            R.id.fragment_container_camera
        } else {
            R.id.fragment_container
        }

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Every fragment already in the manager is hidden. The current one is then added if it is
        // new or shown if it is already present, so it is the only one visible.
        // commitAllowingStateLoss lets the transaction commit even after state has been saved.
        if (fragmentManager.fragments.isNotEmpty()) {
            for (fragment in fragmentManager.fragments) {
                fragmentTransaction.hide(fragment)
            }
            if (!fragmentManager.fragments.contains(mCurrentFragment)) {
                fragmentTransaction.add(fragId, mCurrentFragment)
            } else {
                fragmentTransaction.show(mCurrentFragment)
            }
            fragmentTransaction.commitAllowingStateLoss()
        } else {
            fragmentTransaction.add(fragId, mCurrentFragment)
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // When the crop screen reports that the module has finished, this activity relays the same
        // result code to its caller and closes.
        if (requestCode == Constants.REQUEST_CODE_IMAGE_CROP && resultCode == Constants.RESULT_CODE_FINISH_MODULE) {
            setResult(Constants.RESULT_CODE_FINISH_MODULE, Intent())
            finish()
        }
    }
}
