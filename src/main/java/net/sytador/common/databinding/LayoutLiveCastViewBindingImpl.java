/*
 * Implements the two variables with the usual dirty-bit scheme, but nothing in executeBindings
 * reads them. Each setter stores its value, sets its own bit, fires notifyPropertyChanged and asks
 * for a rebind. The scheduled executeBindings then clears every bit, so hasPendingBindings turns
 * true after any setter and false after the next pass. setVariable routes generic BR ids to the
 * typed setters.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.BR;

/**
 * Binding for the live cast banner; the layout has no expressions, so the view and item
 * variables are only kept for the view that set them.
 */
public class LayoutLiveCastViewBindingImpl extends LayoutLiveCastViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 holds the container. Slot 0 is the root FrameLayout, which gives the two slots
        // requested from mapBindings below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.common.R.id.container, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutLiveCastViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutLiveCastViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings read. setRootTag then stores this binding on the
        // root, so DataBindingUtil.getBinding finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit after view (0x1) and item (0x2) and marks a full rebind, set here
                // on its own.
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
        boolean variableSet = true;
        // Ids other than BR.view and BR.item return false, so callers can tell the value went
        // nowhere. A value of the wrong class throws ClassCastException.
        if (BR.view == variableId) {
            setView((net.sytador.common.shopping.main.livecast.QLiveCastView) variable);
        }
        else if (BR.item == variableId) {
            setItem((net.sytador.common.jsonentity.LiveCastData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable net.sytador.common.shopping.main.livecast.QLiveCastView View) {
        this.mView = View;
        synchronized(this) {
            // Example: after a pass the flags are 0. Calling setView then setItem in the same
            // frame leaves 0x1 | 0x2 = 0x3, and one executeBindings pass clears both bits.
            mDirtyFlags |= 0x1L;
        }
        // Property-changed callbacks hear about the new value before the rebind is queued.
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable net.sytador.common.jsonentity.LiveCastData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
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
            // Clears the view, item and full-rebind bits together, so no bit outlives a pass even
            // though no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
