/*
 * Fills the banner dialog binding from the inflated view tree and runs a rebind cycle that changes
 * no views. The constructor has mapBindings collect thirteen views into slots given by
 * sViewsWithIds, with the root in slot 0. It then casts each slot into the superclass's argument
 * order. The layout declares no variables or observed fields, so the dirty flag is set to 1 by
 * invalidateAll and cleared to 0 by executeBindings, and no view is ever updated.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CastDialogBannerBindingImpl extends CastDialogBannerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers follow the id order here, not the order of the superclass arguments. For
        // example, banner_comment maps to 10, yet bindings[10] is the first view argument.
        sViewsWithIds.put(net.sytador.common.R.id.dialog_empty_view, 1);
        sViewsWithIds.put(net.sytador.common.R.id.dialog_layout, 2);
        sViewsWithIds.put(net.sytador.common.R.id.header_title, 3);
        sViewsWithIds.put(net.sytador.common.R.id.btn_close, 4);
        sViewsWithIds.put(net.sytador.common.R.id.header_divide_line, 5);
        sViewsWithIds.put(net.sytador.common.R.id.get_gift_explanation, 6);
        sViewsWithIds.put(net.sytador.common.R.id.item_layout, 7);
        sViewsWithIds.put(net.sytador.common.R.id.banner_image, 8);
        sViewsWithIds.put(net.sytador.common.R.id.banner_title, 9);
        sViewsWithIds.put(net.sytador.common.R.id.banner_comment, 10);
        sViewsWithIds.put(net.sytador.common.R.id.banner_show_btn, 11);
        sViewsWithIds.put(net.sytador.common.R.id.time_limit, 12);
    }

    public CastDialogBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots covers index 0 for the root plus the twelve ids, which are numbered 1 to
        // 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CastDialogBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (net.sytador.common.video.view.component.BasicButtonView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tag on the bound root before setRootTag records this binding on the root
        // view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with 1, so hasPendingBindings is true
                // until the scheduled executeBindings runs.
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
        // Any variable id is accepted and ignored, and true is always returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, under the same lock that invalidateAll and hasPendingBindings
            // use.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
