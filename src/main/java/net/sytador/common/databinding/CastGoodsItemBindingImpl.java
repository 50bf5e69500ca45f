/*
 * Builds the goods-item binding by finding seven views, and tracks one dirty flag for rebinding.
 * The static table gives six ids the slots 1 to 6, the top view takes slot 0, and mapBindings
 * returns an array of 7. The private constructor casts each slot into the parent's field, clears
 * the top view's tag, records this binding on the root and schedules a first pass. That pass only
 * resets the flag.
 */
package net.sytador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public class CastGoodsItemBindingImpl extends CastGoodsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goods_item_container, 1);
        sViewsWithIds.put(R.id.goods_image, 2);
        sViewsWithIds.put(R.id.goods_name, 3);
        sViewsWithIds.put(R.id.goods_price, 4);
        sViewsWithIds.put(R.id.more_btn_line, 5);
        sViewsWithIds.put(R.id.goods_more_count, 6);
    }

    public CastGoodsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CastGoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order. goodsImage comes from slot 2,
        // goodsItemContainer from slot 1, goodsMoreCount from slot 6, and goodsViewContainer, the
        // FrameLayout, from slot 0, which is the top view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[5]
            );
        // goodsViewContainer came from slot 0, so this clears the top view's layout tag.
        // setRootTag then attaches this binding to root.
        this.goodsViewContainer.setTag(null);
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
