/*
 * Implements the event item binding for a CardView root. The constructor has mapBindings collect
 * four views into an array, with index 0 for the root and 1 to 3 set by sViewsWithIds. It passes
 * those views up to the superclass fields. mDirtyFlags, guarded by synchronizing on this, records
 * pending work: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package net.sytador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.views.TagGroup;

public class ItemViewMameEventBindingImpl extends ItemViewMameEventBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the array that mapBindings fills; the constructor reads
        // slots by these numbers, so for example slot 2 is cast to TextView for keyword.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.keyword, 2);
        sViewsWithIds.put(R.id.tagGroup, 3);
    }
    @NonNull
    private final CardView mboundView0;
    /**
     * Starts with all bits set, so the binding reports pending work even before invalidateAll runs
     * in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemViewMameEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemViewMameEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TagGroup) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (CardView) bindings[0];
        // Clears the tag on the root once mapBindings has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated here; a rebind only resets the flags, so hasPendingBindings turns
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
}
