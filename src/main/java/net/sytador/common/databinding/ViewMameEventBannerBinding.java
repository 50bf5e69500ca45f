/*
 * Binds the view_mame_event_banner layout, whose ConstraintLayout root holds one AppCompatTextView
 * and four ImageView children that must all be present. inflate creates the tree and hands the
 * root to bind. bind looks up the five children by id in declaration order and passes them to the
 * private constructor, or throws naming the first one it could not find. The root is exposed both
 * through getRoot and as the rootLayout field.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMameEventBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bannerBtnText;

  @NonNull
  public final ImageView bannerImageView;

  @NonNull
  public final ImageView bannerImageViewGif;

  @NonNull
  public final ImageView bannerImageViewShadow;

  @NonNull
  public final ImageView iconClose;

  /**
   * The same object as rootView, taken directly from the root in bind, since a child lookup does
   * not match the root itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ViewMameEventBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bannerBtnText, @NonNull ImageView bannerImageView,
      @NonNull ImageView bannerImageViewGif, @NonNull ImageView bannerImageViewShadow,
      @NonNull ImageView iconClose, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.bannerBtnText = bannerBtnText;
    this.bannerImageView = bannerImageView;
    this.bannerImageViewGif = bannerImageViewGif;
    this.bannerImageViewShadow = bannerImageViewShadow;
    this.iconClose = iconClose;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMameEventBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMameEventBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching happens in the next step, and only works
    // with a non-null parent.
    View root = inflater.inflate(R.layout.view_mame_event_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMameEventBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Example: if the root has banner_image_view but not banner_image_view_gif, the first two
    // lookups pass and id is left at banner_image_view_gif when the check fails. The exception
    // then names that entry, and banner_image_view_shadow and icon_close are never checked.
    missingId: {
      id = R.id.banner_btn_text;
      AppCompatTextView bannerBtnText = ViewBindings.findChildViewById(rootView, id);
      if (bannerBtnText == null) {
        break missingId;
      }

      id = R.id.banner_image_view;
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.banner_image_view_gif;
      ImageView bannerImageViewGif = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageViewGif == null) {
        break missingId;
      }

      id = R.id.banner_image_view_shadow;
      ImageView bannerImageViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageViewShadow == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      // No id lookup here: the cast assumes the root is a ConstraintLayout and throws
      // ClassCastException otherwise.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ViewMameEventBannerBinding((ConstraintLayout) rootView, bannerBtnText,
          bannerImageView, bannerImageViewGif, bannerImageViewShadow, iconClose, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
