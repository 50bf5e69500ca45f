/*
 * Base RecyclerView adapter whose item list is just a list of view type ints, one per position.
 * The item count is the list size, and getItemViewType reads the entry at the position. Subclasses
 * build the list with the add, insert and remove helpers.
 */
package net.sytador.common.utils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class VariousViewRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Integer> mViewTypeList = new ArrayList<>();    // onBindViewHolder(ViewHolder, int)의 position에 따른 viewType을 가진다.

    public void clearViewTypeList() {
        // Replaces the list with a new one rather than clearing it; the adapter is not notified
        // here.
        mViewTypeList = new ArrayList<>();
    }

    protected void addViewType(int viewType) {
        mViewTypeList.add(viewType);
    }

    protected void addViewType(int viewType, int count) {
        for (int i = 0; i < count; i++) {
            mViewTypeList.add(viewType);
        }
    }

    protected void insertViewType(int viewType, int index) {
        mViewTypeList.add(index, viewType);
    }

    protected void removeViewType(int index) {
        mViewTypeList.remove(index);
    }

    /**
     * Returns the first position holding viewType, or -1 when it is absent.
     */
    public int getIndexOfType(int viewType) {
        return mViewTypeList.indexOf(viewType);
    }

    public boolean hasIndexType(int viewType) {
        return mViewTypeList.contains(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end map to view type 0 instead of throwing.
        if (mViewTypeList == null || mViewTypeList.size() <= position) {
            return 0;
        }

        return mViewTypeList.get(position);
    }

    @Override
    public int getItemCount() {
        if (mViewTypeList == null) {
            return 0;
        }
        return mViewTypeList.size();
    }
}
