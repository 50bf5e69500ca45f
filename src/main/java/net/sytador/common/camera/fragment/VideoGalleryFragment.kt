/*
 * Shows the device's videos in a three-column staggered grid and opens a player for a tapped
 * video. Once the activity is created, the fragment requests the media permission if it is
 * missing, then loads the video list through GalleryDataHelper. The load callback replaces
 * mContentsList on the UI thread, and the inner adapter reads that list directly. Each cell shows
 * a thumbnail file that is already known or a placeholder. For missing thumbnails it fetches the
 * path asynchronously and checks, when the result arrives, that the cell still shows the same
 * item.
 */
package net.sytador.common.camera.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import java.io.File
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.camera.activity.VideoPlayActivity
import net.sytador.common.camera.data.Constants
import net.sytador.common.camera.data.MediaData
import net.sytador.common.camera.util.GalleryDataHelper
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.permission.PermissionConstants
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.common.views.SquareImageView

class VideoGalleryFragment : Fragment() {

    companion object {
        const val VIDEO_URI_KEY = "videoUri"

        /**
         * Number of columns in the vertical staggered grid.
         */
        private const val GALLERY_ROW_SPAN_COUNT = 3
    }

    private lateinit var mRecyclerView: RecyclerView
    /**
     * Replaced as a whole by loadData rather than changed in place; the adapter and isBoundTo both
     * index into whatever list this holds.
     */
    private var mContentsList = ArrayList<MediaData>()
    private val mAdapter: GalleryAdapter = GalleryAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_layout_gallery, container, false)

        mRecyclerView = view.findViewById(R.id.recyclerView)
        val layoutManager = StaggeredGridLayoutManager(GALLERY_ROW_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE the layout manager does not move items to close gaps between
        // columns.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = mAdapter
        mRecyclerView.setBackgroundColor(Color.WHITE)

        val textView = view.findViewById<TextView>(R.id.noItemTextView)
        textView.setText(R.string.no_video_text)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // S_V2 is API 32, so Android 13 and later ask for READ_MEDIA_VIDEO and older versions ask
        // for WRITE_EXTERNAL_STORAGE.
        val permission: String = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            Manifest.permission.READ_MEDIA_VIDEO
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        if (!PermissionUtils.permissionCheck(activity, permission)) {
            PermissionUtils.requestPermission(this, PermissionConstants.REQUEST_STORAGE_CODE, permission, null)
        }

        // Runs without waiting for the permission result; a grant reported to
        // onRequestPermissionsResult triggers a second load.
        loadData()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PermissionConstants.REQUEST_STORAGE_CODE) {
            // Only a grant reloads; a denial leaves whatever the first load produced.
            if (PermissionUtils.verifyPermssions(grantResults)) {
                loadData()
            }
        }
    }

    fun loadData() {
        GalleryDataHelper.getInstance().loadVideoList(object : GalleryDataHelper.ImageLoadedListener {
            override fun onComplete(list: ArrayList<MediaData>?) {
                // The views are touched only on the UI thread; if the fragment has no activity by
                // then, the result is dropped.
                activity?.runOnUiThread {
                    // A null or empty result hides the grid but keeps the previous mContentsList,
                    // so the adapter still reports the old count.
                    if (list != null && list.size > 0) {
                        mRecyclerView.visibility = View.VISIBLE
                        mContentsList = list
                        mAdapter.notifyDataSetChanged()
                    } else {
                        mRecyclerView.visibility = View.GONE
                    }
                }
            }
        })
    }

    private inner class GalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return GalleryItemViewHolder(getInflatedView(parent, R.layout.item_view_gallery))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getItemViewType always returns 0, so every holder is a GalleryItemViewHolder.
            if (holder.itemViewType == 0) {
                (holder as GalleryItemViewHolder).bindData(mContentsList[position])
            }
        }

        override fun getItemViewType(position: Int): Int {
            return 0
        }

        override fun getItemCount(): Int {
            return mContentsList.size
        }

        private fun getInflatedView(parent: ViewGroup, resId: Int): View {
            return LayoutInflater.from(parent.context).inflate(resId, parent, false)
        }


        /**
         * Binds one MediaData to a square thumbnail, a duration label and a selection mask, and
         * handles taps on the cell.
         */
        private inner class GalleryItemViewHolder constructor(itemView: View) : MainBaseRecyclerViewAdapter<MediaData>(itemView) {
            val mContentsImageView: SquareImageView = itemView.findViewById(R.id.imageView)
            private val mMaskView: View = itemView.findViewById(R.id.viewMask)
            private val mDurationText: TextView = itemView.findViewById(R.id.textDuration)

            init {
                mContentsImageView.changeBorder(Color.parseColor("#dddddd"))
                // The shared item layout has a checkbox, which this grid hides.
                itemView.findViewById<CheckBox>(R.id.viewCheckBox).visibility = View.GONE
            }

            private fun showUnsupportedVideoAlert() {
                val alert = AlertDialog.Builder(activity)
                        .setMessage(android.R.string.VideoView_error_text_unknown)
                        .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                        .create()
                alert.show()
            }

            /**
             * Guards async callbacks against recycled holders: true only when the holder has a
             * valid position inside the current list and the item there is this exact object. For
             * example, once the view has been rebound to another row, the identity check fails.
             */
            private fun isBoundTo(data: MediaData): Boolean {
                val pos = adapterPosition
                return pos != RecyclerView.NO_POSITION && pos < mContentsList.size && mContentsList[pos] === data
            }

            override fun bindData(data: MediaData?) {
                data?.let {
                    // The check reads data.thumbnailUri at tap time, so an item counts as playable
                    // once the async thumbnail lookup has filled that field in.
                    itemView?.setOnClickListener {
                        if (!TextUtils.isEmpty(data.thumbnailUri)) {
                            val intent = Intent(activity, VideoPlayActivity::class.java)
                            intent.putExtra(VIDEO_URI_KEY, data.uri)
                            // Started from the activity, so the activity, not this fragment,
                            // receives the result under REQUEST_CODE_VIDEO_SELECT.
                            activity?.startActivityForResult(intent, Constants.REQUEST_CODE_VIDEO_SELECT)
                        } else {
                            showUnsupportedVideoAlert()
                        }
                    }

                    val thumbNailUri = data.thumbnailUri.orEmpty()
                    if (!TextUtils.isEmpty(thumbNailUri)) {
                        val file = File(thumbNailUri)
                        // A missing or zero-length file falls back to the placeholder drawable
                        // instead of handing Glide an unreadable path.
                        if (file.exists() && file.length() > 0) {
                            Qoo10GlideImageLoader.displayImage(context, "file:///$thumbNailUri", mContentsImageView, ImageView.ScaleType.CENTER_CROP, CommApplication.getGlideDisplayImageOptions(R.drawable.qsq_mameimg))
                        } else {
                            mContentsImageView.setImageResource(R.drawable.qsq_mameimg)
                        }
                    } else {
                        // The placeholder is set first so that a recycled cell does not keep
                        // showing the previous item's image while the lookup runs.
                        mContentsImageView.setImageResource(R.drawable.qsq_mameimg)
                        GalleryDataHelper.getInstance().loadVideoThumbNailUri(data.id, object : GalleryDataHelper.ThumbNailUriLoadedListener {
                            override fun onComplete(thumbNailUri: String) {
                                if (!TextUtils.isEmpty(thumbNailUri)) {
                                    // Stored on the shared MediaData even if the cell has since
                                    // been rebound, so later binds take the cached-path branch.
                                    data.thumbnailUri = thumbNailUri

                                    activity?.runOnUiThread {
                                        // The holder may now display a different item, so the
                                        // image is drawn only if it is still bound to this one.
                                        if (!isBoundTo(data)) return@runOnUiThread
                                        val file = File(thumbNailUri)
                                        if (file.exists() && file.length() > 0) {
                                            Qoo10GlideImageLoader.displayImage(context, "file:///${thumbNailUri}", mContentsImageView, ImageView.ScaleType.CENTER_CROP, CommApplication.getGlideDisplayImageOptions(R.drawable.qsq_mameimg))
                                        } else {
                                            mContentsImageView.setImageResource(R.drawable.qsq_mameimg)
                                        }
                                    }
                                } else {
                                    activity?.runOnUiThread { if (isBoundTo(data)) mContentsImageView.setImageResource(R.drawable.qsq_mameimg) }
                                }
                            }
                        })
                    }

                    // The duration label is always shown.
                    mDurationText.visibility = View.VISIBLE
                    mDurationText.text = getTimeString(data.getDuration())
                    // The mask is shown only when data.isSelected is set.
                    mMaskView.visibility = if (data.isSelected) View.VISIBLE else View.GONE
                }
            }

            @SuppressLint("DefaultLocale")
            private fun getTimeString(duration: Long): String {
                // The pattern "##00" pads each part to at least two digits: 65000 ms gives 65 s,
                // that is 1 minute and 5 seconds, shown as "01:05".
                val format = DecimalFormat("##00")
                val seconds = TimeUnit.MILLISECONDS.toSeconds(duration)
                // The second part is the remainder after whole minutes; minutes are not split into
                // hours, so 6000 s gives "100:00".
                return String.format("%s:%s", format.format(seconds / 60), format.format(seconds - (seconds / 60) * 60))
            }
        }

    }
}
