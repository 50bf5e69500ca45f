/*
 * Shows a swipeable full-screen pager over a list of gallery items and lets the user mark items
 * into an ordered selection, open the current image in an image editor, and return the result to
 * the caller. The list comes from a bucket ID loaded through MediaDataSource, or from a list
 * passed in the intent. onCreate must load the list before initViewPager builds the adapter,
 * because the click handlers rely on that adapter. The page listener keeps currentImgPos up to
 * date, and the selection handlers, the editor launch and onActivityResult all read it. Back, the
 * back key and uploadMedia hand the selection back under the "images" extra.
 */
package net.sytador.common.camera.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.util.LruCache

import java.io.Serializable

import net.sytador.common.R
import net.sytador.common.camera.adapter.MediaPagerAdapter
import net.sytador.common.camera.data.GalleryDataInfo
import net.sytador.common.camera.data.MediaDataSource
import net.sytador.common.camera.data.MediaPicker
import net.sytador.common.camera.view.MediaPager
import net.sytador.common.camera.viewmodel.BaseViewModel
import net.sytador.common.crop.ImageCropActivity
import net.sytador.common.databinding.SendMediaPagerActivityBinding
import net.sytador.common.zxing.image.FileProcessing
import net.sytador.qlibrary.utils.UriHelper

class SendMediaPagerActivity : AppCompatActivity() {

    lateinit var binding: SendMediaPagerActivityBinding
    lateinit var viewModel: BaseViewModel
    var adapter: MediaPagerAdapter? = null

    private var config: MediaPicker.MediaConfig? = null

    private lateinit var mGalleryDataInfoList: ArrayList<GalleryDataInfo>
    /**
     * Selection order matters: an item's badge number is its index here plus one, and this list is
     * what gets returned in preview mode.
     */
    private var mSelectList = ArrayList<GalleryDataInfo>()

    var resultList: Array<String>? = null

    /**
     * Set only when the intent carries current_image_index; it turns on the selection badge, edit
     * entry and returning mSelectList.
     */
    var previewMode = false
    var currentImgPos = 0

    companion object {
        var PHOTO_QUALITY_NORMAL = "N"
        var PHOTO_QUALITY_HIGH = "H"

        /**
         * Memory is counted in kilobytes, so the cache budget and getSize below share one unit; an
         * eighth of the heap, e.g. a 256 MB heap gives 262144 KB and a 32768 KB cache.
         */
        private val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        val cacheSize: Long = (maxMemory / 8).toLong()

        /**
         * Held in the companion, so every instance of this screen shares one cache; finish empties
         * it.
         */
        lateinit var memCache: LruCache<String, Bitmap>
        init {
            memCache = object : LruCache<String, Bitmap>(cacheSize) {
                override fun getSize(image: Bitmap?): Int {
                    // Sizes are reported in KB to match cacheSize, e.g. a 1000x1000 ARGB_8888
                    // bitmap is 4,000,000 bytes, which counts as 3906.
                    return (image?.byteCount ?: 0) / 1024
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SendMediaPagerActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[BaseViewModel::class.java]
        binding.viewModel = viewModel
        binding.activity = this
        binding.mediaSelectedText.bringToFront()

        if (intent.hasExtra("current_bucket_id")) {
            val currentBucketId = intent.getLongExtra("current_bucket_id", 0)
            val mediaDataSource = MediaDataSource(this)
            // A bucket ID of 0 loads the whole gallery through galleryList instead of a single
            // bucket.
            if (currentBucketId != 0L)
                mGalleryDataInfoList = mediaDataSource.loadGallery(currentBucketId)
            else {
                mediaDataSource.loadGallery()
                mGalleryDataInfoList = mediaDataSource.galleryList
            }
        }

        // When both extras are present, this passed list replaces the one loaded from the bucket.
        if (intent.hasExtra("gallery_data_list")) {
            mGalleryDataInfoList = intent.getSerializableExtra("gallery_data_list") as ArrayList<GalleryDataInfo>
        }

        // An empty list closes the screen and returns from onCreate, so index 0 and adapter access
        // further down only run on a non-empty list.
        if (mGalleryDataInfoList.size == 0) {
            finish()
            return
        }

        // MediaConfig
        if (intent.hasExtra("config")) {
            // Without this extra config stays null, so the limit checks in the click handlers are
            // skipped and selectItem compares against 0.
            config = intent.extras!!.getParcelable("config")
            Log.d("mklxsa", config.toString())
        }

        if (intent.hasExtra("current_image_index")) {
            currentImgPos = intent.getIntExtra("current_image_index", 0)
            binding.modeLayout.visibility = View.VISIBLE
            previewMode = true

            if (intent.hasExtra("preview_select_image_list")) {
                mSelectList = intent.getSerializableExtra("preview_select_image_list") as ArrayList<GalleryDataInfo>
            }
            binding.itemSelectNumber.visibility = View.VISIBLE
            /**
             * 첫 번째가 카메라 아이템이면 제거
             */
            if (mGalleryDataInfoList[0].isCamera) mGalleryDataInfoList.removeAt(0)
            // Dropping the camera entry can leave the list empty, so the same finish-and-return
            // guard is repeated.
            if (mGalleryDataInfoList.isEmpty()) {
                finish()
                return
            }
        }

        binding.mediaSelectedText.setOnClickListener {
            // Deselecting is always allowed; selecting while the selection already holds
            // maxSelectCount items shows the limit alert.
            if (adapter!!.getItem(currentImgPos).isSelected(mSelectList)) {
                selectItem()
            } else {
                if (config != null && mSelectList.size == config!!.maxSelectCount)
                    showAlert()
                else
                    selectItem()
            }
        }

        initViewPager()
        setPosTextChange(currentImgPos + 1)

        binding.modeLayout.setOnClickListener {
            val selected = adapter!!.getItem(currentImgPos)

            // 이미 선택되어 있는 경우에는 편집으로 이동, 선택 안되어있는 경우 선택 후 편집으로 처리
            if (selected.isSelected(mSelectList)) {
                // The editor opens only when the pager has built a view for this page; that view's
                // tag holds the GalleryDataInfo whose orgUri is edited, and result code 202 is
                // handled in onActivityResult.
                if (adapter!!.getPosView(currentImgPos) != null) {
                    val v = adapter!!.getPosView(currentImgPos)
                    var orgDataInfo = v!!.tag as GalleryDataInfo

                    val intent = Intent(this@SendMediaPagerActivity, ImageCropActivity::class.java)
                    intent.putExtra("cropType", ImageCropActivity.Type.EDIT)
                    intent.putExtra("cropTag", currentImgPos)
                    intent.data = UriHelper(orgDataInfo.orgUri).uri
                    startActivityForResult(intent, 202)
                }
            } else {
                // At the limit, nothing is selected and the editor is not opened.
                if (config != null && mSelectList.size == config!!.maxSelectCount) {
                    showAlert()
                    return@setOnClickListener
                }
                // Selecting before launching the editor puts the item in mSelectList, so
                // onActivityResult can update its entry there.
                selectItem()
                if (adapter!!.getPosView(currentImgPos) != null) {
                    val v = adapter!!.getPosView(currentImgPos)
                    var orgDataInfo = v!!.tag as GalleryDataInfo

                    val intent = Intent(this@SendMediaPagerActivity, ImageCropActivity::class.java)
                    intent.putExtra("cropType", ImageCropActivity.Type.EDIT)
                    intent.putExtra("cropTag", currentImgPos)
                    intent.data = UriHelper(orgDataInfo.orgUri).uri
                    startActivityForResult(intent, 202)
                }
            }
        }

        // For video pickers the edit entry is hidden and a video marker is shown.
        if ((config?.type ?: null) == MediaPicker.MediaType.VIDEO) {
            binding.modeLayout.visibility = View.GONE
            binding.isVideoIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Toggles the current page's item. Removal matches by id, so an entry counts as the same even
     * when it is a different object.
     */
    private fun selectItem() {
        val item = adapter!!.getItem(currentImgPos)

        if (item.isSelected(mSelectList)) {         //if selected , try unselect
            var position = -1
            for (i in mSelectList.indices) {
                if (item.id == mSelectList[i].id) {
                    position = i
                    break
                }
            }
            if (position != -1) {
                mSelectList.removeAt(position)
            }
        } else {                                    //try select, if available.
            // Adds only while below the limit, e.g. with a limit of 3 and 2 selected, a third item
            // is added.
            if ((config?.maxSelectCount ?: 0) > mSelectList.size) {

                mSelectList.add(item)
            }
        }

        setItemSelectState(item)
    }

    fun getPager(): MediaPager {
        return binding.mediaViewPager
    }

    /**
     * Before the adapter is built, each gallery entry whose id is in mSelectList is replaced by
     * that selected object, e.g. selected id 7 replaces gallery entry id 7. Both lists then hold
     * the same instance.
     */
    private fun initViewPager() {
        if (mSelectList.isEmpty()) {
            adapter = MediaPagerAdapter(mGalleryDataInfoList)

        } else {
            for (selectIndex in mSelectList.indices) {
                for (index in mGalleryDataInfoList.indices) {
                    if (mGalleryDataInfoList[index].id == mSelectList[selectIndex].id) {
                        mGalleryDataInfoList[index] = mSelectList[selectIndex]
                    }
                }
            }

            adapter = MediaPagerAdapter(mGalleryDataInfoList)
        }

        binding.mediaViewPager.adapter = adapter
        // Set after the adapter is attached so the pager can move to the starting page.
        binding.mediaViewPager.currentItem = currentImgPos

        // Draws the badge for the first page, since onPageSelected does not run for it.
        if (previewMode) {
            val data = adapter!!.getItem(currentImgPos)
            setItemSelectState(data)
        }

        binding.mediaViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps the shared position current for the selection, edit and result handlers.
                currentImgPos = position
                setPosTextChange(currentImgPos + 1)

                if (previewMode) {
                    setItemSelectState(adapter!!.getItem(position))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    /**
     * Selected items show their 1-based order number on a selected background; unselected items
     * show blank text. The send box and its count appear only while something is selected.
     */
    private fun setItemSelectState(data: GalleryDataInfo) {
        if (data.isSelected(mSelectList)) {
            binding.mediaSelectedText.text = getSelectedCount(data).toString()
            binding.mediaSelectedText.setBackgroundResource(R.drawable.preview_albumlist_selected_icon_bg)
        } else {
            binding.mediaSelectedText.text = ""
            binding.mediaSelectedText.setBackgroundResource(R.drawable.preview_albumlist_non_selected_icon_bg)
        }

        if (mSelectList.size > 0) {
            binding.imageSendBox.visibility = View.VISIBLE
            binding.itemSelectNumber.text = mSelectList.size.toString()
        } else {
            binding.imageSendBox.visibility = View.GONE
        }
    }

    /**
     * Returns the 1-based position of data in mSelectList, matched by id, e.g. selected ids [4, 9,
     * 2] and data id 9 give 2. It returns 99 when there is no match and 0 if the lookup throws.
     */
    private fun getSelectedCount(data: GalleryDataInfo): Int {
        return try {
            if (mSelectList.size > 0) {
                for (index in 0 until mSelectList.size){
                    if (mSelectList[index].id == data.id){
                        return index + 1
                    }
                }
            }
            99
        } catch (e: Exception) {
            0
        }
    }

    /**
     * pos is 1-based, e.g. the third of 12 items reads "3 / 12"; a single item hides the counter.
     */
    private fun setPosTextChange(pos: Int) {
        if(mGalleryDataInfoList.size == 1) {
            binding.cntTextView.visibility = View.GONE
        } else {
            binding.cntTextView.text = String.format(pos.toString() + " / " + mGalleryDataInfoList.size)
        }
    }

    override fun finish() {
        Log.i("SendMedia", "finish() currentImgPos = $currentImgPos")
        // Empties the shared bitmap cache whenever this screen closes, so it runs on every exit
        // path that calls finish.
        memCache.clearMemory()
        super.finish()
    }

    /**
     * Request 202 is the image editor. The edited page is taken from the view at currentImgPos, or
     * from the adapter item there when that view is not created, and its entry is found with
     * indexOf, which needs GalleryDataInfo equality to match the view tag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            202 -> {
                val posView = adapter!!.getPosView(currentImgPos)
                val galleryDataInfo = (posView?.tag ?: adapter!!.getItem(currentImgPos)) as GalleryDataInfo
                val index = mGalleryDataInfoList.indexOf(galleryDataInfo)

                if (index != -1 && data?.data != null) {
                    // Points the entry at the editor's output URI and hands the list back to the
                    // adapter.
                    mGalleryDataInfoList[index].orgUri = data.data!!.toString()
                    adapter?.setImageList(mGalleryDataInfoList)

                    // Copies the edited entry into mSelectList by id, so the returned selection
                    // carries the new URI.
                    for (selectIndex in 0 until mSelectList.size) {
                        val id = mSelectList[selectIndex].id

                        if (id == mGalleryDataInfoList[index].id) {
                            mSelectList[selectIndex] = mGalleryDataInfoList[index]
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Handler reached from the layout. In preview mode it sets RESULT_OK with the current
     * selection before leaving, so backing out still delivers selection changes.
     */
    fun backPress(v: View) {
        if (previewMode) {
            val intent = Intent()
            intent.putExtra("images", mSelectList as Serializable)
            setResult(Activity.RESULT_OK, intent)
        }
        onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Mirrors backPress for the hardware key and consumes it by returning true; every
            // other key returns false without being passed to the superclass.
            KeyEvent.KEYCODE_BACK -> {
                if (previewMode) {
                    val intent = Intent()
                    intent.putExtra("images", mSelectList as Serializable)
                    setResult(Activity.RESULT_OK, intent)
                }
                onBackPressed()
                return true
            }
            else -> {
            }
        }
        return false
    }

    fun showAlert() {
        // Fills the limit into the string resource; with config null the argument is null.
        val dlgMsg = String.format(application.resources.getString(R.string.select_max_image_alert_message), config?.maxSelectCount)
        AlertDialog.Builder(this@SendMediaPagerActivity)
                .setMessage(dlgMsg)
                .setNegativeButton(R.string.ok_text) { _, _ -> }
                .show()
    }

    fun uploadMedia(v: View) {
        if (previewMode) {
            for (info in mSelectList) {
                if (info.orgUri.isEmpty()) {
                    info.uriPath = FileProcessing.getDataColumn(applicationContext, Uri.parse(info.contentUri), null, null)
                    info.orgUri = "file://" + info.uriPath
                }
            }

            val intent = Intent()
            intent.putExtra("images", mSelectList as Serializable)
            // Marks the result as an upload request, which the plain back path does not send.
            intent.putExtra("upload", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            val intent = Intent()
            // Outside preview mode the whole gallery list is returned, without the upload flag.
            intent.putExtra("images", mGalleryDataInfoList as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
