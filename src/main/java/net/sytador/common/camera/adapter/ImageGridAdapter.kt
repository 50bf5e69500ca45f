/*
 * Shows media items from a picker as a RecyclerView grid and lets the user select them by tapping
 * or by drag selection. Cells are a camera cell, video cells or image cells. Drag requests from
 * setSelected are wrapped in messages and passed with _handler to handlerUtil. _handler then
 * checks the index and the selection limit before telling the callback. This adapter never adds to
 * or removes from selectedList itself: binding only reads it to number selected images. Image
 * thumbnails that are not cached yet are fetched on a worker thread and applied on the main
 * thread.
 */
package net.sytador.common.camera.adapter

import android.Manifest
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import kotlin.concurrent.thread

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.camera.data.MediaDataInfo
import net.sytador.common.camera.data.MediaPicker
import net.sytador.common.camera.data.VideoDataInfo
import net.sytador.common.utils.HandlerUtil
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.permission.PermissionUtils

class ImageGridAdapter<ITEM : MediaDataInfo>(
    private val mContext: Context,
    private var config: MediaPicker.MediaConfig,
    private var bucketId: Long?,
    galleryDataInfoList: ArrayList<ITEM>,
    selectedList: ArrayList<ITEM>,
    private val callback: ImageGridAdapter.Listener<ITEM>
) : RecyclerView.Adapter<ImageGridAdapter<ITEM>.MediaGalleryHolder>(), DragSelectReceiver {

    private val mInflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var handlerUtil = HandlerUtil()
    /**
     * Kept nullable; getItem and the click handlers force-unwrap it, while getItemCount treats
     * null as an empty grid.
     */
    private var galleryDataInfoList: ArrayList<ITEM>? = galleryDataInfoList
    var selectedList: ArrayList<ITEM>? = selectedList
    // The camera cell occupies the first position in the "all" bucket when the camera is enabled
    private var notifyStateIndex = if ((this.bucketId == null || this.bucketId == 0L) && this.config.isCameraAble) 1 else 0
    /**
     * Copied from config once at construction; later changes to config do not update it.
     */
    internal var maxSelectCount = config.maxSelectCount

    interface Listener<T : MediaDataInfo> {
        fun onPreviewClick(index: Int)
        fun onClick(index: Int, data: T)
        fun onLongClick(index: Int)
        fun onSelectionChanged(data: T, index: Int, selected: Boolean)
    }

    /**
     * Skips the camera cell; for example, 31 items with notifyStateIndex 1 refresh positions 1 to
     * 30, which is a count of 30.
     */
    fun updateSelectedItem() {
        notifyItemRangeChanged(notifyStateIndex, itemCount - notifyStateIndex)
    }

    /**
     * Calls handlerUtil.onNext before refreshing the same range as the overload without arguments.
     */
    fun updateSelectedItem(index: Int, selected: Boolean) {
        handlerUtil.onNext()
        notifyItemRangeChanged(notifyStateIndex, itemCount - notifyStateIndex)
    }

    /**
     * arg1 carries the position, and arg2 is 1 for select and 0 for deselect. A deselect is always
     * forwarded. A select is forwarded only while selectedList is below maxSelectCount; with a
     * limit of 5 and 5 already selected, handlerUtil.onNext is called instead and the callback is
     * not told.
     */
    private val _handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            val index = msg.arg1
            val value = msg.arg2 == 1

            if (isIndexSelectable(index) && index > -1) {
                if (!value) {
                    Log.d("mklxsa","onSelectionChanged")
                    callback.onSelectionChanged(getItem(index), index, false)
                } else {
                    if (selectedList!!.size < maxSelectCount && value) {
                        Log.d("mklxsa","onSelectionChanged")
                        callback.onSelectionChanged(getItem(index), index, true)
                    } else
                        handlerUtil.onNext()
                }

            }
        }
    }

    /**
     * Called for drag selection; it only enqueues the request, so the callback runs later from
     * _handler.
     */
    override fun setSelected(index: Int, selected: Boolean) {

        if (isIndexSelectable(index) && index > -1) {
            val msg = Message()
            msg.arg1 = index
            msg.arg2 = if (selected) 1 else 0
            handlerUtil.add(_handler, msg)
        }
    }

    /**
     * Compares by id rather than by object identity, so an equal item from another list still
     * counts as selected.
     */
    override fun isSelected(index: Int): Boolean {
        if (selectedList != null)
            if (selectedList!!.size > 0)
                for (info in selectedList!!) {
                    if (info.id == getItem(index).id) return true
                }
        return false
    }

    /**
     * With a camera cell present, only position 0 is refused; otherwise every index passes.
     */
    override fun isIndexSelectable(index: Int): Boolean {
        if (notifyStateIndex == 0) return true
        else if (index == 0) return false
        return true
    }

    /**
     * Throws if the position is outside the list.
     */
    fun getItem(position: Int): ITEM {
        return galleryDataInfoList!![position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaGalleryHolder {
        // The view type is a layout resource id, so it can be inflated directly.
        return if (viewType == R.layout.gallery_grid_camera) {
            MediaGalleryHolder(mInflater.inflate(R.layout.gallery_grid_camera, parent, false), config)
        } else {
            MediaGalleryHolder(mInflater.inflate(viewType, parent, false), config)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isCamera) R.layout.gallery_grid_camera else R.layout.image_item_layout
    }

    override fun onBindViewHolder(holder: MediaGalleryHolder, position: Int) {
        val item = getItem(position)
        if (item.isCamera) {
            // The camera is shown as unavailable while anything is selected, and also when the
            // CAMERA permission is missing.
            if (!selectedList!!.isEmpty()) {
                holder.cameraIcon!!.setImageResource(R.drawable.camera_unavailable)
            } else {
                if (PermissionUtils.permissionCheck(mContext, Manifest.permission.CAMERA)) {
                    holder.cameraIcon!!.setImageResource(R.drawable.camera_available)
                } else {
                    holder.cameraIcon!!.setImageResource(R.drawable.camera_unavailable)
                }
            }
        } else {
            // The item id is stored on the view so that the asynchronous thumbnail load can detect
            // a recycled holder.
            holder.thumbnailImageView!!.setTag(R.id.gallery_thumbnail_imageview, item.id)
            if (item is VideoDataInfo) {
                // 썸네일 처리
                Qoo10GlideImageLoader.displayImage(
                    mContext, item.contentUri,
                    holder.thumbnailImageView!!,
                    ImageView.ScaleType.CENTER_CROP,
                    CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m)
                )
                // Video cells never show a selection number.
                holder.selectItemNumber!!.visibility = View.GONE
                holder.duration!!.visibility = View.VISIBLE
                // Splits duration into minutes and seconds; for example, 125 becomes "02:05".
                holder.duration!!.text = String.format(
                    "%02d:%02d",
                    item.duration / 60,
                    item.duration % 60
                )
            } else {
                // The thumbnail is cached on the item, so the worker thread runs only on the first
                // bind. Clearing first stops an earlier Glide load from overwriting the
                // placeholder.
                if (item.thumbImg == null) {
                    Glide.with(mContext).clear(holder.thumbnailImageView!!)
                    holder.thumbnailImageView!!.setImageResource(R.drawable.loading_m)
                    // getThumbnail queries the content resolver and blocks, so it runs off the
                    // main thread.
                    thread {
                        item.thumbImg = MediaStore.Images.Thumbnails.getThumbnail(
                            mContext.contentResolver,
                            item.id,
                            MediaStore.Images.Thumbnails.MINI_KIND, null
                        )
                        // The holder may have been recycled for another position by the time this
                        // runs, so the image is applied only if the view still shows this item.
                        val runnable = Handler(Looper.getMainLooper())
                        // Glide must load into a view on the main thread, so the result is posted
                        // there.
                        runnable.post {
                            if (holder.thumbnailImageView!!.getTag(R.id.gallery_thumbnail_imageview) == item.id)
                            Glide.with(mContext)
                                .load(item.thumbImg)
                                .placeholder(R.drawable.loading_m)
                                .into(holder.thumbnailImageView!!)
                        }
                    }
                } else {
                    Glide.with(mContext)
                        .load(item.thumbImg)
                        .placeholder(R.drawable.loading_m)
                        .into(holder.thumbnailImageView!!)
                }

                holder.duration!!.visibility = View.GONE

                // A limit below 1 means selection numbers are hidden entirely.
                if (maxSelectCount < 1) {
                    holder.selectItemNumber!!.visibility = View.GONE
                } else {
                    holder.selectItemNumber!!.visibility = View.VISIBLE

                    // The number is the item's 1-based place in selectedList; for example, the
                    // third selected item shows "3". Any place above maxSelectCount gets the
                    // unselected look.
                    if (isSelected(position) && getSelectedCount(item) <= maxSelectCount) {
                        holder.selectItemNumber!!.text = getSelectedCount(item).toString()
                        holder.selectItemNumber!!.setBackgroundResource(R.drawable.albumlist_icon_bg)
                    } else {
                        holder.selectItemNumber!!.setBackgroundResource(R.drawable.albumlist_non_selected_icon_bg)
                        holder.selectItemNumber!!.text = ""
                    }
                }
            }
        }
    }

    /**
     * Returns the 1-based position of the item's id in selectedList, 99 when it is absent or the
     * list is null or empty, and 0 if an exception is thrown.
     */
    private fun getSelectedCount(data: ITEM): Int {
        try {
            if (selectedList != null)
                if (selectedList!!.size > 0)
                    for (index in selectedList!!.indices) {
                        if (selectedList!![index].id == data.id) return index + 1
                    }
            return 99
        } catch (e: Exception) {
            return 0
        }
    }

    override fun getItemId(position: Int): Long = getItem(position).id
    /**
     * Reports 0 rather than throwing when the list is null.
     */
    override fun getItemCount(): Int = if (galleryDataInfoList != null) galleryDataInfoList!!.size else 0

    /**
     * Which fields are set depends on the root view id: camera cells get only cameraIcon, and
     * every other cell gets the thumbnail, number, duration and select views.
     */
    inner class MediaGalleryHolder(itemView: View, config: MediaPicker.MediaConfig) : RecyclerView.ViewHolder(itemView) {
        internal var cameraIcon: ImageView? = null
        internal var thumbnailImageView: ImageView? = null
        internal var selectItemNumber: TextView? = null
        internal var duration: TextView? = null
        internal var selectImageView: ImageView? = null

        init {
            if (itemView.id == R.id.gallery_grid_camera) cameraIcon = itemView.findViewById(R.id.camera_icon)
            else {
                thumbnailImageView = itemView.findViewById(R.id.gallery_thumbnail_imageview)
                selectItemNumber = itemView.findViewById(R.id.item_select_number)
                duration = itemView.findViewById(R.id.item_duration)
                selectImageView = itemView.findViewById(R.id.select_image_view)
            }

            // Only non-camera cells have selectImageView, so camera cells get neither listener.
            selectImageView?.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Selecting a new item when selectedList is exactly at maxSelectCount shows the
                // limit alert instead of calling back. Deselecting is always allowed through.
                if (!isSelected(adapterPosition)) {
                    if (selectedList!!.size == maxSelectCount) {
                        showAlert()
                        return@setOnClickListener
                    }
                }

                // The position is checked against the list because the holder can be bound to a
                // stale position after the data changes.
                if (!galleryDataInfoList.isNullOrEmpty()) {
                    if (adapterPosition in 0 until galleryDataInfoList!!.size)
                        callback.onClick(adapterPosition, galleryDataInfoList!![adapterPosition])
                }
            }

            selectImageView?.setOnLongClickListener {
                callback.onLongClick(adapterPosition)
                true
            }
            itemView.setOnClickListener{
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // In GALLERY mode a tap on an image cell opens the preview. Every other tap,
                // including on the camera cell, goes to onClick.
                if (config.type == MediaPicker.MediaType.GALLERY && itemView.id == R.id.image_item_layout) {
                    callback.onPreviewClick(adapterPosition)
                } else if (!galleryDataInfoList.isNullOrEmpty()) {
                    if (adapterPosition in 0 until galleryDataInfoList!!.size)
                        callback.onClick(adapterPosition, galleryDataInfoList!![adapterPosition])
                }
            }
        }
    }

    /**
     * Formats maxSelectCount into the localized message; the OK button only dismisses the dialog.
     */
    private fun showAlert() {
        val message = String.format(mContext.resources.getString(R.string.select_max_image_alert_message), maxSelectCount)
        AlertDialog.Builder(mContext)
            .setMessage(message)
            .setNegativeButton(R.string.ok_text) { dialogInterface, i -> }
            .show()
    }
}
