/*
 * Implements the option row binding. The constructor maps the four views into fixed array slots,
 * clears their binding tags and marks all bindings dirty. setIsChecked sets a dirty bit and
 * requests a rebind, and executeBindings later reads and clears the flags under the lock before
 * swapping checkBtn's drawable. setHolder only stores the holder, with no dirty bit and no rebind,
 * so by itself it changes no view.
 */
package net.sytador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.BR;
import net.sytador.common.R;

public class SearchFilterOptionGoodsViewBindingImpl extends SearchFilterOptionGoodsViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding tag to their slots in the bindings array.
        // Slots 0 and 1, the root and checkBtn, are found by their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view, 2);
        sViewsWithIds.put(R.id.help_btn_layout, 3);
    }

    public SearchFilterOptionGoodsViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the length of the bindings array, matching slots 0 to 3 used in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchFilterOptionGoodsViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // The binding tags were needed only to locate these views in mapBindings, so they are
        // cleared once mapped.
        this.checkBtn.setTag(null);
        this.optionRootLayout.setTag(null);
        // Stores this binding on the root view, so the binding can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. It lies inside the 0x5 mask tested in
                // executeBindings, so the next pass redraws checkBtn even if isChecked was never
                // set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll or setIsChecked, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id; any other id leaves variableSet false, telling the caller that
        // this layout has no such variable.
        if (BR.isChecked == variableId) {
            setIsChecked((java.lang.Boolean) variable);
        }
        else if (BR.holder == variableId) {
            setHolder((net.sytador.common.shopping.search.filterholders.FilterOptionGoodsViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsChecked(@Nullable java.lang.Boolean IsChecked) {
        this.mIsChecked = IsChecked;
        synchronized(this) {
            // 0x1 marks isChecked as changed; bits are OR-ed in, so several sets before one pass
            // merge into a single redraw.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isChecked);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable net.sytador.common.shopping.search.filterholders.FilterOptionGoodsViewHolder Holder) {
        this.mHolder = Holder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable local fields, there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter racing this pass sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isChecked = mIsChecked;

        android.graphics.drawable.Drawable checkBtnDrawable = null;

        // safeUnbox turns null into false, so an unset isChecked shows the unchecked image
        // search_layer_toggle_n.
        boolean checkedValue = ViewDataBinding.safeUnbox(isChecked);
        // 0x5 combines the isChecked bit 0x1 and the invalidate bit 0x4. For example, after
        // setIsChecked(true) the flags are 0x1, and 0x1 & 0x5 is nonzero, so the checked branch
        // runs and search_layer_toggle_s is loaded.
        if ((dirtyFlags & 0x5L) != 0) {
            if (checkedValue) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // toggle image for the checked or unchecked state
        checkBtnDrawable = checkedValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.checkBtn.getContext(), R.drawable.search_layer_toggle_s) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.checkBtn.getContext(), R.drawable.search_layer_toggle_n);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Applied only when one of the masked bits was set, so a pass with no isChecked change
            // and no invalidate leaves the image untouched.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.checkBtn, checkBtnDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
