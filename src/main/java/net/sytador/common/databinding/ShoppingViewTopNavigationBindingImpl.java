/*
 * Concrete binding for the top navigation layout. It maps the layout's views into slots, hands
 * them to ShoppingViewTopNavigationBinding, and runs the rebind cycle. mapBindings fills a 32-slot
 * array where slot 0 is the root LinearLayout and slots 1 to 31 come from the id table in the
 * static block. No variables or observed fields are handled, so invalidateAll, setVariable and
 * executeBindings only move the dirty flag between set and cleared. mDirtyFlags is the one piece
 * of shared state and is read and written under the object's lock.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.R;

public class ShoppingViewTopNavigationBindingImpl extends ShoppingViewTopNavigationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.default_header_layout, 1);
        sViewsWithIds.put(R.id.left_button_layout, 2);
        sViewsWithIds.put(R.id.home_left_menu_button, 3);
        sViewsWithIds.put(R.id.btn_home, 4);
        sViewsWithIds.put(R.id.qsquare_side_button, 5);
        sViewsWithIds.put(R.id.right_layout, 6);
        sViewsWithIds.put(R.id.right_list_change_button, 7);
        sViewsWithIds.put(R.id.right_seetoday_button, 8);
        sViewsWithIds.put(R.id.right_cart_select_button, 9);
        sViewsWithIds.put(R.id.right_button, 10);
        sViewsWithIds.put(R.id.category_button, 11);
        sViewsWithIds.put(R.id.qsquare_tosell_button, 12);
        sViewsWithIds.put(R.id.right_search_button_layout, 13);
        sViewsWithIds.put(R.id.right_search_button, 14);
        sViewsWithIds.put(R.id.search_button_line_right, 15);
        sViewsWithIds.put(R.id.title_textview, 16);
        sViewsWithIds.put(R.id.badge_view, 17);
        sViewsWithIds.put(R.id.title_layout, 18);
        sViewsWithIds.put(R.id.title_button, 19);
        sViewsWithIds.put(R.id.brandmon_view, 20);
        sViewsWithIds.put(R.id.title_button_layout, 21);
        sViewsWithIds.put(R.id.title_joinfellow_button, 22);
        sViewsWithIds.put(R.id.title_button_line_left, 23);
        sViewsWithIds.put(R.id.title_talk_button, 24);
        sViewsWithIds.put(R.id.title_button_line_right, 25);
        sViewsWithIds.put(R.id.close_x_btn, 26);
        sViewsWithIds.put(R.id.pay_layout, 27);
        sViewsWithIds.put(R.id.shop_layout, 28);
        sViewsWithIds.put(R.id.search_layout, 29);
        sViewsWithIds.put(R.id.goods_layout, 30);
        sViewsWithIds.put(R.id.header_progress, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ShoppingViewTopNavigationBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the slot count: the root at 0 plus the 31 id entries, so the highest index, 31 for
        // header_progress, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ShoppingViewTopNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing observable is tracked. The slots are
        // passed in the superclass's parameter order, not index order, so bindings[17] comes first
        // as badgeView and bindings[31] becomes headerProgress.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.RelativeLayout) bindings[1]
            , (net.sytador.common.views.MainSearchHeaderView) bindings[30]
            , (android.widget.ProgressBar) bindings[31]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (net.sytador.common.views.header.WebPayHeaderLayout) bindings[27]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (net.sytador.common.views.header.WebSearchHeaderLayout) bindings[29]
            , (net.sytador.common.views.header.WebShopHeaderLayout) bindings[28]
            , (android.widget.Button) bindings[19]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root LinearLayout's tag, then setRootTag records this binding on root so the
        // library can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag under the lock makes hasPendingBindings report true until
                // executeBindings clears it; requestRebind then schedules that pass outside the
                // lock.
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
        // No variable id is handled: nothing is stored, and the method returns true for every
        // call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running the bindings only clears the dirty flag,
            // after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
