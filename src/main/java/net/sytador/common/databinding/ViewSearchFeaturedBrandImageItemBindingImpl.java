/*
 * Concrete binding for view_search_featured_brand_image_item. It maps the root ConstraintLayout
 * and the ImageView out of the inflated tree and runs ViewDataBinding's dirty-flag cycle. No
 * variables or observed fields exist, so each rebind only resets the flags.
 */
package net.sytador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public class ViewSearchFeaturedBrandImageItemBindingImpl extends ViewSearchFeaturedBrandImageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the ImageView's id in slot 1 of the bindings array; slot 0 holds the root.
        sViewsWithIds.put(R.id.featured_brand_image, 1);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ViewSearchFeaturedBrandImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 passed to mapBindings is the array size: one slot for the root and one for the
        // ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewSearchFeaturedBrandImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root tag and calling setRootTag let the binding be found from its root
        // view. invalidateAll then schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so 0x1 means everything is dirty. Writes happen under
                // the lock that executeBindings also takes.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept; any id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass binds nothing, and clearing the flags makes hasPendingBindings return false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
