/*
 * Binds the by-brands filter layout. The constructor maps the inflated tree into an 11-slot array,
 * passes ten of those views to the superclass and keeps the root layout for itself. An item and a
 * holder can be set directly or by variable id, but both are only stored. executeBindings writes
 * nothing to the views and only clears the dirty flags, so the pending state set in the
 * constructor ends at the first rebind.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.BR;
import net.sytador.common.R;
import net.sytador.common.shopping.search.view.SearchFilterByBrandsView;

public class ViewByBrandsFilterBindingImpl extends ViewByBrandsFilterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each layout id maps to its slot in the bindings array. Slot 0 is kept for the root
        // layout, so the ids fill slots 1 to 10 and mapBindings is asked for 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.seller_country_layout, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.contents_layout, 3);
        sViewsWithIds.put(R.id.contents_image, 4);
        sViewsWithIds.put(R.id.contents_text_view, 5);
        sViewsWithIds.put(R.id.contents_arrow, 6);
        sViewsWithIds.put(R.id.filter_layout, 7);
        sViewsWithIds.put(R.id.btn_location, 8);
        sViewsWithIds.put(R.id.btn_near_by, 9);
        sViewsWithIds.put(R.id.btn_prime_shop, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewByBrandsFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewByBrandsFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order, not slot order,
        // which is why slot 8 comes first. The 0 declares no observed fields, which matches
        // onFieldChange ignoring every change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root so the binding
        // can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets the flags to 0.
                mDirtyFlags = 0x4L;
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
        // variable ids of "item" and "holder"
        if (BR.item == variableId) {
            // A variable of the wrong type fails here with a ClassCastException instead of
            // returning false.
            setItem((net.sytador.common.jsonentity.CategoryShopData) variable);
        }
        else if (BR.holder == variableId) {
            setHolder((SearchFilterByBrandsView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable net.sytador.common.jsonentity.CategoryShopData Item) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mItem = Item;
    }
    @Override
    public void setHolder(@Nullable SearchFilterByBrandsView Holder) {
        this.mHolder = Holder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
