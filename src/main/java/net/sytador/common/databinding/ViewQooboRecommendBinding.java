/*
 * Wraps a view tree built from the view_qoobo_recommend layout and exposes its named children as
 * typed final fields. Both inflate methods end in bind, and bind can also be given a root inflated
 * elsewhere. bind looks up each required child by ID and binds the qoobo_top_description subtree
 * through ViewQooboTopDescriptionBinding. It builds the instance only after all of these succeed,
 * so no field of a returned object is null. The first missing child stops the search and raises a
 * NullPointerException that names that resource.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * QooBoレコメンドのビューBinding
 *
 */
public final class ViewQooboRecommendBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the view it is given to ConstraintLayout, so a root of
     * any other type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final RecyclerView qooboRecommend;

    @NonNull
    public final ConstraintLayout qooboRecommendLayout;

    @NonNull
    public final ConstraintLayout qooboTalk;

    @NonNull
    public final ImageView qooboTalkImg;

    /**
     * Nested binding over the qoobo_top_description subtree, which gives typed access to its close
     * image, image and title instead of the bare container view.
     */
    @NonNull
    public final ViewQooboTopDescriptionBinding qooboTopDescription;

    @NonNull
    public final TextView textView3;

    /**
     * Private: the only caller is bind, which has already null-checked every argument.
     */
    private ViewQooboRecommendBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ImageView iconLeft,
                                      @NonNull ImageView iconRight,
                                      @NonNull RecyclerView qooboRecommend,
                                      @NonNull ConstraintLayout qooboRecommendLayout,
                                      @NonNull ConstraintLayout qooboTalk,
                                      @NonNull ImageView qooboTalkImg,
                                      @NonNull ViewQooboTopDescriptionBinding qooboTopDescription,
                                      @NonNull TextView textView3) {
        this.rootView = rootView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.qooboRecommend = qooboRecommend;
        this.qooboRecommendLayout = qooboRecommendLayout;
        this.qooboTalk = qooboTalk;
        this.qooboTalkImg = qooboTalkImg;
        this.qooboTopDescription = qooboTopDescription;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewQooboRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root stays unattached, and its layout parameters are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewQooboRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to the inflater but attachment is left false. The parent then
        // supplies layout parameters, and the add happens below. When attachToParent is true,
        // parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.view_qoobo_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewQooboRecommendBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID in id before its lookup. A break out of this labeled block
        // therefore leaves id holding the first required view that was not found, and the later
        // lookups are never attempted.
        missingId: {
            id = R.id.icon_left;
            ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = R.id.icon_right;
            ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = R.id.qoobo_recommend;
            RecyclerView qooboRecommend = ViewBindings.findChildViewById(rootView, id);
            if (qooboRecommend == null) {
                break missingId;
            }

            id = R.id.qoobo_recommend_layout;
            ConstraintLayout qooboRecommendLayout = ViewBindings.findChildViewById(rootView, id);
            if (qooboRecommendLayout == null) {
                break missingId;
            }

            id = R.id.qoobo_talk;
            ConstraintLayout qooboTalk = ViewBindings.findChildViewById(rootView, id);
            if (qooboTalk == null) {
                break missingId;
            }

            id = R.id.qoobo_talk_img;
            ImageView qooboTalkImg = ViewBindings.findChildViewById(rootView, id);
            if (qooboTalkImg == null) {
                break missingId;
            }

            id = R.id.qoobo_top_description;
            View qooboTopDescription = ViewBindings.findChildViewById(rootView, id);
            if (qooboTopDescription == null) {
                break missingId;
            }
            // The nested bind runs its own checks. If qoobo_close, qoobo_img or qoobo_title is
            // absent, its exception names that inner ID rather than qoobo_top_description.
            ViewQooboTopDescriptionBinding binding_qooboTopDescription = ViewQooboTopDescriptionBinding.bind(qooboTopDescription);

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            return new ViewQooboRecommendBinding((ConstraintLayout) rootView, iconLeft, iconRight,
                    qooboRecommend, qooboRecommendLayout, qooboTalk, qooboTalkImg,
                    binding_qooboTopDescription, textView3);
        }
        // Reached only by a break. Example: if icon_left is present but icon_right is absent, id
        // equals R.id.icon_right here, and the message ends with a name of the form
        // package:id/icon_right.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
