/*
 * Concrete binding for search_video_recycler_view. Its constructor maps the inflated tree into a
 * two-slot array and gives the root and recycler view to the parent class. It then requests an
 * initial rebind. mDirtyFlags records whether that rebind is still pending, and every read or
 * write of it is synchronized on the instance. With a local field count of 0, no observable fields
 * are tracked, so executeBindings only clears the flag.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.R;

public class SearchVideoRecyclerViewBindingImpl extends SearchVideoRecyclerViewBinding  {

    /**
     * Null because the layout pulls in no included layouts that need mapping.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the bindings array: the recycler view goes to slot 1, while
        // slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_tab_video_recycler_view, 1);
    }

    public SearchVideoRecyclerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-element array from the tree. Index 0 must hold the
        // ConstraintLayout root and index 1 the recycler view, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchVideoRecyclerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (net.sytador.common.shopping.main.ObservableRecyclerView) bindings[1]
            );
        // Clears the layout tag that mapBindings used to locate the root, now that it has been
        // found.
        this.searchTabRootLayout.setTag(null);
        // Records this binding on the root so the library can later return it for that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit; replacing rather than OR-ing the value is enough
                // because no other bits are used.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock so the rebind request is not made while holding the monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones state, means a rebind has not yet
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here, which makes hasPendingBindings false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initializers run after super() returns, so this all-ones value exists briefly before
     * the constructor's invalidateAll replaces it with 0x1; executeBindings later brings it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
