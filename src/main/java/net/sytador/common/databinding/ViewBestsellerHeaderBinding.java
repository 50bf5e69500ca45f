/*
 * View binding for view_bestseller_header, whose whole layout is a single TextView. bind does no
 * lookups: it checks for null, casts the root to TextView and stores it in both the root and
 * noResultListTitle fields, so the two always refer to the same view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ViewBestsellerHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView noResultListTitle;

  private ViewBestsellerHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView noResultListTitle) {
    this.rootView = rootView;
    this.noResultListTitle = noResultListTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBestsellerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBestsellerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the TextView itself; attachToParent then adds it
    // to the parent by hand.
    View root = inflater.inflate(R.layout.view_bestseller_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBestsellerHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if given a view that is not a TextView.
    TextView textView = (TextView) rootView;

    return new ViewBestsellerHeaderBinding((TextView) rootView, textView);
  }
}
