/*
 * Binds the header layout that holds a logo image, two clickable image buttons and a badge, and
 * gives typed access to each of them. Callers can inflate the layout through either inflate
 * method, both of which end in bind, or pass an already inflated view straight to bind. bind looks
 * up each child by id in a fixed order. It either builds the binding or throws, naming the first
 * id it could not find. The fields are final and set once in the private constructor, so a binding
 * always holds all four children.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.BadgeView;
import net.sytador.common.views.ClickableImageButton;

public final class ViewMainHeaderLogoBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns the layout's top view typed as
     * a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView mainHeaderLogo;

    @NonNull
    public final ClickableImageButton mainHeaderPost;

    @NonNull
    public final BadgeView mainHeaderPostCount;

    @NonNull
    public final ClickableImageButton mainHeaderQbox;

    private ViewMainHeaderLogoBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull AppCompatImageView mainHeaderLogo,
                                      @NonNull ClickableImageButton mainHeaderPost,
                                      @NonNull BadgeView mainHeaderPostCount,
                                      @NonNull ClickableImageButton mainHeaderQbox) {
        this.rootView = rootView;
        this.mainHeaderLogo = mainHeaderLogo;
        this.mainHeaderPost = mainHeaderPost;
        this.mainHeaderPostCount = mainHeaderPostCount;
        this.mainHeaderQbox = mainHeaderQbox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainHeaderLogoBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, so the new view gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainHeaderLogoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        // Inflates with attachToRoot false even when the caller asks to attach, so root only
        // supplies layout params. The view is added by hand below, so root must be non-null
        // whenever attachToRoot is true.
        View view = inflater.inflate(R.layout.view_main_header_logo, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewMainHeaderLogoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.main_header_logo;
            // Each id is stored in id before its lookup so that, on a break, id names the view
            // that failed.
            AppCompatImageView mainHeaderLogo = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderLogo == null) {
                break missingId;
            }

            id = R.id.main_header_post;
            ClickableImageButton mainHeaderPost = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderPost == null) {
                break missingId;
            }

            id = R.id.main_header_post_count;
            BadgeView mainHeaderPostCount = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderPostCount == null) {
                break missingId;
            }

            id = R.id.main_header_qbox;
            ClickableImageButton mainHeaderQbox = ViewBindings.findChildViewById(rootView, id);
            if (mainHeaderQbox == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given view is not a ConstraintLayout, and
            // it runs only after all four children were found.
            return new ViewMainHeaderLogoBinding((ConstraintLayout) rootView, mainHeaderLogo,
                    mainHeaderPost, mainHeaderPostCount, mainHeaderQbox);
        }
        // Turns the numeric id into its full resource name so the message names the view; a
        // missing logo, for example, reports a name ending in id/main_header_logo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
