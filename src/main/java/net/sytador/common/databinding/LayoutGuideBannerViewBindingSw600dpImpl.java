/*
 * Binds the sw600dp variant of the guide banner layout, using the same slot numbering and view
 * classes as the default implementation because both feed the same base constructor. The library's
 * binding mapper picks between the two classes from the tag on the inflated root. The two layouts
 * must therefore keep matching ids and view types, or the casts below fail. Apart from that
 * choice, construction, dirty flags and rebinding run as in the default class.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the guide banner layout of sw600dp screens; same views as the default layout, no
 * variables.
 */
public class LayoutGuideBannerViewBindingSw600dpImpl extends LayoutGuideBannerViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Same id-to-slot table as the default layout. Slot 0 is the root, so ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.common.R.id.banner_root_layout, 1);
        sViewsWithIds.put(net.sytador.common.R.id.front_banner_close_btn, 2);
        sViewsWithIds.put(net.sytador.common.R.id.front_banner_close_today_btn, 3);
        sViewsWithIds.put(net.sytador.common.R.id.front_banner_container, 4);
        sViewsWithIds.put(net.sytador.common.R.id.front_banner_indicator, 5);
        sViewsWithIds.put(net.sytador.common.R.id.guideline, 6);
        sViewsWithIds.put(net.sytador.common.R.id.guideline2, 7);
        sViewsWithIds.put(net.sytador.common.R.id.main_deal_nested_scroll_host, 8);
        sViewsWithIds.put(net.sytador.common.R.id.front_banner_viewpager, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutGuideBannerViewBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus nine ids. The count must match the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutGuideBannerViewBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from index order, so slot 9 comes sixth. A cast that doesn't
        // match the sw600dp layout's view class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (net.sytador.common.views.NestedScrollHost) bindings[8]
            );
        // The sw600dp layout's root must also be a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings read. setRootTag then stores this binding on the
        // root, so DataBindingUtil.getBinding returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and marks a full rebind. requestRebind defers
                // executeBindings to the next frame.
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
            // No variables exist, so nothing is stored and any id yields true.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind. hasPendingBindings turns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
