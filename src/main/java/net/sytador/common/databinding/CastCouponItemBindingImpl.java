/*
 * Gives the coupon item layout's views typed fields and runs a dirty-flag cycle that changes no
 * views. The public constructor has mapBindings walk the view tree under root and fill a six-slot
 * array, putting each view into the slot its id maps to in sViewsWithIds. The private constructor
 * then casts each slot to its view type and passes five of them to the superclass. The layout has
 * no variables and no observed fields, so invalidateAll, requestRebind and executeBindings only
 * set and then clear mDirtyFlags.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CastCouponItemBindingImpl extends CastCouponItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to a slot in the bindings array, and slot 0 is left for the root view. For
        // example, coupon_price maps to 4, so bindings[4] is cast to TextView and passed as the
        // price view.
        sViewsWithIds.put(net.sytador.common.R.id.coupon_layout, 1);
        sViewsWithIds.put(net.sytador.common.R.id.coupon_title_text, 2);
        sViewsWithIds.put(net.sytador.common.R.id.coupon_img, 3);
        sViewsWithIds.put(net.sytador.common.R.id.coupon_price, 4);
        sViewsWithIds.put(net.sytador.common.R.id.coupon_switch, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CastCouponItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CastCouponItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (net.sytador.common.video.view.component.BasicSwitchView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Instance initializers run after super returns, so mDirtyFlags already holds all ones
        // here; invalidateAll replaces that with 1 and schedules a rebind.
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
        // Keeps no variables: any id and value are ignored and true is returned.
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
            // Clearing the flags is the whole rebind, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
