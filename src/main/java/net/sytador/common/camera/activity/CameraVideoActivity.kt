/*
 * Lets the user browse device videos, optionally led by a camera entry, and filter them by folder.
 * onCreate reads an optional picker config, shows progress and starts runVideoThread, which loads
 * videos off the main thread and then puts a MediaItemFragment in the album container. The title
 * and arrow toggle a MediaFolderFragment stacked above it on the back stack. Choosing a folder
 * goes through loadImageFragment, which retargets the same item fragment and pops the folder list,
 * and a back-stack listener resets the folder fragment and arrow once the stack empties.
 */
package net.sytador.common.camera.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.sytador.common.R
import net.sytador.common.camera.data.MediaDataSource
import net.sytador.common.camera.data.MediaPicker
import net.sytador.common.camera.data.VideoDataInfo
import net.sytador.common.camera.data.Folder
import net.sytador.common.camera.fragment.MediaFolderFragment
import net.sytador.common.camera.fragment.MediaItemFragment
import net.sytador.common.camera.viewmodel.BaseViewModel
import net.sytador.common.databinding.ActivityCameraVideoBinding

class CameraVideoActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCameraVideoBinding
    lateinit var viewModel: BaseViewModel

    lateinit var mediaDataSource: MediaDataSource
    /**
     * Built while the activity itself is being constructed; its currentConfig is replaced from the
     * "config" extra in onCreate and read when deciding on the camera entry and when building the
     * folder list.
     */
    var mediaPicker: MediaPicker = MediaPicker(this)

    /**
     * Created on the first opening of the folder list and set back to null whenever the back stack
     * empties, so each reopening builds a fresh instance with the current folder list.
     */
    private var folderFragment: MediaFolderFragment<VideoDataInfo>? = null
    /**
     * Created once and reused: loadImageFragment only changes its list and bucketId and reloads
     * it, rather than replacing the fragment.
     */
    private var imageFragment: MediaItemFragment<VideoDataInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCameraVideoBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(BaseViewModel::class.java)
        mediaDataSource = MediaDataSource(this)

        binding.activity = this
        binding.pickerTitle.text = getString(R.string.multi_pick_gallery_all_video)
        binding.pickerTitleArrow.visibility = View.VISIBLE

        binding.galleryBackImageview.setOnClickListener { finish() }

        if (intent.hasExtra("config")) {
            // Without this extra, currentConfig keeps whatever MediaPicker starts with, while
            // loadFolderFragment later requires it to be non-null.
            val config: MediaPicker.MediaConfig? = intent.extras!!.getParcelable("config")
            this.mediaPicker.currentConfig = config
        }

        // The progress indicator stays up until the load in runVideoThread succeeds or fails.
        viewModel.showProgress()
        runVideoThread()
    }


    private fun runVideoThread() {
        // The emitted string is only a trigger: map runs loadVideo on an io thread and its result
        // is not used, because the subscriber reads mediaDataSource.videoDataList directly after
        // switching to the main thread.
        val disposable = Observable.just("VideoThread")
                .map {
                    mediaDataSource.loadVideo()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Inserts a placeholder at index 0 of the shared list, so the item fragment
                    // sees the camera entry ahead of every loaded video.
                    if (mediaPicker.currentConfig?.isCameraAble == true) {
                        val item = VideoDataInfo()
                        item.isCamera = true
                        mediaDataSource.videoDataList.add(0, item)
                    }

                    viewModel.hideProgress()
                    binding.albumFragment.visibility = View.VISIBLE

                    // Attached only after loading succeeds, so the folder list cannot be opened
                    // before the folder data exists.
                    binding.pickerTitle.setOnClickListener { loadFolderFragment() }
                    binding.pickerTitleArrow.setOnClickListener { loadFolderFragment() }

                    if (imageFragment == null) {
                        imageFragment = MediaItemFragment()
                        imageFragment?.mContext = this
                        imageFragment?.mediaPicker = mediaPicker
                        imageFragment?.allImageList = mediaDataSource.videoDataList
                        // bucketId 0 pairs with the all-videos title set in onCreate;
                        // loadImageFragment replaces it with a folder's id.
                        imageFragment?.bucketId = 0
                    }

                    // Skipped if the activity was torn down during the load;
                    // commitAllowingStateLoss lets the transaction go ahead even after state was
                    // saved, and runOnCommit holds back loadImages until the fragment has been
                    // added.
                    if(supportFragmentManager.isDestroyed ==false) {
                        supportFragmentManager.beginTransaction()
                                .replace(R.id.album_fragment, imageFragment!!)
                                .runOnCommit {
                                    imageFragment!!.loadImages()
                                }.commitAllowingStateLoss()
                    }

                    // Only loadFolderFragment puts entries on the back stack, so an empty stack
                    // means the folder list has closed, whether by toggle, back press or folder
                    // choice.
                    supportFragmentManager.addOnBackStackChangedListener {
                        if (supportFragmentManager.backStackEntryCount == 0) {
                            folderFragment = null
                            binding.pickerTitleArrow.setImageResource(R.drawable.header_icon_arrow_d)
                        }
                    }
                }, { viewModel.hideProgress() })
        viewModel.addDisposable(disposable)
    }

    private fun loadFolderFragment() {
        // Acts as a toggle: if the folder list is already showing, tapping the title closes it
        // instead of stacking another.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return
        }

        val disposable = Observable.just("loadFolder")
                .map {
                    // Clears every folder's selectData on an io thread before the list is shown,
                    // so the folder view starts with no selections.
                    for (folder in mediaDataSource.videoFolderList) {
                        folder.selectData.clear()
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (folderFragment == null) {
                        folderFragment = MediaFolderFragment()
                        folderFragment?.mContext = this
                        folderFragment?.mConfig = mediaPicker.currentConfig!!
                        folderFragment?.setFolderList(mediaDataSource.videoFolderList)
                    }

                    // Added over the item fragment rather than replacing it, so popping the entry
                    // reveals the item fragment unchanged, using the slide-out animation.
                    supportFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_from_top_v2, 0, 0, R.anim.slide_out_to_top_v2)
                            .add(R.id.album_fragment, folderFragment!!)
                            .addToBackStack(null)
                            .commit()

                    binding.pickerTitleArrow.setImageResource(R.drawable.header_icon_arrow_u)
                })
        viewModel.addDisposable(disposable)
    }

    /**
     * Shows the chosen folder's videos: the whole shared list is passed with the folder's bucketId
     * and reloaded, the title takes the folder name, and the folder list is popped if it is open.
     */
    fun loadImageFragment(folder: Folder<VideoDataInfo>) {
        if (imageFragment == null) {
            imageFragment = MediaItemFragment()
            imageFragment?.mContext = this
            imageFragment?.mediaPicker = mediaPicker
        }
        imageFragment?.allImageList = mediaDataSource.videoDataList
        imageFragment?.bucketId = folder.bucketId
        imageFragment?.loadImages()
        binding.pickerTitle.text = folder.name

        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onBackPressed() {
        // Back first closes the folder list; only with an empty stack does it leave the activity.
        if (supportFragmentManager.backStackEntryCount == 0)
            finish()
        else
            supportFragmentManager.popBackStack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK)
            return

        when (requestCode) {
            // Code 10 passes a new empty Intent to mediaPicker rather than the returned data.
            10 ->
                mediaPicker.setActivityResult(10, Activity.RESULT_OK, Intent())

            20 -> {
                // Code 20 hands the returned data unchanged to this activity's caller.
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    interface VideoLoadListener {
        fun onComplete(result: ArrayList<VideoDataInfo>?)
    }
}
