/*
 * Wraps a view tree built from the view_qoobo_recommend_item6 layout, exposing six
 * QooboRecommendView children and two LinearLayout containers as typed fields. The inflate methods
 * create the tree and hand it to bind, and bind may also be called on a root inflated elsewhere.
 * bind checks the six items first, in number order, and then the two layouts. It constructs the
 * binding only after all eight are found, so no field of a returned instance is null. The first
 * absent ID ends the search and is reported in a NullPointerException.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.QooboRecommendView;

public final class ViewQooboRecommendItem6Binding implements ViewBinding {
    /**
     * Root of the bound tree, reachable through getRoot. bind fills it by casting the given view
     * to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The six item fields are numbered in the order bind looks them up. That order decides which
     * ID an error reports when several are missing.
     */
    @NonNull
    public final QooboRecommendView qooboRecommendItem1;

    @NonNull
    public final QooboRecommendView qooboRecommendItem2;

    @NonNull
    public final QooboRecommendView qooboRecommendItem3;

    @NonNull
    public final QooboRecommendView qooboRecommendItem4;

    @NonNull
    public final QooboRecommendView qooboRecommendItem5;

    @NonNull
    public final QooboRecommendView qooboRecommendItem6;

    /**
     * The two containers are looked up after all six items, so a missing container is reported
     * only when every item was found.
     */
    @NonNull
    public final LinearLayout qooboRecommendLayout1;

    @NonNull
    public final LinearLayout qooboRecommendLayout2;

    /**
     * Private: the only caller is bind, after each argument has passed its null check.
     */
    private ViewQooboRecommendItem6Binding(@NonNull LinearLayout rootView,
                                           @NonNull QooboRecommendView qooboRecommendItem1,
                                           @NonNull QooboRecommendView qooboRecommendItem2,
                                           @NonNull QooboRecommendView qooboRecommendItem3,
                                           @NonNull QooboRecommendView qooboRecommendItem4,
                                           @NonNull QooboRecommendView qooboRecommendItem5,
                                           @NonNull QooboRecommendView qooboRecommendItem6,
                                           @NonNull LinearLayout qooboRecommendLayout1,
                                           @NonNull LinearLayout qooboRecommendLayout2) {
        this.rootView = rootView;
        this.qooboRecommendItem1 = qooboRecommendItem1;
        this.qooboRecommendItem2 = qooboRecommendItem2;
        this.qooboRecommendItem3 = qooboRecommendItem3;
        this.qooboRecommendItem4 = qooboRecommendItem4;
        this.qooboRecommendItem5 = qooboRecommendItem5;
        this.qooboRecommendItem6 = qooboRecommendItem6;
        this.qooboRecommendLayout1 = qooboRecommendLayout1;
        this.qooboRecommendLayout2 = qooboRecommendLayout2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewQooboRecommendItem6Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the caller must add getRoot() to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewQooboRecommendItem6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. The root is added by hand below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_qoobo_recommend_item6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewQooboRecommendItem6Binding bind(@NonNull View rootView) {
        int id;
        // The labeled block is an early exit: every failed lookup breaks out with id already set
        // to the ID just tried. Example: if qoobo_recommend_item3 and qoobo_recommend_layout1 are
        // both absent, the search stops at item3, and layout1 is never checked.
        missingId: {
            id = R.id.qoobo_recommend_item1;
            QooboRecommendView qooboRecommendItem1 = ViewBindings.findChildViewById(rootView, id);
            if (qooboRecommendItem1 == null) {
                break missingId;
            }

            id = R.id.qoobo_recommend_item2;
            QooboRecommendView qooboRecommendItem2 = ViewBindings.findChildViewById(rootView, id);
            if (qooboRecommendItem2 == null) {
                break missingId;
            }

            id = R.id.qoobo_recommend_item3;
            QooboRecommendView qooboRecommendItem3 = ViewBindings.findChildViewById(rootView, id);
            if (qooboRecommendItem3 == null) {
                break missingId;
            }

            id = R.id.qoobo_recommend_item4;
            QooboRecommendView qooboRecommendItem4 = ViewBindings.findChildViewById(rootView, id);
            if (qooboRecommendItem4 == null) {
                break missingId;
            }

            id = R.id.qoobo_recommend_item5;
            QooboRecommendView qooboRecommendItem5 = ViewBindings.findChildViewById(rootView, id);
            if (qooboRecommendItem5 == null) {
                break missingId;
            }

            id = R.id.qoobo_recommend_item6;
            QooboRecommendView qooboRecommendItem6 = ViewBindings.findChildViewById(rootView, id);
            if (qooboRecommendItem6 == null) {
                break missingId;
            }

            id = R.id.qoobo_recommend_layout1;
            LinearLayout qooboRecommendLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (qooboRecommendLayout1 == null) {
                break missingId;
            }

            id = R.id.qoobo_recommend_layout2;
            LinearLayout qooboRecommendLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (qooboRecommendLayout2 == null) {
                break missingId;
            }

            return new ViewQooboRecommendItem6Binding((LinearLayout) rootView, qooboRecommendItem1,
                    qooboRecommendItem2, qooboRecommendItem3, qooboRecommendItem4,
                    qooboRecommendItem5, qooboRecommendItem6, qooboRecommendLayout1,
                    qooboRecommendLayout2);
        }
        // getResourceName turns the numeric ID into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
