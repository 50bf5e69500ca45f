/*
 * Implements the group title binding. It keeps four views from the inflated layout, and on each
 * binding pass it shows or hides a card and feeds a banner view from the current group data; a
 * click on the title text goes to the holder. Setters record what changed as bits in mDirtyFlags
 * and request a rebind. executeBindings later snapshots and clears those bits and updates only the
 * views they touch. The holder is read only when a click arrives, never while binding views, so
 * changing the holder alone updates nothing on screen.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.BR;
import net.sytador.common.generated.callback.OnClickListener;

public class ItemGroupTitleBindingImpl extends ItemGroupTitleBinding implements net.sytador.common.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both are null, so no included layouts or extra id-mapped views are passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final net.sytador.common.shopping.categorymap.holder.CategoryPremiumBannerView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback8;

    public ItemGroupTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's four bound views into an array indexed 0 to 3,
        // matching the fields assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGroupTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is captured, and setRootTag then marks the
        // root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (net.sytador.common.shopping.categorymap.holder.CategoryPremiumBannerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        // Leaves only the 0x4 full-refresh bit set, so the first pass binds the banner views and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 means item changed, 0x2 holder changed and 0x4 full refresh; 0x8 to
                // 0x40 are set only inside executeBindings to record which banner branch was
                // taken. Assigning instead of or-ing loses nothing, because 0x4 satisfies every
                // mask tested on entry.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is waiting, including a holder change that will update no
            // views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for a variable id this layout does not declare; a value of the wrong type
        // for item or holder throws ClassCastException.
        if (BR.item == variableId) {
            setItem((net.sytador.common.jsonentity.ContentsMainCategoryDataList.GroupData) variable);
        }
        else if (BR.holder == variableId) {
            setHolder((net.sytador.common.shopping.categorymap.holder.GroupHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable net.sytador.common.jsonentity.ContentsMainCategoryDataList.GroupData Item) {
        this.mItem = Item;
        synchronized(this) {
            // The 0x1 bit alone triggers the visibility and banner updates; notifyPropertyChanged
            // tells this binding's observers that item changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setHolder(@Nullable net.sytador.common.shopping.categorymap.holder.GroupHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // executeBindings never tests 0x2, since the holder is read only when the title is
            // clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so a setter called during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.jsonentity.ContentsMainCategoryDataList.PremiumShopBanner sortedBannerList = null;
        net.sytador.common.jsonentity.ContentsMainCategoryDataList.PremiumShopBanner itemHasBannerDataSortedBannerList = null;
        net.sytador.common.jsonentity.ContentsMainCategoryDataList.GroupData item = mItem;
        int booleanIntItemHasBannerDataViewVISIBLEViewGONE = 0;
        boolean itemHasBannerData = false;
        net.sytador.common.shopping.categorymap.holder.GroupHolder holder = mHolder;
        boolean itemHasBannerData_1 = false;

        // Runs when item changed or on a full refresh (0x1 | 0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item counts as having no banner data.
                if (item != null) {
                    // read item.hasBannerData()
                    itemHasBannerData = item.hasBannerData();
                    // read item.hasBannerData()
                    itemHasBannerData_1 = item.hasBannerData();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemHasBannerData) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // 0x10 marks the branch where the sorted banner list is actually needed, so
                // getSortedBannerList is called only when hasBannerData is true.
                if(itemHasBannerData_1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item.hasBannerData() ? View.VISIBLE : View.GONE
                booleanIntItemHasBannerDataViewVISIBLEViewGONE = ((itemHasBannerData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

            // For example, an item with banner data sets 0x10, so its sorted list is fetched; an
            // item without banner data sets 0x8, and the list stays null.
            if ((dirtyFlags & 0x10L) != 0) {

                if (item != null) {
                    // read item.getSortedBannerList()
                    sortedBannerList = item.getSortedBannerList();
                }
            }

        // The value for the banner view is the sorted list or null, so displayImage receives null
        // for an item without banner data.
        if ((dirtyFlags & 0x5L) != 0) {
                // read item.hasBannerData() ? item.getSortedBannerList() : null
                itemHasBannerDataSortedBannerList = ((itemHasBannerData_1) ? (sortedBannerList) : (null));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The card is VISIBLE with banner data and GONE otherwise, including when item is
            // null.
            this.mboundView1.setVisibility(booleanIntItemHasBannerDataViewVISIBLEViewGONE);
            net.sytador.common.shopping.categorymap.holder.GroupHolder.displayImage(this.mboundView2, itemHasBannerDataSortedBannerList);
        }
        // The listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView3.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        net.sytador.common.jsonentity.ContentsMainCategoryDataList.GroupData item = mItem;
        boolean holderNotNull = false;
        net.sytador.common.shopping.categorymap.holder.GroupHolder holder = mHolder;
        boolean itemNotNull = false;


        // Item and holder are read at click time, so the latest values are used; if either is
        // null, the click does nothing.
        itemNotNull = (item) != (null);

        holderNotNull = (holder) != (null);
        if (holderNotNull) {
            if (itemNotNull) {
                // Hands the group's name and info to the holder.
                holder.startGroupActivity(item.getGrName(), item.getGrGdInfo());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
