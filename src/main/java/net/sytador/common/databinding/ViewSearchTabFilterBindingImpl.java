/*
 * Drives a search tab filter bar from four nullable inputs: an official flag, an expanded flag, a
 * show-official flag and a tab type. Each setter stores its value, sets one bit in mDirtyFlags
 * (0x1, 0x2, 0x4, 0x8) and requests a rebind. executeBindings later takes and clears those bits
 * under the object lock and recomputes only the values whose inputs changed. It then pushes two
 * image drawables and two visibilities to the views. Bit 0x10 marks a full refresh and is part of
 * every mask, so the first pass after construction applies all four outputs.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import net.sytador.common.BR;
import net.sytador.common.R;

public class ViewSearchTabFilterBindingImpl extends ViewSearchTabFilterBinding  {

    /**
     * No included layouts, so no nested binding is created for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression are listed here so mapBindings can still
     * place them in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a layout id to its slot, 5 to 9; the lower slots hold the root and the
        // views that the expressions write to.
        sViewsWithIds.put(R.id.tab_left_filter_layout, 5);
        sViewsWithIds.put(R.id.tab_left_filter_text, 6);
        sViewsWithIds.put(R.id.tab_right_filter_icon, 7);
        sViewsWithIds.put(R.id.tab_right_filter_text, 8);
        sViewsWithIds.put(R.id.tab_official_filter_text, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewSearchTabFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 is the highest slot used, 9, plus one; mapBindings fills it by
        // walking the view tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewSearchTabFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the observable field count because no input here is an observable object.
        // Each slot is cast to the type the layout declares, so moving or retyping a view in the
        // layout fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        // The root ConstraintLayout is kept only so its mapping tag can be cleared below.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags used to find the bound views during mapping, now that each view is held
        // in a field.
        this.mboundView0.setTag(null);
        this.tabLeftArrow.setTag(null);
        this.tabOfficialFilterCb.setTag(null);
        this.tabOfficialFilterLayout.setTag(null);
        this.tabRightFilterLayout.setTag(null);
        // Attaches this binding to the root view. invalidateAll then schedules the first full
        // pass, so views show correct state even if no setter is ever called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x10 alone is enough because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the lock because setters can change the flags from another thread.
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
        if (BR.isOfficial == variableId) {
            setIsOfficial((Boolean) variable);
        }
        else if (BR.isExpanded == variableId) {
            setIsExpanded((Boolean) variable);
        }
        else if (BR.showOfficial == variableId) {
            setShowOfficial((Boolean) variable);
        }
        else if (BR.type == variableId) {
            setType((net.sytador.common.shopping.search.adapter.SearchPagerAdapter.Tab) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsOfficial(@Nullable Boolean IsOfficial) {
        // Stores the value before marking bit 0x1, so any pass that sees the bit reads this value;
        // notifyPropertyChanged then tells listeners of this binding.
        this.mIsOfficial = IsOfficial;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isOfficial);
        super.requestRebind();
    }
    @Override
    public void setIsExpanded(@Nullable Boolean IsExpanded) {
        // Same pattern as the other setters, using bit 0x2, which only the arrow drawable depends
        // on.
        this.mIsExpanded = IsExpanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isExpanded);
        super.requestRebind();
    }
    @Override
    public void setShowOfficial(@Nullable Boolean ShowOfficial) {
        // Bit 0x4 feeds only the official layout visibility, and only when the type is BRANDS.
        this.mShowOfficial = ShowOfficial;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showOfficial);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable net.sytador.common.shopping.search.adapter.SearchPagerAdapter.Tab Type) {
        // Bit 0x8 feeds both layout visibilities, since both depend on whether the type is BRANDS.
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step; a setter that runs during this pass sets
        // a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are read once into locals so a concurrent setter cannot change a value halfway
        // through the pass.
        java.lang.Boolean isOfficial = mIsOfficial;
        java.lang.Boolean isExpanded = mIsExpanded;
        java.lang.Boolean showOfficial = mShowOfficial;
        net.sytador.common.shopping.search.adapter.SearchPagerAdapter.Tab type = mType;

        boolean androidxDatabindingViewDataBindingSafeUnboxIsOfficial = false;
        android.graphics.drawable.Drawable tabLeftArrowImgImgViewAndroidDrawableImgSortCloseTabLeftArrowImgImgViewAndroidDrawableImgSortOpen = null;
        boolean typeBrands = false;
        android.graphics.drawable.Drawable tabOfficialFilterCbImgViewAndroidDrawableSelectBOnTabOfficialFilterCbAndroidDrawableSelectBOff = null;
        int androidxDatabindingViewDataBindingSafeUnboxIsExpandedViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsExpanded = false;
        int androidxDatabindingViewDataBindingSafeUnboxShowOfficialViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowOfficial = false;
        int typeBrandsShowOfficialViewVISIBLEViewGONE = 0;

        // Mask 0x11 is isOfficial or a full refresh. A null isOfficial is never unboxed, so it
        // acts as false and selects select_b_off.
        if ((dirtyFlags & 0x11L) != 0) {
                if (isOfficial != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isOfficial)
                    androidxDatabindingViewDataBindingSafeUnboxIsOfficial = androidx.databinding.ViewDataBinding.safeUnbox(isOfficial);
                }

                // Bits 0x800 and 0x1000 only record which branch was taken; nothing later in this
                // pass tests them.
                if((dirtyFlags & 0x11L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsOfficial) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(isOfficial) ? net.sytador.common.R.drawable.select_b_on : net.sytador.common.R.drawable.select_b_off
            tabOfficialFilterCbImgViewAndroidDrawableSelectBOnTabOfficialFilterCbAndroidDrawableSelectBOff = androidxDatabindingViewDataBindingSafeUnboxIsOfficial ? AppCompatResources.getDrawable(tabOfficialFilterCb.getContext(), R.drawable.select_b_on) : AppCompatResources.getDrawable(tabOfficialFilterCb.getContext(), R.drawable.select_b_off);
        }
        // Mask 0x12 is isExpanded or a full refresh; true selects img_sort_close, while false or
        // null selects img_sort_open.
        if ((dirtyFlags & 0x12L) != 0) {
                if (isExpanded != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isExpanded)
                    androidxDatabindingViewDataBindingSafeUnboxIsExpanded = androidx.databinding.ViewDataBinding.safeUnbox(isExpanded);
                }

                if((dirtyFlags & 0x12L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsExpanded) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(isExpanded) ? net.sytador.common.R.drawable.img_sort_close : net.sytador.common.R.drawable.img_sort_open
            tabLeftArrowImgImgViewAndroidDrawableImgSortCloseTabLeftArrowImgImgViewAndroidDrawableImgSortOpen = androidxDatabindingViewDataBindingSafeUnboxIsExpanded ? AppCompatResources.getDrawable(tabLeftArrow.getContext(), R.drawable.img_sort_close) : AppCompatResources.getDrawable(tabLeftArrow.getContext(), R.drawable.img_sort_open);
        }
        // Mask 0x1c covers showOfficial, type and a full refresh, because the official layout
        // visibility depends on both inputs; a null type leaves typeBrands false.
        if ((dirtyFlags & 0x1cL) != 0) {

                if(type != null) {
                    // read type == Tab.BRANDS
                    typeBrands = (type == net.sytador.common.shopping.search.adapter.SearchPagerAdapter.Tab.BRANDS);
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(typeBrands) {
                            // Bit 0x400 is set only when the type is BRANDS, and the showOfficial
                            // block below tests it, so showOfficial is read only for that tab.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Mask 0x18 is type or a full refresh, because the right filter layout depends on
                // the type alone.
                if((dirtyFlags & 0x18L) != 0) {
                    if(!typeBrands) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    // read (!type == Tab.BRANDS) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxIsExpandedViewVISIBLEViewGONE = ((!typeBrands) ? View.VISIBLE : View.GONE);
                }
        }

        // Entered only when this pass found the type to be BRANDS and the type, showOfficial or a
        // full refresh was dirty.
        if ((dirtyFlags & 0x400L) != 0) {
                if (showOfficial != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(showOfficial)
                    androidxDatabindingViewDataBindingSafeUnboxShowOfficial = androidx.databinding.ViewDataBinding.safeUnbox(showOfficial);
                }

                if((dirtyFlags & 0x400L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxShowOfficial) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(showOfficial) ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxShowOfficialViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxShowOfficial ? View.VISIBLE : View.GONE;
        }
        // Example: BRANDS with showOfficial true gives VISIBLE; BRANDS with showOfficial false or
        // null gives GONE; any other type gives GONE without reading showOfficial.
        if ((dirtyFlags & 0x1cL) != 0) {
            // read type == Tab.BRANDS ? (showOfficial ? View.VISIBLE : View.GONE) : View.GONE
            typeBrandsShowOfficialViewVISIBLEViewGONE = typeBrands ? androidxDatabindingViewDataBindingSafeUnboxShowOfficialViewVISIBLEViewGONE : View.GONE;

        }

        // Each view is written only when a bit it depends on is set, so an unrelated setter call
        // leaves it untouched.
        if ((dirtyFlags & 0x12L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.tabLeftArrow, tabLeftArrowImgImgViewAndroidDrawableImgSortCloseTabLeftArrowImgImgViewAndroidDrawableImgSortOpen);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.tabOfficialFilterCb, tabOfficialFilterCbImgViewAndroidDrawableSelectBOnTabOfficialFilterCbAndroidDrawableSelectBOff);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.tabOfficialFilterLayout.setVisibility(typeBrandsShowOfficialViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.tabRightFilterLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsExpandedViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
