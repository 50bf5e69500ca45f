/*
 * Concrete binding for item_option_view with no variables: it maps the root and three child views
 * into slots and tracks only a dirty flag. The constructor calls mapBindings, hands the slots to
 * the base constructor, then calls invalidateAll, which marks the binding dirty and requests a
 * rebind. executeBindings later clears that flag and has nothing else to bind.
 */
package net.sytador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.views.SquareImageView;

public class ItemOptionViewBindingImpl extends ItemOptionViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Pairs each child id with its slot in the bindings array; slot 0 is left for the root,
        // giving the 4 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.badge, 2);
        sViewsWithIds.put(R.id.option_detail, 3);
    }

    public ItemOptionViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemOptionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by the indices in sViewsWithIds: 1 image, 2 badge, 3 option_detail, with
        // 0 the root stored as itemOptionView.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (SquareImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            );
        // Clears the root's tag after mapping; setRootTag then records this binding on root.
        this.itemOptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guards mDirtyFlags with this object's lock, as hasPendingBindings and executeBindings
        // also do.
        synchronized(this) {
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
        // Always returns false, because with a local field count of 0 no field changes are
        // tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding step; afterwards hasPendingBindings reports false
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, then the constructor's invalidateAll lowers it to 1; any nonzero
     * value means a rebind is pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
