/*
 * Implements the sort-item binding by tracking which inputs changed in a bit set and applying only
 * those changes to sortTitle. The setters store a value, set a bit, notify listeners, and request
 * a rebind. executeBindings later reads and clears the bits, then sets the text colour from
 * isSelected and the text from the item's title. The flags are read and changed under the instance
 * lock, so a setter running during a rebind still has its bit recorded for the next pass.
 */
package net.sytador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.BR;
import net.sytador.common.R;
import net.sytador.common.shopping.main.view.DealSortItem;

public class ViewDealSortItemBindingImpl extends ViewDealSortItemBinding {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no views are looked up by ID; the only bound view sits in slot 0 of the mapped
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 means isSelected changed, 0x2 means item changed, and 0x4 means everything must be
     * rebound. The starting value of -1 has every bit set until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ViewDealSortItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of one slot with this layout's bound views before the private
        // constructor uses it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewDealSortItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the tag on sortTitle after it has been mapped.
        this.sortTitle.setTag(null);
        setRootTag(root);
        // Ensures that the first executeBindings applies both the colour and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the 0x4 bit, which both executeBindings masks (0x5 and 0x6) include, so
            // both views are refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including those left by setters that have not yet been applied, counts
            // as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Handles only the isSelected and item variable IDs; any other ID returns false so the
        // caller knows it was not applied.
        boolean variableSet = true;
        if (BR.isSelected == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (BR.item == variableId) {
            setItem((DealSortItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // Marks only the colour branch as dirty. For example, with flags at 0x1, 0x1 & 0x5 is
            // non-zero and 0x1 & 0x6 is zero, so only setTextColor runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable DealSortItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Marks only the text branch, because 0x2 falls inside mask 0x6 but outside 0x5.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no fields (a local field count of 0), so
        // there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change made after this
            // point sets a fresh bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;
        net.sytador.common.shopping.main.view.DealSortItem item = mItem;

        int colorToTabTextSelectedColorToTabTextNormalColor = 0;
        java.lang.String javaLangStringItemTitle = null;

        // Mask 0x5 combines the isSelected change (0x1) with the full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

                // a null isSelected counts as not selected
                boolean isSelectedSafeUnbox = ViewDataBinding.safeUnbox(isSelected);
                if ((dirtyFlags & 0x5L) != 0) {
                    // Records which branch of the colour choice was taken, using bits above the
                    // three input bits.
                    dirtyFlags |= isSelectedSafeUnbox ? 0x10L : 0x8L;
                }
                // read isSelected ? R.color.theme_color_q10_qb : R.color.tab_sort_non_selected
                colorToTabTextSelectedColorToTabTextNormalColor = isSelectedSafeUnbox ? getColorFromResource(sortTitle, R.color.theme_color_q10_qb) : getColorFromResource(sortTitle, R.color.tab_sort_non_selected);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves the title null, so the text is set to null rather than
                // throwing.
                if (item != null) {
                    // read item.getTitle()
                    javaLangStringItemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.sortTitle.setTextColor(colorToTabTextSelectedColorToTabTextNormalColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sortTitle, javaLangStringItemTitle);
        }
    }
}
