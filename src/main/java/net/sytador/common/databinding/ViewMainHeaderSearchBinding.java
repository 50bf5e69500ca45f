/*
 * Gives typed access to the search header's children: two image buttons, a container view and a
 * title text view. inflate creates the view from its layout and hands it to bind, and bind can
 * also be called on a view inflated elsewhere. bind finds the four children by id in a set order
 * and stops at the first one it cannot find. In that case it throws with that id's resource name;
 * otherwise it wraps the root and the children in a new binding.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainHeaderSearchBinding implements ViewBinding {
    /**
     * The root this binding was built from, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton mainHeaderSearchBtn;

    /**
     * Typed only as View, so callers get no widget-specific methods without casting.
     */
    @NonNull
    public final View mainHeaderSearchContainer;

    @NonNull
    public final ImageButton mainHeaderSearchHomeLogo;

    @NonNull
    public final AppCompatTextView mainHeaderSearchTitle;

    private ViewMainHeaderSearchBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageButton mainHeaderSearchBtn,
                                        @NonNull View mainHeaderSearchContainer,
                                        @NonNull ImageButton mainHeaderSearchHomeLogo,
                                        @NonNull AppCompatTextView mainHeaderSearchTitle) {
        this.rootView = rootView;
        this.mainHeaderSearchBtn = mainHeaderSearchBtn;
        this.mainHeaderSearchContainer = mainHeaderSearchContainer;
        this.mainHeaderSearchHomeLogo = mainHeaderSearchHomeLogo;
        this.mainHeaderSearchTitle = mainHeaderSearchTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainHeaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToRoot false, so the result is detached and has
        // no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainHeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing root here only shapes the layout params; attaching is done by addView below,
        // which needs a non-null root when attachToRoot is true.
        View view = inflater.inflate(R.layout.view_main_header_search, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewMainHeaderSearchBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.main_header_search_btn;
            // Set before the lookup so that a break leaves id pointing at this child, which is
            // what the message below reports.
            ImageButton mainHeaderSearchBtn = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderSearchBtn == null) {
                break missingId;
            }

            id = R.id.main_header_search_container;
            View mainHeaderSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderSearchContainer == null) {
                break missingId;
            }

            id = R.id.main_header_search_home_logo;
            ImageButton mainHeaderSearchHomeLogo = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderSearchHomeLogo == null) {
                break missingId;
            }

            id = R.id.main_header_search_title;
            AppCompatTextView mainHeaderSearchTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderSearchTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast throws if the root is not a
            // ConstraintLayout.
            return new ViewMainHeaderSearchBinding((ConstraintLayout) rootView, mainHeaderSearchBtn,
                    mainHeaderSearchContainer, mainHeaderSearchHomeLogo, mainHeaderSearchTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised as a NullPointerException, so callers that want to catch a missing
        // view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
