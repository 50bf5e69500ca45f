/*
 * Builds the booth menu binding from the inflated views and keeps a dirty flag that no data ever
 * sets. mapBindings fills nine slots: 0 for the root and 1 to 8 from sViewsWithIds. The private
 * constructor casts them into the superclass arguments. It clears the root's tag, registers this
 * binding on the root and calls invalidateAll. Since the layout has no variables, executeBindings
 * just resets the flags.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CastDialogBoothMenuBindingImpl extends CastDialogBoothMenuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The slot numbers index the array that mapBindings fills. For example, booth_name maps to
        // 4, and bindings[4] becomes the boothName TextView.
        sViewsWithIds.put(net.sytador.common.R.id.dialog_layout, 1);
        sViewsWithIds.put(net.sytador.common.R.id.store_name_layout, 2);
        sViewsWithIds.put(net.sytador.common.R.id.booth_img, 3);
        sViewsWithIds.put(net.sytador.common.R.id.booth_name, 4);
        sViewsWithIds.put(net.sytador.common.R.id.header_divide_line, 5);
        sViewsWithIds.put(net.sytador.common.R.id.set_booth_following_state, 6);
        sViewsWithIds.put(net.sytador.common.R.id.invite_booth, 7);
        sViewsWithIds.put(net.sytador.common.R.id.cast_mamego_event_btn, 8);
    }

    public CastDialogBoothMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 must be one more than the largest slot number in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CastDialogBoothMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields. The view casts follow the superclass parameter order, not slot
        // order, so bindings[3] comes first as the booth image.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 makes hasPendingBindings return true until executeBindings
                // clears it.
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
        // No variable is stored for any id, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags finishes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
