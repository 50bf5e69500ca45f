/*
 * Binds a LargeInfo item to a one-view row whose root is a TextView. The text shows the item's
 * gdlcData name, and the right-hand drawable switches between a plus and a minus icon as the
 * item's isFoldState observable changes. A click reports the holder's bound position and the item
 * to a LargeClickListener. Each setter stores its variable, sets a bit in mDirtyFlags and requests
 * a rebind; executeBindings later takes and clears those bits under the lock and refreshes only
 * the parts whose bits are set. The fold-state observable is registered as local field 0, so its
 * changes come back through onFieldChange as bit 0x1.
 */
package net.sytador.common.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.BR;
import net.sytador.common.R;
import net.sytador.common.generated.callback.OnClickListener;
import net.sytador.common.jsonentity.ContentsMainCategoryDataList;
import net.sytador.common.shopping.categorymap.LargeClickListener;
import net.sytador.common.shopping.categorymap.LargeInfo;
import net.sytador.common.shopping.categorymap.holder.LargeHolder;

public class ItemCategoryLargeBindingImpl extends ItemCategoryLargeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Bit meanings: 0x1 means isFoldState changed, 0x2 item set, 0x4 holder set, 0x8 listener set,
     * 0x10 full invalidation. The field starts at -1 (every bit set) until the constructor's
     * invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ItemCategoryLargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 asks mapBindings for one view slot. With no includes and no extra ids, slot 0
        // holds the root view itself, which the private constructor casts to TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemCategoryLargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 here is the count of observable local fields: only the item's isFoldState is
        // watched.
        super(bindingComponent, root, 1
                , (TextView) bindings[0]
        );
        // categoryLargeTv is the root as well, so its layout tag is cleared before setRootTag
        // stores this binding on it.
        this.categoryLargeTv.setTag(null);
        setRootTag(root);

        // Created once and reused. The 1 comes back as sourceId in _internalCallbackOnClick.
        mCallback3 = new OnClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the only bit that attaches the click listener, and both executeBindings
            // masks (0x13 and 0x12) include it, so a full invalidation refreshes text, icon and
            // listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not taken. A value of the wrong type fails with ClassCastException in the
        // cast.
        if (BR.item == variableId) {
            setItem((LargeInfo) variable);
        } else if (BR.holder == variableId) {
            setHolder((LargeHolder) variable);
        } else if (BR.listener == variableId) {
            setListener((LargeClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable LargeInfo Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x2 falls inside both the text mask 0x12 and the icon mask 0x13, because the
            // item supplies both the name and the fold state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable LargeHolder Holder) {
        this.mHolder = Holder;
        synchronized (this) {
            // No executeBindings mask checks 0x4. The holder is only read when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable LargeClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Like the holder, the listener is read at click time, so bit 0x8 triggers no view
            // update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the isFoldState observable registered by updateRegistration(0, ...)
            // in executeBindings.
            case 0:
                return onChangeItemIsFoldState((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemIsFoldState(ObservableField<Boolean> itemIsFoldState, int fieldId) {
        // ObservableField reports a set() with fieldId 0. That marks bit 0x1 so the next pass
        // redraws only the icon.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a setter running during this pass
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // item.gdlcData.gdlcName
        java.lang.String itemGdlcDataGdlcName = null;
        LargeInfo item = mItem;
        // item.isFoldState.get(), unboxed
        boolean itemIsFoldStateGet = false;
        // item.isFoldState
        ObservableField<Boolean> itemIsFoldState = null;
        Drawable itemIsFoldStateDrawable = null;
        // item != null ? item.gdlcData : null
        ContentsMainCategoryDataList.GdlcData itemGdlcData = null;

        // Mask 0x13 covers a fold-state change (0x1), a new item (0x2) or a full invalidation
        // (0x10).
        if ((dirtyFlags & 0x13L) != 0) {

            // read item != null ? item.isFoldState : null
            itemIsFoldState = ((item) != (null)) ? (item.isFoldState) : (null);

            // Moves the change listener to the current item's observable. A null here drops the
            // previous registration, so a replaced item no longer redraws this row.
            updateRegistration(0, itemIsFoldState);

            // read item.isFoldState.get()
            itemIsFoldStateGet = ViewDataBinding.safeUnbox(itemIsFoldState != null ? itemIsFoldState.get() : null);
            if ((dirtyFlags & 0x13L) != 0) {
                if (itemIsFoldStateGet) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // A true (folded) state shows the plus icon and a false state shows the minus icon.
            // Both are loaded with the TextView's own context.
            if (itemIsFoldStateGet) {
                itemIsFoldStateDrawable = AppCompatResources.getDrawable(categoryLargeTv.getContext(), R.drawable.icon_category_large_plus);
            } else {
                itemIsFoldStateDrawable = AppCompatResources.getDrawable(categoryLargeTv.getContext(), R.drawable.icon_category_large_minus);
            }
        }
        // Mask 0x12 covers a new item or a full invalidation. A fold-state change alone leaves the
        // text untouched.
        if ((dirtyFlags & 0x12L) != 0) {

            // read item != null ? item.gdlcData : null
            itemGdlcData = ((item) != (null)) ? (item.getGdlcData()) : (null);

            // read item.gdlcData.gdlcName
            if (itemGdlcData != null) {
                itemGdlcDataGdlcName = itemGdlcData.getGdlcName();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The name stays null when the item or its gdlcData is null, so the text is cleared in
            // that case.
            TextViewBindingAdapter.setText(this.categoryLargeTv, itemGdlcDataGdlcName);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setDrawableRight(this.categoryLargeTv, itemIsFoldStateDrawable);
        }
        // Attached only on a full invalidation. The callback reads mListener, mItem and mHolder
        // when the click happens, so later setter calls need no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {
            this.categoryLargeTv.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {

        // localize variables for thread safety
        LargeClickListener listener = mListener;
        LargeInfo item = mItem;
        LargeHolder holder = mHolder;
        // listener != null && holder != null
        boolean listenerJavaLangObjectNullHolderJavaLangObjectNull = false;
        // holder.AdapterPosition
        ObservableField<Integer> holderHasAdapterPosition = null;
        // holder.AdapterPosition.get()
        int holderHasAdapterPositionGet = 0;

        listenerJavaLangObjectNullHolderJavaLangObjectNull = ((listener) != (null)) && ((holder) != (null));
        // A click is dropped when the listener or the holder is null, or when the holder has no
        // position observable. A null item is still passed on.
        if (listenerJavaLangObjectNullHolderJavaLangObjectNull) {

            // read holder.AdapterPosition
            holderHasAdapterPosition = holder.getBoundPosition();
            if (holderHasAdapterPosition != null) {

                // read holder.AdapterPosition.get()
                holderHasAdapterPositionGet = ViewDataBinding.safeUnbox(holderHasAdapterPosition.get());

                listener.onClick(holderHasAdapterPositionGet, item);
            }
        }
    }
}
