/*
 * Binds the item_webview_view_holder layout. inflate builds the tree and passes its root to bind,
 * which looks up a NetworkErrorView, an ObservableWebView and a SwipeLayoutView by id and packs
 * them into a binding. rootLayout is the root itself, cast rather than looked up, so it and
 * getRoot() return the same object. If any looked-up id is absent, bind throws a
 * NullPointerException naming that id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.main.ObservableWebView;
import net.sytador.common.views.NetworkErrorView;
import net.sytador.common.views.SwipeLayoutView;

public final class ItemWebviewViewHolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NetworkErrorView errorView;

    @NonNull
    public final ObservableWebView qstyleMainWebview;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SwipeLayoutView swipeRefreshLayout;

    /**
     * Stores references only, since bind has already checked every looked-up child.
     */
    private ItemWebviewViewHolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull NetworkErrorView errorView, @NonNull ObservableWebView qstyleMainWebview,
            @NonNull ConstraintLayout rootLayout, @NonNull SwipeLayoutView swipeRefreshLayout) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.qstyleMainWebview = qstyleMainWebview;
        this.rootLayout = rootLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWebviewViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so it returns the layout root, then attaches by hand. parent
     * must therefore be non-null when attachToParent is true.
     */
    @NonNull
    public static ItemWebviewViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_webview_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks error_view, then qstyle_main_webview, then swipe_refresh_layout. The first absent id
     * stops the block.
     */
    @NonNull
    public static ItemWebviewViewHolderBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.error_view;
            NetworkErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.qstyle_main_webview;
            ObservableWebView qstyleMainWebview = ViewBindings.findChildViewById(rootView, id);
            if (qstyleMainWebview == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.swipe_refresh_layout;
            SwipeLayoutView swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            return new ItemWebviewViewHolderBinding((ConstraintLayout) rootView, errorView,
                    qstyleMainWebview, rootLayout, swipeRefreshLayout);
        }
        // For example, if error_view is absent, id still holds R.id.error_view and the message
        // ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
