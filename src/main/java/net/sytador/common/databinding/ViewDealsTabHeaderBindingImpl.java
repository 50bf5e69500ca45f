/*
 * Implements the tab-header binding. A single dirty bit for data and one for a full refresh decide
 * whether sellerTitle's text is updated. The constructor maps eleven views into an array, hands
 * them to the base class, and forces a first binding. setData stores the seller, marks the flag,
 * notifies listeners and requests a rebind. executeBindings then shows the seller's nickname, or
 * nothing when data is null. The other views are only exposed as fields and are not written to
 * here.
 */
package net.sytador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.BR;
import net.sytador.common.R;

public class ViewDealsTabHeaderBindingImpl extends ViewDealsTabHeaderBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots 2 through 10 of the bindings array. Slots 0 and 1, used for
        // sellerRootLayout and sellerTitle, are not looked up by ID in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seller_icon, 2);
        sViewsWithIds.put(R.id.seller_coupon, 3);
        sViewsWithIds.put(R.id.seller_layout, 4);
        sViewsWithIds.put(R.id.seller_rating_bar, 5);
        sViewsWithIds.put(R.id.seller_divider1, 6);
        sViewsWithIds.put(R.id.seller_nation, 7);
        sViewsWithIds.put(R.id.seller_distance, 8);
        sViewsWithIds.put(R.id.seller_divider2, 9);
        sViewsWithIds.put(R.id.seller_items, 10);
    }

    /**
     * Bit 0x1 means data changed and 0x2 means full refresh. The starting value of -1 is replaced
     * by 0x2 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ViewDealsTabHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 through 10, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewDealsTabHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // sellerCoupon is first but comes from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RatingBar) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Only the two views filled from slots 0 and 1 have their tags cleared; the views found by
        // ID are left as they are.
        this.sellerRootLayout.setTag(null);
        this.sellerTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 lies inside the 0x3 mask used in executeBindings, so the first rebind writes the
            // title even if setData is never called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the data variable is recognised; any other ID makes the method return false.
        if (BR.data == variableId) {
            setData((net.sytador.common.jsonentity.SellerShopInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable net.sytador.common.jsonentity.SellerShopInfo Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 also falls inside mask 0x3, so any setData call, even one with the same
            // value, refreshes the title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (local field count 0), so
        // field changes never trigger work here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock that setData also uses keeps a concurrent update
            // from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.jsonentity.SellerShopInfo data = mData;

        java.lang.String dataNickname = null;

        // Mask 0x3 matches either a data change (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // When data is null, dataNickname stays null and the title is set to null rather
                // than throwing.
                if (data != null) {
                    // read data.getNickname()
                    dataNickname = data.getNickname();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The nickname is the only value this binding writes; rating, distance and the other
            // views are not bound here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sellerTitle, dataNickname);
        }
    }
}
