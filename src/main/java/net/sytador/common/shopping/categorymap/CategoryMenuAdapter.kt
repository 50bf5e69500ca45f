/*
 * Feeds a RecyclerView of group buttons, one per GroupData, with each handed to MenuViewHolder
 * along with the activity, context and local file path. setMenuListData only stores its arguments
 * and calls no notify method, so refreshing the view after a data change is left to the caller.
 */
package net.sytador.common.shopping.categorymap

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.databinding.BtnCategoryGroupBinding
import net.sytador.common.jsonentity.ContentsMainCategoryDataList.GroupData
import net.sytador.common.shopping.categorymap.holder.MenuViewHolder

class CategoryMenuAdapter(private val context: Context) : RecyclerView.Adapter<MenuViewHolder>() {

    private var localFilePath: String? = null
    private var categoryAct: CategoryActivity? = null
    private var menuList: List<GroupData>? = null

    fun setMenuListData(
        list: List<GroupData>?, filePath: String?,
        categoryActivity: CategoryActivity
    ) {
        this.menuList = list
        this.localFilePath = filePath
        this.categoryAct = categoryActivity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val binding = BtnCategoryGroupBinding.bind(LayoutInflater.from(parent.context)
            .inflate(R.layout.btn_category_group, parent, false))
        return MenuViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is not reached until data is set.
        return menuList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        menuList?.let {
            // The emptiness check only guards indexing; with a non-empty list, position always
            // comes from getItemCount's range.
            if (it.isNotEmpty()) {
                holder.bind(it[position], categoryAct, context, localFilePath)
            }
        }
    }
}
