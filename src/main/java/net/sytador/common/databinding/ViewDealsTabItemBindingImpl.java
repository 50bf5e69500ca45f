/*
 * Concrete binding for view_deals_tab_item that resolves its views once, at construction, and
 * declares no variables or observed fields. The static table maps each view id to a slot in the
 * array filled by mapBindings, and the private constructor hands those slots to the parent in its
 * parameter order. The dirty-flag methods then report a single pending rebind, which
 * executeBindings clears without touching any view.
 */
package net.sytador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public class ViewDealsTabItemBindingImpl extends ViewDealsTabItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sIncludes = null;
        // Slot numbers are indexes into the bindings array. Slot 0 is left for the root, which is
        // why 13 ids need an array of 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goods_image, 1);
        sViewsWithIds.put(R.id.goods_title, 2);
        sViewsWithIds.put(R.id.flag_layout, 3);
        sViewsWithIds.put(R.id.ship_nation, 4);
        sViewsWithIds.put(R.id.nation_divider, 5);
        sViewsWithIds.put(R.id.free_delivery, 6);
        sViewsWithIds.put(R.id.delivery_divider, 7);
        sViewsWithIds.put(R.id.quick_delivery, 8);
        sViewsWithIds.put(R.id.reward_price_text, 9);
        sViewsWithIds.put(R.id.sellprice_text, 10);
        sViewsWithIds.put(R.id.retailprice_text, 11);
        sViewsWithIds.put(R.id.unit_text, 12);
        sViewsWithIds.put(R.id.discount_rate, 13);
    }

    public ViewDealsTabItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 must stay one more than the highest slot in sViewsWithIds, or mapping a view
        // would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewDealsTabItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot recorded for that id. For example, bindings[7] is
        // delivery_divider and becomes deliveryDivider, and bindings[0], the root, becomes
        // goodsRootLayout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (net.sytador.common.views.ShippingPriceTag) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (net.sytador.common.views.QuickTag) bindings[8]
            , (net.sytador.common.views.CellItemTextView) bindings[11]
            , (net.sytador.common.views.CellItemTextView) bindings[9]
            , (net.sytador.common.views.CellItemTextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (net.sytador.common.views.UnitItemView) bindings[12]
            );
        this.goodsRootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit, narrowing the flags to the
        // single bit 0x1 and scheduling a rebind.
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
            // Accepts any variable id and reports success without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all this does, because no view depends on a variable;
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
