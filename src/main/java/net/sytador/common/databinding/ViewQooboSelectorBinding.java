/*
 * Wraps a view tree built from the view_qoobo_selector layout, which holds four numbered slots.
 * Each slot has a LinearLayout container, an ImageView, a TextView and a plain View named as an
 * underline. The inflate methods create the tree and pass it to bind. bind looks up all sixteen
 * children and only then constructs the binding, so a returned instance has every field set.
 * Lookups run by kind rather than by slot: all four containers, then all images, then all texts,
 * then all underlines. The first ID not found stops the search and is reported through a
 * NullPointerException.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * QooBoセレクター用ビューBinding
 *
 */
public final class ViewQooboSelectorBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind fills it by casting the given view to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Fields that share a trailing number share it by name only. bind checks that each ID exists
     * below the root, not that a slot's image, text and underline sit inside that slot's
     * container.
     */
    @NonNull
    public final LinearLayout qooboSelector1;

    @NonNull
    public final LinearLayout qooboSelector2;

    @NonNull
    public final LinearLayout qooboSelector3;

    @NonNull
    public final LinearLayout qooboSelector4;

    @NonNull
    public final ImageView qooboSelectorImg1;

    @NonNull
    public final ImageView qooboSelectorImg2;

    @NonNull
    public final ImageView qooboSelectorImg3;

    @NonNull
    public final ImageView qooboSelectorImg4;

    @NonNull
    public final TextView qooboSelectorText1;

    @NonNull
    public final TextView qooboSelectorText2;

    @NonNull
    public final TextView qooboSelectorText3;

    @NonNull
    public final TextView qooboSelectorText4;

    /**
     * Typed as a plain View, so without a cast only View members are available, such as visibility
     * or background.
     */
    @NonNull
    public final View qooboSelectorUnderline1;

    @NonNull
    public final View qooboSelectorUnderline2;

    @NonNull
    public final View qooboSelectorUnderline3;

    @NonNull
    public final View qooboSelectorUnderline4;

    /**
     * Private: built only by bind, after all sixteen views are found. The parameters run
     * containers, images, texts, then underlines, matching the lookup order.
     */
    private ViewQooboSelectorBinding(@NonNull LinearLayout rootView,
                                     @NonNull LinearLayout qooboSelector1,
                                     @NonNull LinearLayout qooboSelector2,
                                     @NonNull LinearLayout qooboSelector3,
                                     @NonNull LinearLayout qooboSelector4,
                                     @NonNull ImageView qooboSelectorImg1,
                                     @NonNull ImageView qooboSelectorImg2,
                                     @NonNull ImageView qooboSelectorImg3,
                                     @NonNull ImageView qooboSelectorImg4,
                                     @NonNull TextView qooboSelectorText1,
                                     @NonNull TextView qooboSelectorText2,
                                     @NonNull TextView qooboSelectorText3,
                                     @NonNull TextView qooboSelectorText4,
                                     @NonNull View qooboSelectorUnderline1,
                                     @NonNull View qooboSelectorUnderline2,
                                     @NonNull View qooboSelectorUnderline3,
                                     @NonNull View qooboSelectorUnderline4) {
        this.rootView = rootView;
        this.qooboSelector1 = qooboSelector1;
        this.qooboSelector2 = qooboSelector2;
        this.qooboSelector3 = qooboSelector3;
        this.qooboSelector4 = qooboSelector4;
        this.qooboSelectorImg1 = qooboSelectorImg1;
        this.qooboSelectorImg2 = qooboSelectorImg2;
        this.qooboSelectorImg3 = qooboSelectorImg3;
        this.qooboSelectorImg4 = qooboSelectorImg4;
        this.qooboSelectorText1 = qooboSelectorText1;
        this.qooboSelectorText2 = qooboSelectorText2;
        this.qooboSelectorText3 = qooboSelectorText3;
        this.qooboSelectorText4 = qooboSelectorText4;
        this.qooboSelectorUnderline1 = qooboSelectorUnderline1;
        this.qooboSelectorUnderline2 = qooboSelectorUnderline2;
        this.qooboSelectorUnderline3 = qooboSelectorUnderline3;
        this.qooboSelectorUnderline4 = qooboSelectorUnderline4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewQooboSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the caller adds getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewQooboSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. Attachment happens below only when requested, and then
        // parent must not be null.
        View root = inflater.inflate(R.layout.view_qoobo_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewQooboSelectorBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before its lookup, so a break leaves id at the failed ID. Example:
        // if qoobo_selector_img4 and qoobo_selector_text2 are both absent, images are checked
        // before texts. The search stops at img4, and the message names qoobo_selector_img4 even
        // though text2 belongs to an earlier slot.
        missingId: {
            id = R.id.qoobo_selector1;
            LinearLayout qooboSelector1 = ViewBindings.findChildViewById(rootView, id);
            if (qooboSelector1 == null) {
                break missingId;
            }

            id = R.id.qoobo_selector2;
            LinearLayout qooboSelector2 = ViewBindings.findChildViewById(rootView, id);
            if (qooboSelector2 == null) {
                break missingId;
            }

            id = R.id.qoobo_selector3;
            LinearLayout qooboSelector3 = ViewBindings.findChildViewById(rootView, id);
            if (qooboSelector3 == null) {
                break missingId;
            }

            id = R.id.qoobo_selector4;
            LinearLayout qooboSelector4 = ViewBindings.findChildViewById(rootView, id);
            if (qooboSelector4 == null) {
                break missingId;
            }

            // The images are checked only after all four containers have been found.
            id = R.id.qoobo_selector_img1;
            ImageView qooboSelectorImg1 = ViewBindings.findChildViewById(rootView, id);
            if (qooboSelectorImg1 == null) {
                break missingId;
            }

            id = R.id.qoobo_selector_img2;
            ImageView qooboSelectorImg2 = ViewBindings.findChildViewById(rootView, id);
            if (qooboSelectorImg2 == null) {
                break missingId;
            }

            id = R.id.qoobo_selector_img3;
            ImageView qooboSelectorImg3 = ViewBindings.findChildViewById(rootView, id);
            if (qooboSelectorImg3 == null) {
                break missingId;
            }

            id = R.id.qoobo_selector_img4;
            ImageView qooboSelectorImg4 = ViewBindings.findChildViewById(rootView, id);
            if (qooboSelectorImg4 == null) {
                break missingId;
            }

            // The texts are checked only after all four images have been found.
            id = R.id.qoobo_selector_text1;
            TextView qooboSelectorText1 = ViewBindings.findChildViewById(rootView, id);
            if (qooboSelectorText1 == null) {
                break missingId;
            }

            id = R.id.qoobo_selector_text2;
            TextView qooboSelectorText2 = ViewBindings.findChildViewById(rootView, id);
            if (qooboSelectorText2 == null) {
                break missingId;
            }

            id = R.id.qoobo_selector_text3;
            TextView qooboSelectorText3 = ViewBindings.findChildViewById(rootView, id);
            if (qooboSelectorText3 == null) {
                break missingId;
            }

            id = R.id.qoobo_selector_text4;
            TextView qooboSelectorText4 = ViewBindings.findChildViewById(rootView, id);
            if (qooboSelectorText4 == null) {
                break missingId;
            }

            // The underlines are checked last, so a missing underline is reported only when all
            // twelve views before it exist.
            id = R.id.qoobo_selector_underline1;
            View qooboSelectorUnderline1 = ViewBindings.findChildViewById(rootView, id);
            if (qooboSelectorUnderline1 == null) {
                break missingId;
            }

            id = R.id.qoobo_selector_underline2;
            View qooboSelectorUnderline2 = ViewBindings.findChildViewById(rootView, id);
            if (qooboSelectorUnderline2 == null) {
                break missingId;
            }

            id = R.id.qoobo_selector_underline3;
            View qooboSelectorUnderline3 = ViewBindings.findChildViewById(rootView, id);
            if (qooboSelectorUnderline3 == null) {
                break missingId;
            }

            id = R.id.qoobo_selector_underline4;
            View qooboSelectorUnderline4 = ViewBindings.findChildViewById(rootView, id);
            if (qooboSelectorUnderline4 == null) {
                break missingId;
            }

            // Reaching this line means all sixteen lookups succeeded. The cast still fails with
            // ClassCastException if the root is not a LinearLayout.
            return new ViewQooboSelectorBinding((LinearLayout) rootView, qooboSelector1,
                    qooboSelector2, qooboSelector3, qooboSelector4, qooboSelectorImg1,
                    qooboSelectorImg2, qooboSelectorImg3, qooboSelectorImg4, qooboSelectorText1,
                    qooboSelectorText2, qooboSelectorText3, qooboSelectorText4,
                    qooboSelectorUnderline1, qooboSelectorUnderline2, qooboSelectorUnderline3,
                    qooboSelectorUnderline4);
        }
        // getResourceName gives the readable name of the failed ID, of the form package:id/entry,
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
