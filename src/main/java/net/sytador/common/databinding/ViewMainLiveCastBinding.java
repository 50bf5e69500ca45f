/*
 * Binds a layout that holds a TabLayout and a ViewPager2 and exposes both as typed fields. inflate
 * creates the view from its layout and passes it to bind. bind finds the tab layout and then the
 * pager by id and throws with the first missing id's name. Once both exist, it wraps them with the
 * root.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.sytador.common.R;

public final class ViewMainLiveCastBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only bound here; nothing in this class links the tabs to the pager's pages.
     */
    @NonNull
    public final TabLayout mainLiveCastIndicator;

    @NonNull
    public final ViewPager2 mainLiveCastViewPager;

    private ViewMainLiveCastBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull TabLayout mainLiveCastIndicator,
                                    @NonNull ViewPager2 mainLiveCastViewPager) {
        this.rootView = rootView;
        this.mainLiveCastIndicator = mainLiveCastIndicator;
        this.mainLiveCastViewPager = mainLiveCastViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainLiveCastBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainLiveCastBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated unattached; the addView below does the attaching, so a null root with
        // attachToRoot true throws there.
        View view = inflater.inflate(R.layout.view_main_live_cast, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewMainLiveCastBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.main_live_cast_indicator;
            // The tab layout is checked first, so if both views are missing, the error names the
            // indicator.
            TabLayout mainLiveCastIndicator = ViewBindings.findChildViewById(rootView, id);
            if (mainLiveCastIndicator == null) {
                break missingId;
            }

            id = R.id.main_live_cast_view_pager;
            ViewPager2 mainLiveCastViewPager = ViewBindings.findChildViewById(rootView, id);
            if (mainLiveCastViewPager == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after both children are found.
            return new ViewMainLiveCastBinding((ConstraintLayout) rootView, mainLiveCastIndicator,
                    mainLiveCastViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
