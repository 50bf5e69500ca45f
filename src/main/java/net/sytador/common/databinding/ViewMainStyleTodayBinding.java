/*
 * Inflates or wraps a style-today layout whose root is a CardView, binding seven required child
 * views. Among them are the project's MainLoopViewPager and a LinearLayout for indicators, along
 * with framework text, image and layout views. Each inflate overload ends in bind, the only source
 * of instances. bind resolves the ids in a fixed order, stops at the first missing one with a
 * NullPointerException naming it, and finally casts the root to CardView.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.MainLoopViewPager;

/**
 * Unlike the other bindings here, the root type is CardView, so the layout must use one as its top
 * element.
 */
public final class ViewMainStyleTodayBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as CardView.
     */
    @NonNull
    private final CardView rootView;

    /**
     * All seven public views are non-null in any instance, since bind throws before construction
     * if one is missing.
     */
    @NonNull
    public final ImageView mainStArrow;

    @NonNull
    public final LinearLayout mainStIndicatorContainer;

    @NonNull
    public final TextView mainStShipTo;

    @NonNull
    public final ImageView mainStTitleIv;

    @NonNull
    public final RelativeLayout mainStTitleLayout;

    @NonNull
    public final TextView mainStTitleTv;

    @NonNull
    public final MainLoopViewPager mainStViewPager;

    /**
     * Assigns the seven views verified by bind; it performs no checks itself.
     */
    private ViewMainStyleTodayBinding(@NonNull CardView rootView, @NonNull ImageView mainStArrow,
            @NonNull LinearLayout mainStIndicatorContainer, @NonNull TextView mainStShipTo,
            @NonNull ImageView mainStTitleIv, @NonNull RelativeLayout mainStTitleLayout,
            @NonNull TextView mainStTitleTv, @NonNull MainLoopViewPager mainStViewPager) {
        this.rootView = rootView;
        this.mainStArrow = mainStArrow;
        this.mainStIndicatorContainer = mainStIndicatorContainer;
        this.mainStShipTo = mainStShipTo;
        this.mainStTitleIv = mainStTitleIv;
        this.mainStTitleLayout = mainStTitleLayout;
        this.mainStTitleTv = mainStTitleTv;
        this.mainStViewPager = mainStViewPager;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainStyleTodayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params, and the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainStyleTodayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attaching off, the inflater returns the CardView root itself, which is what bind
        // must receive.
        View root = inflater.inflate(R.layout.view_main_style_today, parent, false);
        // A null parent combined with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // The addView call comes first, so a binding failure still leaves the root attached to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ViewMainStyleTodayBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Every failed check breaks out of this block to the throw below; only a complete set of
        // views reaches the return.
        missingId: {
            // The order decides the reported id. If the ship-to text and the view pager are both
            // missing, checking stops at ship-to.
            id = R.id.main_st_arrow;
            ImageView mainStArrow = ViewBindings.findChildViewById(rootView, id);
            if (mainStArrow == null) {
                break missingId;
            }

            id = R.id.main_st_indicator_container;
            LinearLayout mainStIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainStIndicatorContainer == null) {
                break missingId;
            }

            id = R.id.main_st_ship_to;
            TextView mainStShipTo = ViewBindings.findChildViewById(rootView, id);
            if (mainStShipTo == null) {
                break missingId;
            }

            id = R.id.main_st_title_iv;
            ImageView mainStTitleIv = ViewBindings.findChildViewById(rootView, id);
            if (mainStTitleIv == null) {
                break missingId;
            }

            id = R.id.main_st_title_layout;
            RelativeLayout mainStTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainStTitleLayout == null) {
                break missingId;
            }

            id = R.id.main_st_title_tv;
            TextView mainStTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (mainStTitleTv == null) {
                break missingId;
            }

            id = R.id.main_st_view_pager;
            // The generic lookup casts on assignment, so a view with this id of a type other than
            // MainLoopViewPager raises ClassCastException instead of the missing-view error.
            MainLoopViewPager mainStViewPager = ViewBindings.findChildViewById(rootView, id);
            if (mainStViewPager == null) {
                break missingId;
            }

            // The root cast runs only after every lookup has passed, and throws ClassCastException
            // if the root is not a CardView.
            return new ViewMainStyleTodayBinding((CardView) rootView, mainStArrow,
                    mainStIndicatorContainer, mainStShipTo, mainStTitleIv, mainStTitleLayout,
                    mainStTitleTv, mainStViewPager);
        }
        // id was set immediately before the failing lookup, so this resolves the missing view's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
