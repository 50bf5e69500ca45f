/*
 * Supplies the concrete binding for basic_bottom_sheet_dialog. The public constructor maps the
 * inflated tree into an eight-slot array: slot 0 holds the root and slots 1 to 7 hold the ids
 * listed in sViewsWithIds. The private constructor hands those slots to the parent's fields. With
 * no variables or observed fields, a rebind only clears the dirty flags.
 */
package net.sytador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.video.view.component.BasicBottomSheetButtonView;

public class BasicBottomSheetDialogBindingImpl extends BasicBottomSheetDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings fills. For example, close_btn
        // goes to slot 7, which becomes closeBtn in the constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_container, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.title_line, 3);
        sViewsWithIds.put(R.id.title_img, 4);
        sViewsWithIds.put(R.id.contents_container, 5);
        sViewsWithIds.put(R.id.button_container, 6);
        sViewsWithIds.put(R.id.close_btn, 7);
    }

    public BasicBottomSheetDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BasicBottomSheetDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (BasicBottomSheetButtonView) bindings[7]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the root's tag once mapping has used it; setRootTag then records this binding on
        // the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a single bit is enough to keep hasPendingBindings true until
                // executeBindings next runs.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so a fresh binding reports pending bindings. All reads and writes
     * of it hold this object's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
