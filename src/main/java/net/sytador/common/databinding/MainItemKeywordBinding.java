/*
 * Binds the main_item_keyword layout: a ConstraintLayout root holding an AppCompatImageView and
 * two TextViews. Both inflate methods funnel into bind, which finds the three children by id. It
 * builds the binding only if all three exist and otherwise throws with the resource name of the
 * missing id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class MainItemKeywordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView mainKeywordItemMamego;

    @NonNull
    public final TextView rankTextView;

    @NonNull
    public final TextView textView;

    private MainItemKeywordBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppCompatImageView mainKeywordItemMamego,
                                   @NonNull TextView rankTextView,
                                   @NonNull TextView textView) {
        this.rootView = rootView;
        this.mainKeywordItemMamego = mainKeywordItemMamego;
        this.rankTextView = rankTextView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemKeywordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false and adds the view to the parent afterwards when asked, so
     * the layout params come from the parent either way.
     */
    @NonNull
    public static MainItemKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_item_keyword, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up mainKeywordItemMamego, then rankTextView, then textView. id is updated before each
     * search so that a failure names the first view not found; for example, it names
     * R.id.rank_text_view when only the image is present.
     */
    @NonNull
    public static MainItemKeywordBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.main_keyword_item_mamego;
            AppCompatImageView mainKeywordItemMamego = ViewBindings.findChildViewById(rootView, R.id.main_keyword_item_mamego);
            if (mainKeywordItemMamego != null) {
                id = R.id.rank_text_view;
                TextView rankTextView = ViewBindings.findChildViewById(rootView, R.id.rank_text_view);
                if (rankTextView != null) {
                    id = R.id.text_view;
                    TextView textView = ViewBindings.findChildViewById(rootView, R.id.text_view);
                    if (textView != null) {
                        // The root is cast rather than searched for, and it must be a
                        // ConstraintLayout.
                        return new MainItemKeywordBinding((ConstraintLayout) rootView, mainKeywordItemMamego, rankTextView, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
