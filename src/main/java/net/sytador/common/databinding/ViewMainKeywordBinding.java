/*
 * Binds a section that holds two recycler lists, three text views and two guidelines, and returns
 * them as typed fields. The binding is created either by inflating the layout through inflate,
 * which calls bind, or by calling bind on an existing view. bind looks up seven children in a
 * fixed order, and each lookup first records its id. The first failure ends the block and raises a
 * NullPointerException carrying that id's resource name. Only when all seven exist is the root
 * cast and the binding built.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainKeywordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline mainKeywordGuide;

    @NonNull
    public final AppCompatTextView mainKeywordHot;

    /**
     * Only the list view itself is bound here; nothing in this class sets an adapter or a layout
     * manager on it.
     */
    @NonNull
    public final RecyclerView mainKeywordHotList;

    @NonNull
    public final AppCompatTextView mainKeywordMore;

    @NonNull
    public final AppCompatTextView mainKeywordPopular;

    @NonNull
    public final RecyclerView mainKeywordPopularList;

    @NonNull
    public final Guideline mainKeywordTitleGuide;

    private ViewMainKeywordBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull Guideline mainKeywordGuide,
                                   @NonNull AppCompatTextView mainKeywordHot,
                                   @NonNull RecyclerView mainKeywordHotList,
                                   @NonNull AppCompatTextView mainKeywordMore,
                                   @NonNull AppCompatTextView mainKeywordPopular,
                                   @NonNull RecyclerView mainKeywordPopularList,
                                   @NonNull Guideline mainKeywordTitleGuide) {
        this.rootView = rootView;
        this.mainKeywordGuide = mainKeywordGuide;
        this.mainKeywordHot = mainKeywordHot;
        this.mainKeywordHotList = mainKeywordHotList;
        this.mainKeywordMore = mainKeywordMore;
        this.mainKeywordPopular = mainKeywordPopular;
        this.mainKeywordPopularList = mainKeywordPopularList;
        this.mainKeywordTitleGuide = mainKeywordTitleGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainKeywordBinding inflate(@NonNull LayoutInflater inflater) {
        // With both defaults, the view is returned without a parent; a caller that adds it later
        // supplies the layout params then.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainKeywordBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // root is passed so inflation can build layout params for it, but attaching is done
        // separately below, so root must not be null when attachToRoot is true.
        View view = inflater.inflate(R.layout.view_main_keyword, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewMainKeywordBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.main_keyword_guide;
            // Seven lookups follow in the order of the fields. The first null one stops the rest,
            // so a later missing view goes unreported until the earlier ones exist.
            Guideline mainKeywordGuide = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordGuide == null) {
                break missingId;
            }

            id = R.id.main_keyword_hot;
            AppCompatTextView mainKeywordHot = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordHot == null) {
                break missingId;
            }

            id = R.id.main_keyword_hot_list;
            RecyclerView mainKeywordHotList = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordHotList == null) {
                break missingId;
            }

            id = R.id.main_keyword_more;
            AppCompatTextView mainKeywordMore = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordMore == null) {
                break missingId;
            }

            id = R.id.main_keyword_popular;
            AppCompatTextView mainKeywordPopular = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordPopular == null) {
                break missingId;
            }

            id = R.id.main_keyword_popular_list;
            RecyclerView mainKeywordPopularList = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordPopularList == null) {
                break missingId;
            }

            id = R.id.main_keyword_title_guide;
            // This is the last lookup; if only this guide is missing, id still equals
            // R.id.main_keyword_title_guide when the error is built.
            Guideline mainKeywordTitleGuide = ViewBindings.findChildViewById(rootView, id);
            if (mainKeywordTitleGuide == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view is not a ConstraintLayout, and
            // it is tried only after all seven children are found.
            return new ViewMainKeywordBinding((ConstraintLayout) rootView, mainKeywordGuide,
                    mainKeywordHot, mainKeywordHotList, mainKeywordMore, mainKeywordPopular,
                    mainKeywordPopularList, mainKeywordTitleGuide);
        }
        // getResourceName itself throws Resources.NotFoundException if the id cannot be resolved
        // in the view's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
