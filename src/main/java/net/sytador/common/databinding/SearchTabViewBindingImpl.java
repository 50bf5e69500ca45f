/*
 * Routes clicks on all seven search tabs to the bound SearchTabView. setView stores the view, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then wraps the view in one reused
 * OnClickListenerImpl and assigns that listener to every tab, or null to every tab when no view is
 * set. The constructor maps ten view slots, clears the layout's binding tags and calls
 * invalidateAll, so the first pass sets listeners even before setView.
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

public class SearchTabViewBindingImpl extends SearchTabViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The scroll and inner layouts are found by id into slots 8 and 9; the root and the seven
        // tabs are found through binding tags in slots 0 to 7.
        sViewsWithIds.put(R.id.tab_scroll_layout, 8);
        sViewsWithIds.put(R.id.tab_inner_layout, 9);
    }
    // listeners
    private OnClickListenerImpl mViewClickAndroidViewViewOnClickListener;

    public SearchTabViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SearchTabViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots hold the root at 0, then product 1, deals 2, wholesales 3, shops 4, brands 5,
        // bazaar 6 and share 7; they are reordered here to match the parent constructor's
        // parameters.
        super(bindingComponent, root, 0
            , (net.sytador.common.shopping.search.view.SearchTabItemView) bindings[6]
            , (net.sytador.common.shopping.search.view.SearchTabItemView) bindings[5]
            , (net.sytador.common.shopping.search.view.SearchTabItemView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (net.sytador.common.shopping.search.view.SearchTabItemView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (net.sytador.common.shopping.search.view.SearchTabItemView) bindings[7]
            , (net.sytador.common.shopping.search.view.SearchTabItemView) bindings[4]
            , (net.sytador.common.shopping.search.view.SearchTabItemView) bindings[3]
            );
        this.tabBazaar.setTag(null);
        this.tabBrands.setTag(null);
        this.tabDeals.setTag(null);
        this.tabProduct.setTag(null);
        this.tabRootLayout.setTag(null);
        this.tabShare.setTag(null);
        this.tabShops.setTag(null);
        this.tabWholesales.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate bit and pairs with the view bit 0x1 in mask 0x3.
                mDirtyFlags = 0x2L;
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
        // Only the view variable is known; other ids return false, and a value that is not a
        // SearchTabView throws ClassCastException.
        if (BR.view == variableId) {
            setView((net.sytador.common.shopping.search.view.SearchTabView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable net.sytador.common.shopping.search.view.SearchTabView View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.shopping.search.view.SearchTabView view = mView;
        // Stays null when no view is bound, which clears every tab's click listener below.
        android.view.View.OnClickListener viewClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (view != null) {
                    // reuse one listener instance that forwards to view::click
                    viewClickAndroidViewViewOnClickListener = (((mViewClickAndroidViewViewOnClickListener == null) ? (mViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewClickAndroidViewViewOnClickListener).setValue(view));
                }
        }
        // All seven tabs share one listener instance; the tab that was clicked reaches
        // SearchTabView.click as its argument.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tabBazaar.setOnClickListener(viewClickAndroidViewViewOnClickListener);
            this.tabBrands.setOnClickListener(viewClickAndroidViewViewOnClickListener);
            this.tabDeals.setOnClickListener(viewClickAndroidViewViewOnClickListener);
            this.tabProduct.setOnClickListener(viewClickAndroidViewViewOnClickListener);
            this.tabShare.setOnClickListener(viewClickAndroidViewViewOnClickListener);
            this.tabShops.setOnClickListener(viewClickAndroidViewViewOnClickListener);
            this.tabWholesales.setOnClickListener(viewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of every forwarded click; it is replaced in place when setView supplies a new
         * view, so the tabs need no new listener.
         */
        private net.sytador.common.shopping.search.view.SearchTabView value;
        public OnClickListenerImpl setValue(net.sytador.common.shopping.search.view.SearchTabView value) {
            this.value = value;
            // Returning null for a null value lets the result go straight to setOnClickListener as
            // a cleared listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked tab view on to the bound SearchTabView.
            this.value.click(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
