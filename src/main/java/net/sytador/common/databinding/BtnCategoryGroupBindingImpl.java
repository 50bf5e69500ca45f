/*
 * Keeps a category group button in step with a group and an activity. Each setter records its
 * variable as a bit in mDirtyFlags and requests a rebind, and executeBindings takes and clears
 * those bits to update only the affected views. The group's grName becomes the icon text, while
 * the activity is used only on click, through updateList.
 */
package net.sytador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.BR;

public class BtnCategoryGroupBindingImpl extends BtnCategoryGroupBinding implements net.sytador.common.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // listeners
  private final View.OnClickListener mCallback5;

  public BtnCategoryGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: slot 0 holds the root LinearLayout and slot 1 the TextView; no extra ids are
    // mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private BtnCategoryGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        );
    this.groupIcon.setTag(null);
    this.groupLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback5 = new net.sytador.common.generated.callback.OnClickListener(this, 1);
    // Leaves only the full-rebind bit, so the first pass both fills the text and attaches the
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // Returns false for any id besides act and group; a value of the wrong type fails at the cast.
    boolean variableSet = true;
    // act
    if (BR.act == variableId) {
      setAct((net.sytador.common.shopping.categorymap.CategoryActivity) variable);
    }
    // group
    else if (BR.group == variableId) {
      setGroup((net.sytador.common.jsonentity.ContentsMainCategoryDataList.GroupData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAct(@Nullable net.sytador.common.shopping.categorymap.CategoryActivity Act) {
    this.mAct = Act;
    synchronized(this) {
      // Bit 0x1 updates no view in executeBindings, because act is read at click time instead.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.act);
    super.requestRebind();
  }
  @Override
  public void setGroup(@Nullable net.sytador.common.jsonentity.ContentsMainCategoryDataList.GroupData Group) {
    this.mGroup = Group;
    synchronized(this) {
      // Example: with flags at 0, setGroup leaves 0x2. Since 0x2 & 0x6 is nonzero the text is
      // refreshed, and since 0x2 & 0x4 is zero the listener is not reattached.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.group);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so nothing here starts a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags under the lock lets a setter that runs meanwhile keep its bit
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    net.sytador.common.shopping.categorymap.CategoryActivity act = mAct;
    net.sytador.common.jsonentity.ContentsMainCategoryDataList.GroupData group = mGroup;
    java.lang.String groupGrName = null;

    if ((dirtyFlags & 0x6L) != 0) {
        if (group != null) {
            // read group.grName
            groupGrName = group.getGrName();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupIcon, groupGrName);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        this.groupLayout.setOnClickListener(mCallback5);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
    // act
    net.sytador.common.shopping.categorymap.CategoryActivity act = mAct;
    // group
    net.sytador.common.jsonentity.ContentsMainCategoryDataList.GroupData group = mGroup;
    // act != null
    boolean actJavaLangObjectNull = false;

    // Both values are read at click time, so the latest ones are used; group may be null and is
    // passed on as is.
    actJavaLangObjectNull = (act) != (null);
    // clicks on an already selected view are ignored
    if (view != null && !view.isSelected() && actJavaLangObjectNull) {
      act.updateList(view, group, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): act
      flag 1 (0x2L): group
      flag 2 (0x4L): null
    flag mapping end*/
}
