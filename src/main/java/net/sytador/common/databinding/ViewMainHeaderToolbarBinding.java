/*
 * Binds the toolbar header whose root is a MainHeaderToolbar and exposes the search button,
 * container, home logo and title inside it. The root is also handed out as mainHeaderMotionLayout,
 * so both that field and getRoot refer to one object. inflate builds the view and passes it to
 * bind. bind casts the root first, then looks up four children by id in order, and throws with the
 * first missing id's name.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.main.view.MainHeaderToolbar;

public final class ViewMainHeaderToolbarBinding implements ViewBinding {
    /**
     * Same object as mainHeaderMotionLayout; both are set from the one view passed to bind.
     */
    @NonNull
    private final MainHeaderToolbar rootView;

    @NonNull
    public final MainHeaderToolbar mainHeaderMotionLayout;

    @NonNull
    public final ImageButton mainHeaderSearchBtn;

    @NonNull
    public final View mainHeaderSearchContainer;

    @NonNull
    public final ImageButton mainHeaderSearchHomeLogo;

    @NonNull
    public final AppCompatTextView mainHeaderSearchTitle;

    private ViewMainHeaderToolbarBinding(@NonNull MainHeaderToolbar rootView,
                                         @NonNull MainHeaderToolbar mainHeaderMotionLayout,
                                         @NonNull ImageButton mainHeaderSearchBtn,
                                         @NonNull View mainHeaderSearchContainer,
                                         @NonNull ImageButton mainHeaderSearchHomeLogo,
                                         @NonNull AppCompatTextView mainHeaderSearchTitle) {
        this.rootView = rootView;
        this.mainHeaderMotionLayout = mainHeaderMotionLayout;
        this.mainHeaderSearchBtn = mainHeaderSearchBtn;
        this.mainHeaderSearchContainer = mainHeaderSearchContainer;
        this.mainHeaderSearchHomeLogo = mainHeaderSearchHomeLogo;
        this.mainHeaderSearchTitle = mainHeaderSearchTitle;
    }

    @Override
    @NonNull
    public MainHeaderToolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainHeaderToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root is detached and must be added by the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainHeaderToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is never forwarded to the inflater; the view is added below instead, so a
        // null root with attachToRoot true fails at addView.
        View view = inflater.inflate(R.layout.view_main_header_toolbar, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewMainHeaderToolbarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // The root view itself is the motion layout
            MainHeaderToolbar mainHeaderMotionLayout = (MainHeaderToolbar) rootView;
            id = R.id.main_header_search_btn;
            // The root is not looked up by id; it comes from the cast above, and the four children
            // are searched for beneath it.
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

            // This second cast of the same view cannot fail, because the first one already
            // succeeded.
            return new ViewMainHeaderToolbarBinding((MainHeaderToolbar) rootView, mainHeaderMotionLayout,
                    mainHeaderSearchBtn, mainHeaderSearchContainer, mainHeaderSearchHomeLogo,
                    mainHeaderSearchTitle);
        }
        // id still holds the child whose lookup returned null, since each step assigns it just
        // before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
