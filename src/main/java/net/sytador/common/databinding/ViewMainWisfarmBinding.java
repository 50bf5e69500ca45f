/*
 * Binds the view_main_wisfarm layout: a ConstraintLayout root plus four children (a
 * NestedScrollHost, a ViewPager2, a DotIndicator and an AppCompatTextView), each held in a final
 * field. inflate creates the views from the layout, attaches the root to a parent if asked, and
 * passes it to bind. bind finds each child by ID and builds the binding only when all four exist;
 * otherwise it throws NullPointerException naming the first missing ID.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.sytador.common.R;
import net.sytador.common.utils.indicator.DotIndicator;
import net.sytador.common.views.NestedScrollHost;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ViewMainWisfarmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NestedScrollHost mainWisfarmNestedScrollHost;

    @NonNull
    public final ViewPager2 mainWisfarmPager;

    @NonNull
    public final DotIndicator mainWisfarmPagerIndicator;

    @NonNull
    public final AppCompatTextView mainWisfarmTitle;

    private ViewMainWisfarmBinding(@NonNull ConstraintLayout rootView,
            @NonNull NestedScrollHost mainWisfarmNestedScrollHost, @NonNull ViewPager2 mainWisfarmPager,
            @NonNull DotIndicator mainWisfarmPagerIndicator, @NonNull AppCompatTextView mainWisfarmTitle) {
        this.rootView = rootView;
        this.mainWisfarmNestedScrollHost = mainWisfarmNestedScrollHost;
        this.mainWisfarmPager = mainWisfarmPager;
        this.mainWisfarmPagerIndicator = mainWisfarmPagerIndicator;
        this.mainWisfarmTitle = mainWisfarmTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainWisfarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainWisfarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the layout's own root as the return value, so bind searches and casts it,
        // not the parent.
        View root = inflater.inflate(R.layout.view_main_wisfarm, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainWisfarmBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        // Example: if main_wisfarm_pager_indicator is absent, the scroll host and pager lookups
        // succeed, then the break leaves id on the indicator's ID and the title is never looked
        // up.
        missingId: {
            id = R.id.main_wisfarm_nested_scroll_host;
            NestedScrollHost mainWisfarmNestedScrollHost = ViewBindings.findChildViewById(rootView, id);
            if (mainWisfarmNestedScrollHost == null) {
                break missingId;
            }

            id = R.id.main_wisfarm_pager;
            ViewPager2 mainWisfarmPager = ViewBindings.findChildViewById(rootView, id);
            if (mainWisfarmPager == null) {
                break missingId;
            }

            id = R.id.main_wisfarm_pager_indicator;
            DotIndicator mainWisfarmPagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (mainWisfarmPagerIndicator == null) {
                break missingId;
            }

            id = R.id.main_wisfarm_title;
            AppCompatTextView mainWisfarmTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainWisfarmTitle == null) {
                break missingId;
            }

            // Casting rootView to ConstraintLayout throws ClassCastException if bind is given any
            // other root type.
            return new ViewMainWisfarmBinding((ConstraintLayout) rootView, mainWisfarmNestedScrollHost, mainWisfarmPager,
                    mainWisfarmPagerIndicator, mainWisfarmTitle);
        }
        // The message names the failing view by its full resource name, not by its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
