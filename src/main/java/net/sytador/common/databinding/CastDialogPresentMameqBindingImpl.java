/*
 * Maps the nine views of the present dialog into the base class when it is built, then keeps a
 * single dirty bit that the binding framework clears on its rebind pass. The public constructor
 * walks the root once through mapBindings and fills an array. Slot 0 of that array is the root
 * LinearLayout, and slots 1 to 8 follow the id table. The private constructor then hands those
 * slots to the superclass. Because nothing is evaluated, executeBindings only resets the flag.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the present dialog; no variables, so it only caches the views with ids and the
 * root.
 */
public class CastDialogPresentMameqBindingImpl extends CastDialogPresentMameqBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the array slot mapBindings fills for that id; for example move_right lands
        // in slot 7, which the private constructor casts to ImageView and passes sixth.
        sViewsWithIds.put(net.sytador.common.R.id.no_mameq_layout, 1);
        sViewsWithIds.put(net.sytador.common.R.id.mameq_count_text, 2);
        sViewsWithIds.put(net.sytador.common.R.id.move_left, 3);
        sViewsWithIds.put(net.sytador.common.R.id.item_minus_image, 4);
        sViewsWithIds.put(net.sytador.common.R.id.item_count_edit, 5);
        sViewsWithIds.put(net.sytador.common.R.id.item_plus_image, 6);
        sViewsWithIds.put(net.sytador.common.R.id.move_right, 7);
        sViewsWithIds.put(net.sytador.common.R.id.send_btn, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CastDialogPresentMameqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 is the root in slot 0 plus the eight ids above, so it must grow with the
        // highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CastDialogPresentMameqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[8]
            );
        // Slot 0 is always the root, cast to the LinearLayout the layout declares.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's layout tag is cleared first, and setRootTag then stores this binding on the
        // root so it can be found from the view later. invalidateAll comes last so the requested
        // rebind only sees a finished object.
        setRootTag(root);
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
        // The flag is read under the same lock that invalidateAll and executeBindings use to write
        // it.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
