/*
 * Implements the more-item binding. setIsSelected and setType store their value, set a bit in
 * mDirtyFlags under the object's lock, and request a rebind. executeBindings later reads and
 * clears those bits and updates only what the changed bits affect: the flag drives the text color
 * and the type drives the text. The constructor calls invalidateAll, so the first pass writes
 * both.
 */
package net.sytador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.BR;
import net.sytador.common.R;
import net.sytador.common.shopping.main.view.SearchTypeItem;

public class ViewQspecialMoreItemBindingImpl extends ViewQspecialMoreItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewQspecialMoreItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view, the root itself, as bindings[0]. The null include and id
        // tables mean no other views are collected, so the title TextView is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewQspecialMoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.qspecialOptionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit 0x4 rather than ORing it in. Both masks in
                // executeBindings, 0x5 and 0x6, include that bit.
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
        // Returns false for any variable id other than isSelected and type. A value of the wrong
        // type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.isSelected == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (BR.type == variableId) {
            setType((SearchTypeItem) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable SearchTypeItem Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and there is no change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // sets a fresh bit instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isSelected = mIsSelected;
        int colorFromResource = 0;
        SearchTypeItem type = mType;
        String typeTitle = null;
        boolean typeJavaLangObjectNull = false;
        boolean isSelectedBoolean = false;

        // Example: after setIsSelected(true) only 0x1 is set. 0x1 & 0x5 is nonzero, so the color
        // is recomputed; 0x1 & 0x6 is zero, so the text is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
                    // safeUnbox maps a null Boolean to false, so an unset flag gets the
                    // non-selected color.
                    isSelectedBoolean = ViewDataBinding.safeUnbox(isSelected);
            if((dirtyFlags & 0x5L) != 0) {
                if(isSelectedBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                if (isSelectedBoolean) {
                    colorFromResource = getColorFromResource(qspecialOptionTitle, R.color.theme_color_q10_qb);
                } else {
                    colorFromResource = getColorFromResource(qspecialOptionTitle, R.color.tab_sort_non_selected);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // True only when type is non-null. Otherwise typeTitle stays null, and null is
                // what setText receives.
                typeJavaLangObjectNull = (type) != (null);
            if (typeJavaLangObjectNull) {
                    typeTitle = type.getTitle();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.qspecialOptionTitle, typeTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.qspecialOptionTitle.setTextColor(colorFromResource);
        }
    }
    // bit 0x1: isSelected changed, bit 0x2: type changed, bit 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
