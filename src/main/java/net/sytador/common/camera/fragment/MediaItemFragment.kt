/*
 * Shows one page of a media picker grid: it narrows a shared list of media items to one bucket,
 * builds a three-column grid with drag-to-select, and sends taps to the camera, the host activity
 * or the media picker. The host must set mContext and mediaPicker before loadImages or any tap
 * runs. It should also fill allImageList and bucketId first, because loadImages reads them after a
 * 250 ms delay. The grid is only built if onCreateView has already created the RecyclerView by
 * then. Selection lives both in selectedImageList and in the adapter's selectedList, and
 * updateSelectedList keeps these in step when the host changes the selection.
 */
package net.sytador.common.camera.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.sytador.common.R
import net.sytador.common.camera.activity.CameraGalleryActivity
import net.sytador.common.camera.activity.CameraVideoActivity
import net.sytador.common.camera.activity.SendMediaPagerActivity
import net.sytador.common.camera.adapter.DragSelectTouchListener
import net.sytador.common.camera.adapter.ImageGridAdapter
import net.sytador.common.camera.adapter.Mode
import net.sytador.common.camera.data.GalleryDataInfo
import net.sytador.common.camera.data.MediaDataInfo
import net.sytador.common.camera.data.MediaPicker
import net.sytador.common.camera.data.VideoDataInfo
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.common.zxing.image.FileProcessing
import net.sytador.qlibrary.utils.UriHelper

class MediaItemFragment<ITEM : MediaDataInfo> : Fragment(), ImageGridAdapter.Listener<ITEM> {
    /**
     * Cast in loadImages to CameraVideoActivity or CameraGalleryActivity, and elsewhere to the
     * adapter listener, so any other context type throws ClassCastException.
     */
    lateinit var mContext: Context
    private lateinit var albumAdapter: ImageGridAdapter<ITEM>
    private lateinit var galleryGridView: RecyclerView
    /**
     * Null or 0 means no filtering: the whole allImageList is shown.
     */
    var bucketId: Long? = null
    var pageCount = 1
    private val rowCnt = 3
    lateinit var mediaPicker: MediaPicker
    /**
     * Passed to the adapter and to the preview screen as the current selection.
     */
    var selectedImageList = arrayListOf<ITEM>()
    var allImageList = arrayListOf<ITEM>()
    /**
     * When there is no bucket filter this is the same list object as allImageList, so changes to
     * one show in the other.
     */
    var filterImageList = arrayListOf<ITEM>()

    fun setCount(count: Int) {
        this.pageCount = count
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.gallery_grid_page_layout, null)
        galleryGridView = view.findViewById(R.id.gallery_gridview)

        return view
    }

    /**
     * Waits 250 ms on the calling thread's looper, then filters on an io thread and builds the
     * grid on the main thread. The two branches differ only in which activity's viewModel holds
     * the subscription's disposable.
     */
    fun loadImages() {
        Handler().postDelayed({
            if(mContext is CameraVideoActivity) {
                (mContext as CameraVideoActivity).
                        viewModel.addDisposable(Observable.just(allImageList).map {
                            // Example: bucketId 5 with items in buckets 5, 5 and 7 gives a
                            // filterImageList of the two bucket-5 items.
                            if(bucketId == null || bucketId == 0L){
                                filterImageList = allImageList
                            }else{
                                val imageList = arrayListOf<ITEM>()
                                for(imageInfo in allImageList){
                                    if(imageInfo.bucketId == bucketId){
                                        imageList.add(imageInfo)
                                    }
                                }
                                filterImageList = imageList
                            }
                        }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    // If the view is not created yet, nothing is shown and
                                    // loadImages has to be called again.
                                    if (this::galleryGridView.isInitialized) {
                                        galleryGridView.layoutManager = GridLayoutManager(mContext, rowCnt)
                                        // currentConfig!! throws if the picker has no config at
                                        // this point.
                                        albumAdapter = ImageGridAdapter(mContext,
                                                mediaPicker.currentConfig!!,
                                                bucketId,
                                                filterImageList,
                                                selectedImageList,
                                                this@MediaItemFragment)
                                        // After the adapter is attached, change animations are
                                        // turned off, so selection updates redraw cells in place.
                                        galleryGridView.adapter = albumAdapter
                                        (galleryGridView.itemAnimator as SimpleItemAnimator)
                                                .supportsChangeAnimations = false
                                        // Stored in touchListener so onLongClick can start a range
                                        // drag; a long click before this runs throws
                                        // UninitializedPropertyAccessException.
                                        touchListener = DragSelectTouchListener.create(mContext, albumAdapter) {
                                            mode = Mode.RANGE
                                        }
                                        galleryGridView.addOnItemTouchListener(touchListener)
                                    }
                                }
                )
            }else{
                (mContext as CameraGalleryActivity).
                        viewModel.addDisposable(Observable.just(allImageList).map {
                            // Same bucket filtering as the video branch above.
                            if(bucketId == null || bucketId == 0L){
                                filterImageList = allImageList
                            }else{
                                val imageList = arrayListOf<ITEM>()
                                for(imageInfo in allImageList){
                                    if(imageInfo.bucketId == bucketId){
                                        imageList.add(imageInfo)
                                    }
                                }
                                filterImageList = imageList
                            }
                        }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    if (this::galleryGridView.isInitialized) {
                                        galleryGridView.layoutManager = GridLayoutManager(mContext, rowCnt)
                                        albumAdapter = ImageGridAdapter(mContext,
                                                mediaPicker.currentConfig!!,
                                                bucketId,
                                                filterImageList,
                                                selectedImageList,
                                                this@MediaItemFragment)
                                        galleryGridView.adapter = albumAdapter
                                        (galleryGridView.itemAnimator as SimpleItemAnimator)
                                                .supportsChangeAnimations = false
                                        touchListener = DragSelectTouchListener.create(mContext, albumAdapter) {
                                            mode = Mode.RANGE
                                        }
                                        galleryGridView.addOnItemTouchListener(touchListener)
                                    }
                                }
                )
            }
        }, 250L)
    }

    /**
     * Marks the config as a camera connection before starting the camera; with a null config the
     * action still runs, only unmarked.
     */
    private fun doCamera() {
        val config = mediaPicker.currentConfig
        if (config != null) {
            config.deviceConnect = MediaPicker.DeviceConnect.CAMERA
        }
        mediaPicker.doCameraAction()
    }

    /**
     * Cases are tried in order: the camera cell at index 0, forwarding to the host when
     * multi-select is allowed for gallery items, returning a video at once, or returning one
     * gallery item as a file path.
     */
    override fun onClick(index: Int, data: ITEM) {
        if (index == 0 && filterImageList[index].isCamera) {
            // The camera only opens when nothing is selected; a null selectedList also blocks it.
            if (albumAdapter.selectedList?.isEmpty() == true) {
                if (PermissionUtils.permissionCheck(mContext, Manifest.permission.CAMERA)) {
                    doCamera()
                } else {
                    // Request code 104 is matched in onRequestPermissionsResult to open the camera
                    // once permission is granted.
                    PermissionUtils.requestPermission(mContext,
                            104,
                            Manifest.permission.CAMERA)
                }
            }
        } else if (mediaPicker.currentConfig!!.maxSelectCount >= 1 && data is GalleryDataInfo) {
            (mContext as ImageGridAdapter.Listener<ITEM>).onClick(index, data)
        } else if (data is VideoDataInfo) {
            // The video Uri goes back as the intent data with request code 200.
            val onDataIntent = Intent()
            val uriHelper = UriHelper(data.contentUri)
            val videoUri = uriHelper.uri
            onDataIntent.data = videoUri
            mediaPicker.setActivityResult(200,
                    Activity.RESULT_OK,
                    onDataIntent)
        } else if (data is GalleryDataInfo) {
            data.uriPath = FileProcessing.getDataColumn(mContext,
                    Uri.parse(data.contentUri),
                    null,
                    null)

            data.orgUri = "file://" + data.uriPath

            val onDataIntent = Intent()
            val dataList = arrayListOf<GalleryDataInfo>()

            // Even a single item is returned as a one-element list under "gallery_data_list".
            dataList.add(data)
            onDataIntent.putExtra("gallery_data_list",
                    dataList)
            mediaPicker.setActivityResult(200,
                    Activity.RESULT_OK,
                    onDataIntent)
        }
    }

    /**
     * Opens the pager preview for the tapped item, together with the current bucket, the config
     * and the current selection.
     */
    override fun onPreviewClick(index: Int) {
        val intent = Intent(mContext,
                SendMediaPagerActivity::class.java)
        intent.putExtra("current_bucket_id",
                bucketId)
        intent.putExtra("config",
                mediaPicker.currentConfig)
        // In bucket 0 or with no bucket the camera cell comes first, so item indexes are shifted by one
        if (bucketId != null && bucketId != 0L && !filterImageList[index].isCamera) {
            intent.putExtra("current_image_index",
                    index)
        } else if (!filterImageList[index].isCamera) {
            intent.putExtra("current_image_index",
                    index - 1)
        }
        // Launched with request code 21 and only through CameraGalleryActivity, so preview from
        // the video host throws ClassCastException.
        intent.putExtra("preview_select_image_list",
                selectedImageList)
        (mContext as CameraGalleryActivity).startActivityForResult(intent,
                21)
    }

    /**
     * A long press on any cell but the camera cell starts range drag selection from that index.
     */
    override fun onLongClick(index: Int) {
        if (!(index == 0 && filterImageList[0].isCamera)) {
            touchListener.setIsActive(true, index)
        }
    }

    /**
     * Selection changes are forwarded unchanged to the host activity.
     */
    override fun onSelectionChanged(data: ITEM, index: Int, selected: Boolean) {
        (mContext as ImageGridAdapter.Listener<ITEM>).onSelectionChanged(data, index, selected)
    }

    private lateinit var touchListener: DragSelectTouchListener

    fun getAdapter(): ImageGridAdapter<ITEM> {
        return this.albumAdapter
    }

    /**
     * Both the adapter and this fragment then share the same list object, and every cell's
     * selected state is refreshed; the size and ids are logged.
     */
    fun updateSelectedList(data: ArrayList<ITEM>) {
        this.albumAdapter.selectedList = data
        selectedImageList = data
        albumAdapter.updateSelectedItem()
        Log.d("mklxsa", "updateSelectedList : ${this.albumAdapter.selectedList!!.size}")
        this.albumAdapter.selectedList!!.forEach {
            Log.d("mklxsa", "${it.id}")
        }
    }

    /**
     * Only the adapter's list is replaced here, while selectedImageList keeps its old reference,
     * and only the given position is refreshed.
     */
    fun updateSelectedList(data: ArrayList<ITEM>, position: Int, selected: Boolean) {
        this.albumAdapter.selectedList = data
        this.albumAdapter.updateSelectedItem(position, selected)
    }


    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera opens only for request 104 with all grants; a denial does nothing.
        if (requestCode == 104 &&
                PermissionUtils.verifyPermssions(grantResults)) {
            doCamera()
        }

    }
}
