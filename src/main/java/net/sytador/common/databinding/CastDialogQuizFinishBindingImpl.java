/*
 * Builds the result dialog binding by finding its six id'd views in one pass over the root
 * LinearLayout and passing them to the base constructor, after which there is nothing to compute.
 * The dirty flag starts as all ones and drops to a single bit when the constructor calls
 * invalidateAll. It returns to zero in executeBindings, so hasPendingBindings reports true only in
 * between.
 */
package net.sytador.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the quiz result dialog; no variables, so it only caches the views with ids and the
 * root.
 */
public class CastDialogQuizFinishBindingImpl extends CastDialogQuizFinishBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // winner_layout takes slot 1 because slot 0 is reserved for the root. The constructor
        // casts slot 1 to LinearLayout and passes it fifth.
        sViewsWithIds.put(net.sytador.common.R.id.winner_layout, 1);
        sViewsWithIds.put(net.sytador.common.R.id.answer_total_num_text, 2);
        sViewsWithIds.put(net.sytador.common.R.id.answer_winner_num_text, 3);
        sViewsWithIds.put(net.sytador.common.R.id.winner_yn_text, 4);
        sViewsWithIds.put(net.sytador.common.R.id.reward_num_text, 5);
        sViewsWithIds.put(net.sytador.common.R.id.quiz_finish_last_text, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CastDialogQuizFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root and the six ids; the count must equal the highest slot plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CastDialogQuizFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order: answer_total_num_text from slot 2 goes first
        // and winner_yn_text from slot 4 goes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock ends the pending state that invalidateAll started.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
