/*
 * Concrete binding for the search_item_list layout. It finds each view once through a view-ID
 * table, hands the views to the abstract parent by position, and then binds no data of its own.
 * The local field count is zero, and setVariable, onFieldChange and executeBindings write nothing
 * to any view. As a result, the only mutable state is mDirtyFlags, which invalidateAll sets and
 * executeBindings clears, both under the instance lock. Construction runs in this order: table
 * lookup, slot casting, root tagging, then a first invalidation.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.R;

public class SearchItemListBindingImpl extends SearchItemListBinding  {

    /**
     * Null, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slots 1 through 38 are listed here;
        // slot 0 is left for the root, which has no entry. For example, R.id.list_image goes to
        // slot 2, which the constructor later casts to SquareImageView for listImage.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.list_image, 2);
        sViewsWithIds.put(R.id.guideline_horizontal, 3);
        sViewsWithIds.put(R.id.guideline_vertical, 4);
        sViewsWithIds.put(R.id.title_text_layout, 5);
        sViewsWithIds.put(R.id.base_layout, 6);
        sViewsWithIds.put(R.id.flag_img_layout, 7);
        sViewsWithIds.put(R.id.flag_premium_img, 8);
        sViewsWithIds.put(R.id.flag_global_img, 9);
        sViewsWithIds.put(R.id.flag_auction_img, 10);
        sViewsWithIds.put(R.id.flag_basis_img, 11);
        sViewsWithIds.put(R.id.seller_only, 12);
        sViewsWithIds.put(R.id.brand_name_layout, 13);
        sViewsWithIds.put(R.id.official_brand_layout, 14);
        sViewsWithIds.put(R.id.official_brand_name, 15);
        sViewsWithIds.put(R.id.none_official_brand_layout, 16);
        sViewsWithIds.put(R.id.none_official_brand_name, 17);
        sViewsWithIds.put(R.id.wholesale, 18);
        sViewsWithIds.put(R.id.product_title_text, 19);
        sViewsWithIds.put(R.id.option_text, 20);
        sViewsWithIds.put(R.id.sellprice_text, 21);
        sViewsWithIds.put(R.id.retailprice_text, 22);
        sViewsWithIds.put(R.id.unit_text, 23);
        sViewsWithIds.put(R.id.flag_list_layout, 24);
        sViewsWithIds.put(R.id.coupon_image, 25);
        sViewsWithIds.put(R.id.alcohol_flag_list, 26);
        sViewsWithIds.put(R.id.flag_layout, 27);
        sViewsWithIds.put(R.id.ship_nation, 28);
        sViewsWithIds.put(R.id.nation_divider, 29);
        sViewsWithIds.put(R.id.free_delivery, 30);
        sViewsWithIds.put(R.id.delivery_divider, 31);
        sViewsWithIds.put(R.id.quick_delivery, 32);
        sViewsWithIds.put(R.id.btn_wish_add, 33);
        sViewsWithIds.put(R.id.divider, 34);
        sViewsWithIds.put(R.id.star_image, 35);
        sViewsWithIds.put(R.id.recommendcount_text, 36);
        sViewsWithIds.put(R.id.search_item_list_seller_shop_name, 37);
        sViewsWithIds.put(R.id.list_divider, 38);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SearchItemListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills an array of 39 slots: the 38 IDs
        // in the table plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private SearchItemListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered. Each cast picks the
        // slot that matches the parent constructor's parameter order; for example, the first
        // argument, bindings[26], is alcohol_flag_list for alcoholFlagList. A mismatched index
        // would throw ClassCastException or store the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageButton) bindings[33]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[34]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[8]
            , (net.sytador.common.views.ShippingPriceTag) bindings[30]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.view.View) bindings[38]
            , (net.sytador.common.views.SquareImageView) bindings[2]
            , (android.view.View) bindings[29]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (net.sytador.common.views.QuickTag) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (net.sytador.common.views.CellItemTextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[12]
            , (net.sytador.common.views.CellItemTextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (net.sytador.common.views.UnitItemView) bindings[23]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag once the slot lookup that relied on it is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so ViewDataBinding can find it again for the same
        // view.
        setRootTag(root);
        // Runs last, after every field is set. It replaces the all-ones initial value of
        // mDirtyFlags with 1, so hasPendingBindings returns true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables or fields to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it asks ViewDataBinding to schedule a rebind instead of binding
        // immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use, so a
            // concurrent update is not seen half-done.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, yet nothing is stored, so no value passed here
        // reaches any view.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields there is nothing whose change could require a rebind, so
        // every change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass. Afterwards hasPendingBindings returns
            // false until invalidateAll runs again; for example, the flags go from 1 after
            // construction to 0 here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
