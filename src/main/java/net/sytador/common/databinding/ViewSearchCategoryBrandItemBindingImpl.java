/*
 * Binds a brand info item and an adapter to a search category brand row. The setters store a
 * value, set a dirty bit and schedule a rebind. executeBindings then pushes the item's logo, name
 * and brand flags into the views only when the item bit or the full-refresh bit is set, and it
 * installs the row click listener once on full refresh. A click reads the current item and adapter
 * and asks the adapter to open the item's brand URL. The click does nothing if either of them is
 * null.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.BR;
import net.sytador.common.R;

/**
 * net.sytador.common.databinding.ViewSearchCategoryBrandItemBindingImpl
 */
public class ViewSearchCategoryBrandItemBindingImpl extends net.sytador.common.databinding.ViewSearchCategoryBrandItemBinding implements net.sytador.common.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // official_brand_layout is listed because it has an ID but no bound expression;
        // mapBindings places it at index 3 of the bindings array, beside the three views the
        // layout tags.
        sViewsWithIds.put(R.id.official_brand_layout, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shared click listener for the root row; it routes clicks back to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback4;

    public ViewSearchCategoryBrandItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: the root, the logo, the title and the official
        // brand layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewSearchCategoryBrandItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked, which is
        // also why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the tags the library used to find these views, so they no longer carry binding
        // markers.
        this.brandLogoImage.setTag(null);
        this.brandTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root, so a later bind on the same view returns this instance
        // instead of mapping again.
        setRootTag(root);
        // listeners
        mCallback4 = new net.sytador.common.generated.callback.OnClickListener(this, 1);
        // Forces a first full bind so the click listener is installed and the views reflect the
        // initial null item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, but both checks in executeBindings include 0x4,
                // so this refreshes the item views and the listener together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the setters use, so a pending set is never
            // missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches a variable set by its library ID; an unknown ID returns false so a generic
        // caller can tell this layout has no such variable.
        if (BR.item == variableId) {
            setItem((net.sytador.common.jsonentity.SytadorSearchBrandShopInfo) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((net.sytador.common.shopping.search.adapter.SearchCategoryBrandAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable net.sytador.common.jsonentity.SytadorSearchBrandShopInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            // Marks the item bit; for example, flags become 0x1, and 0x1 & 0x5 is non-zero, so the
            // next pass refreshes logo and title, while 0x1 & 0x4 is zero and the listener is left
            // alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setAdapter(@Nullable net.sytador.common.shopping.search.adapter.SearchCategoryBrandAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The adapter bit 0x2 matches neither mask in executeBindings, so setting the adapter
            // changes no view; the adapter is read only when the row is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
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
            // Takes and clears the flags in one locked step, then binds outside the lock; a set
            // that arrives during binding marks fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemFollowingBrand = false;
        java.lang.String itemLogoImage = null;
        net.sytador.common.jsonentity.SytadorSearchBrandShopInfo item = mItem;
        net.sytador.common.shopping.search.adapter.SearchCategoryBrandAdapter adapter = mAdapter;
        java.lang.String itemBrandNm = null;
        boolean itemOfficialBrandStore = false;

        // The defaults stay in place when the item is null, so the logo gets a null URL, the title
        // gets null text and both brand flags are false, which resets a reused row.
        if ((dirtyFlags & 0x5L) != 0) {
            itemFollowingBrand = false;
            // item.getLogoImage()
            itemLogoImage = null;
            // item.brandNm
            itemBrandNm = null;
            // item != null
            boolean itemJavaLangObjectNull = false;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemFollowingBrand = item.isFollowingBrand();
                itemLogoImage = item.getLogoImage();
                itemBrandNm = item.getBrandNm();
                itemOfficialBrandStore = item.isOfficialBrandStore();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            net.sytador.common.shopping.search.searchholders.SearchCategoryBrandViewHolder.displayImage(this.brandLogoImage, itemLogoImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandTitle, itemBrandNm);
            net.sytador.common.shopping.search.searchholders.SearchCategoryBrandViewHolder.bindBrandAvenue(this.brandTitle, itemOfficialBrandStore, itemFollowingBrand);
        }
        // The listener never changes, so it is set only on a full refresh rather than on every
        // item change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback4);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Reads the current variables at click time rather than values captured at bind time, so a
        // later setItem or setAdapter takes effect without rebinding.
        net.sytador.common.shopping.search.adapter.SearchCategoryBrandAdapter adapter = mAdapter;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        net.sytador.common.jsonentity.SytadorSearchBrandShopInfo item = mItem;



        adapterJavaLangObjectNull = (adapter) != (null);
        itemJavaLangObjectNull = (item) != (null);
        // Both the item and the adapter must be non-null for the click to reach the adapter;
        // otherwise it is silently ignored.
        if (itemJavaLangObjectNull) {
            if (adapterJavaLangObjectNull) {






                adapter.startUrl(item.getBrandUrl());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
