/*
 * Concrete binding for the camera gallery layout that routes clicks on the image send box to the
 * bound CameraGalleryActivity. The constructor maps nine views into an array, hands them to the
 * base class and then calls invalidateAll so that the first rebind runs. setActivity or
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then reads and
 * clears those bits under the lock and applies the click listener. A single OnClickListenerImpl is
 * reused and pointed at whichever activity is current.
 */
package net.sytador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.BR;
import net.sytador.common.R;
import net.sytador.common.camera.activity.CameraGalleryActivity;

public class ActivityCameraGalleryBindingImpl extends ActivityCameraGalleryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout mboundView0;

    private OnClickListenerImpl mActivityOnDoneAndroidViewViewOnClickListener;
    /**
     * Bit 1 marks the activity as changed and bit 2 marks a full invalidation; the mask 3 in
     * executeBindings tests both.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view IDs to slots in the bindings array. Slot 0 is the root and slot 1 is the image
        // send box, which has no entry here and is found through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.picker_title, 3);
        sViewsWithIds.put(R.id.picker_title_arrow, 4);
        sViewsWithIds.put(R.id.album_fragment, 5);
        sViewsWithIds.put(R.id.gallery_back_imageview, 6);
        sViewsWithIds.put(R.id.gallery_next_textview, 7);
        sViewsWithIds.put(R.id.gallery_count_textview, 8);
    }

    public ActivityCameraGalleryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the hierarchy and returns a nine-slot array holding each bound view at
        // its assigned index.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private ActivityCameraGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots reorder into the base constructor's parameter order: count text is slot 8 and
        // next text is slot 7, though they are declared the other way round. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0, (FrameLayout) bindings[5], (ImageView) bindings[6], (TextView) bindings[8], (TextView) bindings[7], (LinearLayout) bindings[1], (TextView) bindings[3], (ImageView) bindings[4], (RelativeLayout) bindings[2]);

        // Clearing the tag left by mapBindings keeps it from being found again as a bound view.
        this.imageSendBox.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings so that the listener state matches mActivity from the
        // start.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, which discards bits already set; 2 still falls within
            // mask 3, so the next pass rebinds everything.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.activity is accepted; any other ID returns false so that callers know the
        // variable does not belong to this layout.
        if (BR.activity == variableId) {
            setActivity((CameraGalleryActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable CameraGalleryActivity Activity) {
        this.mActivity = Activity;

        synchronized (this) {
            // Sets bit 1 under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a rebind is not lost.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and clearing it atomically means changes flagged after this point
            // wait for the next pass. For example, flags 2 from construction plus 1 from
            // setActivity give 3, and 3 & 3 is nonzero, so the listener is applied.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CameraGalleryActivity activity = this.mActivity;
        OnClickListenerImpl activityOnDoneAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 3L) != 0L) {

            if (activity != null) {
                if (mActivityOnDoneAndroidViewViewOnClickListener == null) {
                    mActivityOnDoneAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns null for a null activity, so the listener variable stays null.
                activityOnDoneAndroidViewViewOnClickListener = mActivityOnDoneAndroidViewViewOnClickListener.setValue(activity);
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            // A null listener removes click handling. After setActivity(null), clicks on the send
            // box stop reaching any activity.
            this.imageSendBox.setOnClickListener(activityOnDoneAndroidViewViewOnClickListener);
        }
    }

    /**
     * Holds the target activity and forwards clicks to its onDone method with the clicked view.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private CameraGalleryActivity value;

        public OnClickListenerImpl setValue(CameraGalleryActivity value) {
            this.value = value;
            // Returning null for a null target lets the caller pass the result straight to
            // setOnClickListener and clear the handler.
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onDone(view);
        }
    }
}
