/*
 * Shows a list of media folders as RecyclerView rows, each with the folder name, a
 * thousands-grouped item count, a badge for the number of selected items and a preview thumbnail.
 * Rows are read by position from the folder list passed in. Each MediaGalleryHolder passes taps
 * and long presses to the Listener as the row's adapter position. Preview images come from Glide
 * or the app's image loader. An image thumbnail that is not yet cached is built on a worker
 * thread, stored on the item, and then shown on the main thread. As a DragSelectReceiver, the
 * adapter never lets index 0 be selected.
 */
package net.sytador.common.camera.adapter

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.text.DecimalFormat

import kotlin.concurrent.thread

import net.sytador.common.CommApplication
import net.sytador.common.camera.data.Folder
import net.sytador.common.camera.data.MediaDataInfo
import net.sytador.common.camera.data.MediaPicker
import net.sytador.common.camera.data.VideoDataInfo
import net.sytador.common.utils.Qoo10GlideImageLoader

class FolderListAdapter<ITEM : MediaDataInfo>(
        private val mContext: Context,
        config: MediaPicker.MediaConfig,
        private var galleryDataInfoList: ArrayList<Folder<ITEM>>,
        private val callback: Listener) : RecyclerView.Adapter<FolderListAdapter<ITEM>.MediaGalleryHolder>(), DragSelectReceiver {

    private val mInflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val selectedIndices: List<Int> = ArrayList()

    override fun setSelected(index: Int, selected: Boolean) {
        notifyDataSetChanged()
    }

    override fun isSelected(index: Int): Boolean {
        return selectedIndices.contains(index)
    }

    override fun isIndexSelectable(index: Int): Boolean {
        return index != 0 // the first folder is not selectable
    }

    fun getItem(position: Int): Folder<ITEM> {
        return galleryDataInfoList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaGalleryHolder {
        // viewType is the layout resource id returned by getItemViewType, so it is passed straight
        // to inflate.
        val view = mInflater.inflate(viewType, parent, false)
        return MediaGalleryHolder(view, callback)
    }

    override fun onBindViewHolder(holder: MediaGalleryHolder, position: Int) {
        val folder = getItem(position)

        holder.title!!.text = folder.name
        // "#,###" groups thousands, so a folder of 12345 items shows "12,345".
        val decimalFormat = DecimalFormat("#,###")
        holder.count!!.text = decimalFormat.format(folder.images.size).toString()

        // The badge is hidden with GONE when nothing is selected, so a recycled row does not keep
        // a stale count.
        if (folder.selectData.size > 0) {
            holder.selectCount!!.visibility = View.VISIBLE
            holder.selectCount!!.text = folder.selectData.size.toString()
        } else {
            holder.selectCount!!.visibility = View.GONE
        }

        // Both branches set the background and the text colour, so a recycled holder never keeps
        // the other style. The bucketId 0 folder gets the filled badge with white text. Other
        // folders clear the background (resource 0) and use the theme colour.
        if (folder.bucketId == 0L) {
            holder.selectCount!!.setBackgroundResource(net.sytador.common.R.drawable.albumlist_icon_bg)
            holder.selectCount!!.setTextColor(Color.parseColor("#ffffff"))
        } else {
            holder.selectCount!!.setBackgroundResource(0)
            holder.selectCount!!.setTextColor(mContext.resources.getColor(net.sytador.common.R.color.theme_color_q10_qb))
        }

        if (folder.images.size > 0) {
            // The preview is the first item, unless that item is a camera entry and a second item
            // exists. For example, [camera, photoA] previews photoA, while [camera] alone previews
            // the camera entry itself.
            var previewImage: ITEM = folder.images[0]
            if (previewImage.isCamera && folder.images.size > 1) {
                previewImage = folder.images[1]
            }
            if (previewImage is VideoDataInfo) {
                val videoDataInfo = previewImage as VideoDataInfo
                val thumbUrl = videoDataInfo.contentUri
                // Videos are loaded from their contentUri, with loading_m as the placeholder.
                Qoo10GlideImageLoader.displayImage(mContext, thumbUrl, holder.thumbnailImage!!, ImageView.ScaleType.CENTER_CROP, CommApplication.getGlideDisplayImageOptions(net.sytador.common.R.drawable.loading_m))

            } else if (previewImage.thumbImg == null) {
                // Create the thumbnail in the background, then show it on the main thread
                thread {
                    // getThumbnail queries the content resolver and blocks, so it runs off the
                    // main thread. Storing the result in thumbImg sends later binds of this folder
                    // to the cached Glide branch.
                    previewImage.thumbImg = MediaStore.Images.Thumbnails.getThumbnail(mContext.contentResolver, previewImage.id, MediaStore.Images.Thumbnails.MINI_KIND, null)
                    val mainHandler = Handler(Looper.getMainLooper())
                    // Glide must load into a view on the main looper, so the load is posted there
                    // once the thumbnail exists.
                    mainHandler.post {
                        Glide.with(mContext)
                                .load(previewImage.thumbImg)
                                .placeholder(net.sytador.common.R.drawable.loading_m)
                                .into(holder.thumbnailImage!!)
                    }
                }
            } else {
                Glide.with(mContext)
                        .load(previewImage.thumbImg)
                        .placeholder(net.sytador.common.R.drawable.loading_m)
                        .into(holder.thumbnailImage!!)
            }
        }
    }

    /**
     * The row id is the folder's bucketId.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).bucketId
    }

    override fun getItemCount(): Int {
        return galleryDataInfoList.size
    }

    override fun getItemViewType(position: Int): Int {
        return net.sytador.common.R.layout.image_folder_layout
    }


    /**
     * The holder registers itself as the click and long-click listener in init. The adapter always
     * passes its own non-null callback.
     */
    inner class MediaGalleryHolder(itemView: View, private val callback: Listener?) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {
        internal var thumbnailImage: ImageView? = itemView.findViewById(net.sytador.common.R.id.image)
        internal var title: TextView?
        internal var selectCount: TextView?
        internal var count: TextView?

        override fun onClick(v: View) {
            // adapterPosition is the row's current position and can be RecyclerView.NO_POSITION
            // (-1) while the layout is changing.
            callback!!.onClick(adapterPosition)
        }

        override fun onLongClick(v: View): Boolean {
            callback!!.onLongClick(adapterPosition)
            // Returning true consumes the long press, so no click is also delivered.
            return true
        }

        init {
            title = itemView.findViewById(net.sytador.common.R.id.title)
            selectCount = itemView.findViewById(net.sytador.common.R.id.select_count)
            count = itemView.findViewById(net.sytador.common.R.id.count)

            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)
        }
    }

    /**
     * This adapter calls only onClick and onLongClick; onSelectionChanged is part of the contract
     * for other callers.
     */
    interface Listener {
        fun onSelectionChanged(count: Int)
        fun onLongClick(index: Int)
        fun onClick(index: Int)
    }
}
