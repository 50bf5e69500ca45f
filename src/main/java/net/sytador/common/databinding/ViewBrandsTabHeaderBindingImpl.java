/*
 * A concrete binding for view_brands_tab_header that shows the brand name of its BrandAvenueInfo
 * in sellerTitle. A 64-bit dirty mask, guarded by synchronized(this), records what changed: 0x1
 * for the data variable and 0x2 for a full invalidation. setData and invalidateAll set bits and
 * request a rebind. executeBindings later takes and clears the mask in one locked step and, if
 * either bit is set, writes getBrandNM into the title. No observable fields are tracked, so
 * onFieldChange never causes a rebind.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.BR;
import net.sytador.common.R;

public class ViewBrandsTabHeaderBindingImpl extends ViewBrandsTabHeaderBinding {

    /**
     * This layout has no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots in the array that mapBindings fills. The root (slot 0) and
     * sellerTitle (slot 1) are not listed; they are placed through the tags that the constructor
     * later clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.brand_icon, 2);
        sViewsWithIds.put(R.id.seller_layout, 3);
        sViewsWithIds.put(R.id.brand_official_layout, 4);
        sViewsWithIds.put(R.id.brand_official_icon, 5);
        sViewsWithIds.put(R.id.brand_name, 6);
        sViewsWithIds.put(R.id.brand_divider, 7);
        sViewsWithIds.put(R.id.brand_items, 8);
    }

    public ViewBrandsTabHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one slot for each index from 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewBrandsTabHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its field expects; for example, slot 7 becomes
        // brandDivider and slot 0 the root sellerRootLayout. The 0 is the local observable field
        // count.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The root and title tags served only to locate those views. They are cleared before
        // setRootTag stores this binding on the root.
        this.sellerRootLayout.setTag(null);
        this.sellerTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes the title even if setData is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone is enough, because executeBindings tests the
                // mask against 0x3, so a data bit that is already set adds nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id of "data"
        if (BR.data == variableId) {
            setData((net.sytador.common.jsonentity.BrandAvenueInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable net.sytador.common.jsonentity.BrandAvenueInfo Data) {
        this.mData = Data;
        synchronized(this) {
            // ORs the bit in, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the data property hear of the change before the rebind is scheduled.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the mask under the lock means bits set by a concurrent setData
            // after this point survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.jsonentity.BrandAvenueInfo data = mData;
        java.lang.String dataBrandNM = null;

        // For example, after only setData the mask is 0x1, and 0x1 & 0x3 is nonzero, so the name
        // is read. With null data, dataBrandNM stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    dataBrandNM = data.getBrandNM();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs under the same condition as the read above, so the title is written only on a
            // pass where data or everything was marked dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sellerTitle, dataBrandNM);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
