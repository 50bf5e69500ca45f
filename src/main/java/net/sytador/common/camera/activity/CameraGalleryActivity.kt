/*
 * Lets the user pick images from the device gallery and returns them to the caller. onCreate reads
 * the MediaConfig extra into mediaPicker, then runGalleryThread loads the gallery on an io thread
 * and shows a MediaItemFragment in album_fragment. Tapping the title pushes a MediaFolderFragment
 * onto the back stack, and picking a folder retargets the same image fragment. Grid callbacks
 * change mediaDataSource.selectedList off the main thread, then refresh the fragment and the count
 * on the main thread. onDone or a forwarded result sends the selection back.
 */
package net.sytador.common.camera.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory
import com.tencent.mm.opensdk.utils.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import net.sytador.common.R
import net.sytador.common.camera.adapter.ImageGridAdapter
import net.sytador.common.camera.data.Folder
import net.sytador.common.camera.data.GalleryDataInfo
import net.sytador.common.camera.data.MediaDataSource
import net.sytador.common.camera.data.MediaPicker
import net.sytador.common.camera.data.MediaPicker.MediaConfig
import net.sytador.common.camera.fragment.MediaFolderFragment
import net.sytador.common.camera.fragment.MediaItemFragment
import net.sytador.common.camera.viewmodel.BaseViewModel
import net.sytador.common.databinding.ActivityCameraGalleryBinding
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.LanguageContextWrapper
import net.sytador.common.zxing.image.FileProcessing

class CameraGalleryActivity : AppCompatActivity(), SearchSideMenuListener, ImageGridAdapter.Listener<GalleryDataInfo> {

    private lateinit var binding: ActivityCameraGalleryBinding

    /**
     * Owns galleryList, folderList and selectedList; the fragments receive these lists by
     * reference, so changes made here are what they display.
     */
    lateinit var mediaDataSource: MediaDataSource
    private var folderFragment: MediaFolderFragment<GalleryDataInfo>? = null
    /**
     * Created by whichever of the gallery load or loadImageFragment runs first; the selection
     * callbacks dereference it with !!, so they rely on the load having finished.
     */
    private var imageFragment: MediaItemFragment<GalleryDataInfo>? = null

    lateinit var viewModel: BaseViewModel

    /**
     * Built at construction with no config; currentConfig stays null unless onCreate finds the
     * MEDIA_CONFIG extra.
     */
    private var mediaPicker = MediaPicker(this)

    /**
     * Wrapping here, before onCreate, makes every string and resource lookup go through
     * LanguageContextWrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCameraGalleryBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // NewInstanceFactory needs a no-argument constructor; the view model survives
        // configuration changes, while mediaDataSource is rebuilt on every onCreate.
        viewModel = ViewModelProvider(this, NewInstanceFactory()).get(BaseViewModel::class.java)
        mediaDataSource = MediaDataSource(this)

        // Without this extra the config stays null: no camera item is added, the folder list never
        // opens, and the selection limit falls back to 0, so onClick cannot add anything.
        if (intent.hasExtra(MEDIA_CONFIG)) {
            val config = intent.extras!!.getParcelable<MediaConfig>(MEDIA_CONFIG)
            mediaPicker.currentConfig = config
        }

        binding.setActivity(this)
        binding.pickerTitle.text = getString(R.string.multi_pick_gallery_all_photo)
        binding.pickerTitleArrow.visibility = View.VISIBLE
        binding.galleryBackImageview.setOnClickListener { finish() }

        viewModel.showProgress()

        runGalleryThread()
    }

    override fun onResume() {
        super.onResume()
        viewModel.hideProgress()
    }

    private fun runGalleryThread() {
        // The "GalleryThread" value is ignored; it only starts the chain so that loadGallery runs
        // on Schedulers.io() while the UI work runs on the main thread. On error only the progress
        // is hidden.
        viewModel.addDisposable(Observable.just("GalleryThread")
            .map { mediaDataSource.loadGallery() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val config: MediaConfig? = mediaPicker.currentConfig
                if (config != null && config.isCameraAble) {
                    // Leading camera item in the grid
                    val cameraDate = GalleryDataInfo().apply {
                        isCamera = true
                    }
                    // Inserting at index 0 shifts every real image by one in galleryList, the same
                    // list the image fragment shows.
                    mediaDataSource.galleryList.add(0, cameraDate)
                }

                viewModel.hideProgress()

                binding.albumFragment.visibility = View.VISIBLE
                // The title listeners are attached only after loading, so the folder list cannot
                // be opened before the gallery data exists.
                binding.pickerTitle.setOnClickListener { loadFolderFragment() }
                binding.pickerTitleArrow.setOnClickListener { loadFolderFragment() }

                if (imageFragment == null) {
                    imageFragment = MediaItemFragment()
                    imageFragment!!.mContext = this
                    imageFragment!!.mediaPicker = mediaPicker
                    imageFragment!!.allImageList = mediaDataSource.galleryList
                    imageFragment!!.selectedImageList = mediaDataSource.selectedList
                    imageFragment!!.bucketId = 0
                }

                // A load that finishes after the activity is gone would otherwise use a destroyed
                // manager. commitAllowingStateLoss tolerates a state that was already saved, and
                // runOnCommit delays loadImages until the fragment is attached.
                if (!supportFragmentManager.isDestroyed) {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.album_fragment, imageFragment!!).runOnCommit { imageFragment!!.loadImages() }
                        .commitAllowingStateLoss()
                }

                // When the folder list is popped and the stack is empty, the fragment is dropped
                // so the next open rebuilds it from the current folderList, and the arrow points
                // down again.
                supportFragmentManager.addOnBackStackChangedListener {
                    if (supportFragmentManager.backStackEntryCount == 0) {
                        folderFragment = null
                        binding.pickerTitleArrow.setImageResource(R.drawable.header_icon_arrow_d)
                    }
                }
            }, { viewModel.hideProgress() }))
    }

    private fun loadFolderFragment() {
        // Makes the title a toggle: if the folder list is already stacked, this tap closes it
        // instead of adding a second one.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return
        }

        viewModel.addDisposable(Observable.just("loadFolder")
            .map { mediaDataSource.setFolderSelected() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (folderFragment == null) {
                    // Without a config the folder list is not opened.
                    val config = mediaPicker.currentConfig ?: return@subscribe
                    folderFragment = MediaFolderFragment()
                    folderFragment!!.mContext = this
                    folderFragment!!.mConfig = config
                    folderFragment!!.setFolderList(mediaDataSource.folderList)
                }

                // add rather than replace keeps the image fragment underneath. addToBackStack lets
                // back, a title tap or a folder pick pop it, using the slide-out pop animation.
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_top_v2, 0, 0, R.anim.slide_out_to_top_v2)
                    .add(R.id.album_fragment, folderFragment!!)
                    .addToBackStack(null).commit()
                binding.pickerTitleArrow.setImageResource(R.drawable.header_icon_arrow_u)
            })
    }

    /**
     * Reuses the existing image fragment rather than replacing it: it points it at the folder's
     * bucketId and reloads. Popping the folder list then fires the back-stack listener, which
     * resets the arrow.
     */
    fun loadImageFragment(folder: Folder<GalleryDataInfo>) {
        Log.d("mklxsa", "loadImageFragment")
        if (imageFragment == null) {
            imageFragment = MediaItemFragment()
            imageFragment!!.mContext = this
            imageFragment!!.mediaPicker = mediaPicker
        }
        imageFragment!!.allImageList = mediaDataSource.galleryList
        imageFragment!!.selectedImageList = mediaDataSource.selectedList
        imageFragment!!.bucketId = folder.bucketId
        imageFragment!!.loadImages()

        binding.pickerTitle.text = folder.name
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Toggles selection by id rather than by object. A match is removed, and the break ends the
     * loop before the changed list is iterated again. Otherwise the item is added only below the
     * limit: with maxSelectCount 3 and 3 selected, tapping a fourth changes nothing. onErrorReturn
     * emits an empty item so the UI still refreshes.
     */
    override fun onClick(index: Int, data: GalleryDataInfo) {
        viewModel.addDisposable(Observable.just(data)
            .map {
                var isDeleted = false
                for (galleryData in mediaDataSource.selectedList) {
                    if (galleryData.id == data.id) {
                        isDeleted = true
                        mediaDataSource.selectedList.remove(galleryData)
                        break
                    }
                }

                if (!isDeleted) {
                    // A null config gives a limit of 0, so every add is refused.
                    if (mediaDataSource.selectedList.size >= (mediaPicker.currentConfig?.maxSelectCount ?: 0)) {
                        return@map
                    }
                    mediaDataSource.selectedList.add(data)
                }
            }
            .onErrorReturn {
                val galleryData = GalleryDataInfo()
                galleryData
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                imageFragment!!.updateSelectedList(mediaDataSource.selectedList)
                setTotalCountView()
            })
    }

    /**
     * Unlike onClick, this removes by equality and uses contains to avoid adding the same item
     * twice. The adapter's selected flag decides the direction.
     */
    override fun onSelectionChanged(data: GalleryDataInfo, index: Int, selected: Boolean) {
        viewModel.addDisposable(Observable.just(data)
            .map {
                if (!selected) {
                    mediaDataSource.selectedList.remove(data)
                } else if (!mediaDataSource.selectedList.contains(data)) {
                    mediaDataSource.selectedList.add(data)
                }
            }
            .onErrorReturn {
                val galleryData = GalleryDataInfo()
                galleryData
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Passing index and selected lets the fragment update just the changed cell.
                imageFragment!!.updateSelectedList(mediaDataSource.selectedList, index, selected)
                setTotalCountView()
            })
    }

    override fun onLongClick(index: Int) {}

    override fun onPreviewClick(index: Int) {}

    @SuppressLint("SetTextI18n")
    private fun setTotalCountView() {
        // The send box is shown only while at least one image is selected.
        binding.galleryCountTextview.text = mediaDataSource.selectedList.size.toString()
        if (mediaDataSource.selectedList.size > 0) {
            binding.imageSendBox.visibility = View.VISIBLE
        } else {
            binding.imageSendBox.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // An open folder list is closed first; the activity finishes only when nothing is stacked.
        if (supportFragmentManager.backStackEntryCount == 0) finish()
        else supportFragmentManager.popBackStack()
    }

    /**
     * Items without orgUri get a file path resolved from contentUri through getDataColumn, and
     * orgUri is rebuilt from it. The whole list is then returned under "images" with "upload" set
     * to true.
     */
    fun onDone(v: View) {
        for (image in mediaDataSource.selectedList) {
            if (image.orgUri.isEmpty()) image.apply {
                val path = FileProcessing.getDataColumn(applicationContext, Uri.parse(contentUri), null, null)
                uriPath = path
                orgUri = "file://$uriPath"
            }
        }

        val intent = Intent()
        intent.putExtra("images", mediaDataSource.selectedList as Serializable)
        intent.putExtra("upload", true)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. 19 forwards the data and finishes; 21 adopts the returned
        // selection and may finish through onDone; 10 is passed on to mediaPicker with an empty
        // intent.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                19 -> {
                    setResult(RESULT_OK, data)
                    finish()
                }
                21 -> {
                    val selectedImageList = data!!.getParcelableArrayListExtra<GalleryDataInfo>("images")
                    // A missing "images" extra keeps the current selection, yet the fragment and
                    // the count are still refreshed.
                    if (selectedImageList != null) mediaDataSource.selectedList = selectedImageList
                    imageFragment!!.updateSelectedList(mediaDataSource.selectedList)
                    setTotalCountView()

                    if (data.getBooleanExtra("upload", false)) {
                        onDone(binding.imageSendBox)
                    }
                }
                10 -> {
                    val intent = Intent()
                    mediaPicker.setActivityResult(10, RESULT_OK, intent)
                }
            }
        }
    }

    override fun onChangedLanguage() {
        // The activity is restarted with the extras of the first launch, so MEDIA_CONFIG is
        // carried over.
        startActivity(Intent(this, CameraGalleryActivity::class.java).putExtras(intent))
        // Removing the transition makes the restart look like an in-place refresh.
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onChangedCurrency() {}

    override fun onChangedShipTo() {}

    override fun onLogout() {}

    interface PermissionListener {
        fun onDenied()

        fun onGranted()
    }

    companion object {
        /**
         * Key of the MediaConfig parcelable read in onCreate and carried over by
         * onChangedLanguage.
         */
        const val MEDIA_CONFIG = "config"
        private const val SPAN_COUNT = 2
    }

}
