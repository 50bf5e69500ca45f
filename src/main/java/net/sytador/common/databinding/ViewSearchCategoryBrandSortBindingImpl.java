/*
 * Binds a sort control, made of a toggle image and a text label, to an adapter and a checked flag.
 * Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits under the instance lock and updates only the views those bits affect.
 * Bit 0x1 marks the adapter, 0x2 the checked flag and 0x4 a full refresh. Clicks on either view
 * come back through _internalCallbackOnClick, which reads the adapter and the flag at click time
 * and asks the adapter to sort.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.BR;
import net.sytador.common.R;
import net.sytador.common.generated.callback.OnClickListener;

public class ViewSearchCategoryBrandSortBindingImpl extends ViewSearchCategoryBrandSortBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView sortLabel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener labelClickCallback;
    @Nullable
    private final android.view.View.OnClickListener toggleClickCallback;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll narrows it to 0x4
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public ViewSearchCategoryBrandSortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views from the layout: index 0 is the root, 1 is the toggle image handed to
        // the superclass, and 2 is the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewSearchCategoryBrandSortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells the base class there are no observable fields to watch, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
        );
        // The tags are only needed to locate views while mapping, so clearing them leaves each
        // view's tag slot free.
        this.brandSortToggle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sortLabel = (android.widget.TextView) bindings[2];
        this.sortLabel.setTag(null);
        setRootTag(root);
        // listeners
        labelClickCallback = new net.sytador.common.generated.callback.OnClickListener(this, 2);
        toggleClickCallback = new net.sytador.common.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the value rather than ORing it, so any pending 0x1 or 0x2 bits are replaced.
            // Nothing is lost, because 0x4 alone still makes executeBindings redo both the
            // drawable and the click listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than adapter and isChecked return false. A value of the wrong type for a known
        // id fails the cast with ClassCastException.
        if (BR.adapter == variableId) {
            setAdapter((net.sytador.common.shopping.search.adapter.SearchCategoryBrandAdapter) variable);
        }
        else if (BR.isChecked == variableId) {
            setIsChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable net.sytador.common.shopping.search.adapter.SearchCategoryBrandAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Sets only the adapter bit, and executeBindings does no view work for 0x1 alone,
            // because the adapter is read only when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setIsChecked(@Nullable java.lang.Boolean IsChecked) {
        this.mIsChecked = IsChecked;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass reloads the toggle drawable but
            // leaves the listeners alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isChecked);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setter that runs during this pass
        // sets fresh bits and triggers another pass, instead of having its bits wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.shopping.search.adapter.SearchCategoryBrandAdapter adapter = mAdapter;
        java.lang.Boolean isChecked = mIsChecked;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsChecked = false;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableBrandSortToggleContextIcBrandlistSortCBrandSortToggleContextIcBrandlistSortN = null;

        // Runs for an isChecked change or a full refresh. A null flag unboxes to false and shows
        // the unchecked image. For example, setIsChecked(true) leaves bits 0x2, the test 0x2 & 0x6
        // passes, and ic_brandlist_sort_c is loaded from the toggle's context.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read isChecked.booleanValue()
                    androidxDatabindingViewDataBindingSafeUnboxIsChecked = androidx.databinding.ViewDataBinding.safeUnbox(isChecked);
                    if((dirtyFlags & 0x6L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxIsChecked) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


                    // read (isChecked.booleanValue()) ? (AppCompatResources.getDrawable(brandSortToggle.getContext(), R.drawable.ic_brandlist_sort_c)) : (AppCompatResources.getDrawable(brandSortToggle.getContext(), R.drawable.ic_brandlist_sort_n))
                    if (androidxDatabindingViewDataBindingSafeUnboxIsChecked) {
                        androidxAppcompatContentResResourcesGetDrawableBrandSortToggleContextIcBrandlistSortCBrandSortToggleContextIcBrandlistSortN =
                                                                           AppCompatResources.getDrawable(
                                                                           this.brandSortToggle.getContext(),
                                                                           R.drawable.ic_brandlist_sort_c);
                    } else {
                        androidxAppcompatContentResResourcesGetDrawableBrandSortToggleContextIcBrandlistSortCBrandSortToggleContextIcBrandlistSortN =
                                                                           AppCompatResources.getDrawable(
                                                                           this.brandSortToggle.getContext(),
                                                                           R.drawable.ic_brandlist_sort_n);
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.brandSortToggle, androidxAppcompatContentResResourcesGetDrawableBrandSortToggleContextIcBrandlistSortCBrandSortToggleContextIcBrandlistSortN);
        }
        // Only a full refresh, such as the one the constructor requests, attaches the listeners;
        // later isChecked or adapter changes leave them as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            this.brandSortToggle.setOnClickListener(toggleClickCallback);
            this.sortLabel.setOnClickListener(labelClickCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // both the toggle (1) and the label (2) sort with the current state
        if (sourceId == 1 || sourceId == 2) {
            // localize variables for thread safety
            // adapter
            net.sytador.common.shopping.search.adapter.SearchCategoryBrandAdapter adapter = mAdapter;
            // isChecked
            java.lang.Boolean isChecked = mIsChecked;
            // adapter != null
            boolean adapterJavaLangObjectNull = false;



            adapterJavaLangObjectNull = (adapter) != (null);
            // A click that arrives before any adapter is set does nothing.
            if (adapterJavaLangObjectNull) {




                // The Boolean is passed on without unboxing, so the adapter receives null if no
                // flag was ever set.
                adapter.sortData(isChecked);
            }
        }
    }
}
