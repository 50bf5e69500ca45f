/*
 * A dialog, closed by a tap outside it, that lists two search scopes: the given type titled with
 * startPageName, and the all-results type. It reports the chosen one through onChangedType and
 * then closes itself.
 */
package net.sytador.common.shopping.main.view

import android.app.Dialog
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.shopping.main.section.search.SectionSearchActivity

class SearchTypeDialog(
        context: Context,
        theme: Int,
        val type: SectionSearchActivity.Type,
        val startPageName: String,
        onChangedType: (item: SearchTypeItem) -> Unit
) : Dialog(context, theme) {

    /**
     * Each row tap is passed to the caller first and then closes the dialog.
     */
    private val adapter = SearchTypeAdapter {
        onChangedType(it)
        dismiss()
    }
    private val recyclerView: RecyclerView

    init {
        setContentView(R.layout.view_search_type_dialog)

        setCanceledOnTouchOutside(true)

        recyclerView = findViewById<RecyclerView>(R.id.search_type_list_view).apply {
            adapter = this@SearchTypeDialog.adapter
        }

        setupTypeList()
    }

    private fun setupTypeList() {
        val typeList = listOf(
                SearchTypeItem(type, startPageName),
                SearchTypeItem(SectionSearchActivity.Type.ALL, context.getString(R.string.search_all_result))
        )
        adapter.setData(typeList)
    }

    fun setSelectedType(type: SectionSearchActivity.Type) {
        adapter.setSelectedType(type)
        // Needed because the adapter's setter does not refresh the rows itself.
        adapter.notifyDataSetChanged()
    }
}
