/*
 * Holds the views of the message input layout for data binding. The public constructor collects
 * the layout's views into a five-slot array, and the private one passes four of them to the parent
 * class and keeps slot 0, a FrameLayout, as the root. One dirty flag records whether a rebind is
 * pending: invalidateAll sets it and schedules a rebind, and executeBindings clears it. No
 * variables or observable fields are bound, so after construction the object mainly carries view
 * references.
 */
package net.sytador.common.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.R;
import net.sytador.common.video.view.MessageEditText;

/**
 * 주석: Google binding 코드
 */
public class CastMessageInputBindingImpl extends CastMessageInputBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so the
        // ids take slots 1 to 4 and the size passed to mapBindings is 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_msg_layout, 1);
        sViewsWithIds.put(R.id.name_setting_btn, 2);
        sViewsWithIds.put(R.id.edit_msg, 3);
        sViewsWithIds.put(R.id.send_btn, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // non-zero while bindings are still pending
    private long mDirtyFlags = -1L;

    public CastMessageInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,  5, sIncludes, sViewsWithIds));

    }

    private CastMessageInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from slot order, so each cast picks its slot
        // through the id map above; the 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0
                , (MessageEditText) bindings[3]
                , (LinearLayout) bindings[1]
                , (ImageButton) bindings[2]
                , (ImageView) bindings[4]
        );

        mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Once the views are in the array the mapping tag on the root is no longer needed, so it
        // is cleared.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used; any non-zero value, including the initial -1, means a rebind is
            // pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers take, so a concurrent invalidateAll or
            // executeBindings is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared here, so nothing is stored and every id is reported as set.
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
            // There are no expressions to apply to the views, so clearing the flag is all the
            // work; hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
