/*
 * Wraps the view_main_top_menu_item_added layout, which holds two parallel slots indexed 0 and 1.
 * Each slot has a RelativeLayout container, an image button, a text label and two further
 * ImageViews, topLoadingText and topNew. bind resolves all ten children in a fixed order and
 * either returns a holder with every field set or throws naming the first absent id. The inflate
 * overloads only produce the root and delegate to bind.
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

public final class ViewMainTopMenuItemAddedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field ending in 0 has a twin ending in 1 of the same view type, bound from the parallel
   * id in the layout.
   */
  @NonNull
  public final ImageView topButton0;

  @NonNull
  public final ImageView topButton1;

  @NonNull
  public final RelativeLayout topButtonLayout0;

  @NonNull
  public final RelativeLayout topButtonLayout1;

  @NonNull
  public final ImageView topLoadingText0;

  @NonNull
  public final ImageView topLoadingText1;

  @NonNull
  public final ImageView topNew0;

  @NonNull
  public final ImageView topNew1;

  @NonNull
  public final TextView topText0;

  @NonNull
  public final TextView topText1;

  private ViewMainTopMenuItemAddedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView topButton0, @NonNull ImageView topButton1,
      @NonNull RelativeLayout topButtonLayout0, @NonNull RelativeLayout topButtonLayout1,
      @NonNull ImageView topLoadingText0, @NonNull ImageView topLoadingText1,
      @NonNull ImageView topNew0, @NonNull ImageView topNew1, @NonNull TextView topText0,
      @NonNull TextView topText1) {
    this.rootView = rootView;
    this.topButton0 = topButton0;
    this.topButton1 = topButton1;
    this.topButtonLayout0 = topButtonLayout0;
    this.topButtonLayout1 = topButtonLayout1;
    this.topLoadingText0 = topLoadingText0;
    this.topLoadingText1 = topLoadingText1;
    this.topNew0 = topNew0;
    this.topNew1 = topNew1;
    this.topText0 = topText0;
    this.topText1 = topText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTopMenuItemAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTopMenuItemAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent supplying layout params. A true attachToParent
    // adds it afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_main_top_menu_item_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTopMenuItemAddedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the constructor's argument order, buttons first and text labels last. id is
    // reassigned before each one so the shared error path reports the first miss. If
    // top_button_layout1 is absent, for example, top_loading_text0 and later ids are never looked
    // up and the message names top_button_layout1.
    missingId: {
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

      // The cast to LinearLayout happens only after all ten children exist, so a root of another
      // type fails here with ClassCastException rather than during a lookup.
      return new ViewMainTopMenuItemAddedBinding((LinearLayout) rootView, topButton0, topButton1,
          topButtonLayout0, topButtonLayout1, topLoadingText0, topLoadingText1, topNew0, topNew1,
          topText0, topText1);
    }
    // Resolves the numeric id to its resource name so the NullPointerException message identifies
    // which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
