/*
 * Binds the item_view_qstyle_main layout. inflate builds the tree and passes its root to bind,
 * which finds the button, the ObservableWebView and the SwipeLayoutView by id and returns a
 * binding holding them. rootLayout is not looked up but taken from the root itself, so rootLayout
 * and getRoot() are the same object. A missing id makes bind throw a NullPointerException carrying
 * that id's resource name.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.main.ObservableWebView;
import net.sytador.common.views.SwipeLayoutView;

public final class ItemViewQstyleMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnDev;

    @NonNull
    public final ObservableWebView qstyleMainWebview;

    /**
     * Same object as rootView, because bind assigns both from the passed root.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SwipeLayoutView swipeRefreshLayout;

    private ItemViewQstyleMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDev,
            @NonNull ObservableWebView qstyleMainWebview, @NonNull ConstraintLayout rootLayout,
            @NonNull SwipeLayoutView swipeRefreshLayout) {
        this.rootView = rootView;
        this.btnDev = btnDev;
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
    public static ItemViewQstyleMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for layout params but never lets the inflater attach, so the
     * returned view is the layout root. parent must be non-null if attachToParent is true.
     */
    @NonNull
    public static ItemViewQstyleMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_view_qstyle_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up btn_dev, qstyle_main_webview and swipe_refresh_layout in that order. If more than
     * one is absent, the first in that order is the one reported.
     */
    @NonNull
    public static ItemViewQstyleMainBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_dev;
            Button btnDev = ViewBindings.findChildViewById(rootView, id);
            if (btnDev == null) {
                break missingId;
            }

            id = R.id.qstyle_main_webview;
            ObservableWebView qstyleMainWebview = ViewBindings.findChildViewById(rootView, id);
            if (qstyleMainWebview == null) {
                break missingId;
            }

            // A cast rather than a lookup, because this is the root view itself. A root of any
            // other class throws ClassCastException here, before swipe_refresh_layout is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.swipe_refresh_layout;
            SwipeLayoutView swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            return new ItemViewQstyleMainBinding((ConstraintLayout) rootView, btnDev,
                    qstyleMainWebview, rootLayout, swipeRefreshLayout);
        }
        // Reached only through a break, with id holding the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
