/*
 * Concrete binding for the send media pager layout; it wires the activity's upload and back
 * handlers to three views. Construction maps the inflated tree into a twelve-slot array, hands the
 * pieces to the parent constructor, clears the binding tags and marks everything dirty.
 * setActivity sets a dirty bit and requests a rebind. executeBindings then reads and clears the
 * bits under a lock and attaches cached listener objects that forward clicks to the activity.
 * mDirtyFlags is the state shared between the setters and executeBindings, guarded by
 * synchronizing on the binding.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.BR;
import net.sytador.common.R;

public class SendMediaPagerActivityBindingImpl extends SendMediaPagerActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id in the layout to its slot in the bindings array. Slots 0 to 3 are
        // absent because the root and the three clickable views are found through their binding
        // tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_selected_text, 4);
        sViewsWithIds.put(R.id.media_view_pager, 5);
        sViewsWithIds.put(R.id.header_layout, 6);
        sViewsWithIds.put(R.id.item_select_number, 7);
        sViewsWithIds.put(R.id.cnt_text_view, 8);
        sViewsWithIds.put(R.id.mode_layout, 9);
        sViewsWithIds.put(R.id.crop_view, 10);
        sViewsWithIds.put(R.id.isVideoIcon, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mActivityUploadMediaAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created lazily on the first rebind that has a non-null activity,
     * then reused. The views therefore keep the same listener instances across activity changes.
     */
    private OnClickListenerImpl1 mActivityBackPressAndroidViewViewOnClickListener;

    public SendMediaPagerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the number of binding slots, one more than the highest index used (11,
        // isVideoIcon).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SendMediaPagerActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order, e.g. slot 1 is the back
        // image and slot 3 the upload text. The local field count is 0 because no observable
        // fields are bound.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (net.sytador.common.camera.view.MediaPager) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views; setRootTag then marks the
        // root as belonging to this binding.
        this.backImage.setTag(null);
        this.imageSendBox.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.uploadText.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings pass, so the listeners are applied even if no activity is
        // ever assigned; in that case they are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit from the flag mapping below. executeBindings tests
                // it together with the activity bit through the 0x5 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones start value that exists
            // before the constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR variable id, and unknown ids return false. A value of the wrong type
        // for a known id throws ClassCastException at the cast.
        if (BR.activity == variableId) {
            setActivity((net.sytador.common.camera.activity.SendMediaPagerActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((net.sytador.common.camera.viewmodel.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable net.sytador.common.camera.activity.SendMediaPagerActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 marks the activity as changed. The lock stops this update from racing with
            // executeBindings resetting the flags to zero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.common.camera.viewmodel.BaseViewModel ViewModel) {
        // Only stores the field. No dirty bit or rebind follows, and executeBindings does not read
        // the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during the rest of this
            // pass does not lose its change. It sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.camera.activity.SendMediaPagerActivity activity = mActivity;
        OnClickListenerImpl activityUploadMediaListener = null;
        OnClickListenerImpl1 activityBackPressListener = null;
        // Mask 0x5 covers the activity bit (0x1) and the invalidate-all bit (0x4). After
        // setActivity, dirtyFlags is 0x1 and 0x1 & 0x5 = 0x1, so the listeners are rebuilt; the
        // view-model bit 0x2 alone gives 0 and skips this.
        if ((dirtyFlags & 0x5L) != 0) {
            // listener instances are cached and only rebound to the current activity
            if (activity != null) {
                if (mActivityUploadMediaAndroidViewViewOnClickListener == null) {
                    mActivityUploadMediaAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                activityUploadMediaListener = mActivityUploadMediaAndroidViewViewOnClickListener.setValue(activity);
                if (mActivityBackPressAndroidViewViewOnClickListener == null) {
                    mActivityBackPressAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                activityBackPressListener = mActivityBackPressAndroidViewViewOnClickListener.setValue(activity);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null activity both listeners stay null, so these calls remove any listener
            // set earlier. The send box and the upload text share one upload listener.
            this.backImage.setOnClickListener(activityBackPressListener);
            this.imageSendBox.setOnClickListener(activityUploadMediaListener);
            this.uploadText.setOnClickListener(activityUploadMediaListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private net.sytador.common.camera.activity.SendMediaPagerActivity value;
        /**
         * Returns null when the activity is null, so the caller installs no listener and onClick
         * only runs with a non-null value.
         */
        public OnClickListenerImpl setValue(net.sytador.common.camera.activity.SendMediaPagerActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.uploadMedia(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private net.sytador.common.camera.activity.SendMediaPagerActivity value;
        public OnClickListenerImpl1 setValue(net.sytador.common.camera.activity.SendMediaPagerActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.backPress(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
