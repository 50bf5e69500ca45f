/*
 * Binds the view_main_top_menu_item layout to typed fields: a LinearLayout root, a second
 * LinearLayout, and five families of views indexed 0 to 7 (topButton, topButtonLayout,
 * topLoadingText, topNew, topText). The two inflate methods create the view tree from the layout,
 * attach the root to a parent if asked, and then hand the root to bind. bind looks up each of the
 * 41 children by ID and calls the private constructor only when all of them are found. A binding
 * therefore never holds a null child reference; a layout missing any ID makes bind throw instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * The constructor is private, so the only way to get an instance is through bind, directly or
 * through inflate. All fields are final, so a binding keeps the references found at bind time and
 * never queries the view tree again.
 */
public final class ViewMainTopMenuItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind fills it by casting the view it is given to
     * LinearLayout, so binding any other root type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.second_layout and checked first in bind, so a layout without it fails
     * before any indexed view is looked up.
     */
    @NonNull
    public final LinearLayout secondLayout;

    /**
     * The digit in each field name matches the digit in its layout ID; for example, topButton3 is
     * the view with R.id.top_button3. Each of the five families has exactly the indices 0 to 7.
     */
    @NonNull
    public final ImageView topButton0;

    @NonNull
    public final ImageView topButton1;

    @NonNull
    public final ImageView topButton2;

    @NonNull
    public final ImageView topButton3;

    @NonNull
    public final ImageView topButton4;

    @NonNull
    public final ImageView topButton5;

    @NonNull
    public final ImageView topButton6;

    @NonNull
    public final ImageView topButton7;

    /**
     * The topButtonLayout family is typed RelativeLayout, so every top_button_layout0 to
     * top_button_layout7 in the layout must be a RelativeLayout or a subclass of it.
     */
    @NonNull
    public final RelativeLayout topButtonLayout0;

    @NonNull
    public final RelativeLayout topButtonLayout1;

    @NonNull
    public final RelativeLayout topButtonLayout2;

    @NonNull
    public final RelativeLayout topButtonLayout3;

    @NonNull
    public final RelativeLayout topButtonLayout4;

    @NonNull
    public final RelativeLayout topButtonLayout5;

    @NonNull
    public final RelativeLayout topButtonLayout6;

    @NonNull
    public final RelativeLayout topButtonLayout7;

    /**
     * The topLoadingText family is typed ImageView. Because findChildViewById is generic, a layout
     * view of another type fails with ClassCastException at the assignment in bind, not with the
     * missing-view exception.
     */
    @NonNull
    public final ImageView topLoadingText0;

    @NonNull
    public final ImageView topLoadingText1;

    @NonNull
    public final ImageView topLoadingText2;

    @NonNull
    public final ImageView topLoadingText3;

    @NonNull
    public final ImageView topLoadingText4;

    @NonNull
    public final ImageView topLoadingText5;

    @NonNull
    public final ImageView topLoadingText6;

    @NonNull
    public final ImageView topLoadingText7;

    @NonNull
    public final ImageView topNew0;

    @NonNull
    public final ImageView topNew1;

    @NonNull
    public final ImageView topNew2;

    @NonNull
    public final ImageView topNew3;

    @NonNull
    public final ImageView topNew4;

    @NonNull
    public final ImageView topNew5;

    @NonNull
    public final ImageView topNew6;

    @NonNull
    public final ImageView topNew7;

    /**
     * The topText family is the only indexed family typed TextView; the topButton, topLoadingText
     * and topNew families are all ImageView.
     */
    @NonNull
    public final TextView topText0;

    @NonNull
    public final TextView topText1;

    @NonNull
    public final TextView topText2;

    @NonNull
    public final TextView topText3;

    @NonNull
    public final TextView topText4;

    @NonNull
    public final TextView topText5;

    @NonNull
    public final TextView topText6;

    @NonNull
    public final TextView topText7;

    /**
     * The parameters follow the field order exactly. Runs of same-typed arguments, such as eight
     * ImageViews in a row, still compile if two are swapped but wire the wrong views. Keep this
     * list, the field list and the argument list in bind in the same order when adding or removing
     * views.
     */
    private ViewMainTopMenuItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout secondLayout,
            @NonNull ImageView topButton0, @NonNull ImageView topButton1, @NonNull ImageView topButton2,
            @NonNull ImageView topButton3, @NonNull ImageView topButton4, @NonNull ImageView topButton5,
            @NonNull ImageView topButton6, @NonNull ImageView topButton7, @NonNull RelativeLayout topButtonLayout0,
            @NonNull RelativeLayout topButtonLayout1, @NonNull RelativeLayout topButtonLayout2,
            @NonNull RelativeLayout topButtonLayout3, @NonNull RelativeLayout topButtonLayout4,
            @NonNull RelativeLayout topButtonLayout5, @NonNull RelativeLayout topButtonLayout6,
            @NonNull RelativeLayout topButtonLayout7, @NonNull ImageView topLoadingText0,
            @NonNull ImageView topLoadingText1, @NonNull ImageView topLoadingText2, @NonNull ImageView topLoadingText3,
            @NonNull ImageView topLoadingText4, @NonNull ImageView topLoadingText5, @NonNull ImageView topLoadingText6,
            @NonNull ImageView topLoadingText7, @NonNull ImageView topNew0, @NonNull ImageView topNew1,
            @NonNull ImageView topNew2, @NonNull ImageView topNew3, @NonNull ImageView topNew4,
            @NonNull ImageView topNew5, @NonNull ImageView topNew6, @NonNull ImageView topNew7,
            @NonNull TextView topText0, @NonNull TextView topText1, @NonNull TextView topText2,
            @NonNull TextView topText3, @NonNull TextView topText4, @NonNull TextView topText5,
            @NonNull TextView topText6, @NonNull TextView topText7) {
        this.rootView = rootView;
        this.secondLayout = secondLayout;
        this.topButton0 = topButton0;
        this.topButton1 = topButton1;
        this.topButton2 = topButton2;
        this.topButton3 = topButton3;
        this.topButton4 = topButton4;
        this.topButton5 = topButton5;
        this.topButton6 = topButton6;
        this.topButton7 = topButton7;
        this.topButtonLayout0 = topButtonLayout0;
        this.topButtonLayout1 = topButtonLayout1;
        this.topButtonLayout2 = topButtonLayout2;
        this.topButtonLayout3 = topButtonLayout3;
        this.topButtonLayout4 = topButtonLayout4;
        this.topButtonLayout5 = topButtonLayout5;
        this.topButtonLayout6 = topButtonLayout6;
        this.topButtonLayout7 = topButtonLayout7;
        this.topLoadingText0 = topLoadingText0;
        this.topLoadingText1 = topLoadingText1;
        this.topLoadingText2 = topLoadingText2;
        this.topLoadingText3 = topLoadingText3;
        this.topLoadingText4 = topLoadingText4;
        this.topLoadingText5 = topLoadingText5;
        this.topLoadingText6 = topLoadingText6;
        this.topLoadingText7 = topLoadingText7;
        this.topNew0 = topNew0;
        this.topNew1 = topNew1;
        this.topNew2 = topNew2;
        this.topNew3 = topNew3;
        this.topNew4 = topNew4;
        this.topNew5 = topNew5;
        this.topNew6 = topNew6;
        this.topNew7 = topNew7;
        this.topText0 = topText0;
        this.topText1 = topText1;
        this.topText2 = topText2;
        this.topText3 = topText3;
        this.topText4 = topText4;
        this.topText5 = topText5;
        this.topText6 = topText6;
        this.topText7 = topText7;
    }

    /**
     * Returns the outer LinearLayout of the layout. When inflate was called without attaching,
     * this is the view the caller must add to a hierarchy itself.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, LayoutInflater creates no
     * LayoutParams for the root, so the root's layout_* attributes take effect only once it is
     * added to a parent.
     */
    @NonNull
    public static ViewMainTopMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, is passed to LayoutInflater only so that the root's layout_*
     * attributes are turned into LayoutParams of the parent's type. Whether the root is attached
     * is decided separately by attachToParent.
     */
    @NonNull
    public static ViewMainTopMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes LayoutInflater return the layout's own root. With true it would
        // return the parent, and bind would then search the parent and cast it to LinearLayout.
        View root = inflater.inflate(R.layout.view_main_top_menu_item, parent, false);
        // attachToParent set to true requires a non-null parent; with null, the addView call
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added. If a child is missing, the exception is thrown
        // while the root is already inside the parent.
        return bind(root);
    }

    /**
     * Works on any view already inflated from this layout, for example a row view being reused.
     * The argument must be the layout's root LinearLayout, not one of its children.
     */
    @NonNull
    public static ViewMainTopMenuItemBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        // A break from this labeled block skips the return and falls through to the throw, with id
        // still holding the ID that failed. Example: if top_new2 is absent, the 27 lookups from
        // second_layout through top_new1 succeed, id is set to R.id.top_new2, and the remaining
        // lookups are never tried.
        missingId: {
            id = R.id.second_layout;
            // findChildViewById searches under the children of rootView and does not match
            // rootView's own ID. A view anywhere below the root with this ID counts as found.
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            // The lookups run in the same order as the constructor parameters, so the first
            // missing ID reported is the earliest one in that order, not necessarily the earliest
            // one in the XML.
            id = R.id.top_button0;
            ImageView topButton0 = ViewBindings.findChildViewById(rootView, id);
            if (topButton0 == null) {
                break missingId;
            }

            id = R.id.top_button1;
            ImageView topButton1 = ViewBindings.findChildViewById(rootView, id);
            if (topButton1 == null) {
                break missingId;
            }

            id = R.id.top_button2;
            ImageView topButton2 = ViewBindings.findChildViewById(rootView, id);
            if (topButton2 == null) {
                break missingId;
            }

            id = R.id.top_button3;
            ImageView topButton3 = ViewBindings.findChildViewById(rootView, id);
            if (topButton3 == null) {
                break missingId;
            }

            id = R.id.top_button4;
            ImageView topButton4 = ViewBindings.findChildViewById(rootView, id);
            if (topButton4 == null) {
                break missingId;
            }

            id = R.id.top_button5;
            ImageView topButton5 = ViewBindings.findChildViewById(rootView, id);
            if (topButton5 == null) {
                break missingId;
            }

            id = R.id.top_button6;
            ImageView topButton6 = ViewBindings.findChildViewById(rootView, id);
            if (topButton6 == null) {
                break missingId;
            }

            id = R.id.top_button7;
            ImageView topButton7 = ViewBindings.findChildViewById(rootView, id);
            if (topButton7 == null) {
                break missingId;
            }

            id = R.id.top_button_layout0;
            RelativeLayout topButtonLayout0 = ViewBindings.findChildViewById(rootView, id);
            if (topButtonLayout0 == null) {
                break missingId;
            }

            id = R.id.top_button_layout1;
            RelativeLayout topButtonLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (topButtonLayout1 == null) {
                break missingId;
            }

            id = R.id.top_button_layout2;
            RelativeLayout topButtonLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (topButtonLayout2 == null) {
                break missingId;
            }

            id = R.id.top_button_layout3;
            RelativeLayout topButtonLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (topButtonLayout3 == null) {
                break missingId;
            }

            id = R.id.top_button_layout4;
            RelativeLayout topButtonLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (topButtonLayout4 == null) {
                break missingId;
            }

            id = R.id.top_button_layout5;
            RelativeLayout topButtonLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (topButtonLayout5 == null) {
                break missingId;
            }

            id = R.id.top_button_layout6;
            RelativeLayout topButtonLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (topButtonLayout6 == null) {
                break missingId;
            }

            id = R.id.top_button_layout7;
            RelativeLayout topButtonLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (topButtonLayout7 == null) {
                break missingId;
            }

            id = R.id.top_loading_text0;
            ImageView topLoadingText0 = ViewBindings.findChildViewById(rootView, id);
            if (topLoadingText0 == null) {
                break missingId;
            }

            id = R.id.top_loading_text1;
            ImageView topLoadingText1 = ViewBindings.findChildViewById(rootView, id);
            if (topLoadingText1 == null) {
                break missingId;
            }

            id = R.id.top_loading_text2;
            ImageView topLoadingText2 = ViewBindings.findChildViewById(rootView, id);
            if (topLoadingText2 == null) {
                break missingId;
            }

            id = R.id.top_loading_text3;
            ImageView topLoadingText3 = ViewBindings.findChildViewById(rootView, id);
            if (topLoadingText3 == null) {
                break missingId;
            }

            id = R.id.top_loading_text4;
            ImageView topLoadingText4 = ViewBindings.findChildViewById(rootView, id);
            if (topLoadingText4 == null) {
                break missingId;
            }

            id = R.id.top_loading_text5;
            ImageView topLoadingText5 = ViewBindings.findChildViewById(rootView, id);
            if (topLoadingText5 == null) {
                break missingId;
            }

            id = R.id.top_loading_text6;
            ImageView topLoadingText6 = ViewBindings.findChildViewById(rootView, id);
            if (topLoadingText6 == null) {
                break missingId;
            }

            id = R.id.top_loading_text7;
            ImageView topLoadingText7 = ViewBindings.findChildViewById(rootView, id);
            if (topLoadingText7 == null) {
                break missingId;
            }

            id = R.id.top_new0;
            ImageView topNew0 = ViewBindings.findChildViewById(rootView, id);
            if (topNew0 == null) {
                break missingId;
            }

            id = R.id.top_new1;
            ImageView topNew1 = ViewBindings.findChildViewById(rootView, id);
            if (topNew1 == null) {
                break missingId;
            }

            id = R.id.top_new2;
            ImageView topNew2 = ViewBindings.findChildViewById(rootView, id);
            if (topNew2 == null) {
                break missingId;
            }

            id = R.id.top_new3;
            ImageView topNew3 = ViewBindings.findChildViewById(rootView, id);
            if (topNew3 == null) {
                break missingId;
            }

            id = R.id.top_new4;
            ImageView topNew4 = ViewBindings.findChildViewById(rootView, id);
            if (topNew4 == null) {
                break missingId;
            }

            id = R.id.top_new5;
            ImageView topNew5 = ViewBindings.findChildViewById(rootView, id);
            if (topNew5 == null) {
                break missingId;
            }

            id = R.id.top_new6;
            ImageView topNew6 = ViewBindings.findChildViewById(rootView, id);
            if (topNew6 == null) {
                break missingId;
            }

            id = R.id.top_new7;
            ImageView topNew7 = ViewBindings.findChildViewById(rootView, id);
            if (topNew7 == null) {
                break missingId;
            }

            // The topText lookups come last, so a layout missing a text view reports it only after
            // all 40 earlier lookups have passed.
            id = R.id.top_text0;
            TextView topText0 = ViewBindings.findChildViewById(rootView, id);
            if (topText0 == null) {
                break missingId;
            }

            id = R.id.top_text1;
            TextView topText1 = ViewBindings.findChildViewById(rootView, id);
            if (topText1 == null) {
                break missingId;
            }

            id = R.id.top_text2;
            TextView topText2 = ViewBindings.findChildViewById(rootView, id);
            if (topText2 == null) {
                break missingId;
            }

            id = R.id.top_text3;
            TextView topText3 = ViewBindings.findChildViewById(rootView, id);
            if (topText3 == null) {
                break missingId;
            }

            id = R.id.top_text4;
            TextView topText4 = ViewBindings.findChildViewById(rootView, id);
            if (topText4 == null) {
                break missingId;
            }

            id = R.id.top_text5;
            TextView topText5 = ViewBindings.findChildViewById(rootView, id);
            if (topText5 == null) {
                break missingId;
            }

            id = R.id.top_text6;
            TextView topText6 = ViewBindings.findChildViewById(rootView, id);
            if (topText6 == null) {
                break missingId;
            }

            id = R.id.top_text7;
            TextView topText7 = ViewBindings.findChildViewById(rootView, id);
            if (topText7 == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The cast of rootView is the one
            // place where the root's type is checked.
            return new ViewMainTopMenuItemBinding((LinearLayout) rootView, secondLayout, topButton0, topButton1,
                    topButton2, topButton3, topButton4, topButton5, topButton6, topButton7, topButtonLayout0,
                    topButtonLayout1, topButtonLayout2, topButtonLayout3, topButtonLayout4, topButtonLayout5,
                    topButtonLayout6, topButtonLayout7, topLoadingText0, topLoadingText1, topLoadingText2,
                    topLoadingText3, topLoadingText4, topLoadingText5, topLoadingText6, topLoadingText7, topNew0,
                    topNew1, topNew2, topNew3, topNew4, topNew5, topNew6, topNew7, topText0, topText1, topText2,
                    topText3, topText4, topText5, topText6, topText7);
        }
        // Converts the numeric ID into its full resource name, in the package:type/entry form, so
        // the message names the missing view rather than showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        // bind fails fast rather than returning null, so callers never need to null-check a
        // binding. The exception type is NullPointerException even though the failure is a layout
        // mismatch.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
