/*
 * Concrete binding for a sort-filter item that colours the title text according to isSelected.
 * Setting isSelected marks a dirty bit and requests a rebind. executeBindings later reads and
 * clears the bits under the lock, then applies the colour when that bit or the full-rebind bit is
 * set. position is stored, but no binding expression reads it.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.BR;
import net.sytador.common.R;

public class SearchTabFilterItemViewBindingImpl extends SearchTabFilterItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are reached through layout tags instead of ids: slot 0 of the bindings array
        // is the root container and slot 1 is the title.
        sViewsWithIds = null;
    }

    public SearchTabFilterItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchTabFilterItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags set during inflation marks these views as taken over by this binding.
        this.sortItemLayout.setTag(null);
        this.sortTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means a full rebind; 0x1 is kept for changes to isSelected.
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
        if (BR.isSelected == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (BR.position == variableId) {
            // The cast unboxes to int, so passing null for position throws NullPointerException.
            setPosition((java.lang.Integer) variable);
        }
        else {
            // An unknown id returns false, so callers can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // Bit 0x1 marks isSelected as changed so that the next executeBindings recomputes the
            // colour.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        // Only stores the value: it sets no dirty bit and requests no rebind, and no binding
        // expression reads it.
        this.mPosition = Position;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that flags a change
            // during this pass schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;

        boolean androidxDatabindingViewDataBindingSafeUnboxIsSelected = false;
        int sortTitleTextColor = 0;

        // Mask 0x5 combines the isSelected bit 0x1 and the full-rebind bit 0x4; safeUnbox turns a
        // null isSelected into false. For example, right after the constructor only 0x4 is set,
        // 0x4 & 0x5 is non-zero, and an unset isSelected yields the non-selected colour.
        if ((dirtyFlags & 0x5L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isSelected)
                androidxDatabindingViewDataBindingSafeUnboxIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
            if((dirtyFlags & 0x5L) != 0) {
                // True chooses theme_color_q10_qb and false, including null, chooses
                // tab_sort_non_selected, each resolved through the title view.
                if(androidxDatabindingViewDataBindingSafeUnboxIsSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isSelected) ? @color/theme_color_q10_qb : @color/tab_sort_non_selected
                sortTitleTextColor = ((androidxDatabindingViewDataBindingSafeUnboxIsSelected) ? (getColorFromResource(sortTitle, R.color.theme_color_q10_qb)) : (getColorFromResource(sortTitle, R.color.tab_sort_non_selected)));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The colour is applied only when a bit it depends on is set, so passes that changed
            // nothing relevant leave the view alone.
            this.sortTitle.setTextColor(sortTitleTextColor);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger rebinds.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
