/*
 * Binds the location item layout, exposing a check image, the location text and the RelativeLayout
 * root. inflate creates the view and hands it to bind. bind resolves the children in order and
 * throws on the first missing one. The root is exposed twice, through getRoot() and through
 * locationRootLayout, and both are the same object.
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

public final class ViewItemLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkBtn;

  @NonNull
  public final RelativeLayout locationRootLayout;

  @NonNull
  public final TextView locationText;

  private ViewItemLocationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkBtn,
      @NonNull RelativeLayout locationRootLayout, @NonNull TextView locationText) {
    this.rootView = rootView;
    this.checkBtn = checkBtn;
    this.locationRootLayout = locationRootLayout;
    this.locationText = locationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; it is attached below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_btn;
      ImageView checkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBtn == null) {
        break missingId;
      }

      // findChildViewById searches below the root and skips the root itself, so the root layout
      // cannot be found by its ID and is taken by casting instead. A root that is not a
      // RelativeLayout throws ClassCastException here, before the text lookup runs.
      RelativeLayout locationRootLayout = (RelativeLayout) rootView;

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      return new ViewItemLocationBinding((RelativeLayout) rootView, checkBtn, locationRootLayout,
          locationText);
    }
    // Reached only through a break, with id naming the lookup that failed, for example
    // R.id.location_text when the check image was found but the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
