/*
 * Implements the pin item binding. Its public constructor gathers the layout's views into a
 * four-slot array, and the private one passes slots 1 to 3 to the parent class as message, delete
 * icon and host and keeps slot 0, a FrameLayout, as the root. A single dirty flag under the
 * object's lock tracks whether a rebind is pending. invalidateAll sets it and requests a rebind,
 * and executeBindings resets it to zero. No variables are bound.
 */
package net.sytador.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.R;
import net.sytador.common.video.view.component.BasicIconView;

/**
 * 주석: Google binding 코드
 */
public class CastMsgPinItemBindingImpl extends CastMsgPinItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The root uses slot 0, so the three ids fill slots 1 to 3 and mapBindings gets a size of
        // 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pin_msg, 1);
        sViewsWithIds.put(R.id.pin_msg_host, 2);
        sViewsWithIds.put(R.id.pin_msg_delete, 3);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // non-zero while bindings are still pending
    private long mDirtyFlags = -1L;

    public CastMsgPinItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,  4, sIncludes, sViewsWithIds));

    }

    private CastMsgPinItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the parent's order, not slot order: message from 1, delete icon from
        // 3, host from 2.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (BasicIconView) bindings[3]
                , (TextView) bindings[2]
        );

        mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag used while mapping is cleared now that the root is held in a field.
        mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so the first frame goes through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag; any non-zero value counts as pending.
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
        // No variables exist for this layout, so nothing is kept and true is returned for any id.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change ever triggers a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, resetting the flag is the only effect.
            mDirtyFlags = 0;
        }
    }
}
