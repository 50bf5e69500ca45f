/*
 * Groups the media items of one bucket with a separate list of selected items.
 */
package net.sytador.common.camera.data

import java.util.ArrayList

class Folder<ITEM : MediaDataInfo>(
    var bucketId: Long,
    var name: String,
    var images: ArrayList<ITEM> = arrayListOf(),
    var selectData: ArrayList<ITEM> = arrayListOf()
)
