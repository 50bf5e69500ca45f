/*
 * Implements the coupon item binding. The public constructor collects the layout's views into a
 * six-slot array, and the private constructor hands slots 1 to 5 to the parent class and keeps
 * slot 0, a ConstraintLayout, as the root. A dirty flag under the object's lock records a pending
 * rebind. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it. No variables or observable fields are declared, so binding changes
 * no view.
 */
package net.sytador.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.sytador.common.R;

/**
 * 주석: Google binding 코드
 */
public class CastReceiveCouponItemBindingImpl extends CastReceiveCouponItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 holds the root, so the five ids take slots 1 to 5 and mapBindings is given a size
        // of 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coupon_detail_layout, 1);
        sViewsWithIds.put(R.id.coupon_title_text, 2);
        sViewsWithIds.put(R.id.coupon_price_text, 3);
        sViewsWithIds.put(R.id.coupon_des_text, 4);
        sViewsWithIds.put(R.id.already_get_layout, 5);
    }

    /**
     * The root here is a ConstraintLayout, so the slot 0 cast differs from the pin and message
     * input bindings.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    // non-zero while bindings are still pending
    private long mDirtyFlags = -1L;

    public CastReceiveCouponItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,  6, sIncludes, sViewsWithIds));

    }

    private CastReceiveCouponItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes its slot from the id map so that it matches the parent's alphabetical
        // parameter order: already-received layout from 5, description from 4, detail from 1,
        // price from 3, title from 2.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );

        mboundView0 = (ConstraintLayout) bindings[0];
        // The mapping tag is no longer needed once the views are held, so it is cleared.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the sole flag; a non-zero value means a rebind is due.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock so writes from invalidateAll and executeBindings on other
            // threads are visible.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and true is returned for any id.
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
            // Clearing the flag is the only effect, since there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
}
