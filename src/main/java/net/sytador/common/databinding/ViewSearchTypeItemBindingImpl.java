/*
 * Applies a SearchTypeItem and a selected flag to a single TextView that is also the layout root.
 * Setters store the value, set a bit in mDirtyFlags (0x1 selected, 0x2 type) and request a rebind.
 * executeBindings takes and clears the bits under the lock, then sets the text from the item's
 * title and the text color from the selected flag. Bit 0x4 marks a full refresh and is in both
 * masks, so the first pass applies both.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.BR;
import net.sytador.common.R;

public class ViewSearchTypeItemBindingImpl extends ViewSearchTypeItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are mapped by id alone; the only bound view is the root.
        sViewsWithIds = null;
    }

    public ViewSearchTypeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A one-slot array is enough because the root TextView is the only view this binding
        // touches.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewSearchTypeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // searchTypeTitle is slot 0, the root itself, so this clears the root's mapping tag.
        this.searchTypeTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 is enough because both masks in executeBindings include it.
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false and leave state unchanged; a value of the wrong class fails the
        // cast with ClassCastException.
        if (BR.isSelected == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (BR.type == variableId) {
            setType((net.sytador.common.shopping.main.view.SearchTypeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable Boolean IsSelected) {
        // Stores the value before setting bit 0x1, so the next pass that sees the bit reads it.
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable net.sytador.common.shopping.main.view.SearchTypeItem Type) {
        // Bit 0x2 drives only the title text.
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags atomically, so setters running during this pass mark the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;
        net.sytador.common.shopping.main.view.SearchTypeItem type = mType;
        java.lang.String typeTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSelected = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsSelectedSearchTypeTitleAndroidColorThemeColorQ10_QbSearchTypeTitleAndroidColorTabSortNonSelected = 0;

        // Mask 0x5 is isSelected or a full refresh. Example: true gives theme_color_q10_qb; false,
        // or null, which is never unboxed, gives tab_sort_non_selected.
        if ((dirtyFlags & 0x5L) != 0) {
                if (isSelected != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isSelected)
                    androidxDatabindingViewDataBindingSafeUnboxIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
                }

                // Bits 0x8 and 0x10 only record the branch taken; nothing later in this pass reads
                // them.
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsSelected) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(isSelected) ? net.sytador.common.R.color.theme_color_q10_qb : net.sytador.common.R.color.tab_sort_non_selected
            androidxDatabindingViewDataBindingSafeUnboxIsSelectedSearchTypeTitleAndroidColorThemeColorQ10_QbSearchTypeTitleAndroidColorTabSortNonSelected = androidxDatabindingViewDataBindingSafeUnboxIsSelected ? getColorFromResource(searchTypeTitle, R.color.theme_color_q10_qb) : getColorFromResource(searchTypeTitle, R.color.tab_sort_non_selected);
        }
        // Mask 0x6 is type or a full refresh; a null type leaves typeTitle null, and that null is
        // passed to setText.
        if ((dirtyFlags & 0x6L) != 0) {


                if (type != null) {
                    // read type.title
                    typeTitle = type.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.searchTypeTitle, typeTitle);
        }
        // The color is reapplied only when the selection changed or a full refresh runs.
        if ((dirtyFlags & 0x5L) != 0) {

            this.searchTypeTitle.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsSelectedSearchTypeTitleAndroidColorThemeColorQ10_QbSearchTypeTitleAndroidColorTabSortNonSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
