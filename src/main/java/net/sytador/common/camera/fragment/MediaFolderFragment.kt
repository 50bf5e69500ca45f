/*
 * Shows the folder list for the camera picker and hands a picked folder to whichever picker
 * activity hosts it. The adapter is built over the fragment's own list object, so updates reach it
 * by changing that list in place and notifying the adapter.
 */
package net.sytador.common.camera.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.camera.activity.CameraGalleryActivity
import net.sytador.common.camera.activity.CameraVideoActivity
import net.sytador.common.camera.adapter.FolderListAdapter
import net.sytador.common.camera.data.Folder
import net.sytador.common.camera.data.GalleryDataInfo
import net.sytador.common.camera.data.MediaDataInfo
import net.sytador.common.camera.data.MediaPicker
import net.sytador.common.camera.data.VideoDataInfo

/**
 * The album list that slides over the picker grid: one row per media folder, the combined folder
 * first. Picking a row shows that folder's items in the host's grid.
 */
class MediaFolderFragment<ITEM : MediaDataInfo> : Fragment(), FolderListAdapter.Listener {
    /**
     * Both must be assigned before onCreateView runs, because it reads them to build the adapter.
     */
    lateinit var mContext: Context
    lateinit var mConfig: MediaPicker.MediaConfig
    private var folderList = arrayListOf<Folder<ITEM>>()
    private var folderAdapter: FolderListAdapter<ITEM>? = null

    fun setFolderList(folderList: ArrayList<Folder<ITEM>>) {
        // Copying first keeps the data when the caller passes this same list, which clear() would
        // otherwise empty.
        val items = ArrayList(folderList)
        this.folderList.clear()
        this.folderList.addAll(items)
        // Before the view exists there is no adapter; the list is still stored and is shown once
        // onCreateView builds the adapter.
        folderAdapter?.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_media_folder, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.folder_list)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        val adapter = FolderListAdapter(mContext, mConfig, folderList, this)
        recyclerView.adapter = adapter
        folderAdapter = adapter
        return view
    }

    override fun onClick(index: Int) {
        // Out-of-range indices are ignored.
        if (index < 0 || index >= folderList.size) {
            return
        }
        // The folder is handed over as the host's item type; with any other host the click does
        // nothing.
        val folder = folderList[index]
        // The host activity owns the item grid, so it swaps the grid to the chosen folder.
        @Suppress("UNCHECKED_CAST")
        when (val host = mContext) {
            is CameraGalleryActivity -> host.loadImageFragment(folder as Folder<GalleryDataInfo>)
            is CameraVideoActivity -> host.loadImageFragment(folder as Folder<VideoDataInfo>)
        }
    }

    /**
     * Long presses and selection changes on folder rows need no response here.
     */
    override fun onLongClick(index: Int) {
    }

    override fun onSelectionChanged(count: Int) {
    }
}
