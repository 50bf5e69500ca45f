/*
 * Implements MainLiveCastItemBinding by turning a MainLiveCastResult into view state: like count
 * text, title, thumbnail image, an on-air marker and a recorded duration. setItem and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears the flags under the object's lock and, if bit 0x1 or 0x2 is set, reads the item and
 * pushes its values to the views. The synchronized blocks let flag writes and the binding pass run
 * on different threads without losing a change.
 */
package net.sytador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.BR;
import net.sytador.common.R;
import net.sytador.common.jsonentity.MainLiveCastResult;

public class MainLiveCastItemBindingImpl extends MainLiveCastItemBinding  {

    /**
     * There are no included layouts. sViewsWithIds assigns slots 6 to 8 of the bindings array to
     * the image card, seller and viewer views by their ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.livecast_item_img, 6);
        sViewsWithIds.put(R.id.livecast_item_seller, 7);
        sViewsWithIds.put(R.id.livecast_item_viewer, 8);
    }
    /**
     * Bound views that have no public field: an image that receives the thumbnail, a view whose
     * visibility follows onAirYN, and a text view that shows the recorded duration.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public MainLiveCastItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-slot array from the view tree, with index 0 holding the root
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainLiveCastItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Each bound view's tag is cleared to null once the view has been captured from the
        // bindings array.
        this.livecastItemHeart.setTag(null);
        this.livecastItemRootLayout.setTag(null);
        this.livecastItemTitle.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass binds all views even before setItem is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. Assigning it instead of OR-ing can drop bit
                // 0x1, but both bits lead into the same 0x3-masked branch.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the generated id of the "item" variable
        if (BR.item == variableId) {
            // A value that is not a MainLiveCastResult throws ClassCastException here; any other
            // variable id makes the method return false to show it was not handled.
            setItem((MainLiveCastResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MainLiveCastResult Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed, and both 0x1 and 0x2 fall under the 0x3 mask that
            // gates the binding pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying the flags and zeroing them under the lock means a setItem that arrives mid-pass
        // sets fresh bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field item
        net.sytador.common.jsonentity.MainLiveCastResult item = mItem;
        java.lang.String likeCntStr = null;
        java.lang.String recDuration = null;
        java.lang.String thumbnailImage = null;
        java.lang.String title = null;
        boolean onAirYN = false;
        int likeCnt = 0;
        boolean likeCntZero = false;
        int durationVisibility = 0;
        int onAirVisibility = 0;
        int heartVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every value keeps its default: null text and image, onAirYN
                // false and likeCnt 0.
                if (item != null) {
                    // read item.likeCntStr
                    likeCntStr = item.getLikeCntStr();
                    // read item.recDuration
                    recDuration = item.getRecDuration();
                    // read item.thumbnailImage
                    thumbnailImage = item.getThumbnailImage();
                    // read item.onAirYN
                    onAirYN = item.getOnAirYN();
                    // read item.likeCnt
                    likeCnt = item.getLikeCnt();
                    // read item.title
                    title = item.getTitle();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(onAirYN) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x40L;
                    }
                }
                // read (item.likeCnt == 0)
                likeCntZero = (likeCnt == 0);
                if ((dirtyFlags & 0x3L) != 0) {
                    if (likeCntZero) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                        // read item.onAirYN ? View.GONE : View.VISIBLE
                        durationVisibility = (onAirYN) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                        // read item.onAirYN ? View.VISIBLE : View.GONE
                        onAirVisibility = (onAirYN) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read (likeCnt == 0) ? View.GONE : View.VISIBLE
                heartVisibility = (likeCntZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // Example: onAirYN true and likeCnt 5 give duration GONE, on-air marker VISIBLE and heart
        // VISIBLE. A null item gives duration VISIBLE, marker GONE and heart GONE. The heart text
        // is still set from likeCntStr when the heart is hidden.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.livecastItemHeart, likeCntStr);
            this.livecastItemHeart.setVisibility(heartVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.livecastItemTitle, title);
            // Passes thumbnailImage to CommViewBindingKt.displayImage for the thumbnail view, even
            // when the value is null.
            net.sytador.common.utils.CommViewBindingKt.displayImage(this.mboundView1, thumbnailImage);
            this.mboundView2.setVisibility(onAirVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, recDuration);
            this.mboundView3.setVisibility(durationVisibility);
        }
    }

    /**
     * No observable fields are tracked (the local field count is 0), so field changes never
     * trigger a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
