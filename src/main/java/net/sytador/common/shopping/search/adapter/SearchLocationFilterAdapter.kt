/*
 * Shows a selectable list of location strings below an extra "all" row, and keeps the chosen
 * strings in mSelectedLocation. bindData replaces the list, copies the given selection and
 * redraws. The adapter draws row 0 through bindFirstItem and every later row through bind. Row
 * clicks change mSelectedLocation directly, so callers read that list to get the current choice;
 * clearSelectedLocation empties it and redraws.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R

class SearchLocationFilterAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mLocationList: List<String> = emptyList()
    /**
     * Public and mutable; bindData copies the caller's elements into it rather than keeping the
     * caller's list.
     */
    var mSelectedLocation: MutableList<String> = mutableListOf()
    var mViewList: MutableList<LocationViewHolder> = mutableListOf()

    fun bindData(list: List<String>, selectedList: List<String>){
        mLocationList = list
        mSelectedLocation.clear()
        mSelectedLocation.addAll(selectedList)
        notifyDataSetChanged()
    }

    fun clearSelectedLocation(){
        mSelectedLocation.clear()
        notifyDataSetChanged()
    }

    inner class LocationViewHolder(view: View): RecyclerView.ViewHolder(view){
        private val mRootLayout = view.findViewById<RelativeLayout>(R.id.location_root_layout)
        private val mCheckBtn = view.findViewById<ImageView>(R.id.check_btn)
        private val mTitle = view.findViewById<TextView>(R.id.location_text)

        fun bindFirstItem(){
            // The all row is checked when the selection count equals the location count, so an
            // empty location list with an empty selection shows it checked.
            if (mSelectedLocation.size == mLocationList.size){
                mCheckBtn.setImageResource(R.drawable.search_layer_toggle_s)
            } else{
                mCheckBtn.setImageResource(R.drawable.search_layer_toggle_n)
            }

            mTitle.text = mContext.resources.getString(R.string.filter_location_all)
            mRootLayout.setOnClickListener {
                // Example with three locations: if all three are selected, the click clears the
                // selection; with one or two selected, it replaces the selection with all three.
                // The redraw then updates every row's check.
                if (mSelectedLocation.isNotEmpty() && mSelectedLocation.size >= mLocationList.size){
                    mSelectedLocation.clear()
                } else{
                    mSelectedLocation.clear()

                    mSelectedLocation.addAll(mLocationList)
                }

                notifyDataSetChanged()
            }
        }

        fun bind(position: Int){
            // Row 1 maps to index 0, because row 0 is the all row.
            val str = mLocationList[position - 1]

            if (mSelectedLocation.contains(str)){
                mCheckBtn.setImageResource(R.drawable.search_layer_toggle_s)
            } else{
                mCheckBtn.setImageResource(R.drawable.search_layer_toggle_n)
            }
            mTitle.text = str
            mRootLayout.setOnClickListener {
                // Only this row's icon is set here; a full redraw happens only when the count
                // crosses the all-selected boundary, which keeps the all row's check in step.
                if (mSelectedLocation.contains(str)){
                    mSelectedLocation.remove(str)
                    mCheckBtn.setImageResource(R.drawable.search_layer_toggle_n)
                    // A size one below the total means every location was selected before this
                    // removal, so the all row must now show unchecked.
                    if (mSelectedLocation.size == mLocationList.size -1){
                        notifyDataSetChanged()
                    }
                } else{
                    mSelectedLocation.add(str)
                    mCheckBtn.setImageResource(R.drawable.search_layer_toggle_s)
                    // This add completed the selection, so the all row must now show checked.
                    if (mSelectedLocation.size == mLocationList.size){
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_item_location, parent, false)
        val holder = LocationViewHolder(v)

        mViewList.add(holder)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LocationViewHolder

        // The first row is the "all locations" toggle; the rest map to mLocationList shifted by one.
        if (position == 0){
            holder.bindFirstItem()
        } else{
            holder.bind(position)
        }

    }

    override fun getItemCount(): Int {
        // One extra row for the all toggle, so an empty location list still gives one row.
        return mLocationList.size + 1
    }
}
