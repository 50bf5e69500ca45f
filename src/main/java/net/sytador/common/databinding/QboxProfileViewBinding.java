/*
 * Binds the qbox_profile_view layout to a holder of eight required child views under a
 * ConstraintLayout root: layouts, text views, an image view and a RecyclerView. The inflate
 * methods create the tree and pass it to bind. bind looks up every child by ID in a fixed order
 * and builds the holder only when all eight are found; otherwise it throws NullPointerException
 * naming the first missing ID. The resulting object does no further work, and its fields are set
 * once and never reassigned.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QboxProfileViewBinding implements ViewBinding {
    /**
     * Root of the tree; qboxProfileLayout below has the same ConstraintLayout type but is a
     * separate view, looked up by ID among the root's descendants.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout qboxProfileGradeLayout;

    @NonNull
    public final TextView qboxProfileGradeName;

    /**
     * Nested containers such as this one are required too; a layout that lacks any of them cannot
     * be bound.
     */
    @NonNull
    public final ConstraintLayout qboxProfileLayout;

    @NonNull
    public final ImageView qboxProfileLevel;

    @NonNull
    public final TextView qboxProfileName;

    @NonNull
    public final LinearLayout qboxProfileNameLayout;

    @NonNull
    public final TextView qboxProfileQprimeName;

    /**
     * Passed on without an adapter or layout manager set here; the caller configures it.
     */
    @NonNull
    public final RecyclerView qboxRecyclerView;

    /**
     * Private, so every instance has passed all eight checks in bind.
     */
    private QboxProfileViewBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull LinearLayout qboxProfileGradeLayout,
                                   @NonNull TextView qboxProfileGradeName,
                                   @NonNull ConstraintLayout qboxProfileLayout,
                                   @NonNull ImageView qboxProfileLevel,
                                   @NonNull TextView qboxProfileName,
                                   @NonNull LinearLayout qboxProfileNameLayout,
                                   @NonNull TextView qboxProfileQprimeName,
                                   @NonNull RecyclerView qboxRecyclerView) {
        this.rootView = rootView;
        this.qboxProfileGradeLayout = qboxProfileGradeLayout;
        this.qboxProfileGradeName = qboxProfileGradeName;
        this.qboxProfileLayout = qboxProfileLayout;
        this.qboxProfileLevel = qboxProfileLevel;
        this.qboxProfileName = qboxProfileName;
        this.qboxProfileNameLayout = qboxProfileNameLayout;
        this.qboxProfileQprimeName = qboxProfileQprimeName;
        this.qboxRecyclerView = qboxRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QboxProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QboxProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so it returns the inflated root, and
        // parent only contributes layout params.
        View root = inflater.inflate(net.sytador.common.R.layout.qbox_profile_view, parent, false);
        // With true, parent must be non-null or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QboxProfileViewBinding bind(@NonNull View rootView) {
        // Assigned before each lookup; when the block is left by break, it still holds the ID that
        // failed.
        int id;
        missingId:
        {
            // Checked in the order grade layout, grade name, profile layout, level, name, name
            // layout, qprime name, recycler view. For example, if both qbox_profile_level and
            // qbox_recycler_view are absent, the message names qbox_profile_level because it comes
            // fourth.
            id = net.sytador.common.R.id.qbox_profile_grade_layout;
            LinearLayout qboxProfileGradeLayout = ViewBindings.findChildViewById(rootView, id);
            if (qboxProfileGradeLayout == null) {
                break missingId;
            }

            id = net.sytador.common.R.id.qbox_profile_grade_name;
            TextView qboxProfileGradeName = ViewBindings.findChildViewById(rootView, id);
            if (qboxProfileGradeName == null) {
                break missingId;
            }

            id = net.sytador.common.R.id.qbox_profile_layout;
            ConstraintLayout qboxProfileLayout = ViewBindings.findChildViewById(rootView, id);
            if (qboxProfileLayout == null) {
                break missingId;
            }

            id = net.sytador.common.R.id.qbox_profile_level;
            ImageView qboxProfileLevel = ViewBindings.findChildViewById(rootView, id);
            if (qboxProfileLevel == null) {
                break missingId;
            }

            id = net.sytador.common.R.id.qbox_profile_name;
            TextView qboxProfileName = ViewBindings.findChildViewById(rootView, id);
            if (qboxProfileName == null) {
                break missingId;
            }

            id = net.sytador.common.R.id.qbox_profile_name_layout;
            LinearLayout qboxProfileNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (qboxProfileNameLayout == null) {
                break missingId;
            }

            id = net.sytador.common.R.id.qbox_profile_qprime_name;
            TextView qboxProfileQprimeName = ViewBindings.findChildViewById(rootView, id);
            if (qboxProfileQprimeName == null) {
                break missingId;
            }

            id = net.sytador.common.R.id.qbox_recycler_view;
            RecyclerView qboxRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (qboxRecyclerView == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; otherwise it throws
            // ClassCastException even though all eight children were found.
            return new QboxProfileViewBinding((ConstraintLayout) rootView, qboxProfileGradeLayout,
                    qboxProfileGradeName, qboxProfileLayout, qboxProfileLevel, qboxProfileName,
                    qboxProfileNameLayout, qboxProfileQprimeName, qboxRecyclerView);
        }
        // Resolves the numeric ID to its full resource name so the exception message shows which
        // view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
