/*
 * Binds one seller-country list row to a holder and a show-count flag. Each setter records what
 * changed as a bit in mDirtyFlags and requests a rebind. executeBindings later reads and clears
 * those bits to decide which views to touch. Bit 0x2 marks the holder, 0x4 the show-count flag and
 * 0x8 a full refresh, while the item setter stores its value without marking anything. A click on
 * the root layout passes through clickCallback to _internalCallbackOnClick, which calls the
 * holder's onSelect when a holder is present.
 */
package net.sytador.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.BR;
import net.sytador.common.R;
import net.sytador.common.generated.callback.OnClickListener;

public class ViewItemSellerCountryBindingImpl extends ViewItemSellerCountryBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps the ids of the country text and check image to slots 2 and 3 of the bindings array
        // that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.seller_country_text, 2);
        sViewsWithIds.put(R.id.check_img, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public ViewItemSellerCountryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: root at 0, count text at 1, country text at 2 and
        // check image at 3, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewItemSellerCountryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and count views are reached by tag during mapBindings, so their tags are
        // cleared once the views have been found.
        this.rootLayout.setTag(null);
        this.sellerCountryCount.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        // Starts with a full refresh so the first executeBindings attaches the click listener and
        // applies the count visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 replaces the initial all-ones value; because 0xc includes 0x8, a full refresh
            // also recomputes the count visibility.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidateAll call until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown variable ids leave everything untouched and return false, so callers can tell
        // the variable is not part of this layout.
        if (BR.item == variableId) {
            setItem((net.sytador.common.jsonentity.CategorySearchResult) variable);
        } else if (BR.holder == variableId) {
            setHolder((net.sytador.common.shopping.search.SearchSellerCountryDialog.SellerCountryViewHolder) variable);
        } else if (BR.showCount == variableId) {
            setShowCount((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable net.sytador.common.jsonentity.CategorySearchResult Item) {
        // No dirty bit or rebind here, and executeBindings never reads mItem, so setting only the
        // item refreshes no view.
        this.mItem = Item;
    }

    @Override
    public void setHolder(@Nullable net.sytador.common.shopping.search.SearchSellerCountryDialog.SellerCountryViewHolder Holder) {
        this.mHolder = Holder;
        synchronized (this) {
            // executeBindings tests no view against 0x2; the holder is read from mHolder at click
            // time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    public void setShowCount(@Nullable java.lang.Boolean ShowCount) {
        this.mShowCount = ShowCount;
        synchronized (this) {
            // Bit 0x4 makes the next executeBindings recompute the visibility of the count text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showCount);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during binding sets
            // fresh bits for a later pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field net.sytador.common.shopping.search.SearchSellerCountryDialog.SellerCountryViewHolder holder
        net.sytador.common.shopping.search.SearchSellerCountryDialog.SellerCountryViewHolder holder = mHolder;
        // field java.lang.Boolean showCount
        java.lang.Boolean showCount = mShowCount;
        // showCount ? View.VISIBLE : View.GONE
        int showCountViewVISIBLEViewGONE = 0;

        // Runs on a show-count change (0x4) or a full refresh (0x8); for example
        // setShowCount(null) sets 0x4, safeUnbox yields false and the count text becomes GONE.
        if ((dirtyFlags & 0xcL) != 0) {
            // a null showCount counts as false
            boolean showCountUnboxed = ViewDataBinding.safeUnbox(showCount);
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= showCountUnboxed ? 0x20L : 0x10L;
            }
            showCountViewVISIBLEViewGONE = showCountUnboxed ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is attached only on a full refresh because clickCallback is final and
            // never changes.
            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.sellerCountryCount.setVisibility(showCountViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        boolean holderJavaLangObjectNull = false;
        // holder
        net.sytador.common.shopping.search.SearchSellerCountryDialog.SellerCountryViewHolder holder = mHolder;
        // holder != null
        holderJavaLangObjectNull = (holder) != (null);
        // A click that arrives before any holder is set does nothing.
        if (holderJavaLangObjectNull) {


            holder.onSelect();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
