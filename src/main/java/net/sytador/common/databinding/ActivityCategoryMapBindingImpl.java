/*
 * Concrete binding for activity_category_map. It finds its views in one pass and has no variables
 * or observed fields to update. The static sViewsWithIds table gives each view ID a slot in the
 * array that mapBindings fills, and the private constructor reads those slots and forwards them to
 * the abstract parent. The dirty flag is set during construction and cleared by executeBindings,
 * which is all the rebind cycle does here.
 */
package net.sytador.common.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

@SuppressLint("RestrictedApi")
public class ActivityCategoryMapBindingImpl extends ActivityCategoryMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is taken by the root, so the IDs use slots 1 to 7 and the array size passed to
        // mapBindings is 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.all_text, 1);
        sViewsWithIds.put(R.id.fold_btn, 2);
        sViewsWithIds.put(R.id.close_btn, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.group_menu_list, 5);
        sViewsWithIds.put(R.id.category_recycler, 6);
        sViewsWithIds.put(R.id.scroll_top_button, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCategoryMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run before the private constructor because the parent constructor needs
        // the found views; chaining through this keeps it in one expression.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCategoryMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which matches onFieldChange
        // returning false. Each array index must match the slot set in the static table; for
        // example, index 6 is category_recycler and index 3 is close_btn.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.ImageButton) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag after mapping, then setRootTag records this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit, and setting it marks the whole binding as needing a
                // rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and reports success for any variable ID.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work done; no view properties are assigned.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
