/*
 * Attaches to an inflated cast_button_layout and sorts its views into the typed fields of
 * CastButtonLayoutBinding. No variables are declared, so the dirty-flag cycle only tracks the
 * initial invalidate, and executeBindings clears the flag without touching any view.
 */
package net.sytador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public class CastButtonLayoutBindingImpl extends CastButtonLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to a slot in the array that mapBindings fills; slot 0 is left for the
    // root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cast_smenu_coupon, 1);
    sViewsWithIds.put(R.id.cast_smenu_banner, 2);
    sViewsWithIds.put(R.id.cast_smenu_mame, 3);
    sViewsWithIds.put(R.id.cast_smenu_like, 4);
    sViewsWithIds.put(R.id.cast_smenu_chat, 5);
    sViewsWithIds.put(R.id.cast_smenu_item_container, 6);
    sViewsWithIds.put(R.id.cast_smenu_item, 7);
    sViewsWithIds.put(R.id.cast_smenu_item_count, 8);
    sViewsWithIds.put(R.id.cast_smenu_block, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CastButtonLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus the nine ids put in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private CastButtonLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parameter order of the parent constructor, not in slot order; for
    // example, castSmenuBanner takes slot 2 and castSmenuCoupon takes slot 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        );
    // The root LinearLayout sits in slot 0 and is kept privately, because no public field names
    // it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag; it keeps hasPendingBindings true until executeBindings runs.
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
    // There are no bindings to apply, so the pass just clears the pending flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
