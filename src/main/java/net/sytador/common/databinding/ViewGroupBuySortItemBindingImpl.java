/*
 * Implements the sort bar binding. The constructor resolves five view slots and schedules a full
 * bind. Calls to setIsExpanded set a dirty bit and request a rebind, and executeBindings takes a
 * snapshot of the flags and then resolves the arrow drawable. Dirty bits are read and written only
 * while holding this object's monitor, so a set that races with a rebind is never lost.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.BR;

/**
 * Binding for the group buy sort bar; isExpanded (bit 0x1) picks the sort arrow drawable,
 * img_sort_close while the sort list is open and img_sort_open otherwise.
 */
public class ViewGroupBuySortItemBindingImpl extends ViewGroupBuySortItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1, the arrow, has no entry here because it carries a binding expression and is
        // located by its tag instead of by id.
        sViewsWithIds.put(net.sytador.common.R.id.tab_left_filter_layout, 2);
        sViewsWithIds.put(net.sytador.common.R.id.tab_left_filter_text, 3);
        sViewsWithIds.put(net.sytador.common.R.id.group_buy_select_tab_ship_to, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewGroupBuySortItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, the arrow at 1 and the three views with ids at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewGroupBuySortItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 4 first because the superclass expects the ship-to text first; the remaining
        // casts follow slots 1, 2 and 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag the layout used to locate the arrow, so the tag is free once the slot is
        // filled.
        this.tabLeftArrow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, kept apart from the 0x1 isExpanded bit;
                // executeBindings tests the mask 0x3, so either bit refreshes the arrow.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.isExpanded is handled; a value that is not a Boolean throws ClassCastException
        // at this cast.
        if (BR.isExpanded == variableId) {
            setIsExpanded((java.lang.Boolean) variable);
        }
        else {
            // Returning false tells generic callers that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsExpanded(@Nullable java.lang.Boolean IsExpanded) {
        // The field is written before the dirty bit is set, so any rebind that sees the bit also
        // sees the new value.
        this.mIsExpanded = IsExpanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding as an Observable that isExpanded changed,
        // separately from refreshing the views.
        notifyPropertyChanged(BR.isExpanded);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock; a setIsExpanded arriving mid-bind sets
        // a fresh bit and schedules another pass rather than being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass works on a single value. Example: after
        // setIsExpanded(true), dirtyFlags is 0x1, 0x1 & 0x3 is non-zero, and the arrow gets
        // img_sort_close.
        java.lang.Boolean isExpanded = mIsExpanded;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsExpanded = false;
        android.graphics.drawable.Drawable isExpandedTabLeftArrowAndroidDrawableImgSortCloseTabLeftArrowAndroidDrawableImgSortOpen = null;

        // 0x3 is the isExpanded bit plus the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null isExpanded counts as false, which selects the img_sort_open drawable.
                if (isExpanded != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isExpanded)
                    androidxDatabindingViewDataBindingSafeUnboxIsExpanded = androidx.databinding.ViewDataBinding.safeUnbox(isExpanded);
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(isExpanded) ? net.sytador.common.R.drawable.img_sort_close : net.sytador.common.R.drawable.img_sort_open
            isExpandedTabLeftArrowAndroidDrawableImgSortCloseTabLeftArrowAndroidDrawableImgSortOpen = androidxDatabindingViewDataBindingSafeUnboxIsExpanded ? androidx.appcompat.content.res.AppCompatResources.getDrawable(tabLeftArrow.getContext(), net.sytador.common.R.drawable.img_sort_close) : androidx.appcompat.content.res.AppCompatResources.getDrawable(tabLeftArrow.getContext(), net.sytador.common.R.drawable.img_sort_open);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.tabLeftArrow, isExpandedTabLeftArrowAndroidDrawableImgSortCloseTabLeftArrowAndroidDrawableImgSortOpen);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isExpanded
        flag 1 (0x2L): null
    flag mapping end*/
}
