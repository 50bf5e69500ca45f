/*
 * Wraps a view tree built from the view_qoobo_top_description layout, whose RelativeLayout root
 * must contain two ImageViews, qoobo_close and qoobo_img, and a TextView, qoobo_title. Besides its
 * own inflate methods, its bind is called by ViewQooboRecommendBinding on the
 * qoobo_top_description subtree. A missing child here therefore also makes that outer bind fail.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * Qooboの上部ビューBinding
 *
 */
public final class ViewQooboTopDescriptionBinding implements ViewBinding {
    /**
     * bind fills this by casting the given view, so the qoobo_top_description view it is called on
     * must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView qooboClose;

    @NonNull
    public final ImageView qooboImg;

    @NonNull
    public final TextView qooboTitle;

    private ViewQooboTopDescriptionBinding(@NonNull RelativeLayout rootView,
                                           @NonNull ImageView qooboClose,
                                           @NonNull ImageView qooboImg,
                                           @NonNull TextView qooboTitle) {
        this.rootView = rootView;
        this.qooboClose = qooboClose;
        this.qooboImg = qooboImg;
        this.qooboTitle = qooboTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewQooboTopDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewQooboTopDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.view_qoobo_top_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewQooboTopDescriptionBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each lookup. A break leaves it at the first of qoobo_close,
        // qoobo_img and qoobo_title that is absent, and the later lookups are skipped.
        missingId: {
            id = R.id.qoobo_close;
            ImageView qooboClose = ViewBindings.findChildViewById(rootView, id);
            if (qooboClose == null) {
                break missingId;
            }

            id = R.id.qoobo_img;
            ImageView qooboImg = ViewBindings.findChildViewById(rootView, id);
            if (qooboImg == null) {
                break missingId;
            }

            id = R.id.qoobo_title;
            TextView qooboTitle = ViewBindings.findChildViewById(rootView, id);
            if (qooboTitle == null) {
                break missingId;
            }

            return new ViewQooboTopDescriptionBinding((RelativeLayout) rootView, qooboClose,
                    qooboImg, qooboTitle);
        }
        // The message carries this binding's failed ID, even when the call came from
        // ViewQooboRecommendBinding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
