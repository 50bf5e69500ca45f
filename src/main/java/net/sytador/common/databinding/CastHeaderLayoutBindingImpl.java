/*
 * Builds the header binding by finding twenty-three views in one walk, and tracks one dirty flag
 * for rebinding. The static table gives twenty-two ids the slots 1 to 22. mapBindings fills a
 * 23-entry array whose slot 0 is the top ConstraintLayout, kept privately as mboundView0. The
 * private constructor casts each slot into the parent's fields, clears the top view's tag, records
 * this binding on the root and schedules a first pass. The layout has no variables, so that pass
 * only resets the flag.
 */
package net.sytador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public class CastHeaderLayoutBindingImpl extends CastHeaderLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are only positions in the lookup array. Adding an id here also means
        // raising the array size passed to mapBindings and adding a cast at the right constructor
        // position.
        sViewsWithIds.put(R.id.exitPlayer, 1);
        sViewsWithIds.put(R.id.btn_pip, 2);
        sViewsWithIds.put(R.id.btn_action1, 3);
        sViewsWithIds.put(R.id.btn_mute, 4);
        sViewsWithIds.put(R.id.live_header_container, 5);
        sViewsWithIds.put(R.id.btn_live, 6);
        sViewsWithIds.put(R.id.time_text_view, 7);
        sViewsWithIds.put(R.id.header_mamego_count, 8);
        sViewsWithIds.put(R.id.header_quiz_count, 9);
        sViewsWithIds.put(R.id.header_coupon_count, 10);
        sViewsWithIds.put(R.id.cast_info_btn, 11);
        sViewsWithIds.put(R.id.cast_info_container, 12);
        sViewsWithIds.put(R.id.header_profile_container, 13);
        sViewsWithIds.put(R.id.btn_profile, 14);
        sViewsWithIds.put(R.id.header_profile_status, 15);
        sViewsWithIds.put(R.id.cast_title, 16);
        sViewsWithIds.put(R.id.cast_name, 17);
        sViewsWithIds.put(R.id.cast_time, 18);
        sViewsWithIds.put(R.id.view_text, 19);
        sViewsWithIds.put(R.id.like_text, 20);
        sViewsWithIds.put(R.id.header_btn_mamego, 21);
        sViewsWithIds.put(R.id.header_btn_quiz, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CastHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the 22 table entries plus slot 0 for the top view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private CastHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, so the slots appear shuffled: btnAction1 is
        // slot 3, btnLive slot 6, exitPlayer slot 1, headerBtnQuiz slot 22 and viewText slot 19.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the top view's layout tag. setRootTag then attaches this binding to root so it
        // can be recovered from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending. After construction the flag is 1 until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; any id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so clearing the flag is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
