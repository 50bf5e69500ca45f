/*
 * Binds the views of the activity_section_result layout into one object whose public fields give
 * typed access to the drawers, search header, result list, refresh wrapper and buttons. Either
 * inflate builds the view tree and passes its root to bind, or a caller hands an existing root
 * straight to bind. bind looks up each required child by ID in a fixed order, stops at the first
 * one that is absent and throws with that ID's resource name. Only when every lookup succeeds does
 * it call the private constructor, so a returned binding never holds a null view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.main.ObservableRecyclerView;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;

public final class ActivitySectionResultBinding implements ViewBinding {
    /**
     * Holds the same object as drawerLayoutTotal, because bind casts the one root view into both
     * fields; getRoot returns it.
     */
    @NonNull
    private final SideDrawerLayout rootView;

    @NonNull
    public final BottomNavigationView bottomLayout;

    /**
     * Not a child lookup: this is the root view itself, typed as SideDrawerLayout.
     */
    @NonNull
    public final SideDrawerLayout drawerLayoutTotal;

    @NonNull
    public final HomeSideMenuView leftMenuTotal;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageButton scrollTopButton;

    @NonNull
    public final ImageButton searchButton;

    @NonNull
    public final ImageButton searchCancelButton;

    @NonNull
    public final ImageButton searchDeleteButton;

    @NonNull
    public final RelativeLayout searchHeaderLayout;

    @NonNull
    public final EditText searchInputEdit;

    @NonNull
    public final TextView searchTypeTextview;

    @NonNull
    public final ObservableRecyclerView sectionRecyclerView;

    @NonNull
    public final SwipeLayoutView swipeRefreshLayout;

    @NonNull
    public final TodayDrawerLayout todayDrawerLayout;

    @NonNull
    public final TodayListView todayListView;

    @NonNull
    public final FrameLayout viewAddedWish;

    /**
     * Private, so bind is the only way to get an instance, and each argument has already been
     * checked non-null there.
     */
    private ActivitySectionResultBinding(@NonNull SideDrawerLayout rootView,
            @NonNull BottomNavigationView bottomLayout, @NonNull SideDrawerLayout drawerLayoutTotal,
            @NonNull HomeSideMenuView leftMenuTotal, @NonNull RelativeLayout rootLayout,
            @NonNull ImageButton scrollTopButton, @NonNull ImageButton searchButton,
            @NonNull ImageButton searchCancelButton, @NonNull ImageButton searchDeleteButton,
            @NonNull RelativeLayout searchHeaderLayout, @NonNull EditText searchInputEdit,
            @NonNull TextView searchTypeTextview, @NonNull ObservableRecyclerView sectionRecyclerView,
            @NonNull SwipeLayoutView swipeRefreshLayout, @NonNull TodayDrawerLayout todayDrawerLayout,
            @NonNull TodayListView todayListView, @NonNull FrameLayout viewAddedWish) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.drawerLayoutTotal = drawerLayoutTotal;
        this.leftMenuTotal = leftMenuTotal;
        this.rootLayout = rootLayout;
        this.scrollTopButton = scrollTopButton;
        this.searchButton = searchButton;
        this.searchCancelButton = searchCancelButton;
        this.searchDeleteButton = searchDeleteButton;
        this.searchHeaderLayout = searchHeaderLayout;
        this.searchInputEdit = searchInputEdit;
        this.searchTypeTextview = searchTypeTextview;
        this.sectionRecyclerView = sectionRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.todayDrawerLayout = todayDrawerLayout;
        this.todayListView = todayListView;
        this.viewAddedWish = viewAddedWish;
    }

    @Override
    @NonNull
    public SideDrawerLayout getRoot() {
        // Returns the top node of the view tree, the same SideDrawerLayout held in
        // drawerLayoutTotal.
        return rootView;
    }

    @NonNull
    public static ActivitySectionResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySectionResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true; passing
        // parent still lets it build layout params suited to that container, and the attach
        // happens below by hand.
        View root = inflater.inflate(R.layout.activity_section_result, parent, false);
        // When attachToParent is true, parent must be non-null, or addView fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root whether or not it was attached; attaching does not change
        // which children it can find.
        return bind(root);
    }

    @NonNull
    public static ActivitySectionResultBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // A break missingId jumps past this block to the throw below, with id still holding the ID
        // whose lookup just returned null; the block never falls off its end because it ends in a
        // return.
        missingId: {
            id = R.id.bottom_layout;
            // findChildViewById searches below rootView, not rootView itself, and its result is
            // cast to the declared type, so a view with this ID but another class fails with a
            // ClassCastException.
            BottomNavigationView bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The root must itself be a SideDrawerLayout; any other root class throws
            // ClassCastException here, before the remaining lookups run.
            SideDrawerLayout drawerLayoutTotal = (SideDrawerLayout) rootView;
            id = R.id.leftMenuTotal;
            HomeSideMenuView leftMenuTotal = ViewBindings.findChildViewById(rootView, id);
            if (leftMenuTotal == null) {
                break missingId;
            }

            id = R.id.root_layout;
            RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.scroll_top_button;
            ImageButton scrollTopButton = ViewBindings.findChildViewById(rootView, id);
            if (scrollTopButton == null) {
                break missingId;
            }

            id = R.id.search_button;
            ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.search_cancel_button;
            ImageButton searchCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (searchCancelButton == null) {
                break missingId;
            }

            id = R.id.search_delete_button;
            ImageButton searchDeleteButton = ViewBindings.findChildViewById(rootView, id);
            if (searchDeleteButton == null) {
                break missingId;
            }

            id = R.id.search_header_layout;
            RelativeLayout searchHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchHeaderLayout == null) {
                break missingId;
            }

            id = R.id.search_input_edit;
            EditText searchInputEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchInputEdit == null) {
                break missingId;
            }

            id = R.id.search_type_textview;
            TextView searchTypeTextview = ViewBindings.findChildViewById(rootView, id);
            if (searchTypeTextview == null) {
                break missingId;
            }

            id = R.id.section_recycler_view;
            ObservableRecyclerView sectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (sectionRecyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeLayoutView swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.today_drawer_layout;
            TodayDrawerLayout todayDrawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (todayDrawerLayout == null) {
                break missingId;
            }

            id = R.id.today_list_view;
            TodayListView todayListView = ViewBindings.findChildViewById(rootView, id);
            if (todayListView == null) {
                break missingId;
            }

            id = R.id.view_added_wish;
            FrameLayout viewAddedWish = ViewBindings.findChildViewById(rootView, id);
            if (viewAddedWish == null) {
                break missingId;
            }

            // Reached only when all fifteen child lookups returned views; the root is cast again
            // for the rootView field and is the same object as drawerLayoutTotal.
            return new ActivitySectionResultBinding((SideDrawerLayout) rootView, bottomLayout,
                    drawerLayoutTotal, leftMenuTotal, rootLayout, scrollTopButton, searchButton,
                    searchCancelButton, searchDeleteButton, searchHeaderLayout, searchInputEdit,
                    searchTypeTextview, sectionRecyclerView, swipeRefreshLayout, todayDrawerLayout,
                    todayListView, viewAddedWish);
        }
        // getResourceName turns the numeric ID into package:type/entry form, so if search_button
        // is missing while bottom_layout and the others before it were found, id still holds
        // R.id.search_button and the message ends in the package name followed by
        // :id/search_button.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported; later ones are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
