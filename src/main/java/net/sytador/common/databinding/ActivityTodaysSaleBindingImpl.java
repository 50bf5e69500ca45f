/*
 * Caches the twelve views with ids of the todays sale layout for the base class and runs the bare
 * dirty-flag cycle of ViewDataBinding, with nothing to bind. The public constructor lets
 * mapBindings walk the inflated tree into a 13-slot array, with the root in slot 0 and slots 1 to
 * 12 as numbered in sViewsWithIds, and the private one hands those slots to the base constructor.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the todays sale screen; no variables, so it only caches the views with ids, the
 * root drawer included.
 */
public class ActivityTodaysSaleBindingImpl extends ActivityTodaysSaleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the casts in the private
        // constructor depend on these numbers, so a change here must be made there too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.common.R.id.today_drawer_layout, 1);
        sViewsWithIds.put(net.sytador.common.R.id.bottom_view, 2);
        sViewsWithIds.put(net.sytador.common.R.id.error_view, 3);
        sViewsWithIds.put(net.sytador.common.R.id.header_view, 4);
        sViewsWithIds.put(net.sytador.common.R.id.loading_layout, 5);
        sViewsWithIds.put(net.sytador.common.R.id.no_wifi_text, 6);
        sViewsWithIds.put(net.sytador.common.R.id.root_layout, 7);
        sViewsWithIds.put(net.sytador.common.R.id.scroll_top_button, 8);
        sViewsWithIds.put(net.sytador.common.R.id.swipe_refresh_layout, 9);
        sViewsWithIds.put(net.sytador.common.R.id.today_sale_recycler_view, 10);
        sViewsWithIds.put(net.sytador.common.R.id.today_list_view, 11);
        sViewsWithIds.put(net.sytador.common.R.id.leftMenuTotal, 12);
    }

    public ActivityTodaysSaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots are the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityTodaysSaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order; the root in
        // slot 0 goes in as the side drawer.
        super(bindingComponent, root, 0
            , (net.sytador.common.views.BottomNavigationView) bindings[2]
            , (net.sytador.common.views.SideDrawerLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (net.sytador.common.views.HeaderNavigationView) bindings[4]
            , (net.sytador.common.shopping.sidemenu.view.HomeSideMenuView) bindings[12]
            , (net.sytador.common.views.CommLoadingView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (net.sytador.common.views.SwipeLayoutView) bindings[9]
            , (net.sytador.common.views.TodayDrawerLayout) bindings[1]
            , (net.sytador.common.shopping.todaysmenu.TodayListView) bindings[11]
            , (net.sytador.common.shopping.main.ObservableRecyclerView) bindings[10]
            );
        // Clearing the inflated tag and then calling setRootTag lets the root view resolve back to
        // this binding.
        this.drawerLayoutTotal.setTag(null);
        setRootTag(root);
        // Marks one pending rebind, and requestRebind schedules executeBindings.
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
        // Stays true from construction until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the id and value are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field ever reports a change here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; clearing the flags alone ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
