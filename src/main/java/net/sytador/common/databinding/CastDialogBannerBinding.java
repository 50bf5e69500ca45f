/*
 * Declares the banner dialog's views as public final fields and gives static entry points that
 * create or look up the binding for layout cast_dialog_banner. Subclasses pass their views to the
 * constructor, which stores each one once. The three-argument inflate, the one-argument inflate
 * and bind(view) fill in DataBindingUtil.getDefaultComponent() and call the overload that takes a
 * component. The four-argument and two-argument inflate go to ViewDataBinding.inflateInternal with
 * the layout id, and bind(view, component) goes to ViewDataBinding.bind. Each one casts the result
 * to this type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.video.view.component.BasicButtonView;

public abstract class CastDialogBannerBinding extends ViewDataBinding {
    @NonNull
    public final TextView bannerComment;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final BasicButtonView bannerShowBtn;
    @NonNull
    public final TextView bannerTitle;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final View dialogEmptyView;
    @NonNull
    public final ConstraintLayout dialogLayout;
    @NonNull
    public final TextView getGiftExplanation;
    @NonNull
    public final View headerDivideLine;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final RelativeLayout itemLayout;
    /**
     * Holds the layout's root RelativeLayout. The ViewGroup parameter named root in inflate is a
     * different thing: it is the parent to inflate into.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TextView timeLimit;
    /**
     * _localFieldCount is the number of observed fields the subclass tracks. The view arguments
     * come in the same order as the field declarations, so a subclass has to keep that order when
     * it passes its casts.
     */
    protected CastDialogBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView bannerComment, ImageView bannerImage, BasicButtonView bannerShowBtn
        , TextView bannerTitle, ImageView btnClose, View dialogEmptyView
        , ConstraintLayout dialogLayout, TextView getGiftExplanation, View headerDivideLine
        , TextView headerTitle, RelativeLayout itemLayout, RelativeLayout root
        , TextView timeLimit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerComment = bannerComment;
        this.bannerImage = bannerImage;
        this.bannerShowBtn = bannerShowBtn;
        this.bannerTitle = bannerTitle;
        this.btnClose = btnClose;
        this.dialogEmptyView = dialogEmptyView;
        this.dialogLayout = dialogLayout;
        this.getGiftExplanation = getGiftExplanation;
        this.headerDivideLine = headerDivideLine;
        this.headerTitle = headerTitle;
        this.itemLayout = itemLayout;
        this.root = root;
        this.timeLimit = timeLimit;
    }
    @NonNull
    public static CastDialogBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root. The cast works only if
        // the layout's binding is of this type.
        return (CastDialogBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cast_dialog_banner, root, attachToRoot, component);
    }
    @NonNull
    public static CastDialogBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return (CastDialogBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cast_dialog_banner, null, false, component);
    }
    public static CastDialogBannerBinding bind(@NonNull View view) {
        // Expects a view that was inflated from cast_dialog_banner.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastDialogBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for the already inflated view, using the layout id to
        // choose the binding type.
        return (CastDialogBannerBinding)bind(component, view, R.layout.cast_dialog_banner);
    }
}
