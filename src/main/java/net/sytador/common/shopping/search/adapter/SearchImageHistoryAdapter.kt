/*
 * Shows saved image-search history entries as a row of images, where each entry is a string whose
 * second comma-separated part is turned into an image URL by AppUtils.getSearchRestoreData.
 * setData hands the adapter its list, and onCreateViewHolder builds each holder as an anonymous
 * subclass, so the holder's click and delete callbacks can read and change that same list by
 * position. A tap forwards the entry to the listener. A delete removes the entry first, redraws
 * the list and then tells the listener how many entries remain.
 */
package net.sytador.common.shopping.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import net.sytador.common.R
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class SearchImageHistoryAdapter : RecyclerView.Adapter<SearchImageHistoryAdapter.ImageHistoryItemViewHolder>() {

    /**
     * setData stores the caller's list object itself, so a delete also removes the entry from the
     * list the caller passed in.
     */
    private var imageHistoryList = arrayListOf<String>()
    private var itemListener: ImageHistoryItemListener? = null

    fun setData(historyList: ArrayList<String>) {
        imageHistoryList = historyList
        notifyDataSetChanged()
    }

    fun setListener(listener: ImageHistoryItemListener) {
        itemListener = listener
    }

    interface ImageHistoryItemListener {
        fun onItemClicked(data: String)
        fun onItemDeleted(data: String, remainCount: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHistoryItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_image_history_item, parent, false)
        // The anonymous holder is an inner object of the adapter, so positions it receives index
        // the adapter's current list.
        return object : ImageHistoryItemViewHolder(itemView) {
            override fun onItemClicked(position: Int) {
                itemListener?.onItemClicked(imageHistoryList[position])
            }

            override fun onItemDeleted(position: Int) {
                // The entry is read before removeAt so the listener still gets the deleted value.
                val deleteItem = imageHistoryList[position]
                imageHistoryList.removeAt(position)
                notifyDataSetChanged()
                // remainCount is the size after removal, so deleting one of three entries reports
                // 2, and 0 means the history is now empty.
                itemListener?.onItemDeleted(deleteItem, imageHistoryList.size)
            }
        }
    }

    override fun onBindViewHolder(holder: ImageHistoryItemViewHolder, position: Int) {
        holder.bind(imageHistoryList[position])
    }

    override fun getItemCount(): Int = imageHistoryList.size

    abstract class ImageHistoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.search_image_history_item_view)
        private val deleteButton: LinearLayout = itemView.findViewById(R.id.search_image_history_item_delete_container)

        init {
            // bindingAdapterPosition is NO_POSITION while a row is being removed or is not bound,
            // and such clicks are dropped so the list is never indexed with -1.
            imageView.setOnClickListener { bindingAdapterPosition.let { if (it != RecyclerView.NO_POSITION) onItemClicked(it) } }
            deleteButton.setOnClickListener { bindingAdapterPosition.let { if (it != RecyclerView.NO_POSITION) onItemDeleted(it) } }
        }

        abstract fun onItemClicked(position: Int)
        abstract fun onItemDeleted(position: Int)

        // Entry format is "<title>,<restore data>"; the image URL comes from the restore data.
        fun bind(data: String) {
            val imageInfo = data.split(",")
            // An entry without a comma loads no image, and only the part at index 1 is decoded, so
            // in "a,b,c" only "b" is used.
            if (imageInfo.size > 1) {
                val info = AppUtils.getSearchRestoreData(imageInfo[1])
                Qoo10GlideImageLoader.displayImage(itemView.context, info?.imageUrl, imageView, RequestOptions())
            }
        }
    }
}
