/*
 * Binds the search_filter_shipping_type_view layout, exposing its LinearLayout root plus a grid
 * view and a title text found by id. Inflation always goes through bind, which looks up both
 * children in order. It either returns a binding holding all three views or throws, naming the
 * first id it could not find.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.ExpandedGridView;

public final class SearchFilterShippingTypeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandedGridView searchFilterListView;

  @NonNull
  public final TextView titleText;

  private SearchFilterShippingTypeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandedGridView searchFilterListView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.searchFilterListView = searchFilterListView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterShippingTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterShippingTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; the view is added by hand afterwards,
    // so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.search_filter_shipping_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterShippingTypeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child view can be reported by name.
    int id;
    missingId: {
      id = R.id.search_filter_list_view;
      // findChildViewById is generic, so a view with this id but the wrong type fails with
      // ClassCastException at this assignment instead of taking the missing-id path.
      ExpandedGridView searchFilterListView = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterListView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SearchFilterShippingTypeViewBinding((LinearLayout) rootView, searchFilterListView,
          titleText);
    }
    // id still holds the last id tried: if the grid is found but title_text is not, the message
    // names title_text in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
