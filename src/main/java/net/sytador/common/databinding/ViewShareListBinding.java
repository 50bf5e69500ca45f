/*
 * Binds the view_share_list layout to typed fields so that callers do not need findViewById. The
 * layout has a FrameLayout root holding two LinearLayout groups and eleven ImageButtons. Either
 * inflate method inflates the layout and hands its root to bind. bind looks up each of the
 * thirteen children by id in a fixed order and builds the binding only when every one is found. If
 * a child is missing, the lookup stops at that id and bind throws a NullPointerException naming
 * it. Once an instance exists, all its fields are final and non-null.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewShareListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout btnLayout;

    @NonNull
    public final LinearLayout btnLayoutCN;

    @NonNull
    public final ImageButton btnShareEtc;

    @NonNull
    public final ImageButton btnShareEtcCN;

    @NonNull
    public final ImageButton btnShareFaceBook;

    @NonNull
    public final ImageButton btnShareKakao;

    @NonNull
    public final ImageButton btnShareLine;

    @NonNull
    public final ImageButton btnShareQQCN;

    @NonNull
    public final ImageButton btnShareQtalk;

    @NonNull
    public final ImageButton btnShareQtalkCN;

    @NonNull
    public final ImageButton btnShareTwitter;

    @NonNull
    public final ImageButton btnShareWeiboCN;

    @NonNull
    public final ImageButton btnShareWhatsApp;

    /**
     * The constructor is private so that instances come only from bind, which has already checked
     * every argument for null.
     */
    private ViewShareListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnLayout,
                                 @NonNull LinearLayout btnLayoutCN, @NonNull ImageButton btnShareEtc,
                                 @NonNull ImageButton btnShareEtcCN, @NonNull ImageButton btnShareFaceBook,
                                 @NonNull ImageButton btnShareKakao, @NonNull ImageButton btnShareLine,
                                 @NonNull ImageButton btnShareQQCN, @NonNull ImageButton btnShareQtalk,
                                 @NonNull ImageButton btnShareQtalkCN, @NonNull ImageButton btnShareTwitter,
                                 @NonNull ImageButton btnShareWeiboCN, @NonNull ImageButton btnShareWhatsApp) {
        this.rootView = rootView;
        this.btnLayout = btnLayout;
        this.btnLayoutCN = btnLayoutCN;
        this.btnShareEtc = btnShareEtc;
        this.btnShareEtcCN = btnShareEtcCN;
        this.btnShareFaceBook = btnShareFaceBook;
        this.btnShareKakao = btnShareKakao;
        this.btnShareLine = btnShareLine;
        this.btnShareQQCN = btnShareQQCN;
        this.btnShareQtalk = btnShareQtalk;
        this.btnShareQtalkCN = btnShareQtalkCN;
        this.btnShareTwitter = btnShareTwitter;
        this.btnShareWeiboCN = btnShareWeiboCN;
        this.btnShareWhatsApp = btnShareWhatsApp;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewShareListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewShareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot stays false because a true value would make the inflater return parent
        // instead of the layout root, and bind would then search the wrong view. parent is still
        // passed so that it can supply the root's layout params.
        View root = inflater.inflate(R.layout.view_share_list, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewShareListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Any failed lookup breaks out of this labelled block straight to the exception code
        // below, with id still holding the failing id. When all views are found, the method leaves
        // through the return inside the block.
        missingId: {
            id = R.id.btnLayout;
            // findChildViewById searches the views under rootView for this id and yields null when
            // none matches.
            LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnLayout == null) {
                break missingId;
            }

            // Lookups run in declaration order. If both btnLayout and btnLayoutCN are absent, only
            // btnLayout is reported, because the block is left at the first null.
            id = R.id.btnLayoutCN;
            LinearLayout btnLayoutCN = ViewBindings.findChildViewById(rootView, id);
            if (btnLayoutCN == null) {
                break missingId;
            }

            id = R.id.btnShareEtc;
            ImageButton btnShareEtc = ViewBindings.findChildViewById(rootView, id);
            if (btnShareEtc == null) {
                break missingId;
            }

            id = R.id.btnShareEtcCN;
            ImageButton btnShareEtcCN = ViewBindings.findChildViewById(rootView, id);
            if (btnShareEtcCN == null) {
                break missingId;
            }

            id = R.id.btnShareFaceBook;
            ImageButton btnShareFaceBook = ViewBindings.findChildViewById(rootView, id);
            if (btnShareFaceBook == null) {
                break missingId;
            }

            id = R.id.btnShareKakao;
            ImageButton btnShareKakao = ViewBindings.findChildViewById(rootView, id);
            if (btnShareKakao == null) {
                break missingId;
            }

            id = R.id.btnShareLine;
            ImageButton btnShareLine = ViewBindings.findChildViewById(rootView, id);
            if (btnShareLine == null) {
                break missingId;
            }

            id = R.id.btnShareQQCN;
            ImageButton btnShareQQCN = ViewBindings.findChildViewById(rootView, id);
            if (btnShareQQCN == null) {
                break missingId;
            }

            id = R.id.btnShareQtalk;
            ImageButton btnShareQtalk = ViewBindings.findChildViewById(rootView, id);
            if (btnShareQtalk == null) {
                break missingId;
            }

            id = R.id.btnShareQtalkCN;
            ImageButton btnShareQtalkCN = ViewBindings.findChildViewById(rootView, id);
            if (btnShareQtalkCN == null) {
                break missingId;
            }

            id = R.id.btnShareTwitter;
            ImageButton btnShareTwitter = ViewBindings.findChildViewById(rootView, id);
            if (btnShareTwitter == null) {
                break missingId;
            }

            id = R.id.btnShareWeiboCN;
            ImageButton btnShareWeiboCN = ViewBindings.findChildViewById(rootView, id);
            if (btnShareWeiboCN == null) {
                break missingId;
            }

            id = R.id.btnShareWhatsApp;
            ImageButton btnShareWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (btnShareWhatsApp == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout root is not a FrameLayout.
            return new ViewShareListBinding((FrameLayout) rootView, btnLayout, btnLayoutCN, btnShareEtc, btnShareEtcCN,
                    btnShareFaceBook, btnShareKakao, btnShareLine, btnShareQQCN, btnShareQtalk, btnShareQtalkCN,
                    btnShareTwitter, btnShareWeiboCN, btnShareWhatsApp);
        }
        // getResourceName turns the numeric id into its package:type/name form, so a missing Kakao
        // button produces a message ending in id/btnShareKakao instead of a number. The String can
        // share the label's name because labels live in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
