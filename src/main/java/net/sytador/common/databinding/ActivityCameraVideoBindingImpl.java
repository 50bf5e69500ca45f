/*
 * Concrete binding for the camera video layout. It maps nine views, with slot 0 as the root and
 * slots 1 to 8 from sViewsWithIds, and passes them to the base class. It then calls invalidateAll,
 * which sets mDirtyFlags and requests a rebind. setActivity stores the activity without marking
 * anything dirty or requesting a rebind. executeBindings only resets the flags, so
 * hasPendingBindings turns false without any view being changed.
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
import net.sytador.common.camera.activity.CameraVideoActivity;

public class ActivityCameraVideoBindingImpl extends ActivityCameraVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every bound view, image_send_box included, is located here by ID. Slot 0 is reserved for
        // the root, which mapBindings fills from the root itself.
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.picker_title, 2);
        sViewsWithIds.put(R.id.picker_title_arrow, 3);
        sViewsWithIds.put(R.id.album_fragment, 4);
        sViewsWithIds.put(R.id.gallery_back_imageview, 5);
        sViewsWithIds.put(R.id.image_send_box, 6);
        sViewsWithIds.put(R.id.gallery_next_textview, 7);
        sViewsWithIds.put(R.id.gallery_count_textview, 8);
    }

    public ActivityCameraVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count 9 matches the root plus the eight IDs mapped above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private ActivityCameraVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the base constructor's parameter order, for example slot 6
        // becomes imageSendBox. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0, (FrameLayout) bindings[4], (ImageView) bindings[5], (TextView) bindings[8], (TextView) bindings[7], (LinearLayout) bindings[6], (TextView) bindings[2], (ImageView) bindings[3], (RelativeLayout) bindings[1]);

        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 2 and asks for a rebind; executeBindings then clears them back to 0.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.activity == variableId) {
            setActivity((CameraVideoActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable CameraVideoActivity Activity) {
        // Only the field changes. Because no flag is set, hasPendingBindings stays false and no
        // rebind follows from this call.
        this.mActivity = Activity;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Clears the flags under the same lock that hasPendingBindings reads them with, so that it
        // reports false once a pass has run.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
