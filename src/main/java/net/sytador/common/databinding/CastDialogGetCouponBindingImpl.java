/*
 * Maps the coupon dialog's tree into a seven-slot array, with the root RelativeLayout in slot 0
 * and the six views with ids in slots 1 to 6. It hands all seven to the base class, the root last.
 * With no variables, binding amounts to setting a dirty flag and clearing it in executeBindings.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the coupon dialog; no variables, so it only caches the views with ids, the root
 * included.
 */
public class CastDialogGetCouponBindingImpl extends CastDialogGetCouponBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets its slot here, and the casts in the private constructor rely on these
        // numbers.
        sViewsWithIds.put(net.sytador.common.R.id.coupon_des_text, 1);
        sViewsWithIds.put(net.sytador.common.R.id.coupon_detail_layout, 2);
        sViewsWithIds.put(net.sytador.common.R.id.coupon_text, 3);
        sViewsWithIds.put(net.sytador.common.R.id.coupon_title_text, 4);
        sViewsWithIds.put(net.sytador.common.R.id.dialog_layout, 5);
        sViewsWithIds.put(net.sytador.common.R.id.get_gift_explanation, 6);
    }

    public CastDialogGetCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The seven slots are the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CastDialogGetCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the six views in slot order and then the root from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // this.root is the base class field that holds the RelativeLayout from slot 0, not the
        // View parameter of the same name; its tag is cleared before setRootTag ties the root view
        // to this binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending until executeBindings sets it back to zero.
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
        // No variables exist, so any id and value are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
