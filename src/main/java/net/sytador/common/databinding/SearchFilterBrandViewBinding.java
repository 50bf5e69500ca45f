/*
 * Binds the search_filter_brand_view layout to typed view fields. Both inflate overloads build the
 * view tree unattached, optionally add it to the parent, and pass the root to bind. bind looks up
 * the seven required children by id and builds the binding only when every one is found. Callers
 * therefore get either a complete binding or a NullPointerException naming the first id that was
 * absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * Keeps the root private behind getRoot, while each child view is a public final field fixed at
 * construction, so a binding never points at a different view later.
 */
public final class SearchFilterBrandViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView brandListScrollView;

  @NonNull
  public final LinearLayout brandListView;

  @NonNull
  public final ImageView officicalBrandCheckImage;

  @NonNull
  public final LinearLayout officicalBrandCheckLayout;

  @NonNull
  public final TextView officicalBrandCheckText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  /**
   * Private, so bind is the only path that creates an instance, and it runs only after every
   * argument has passed its null check.
   */
  private SearchFilterBrandViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView brandListScrollView, @NonNull LinearLayout brandListView,
      @NonNull ImageView officicalBrandCheckImage,
      @NonNull LinearLayout officicalBrandCheckLayout,
      @NonNull TextView officicalBrandCheckText, @NonNull TextView titleText,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.brandListScrollView = brandListScrollView;
    this.brandListView = brandListView;
    this.officicalBrandCheckImage = officicalBrandCheckImage;
    this.officicalBrandCheckLayout = officicalBrandCheckLayout;
    this.officicalBrandCheckText = officicalBrandCheckText;
    this.titleText = titleText;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterBrandViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterBrandViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and inflate returns
    // the layout's own root, not the parent. Attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.search_filter_brand_view, parent, false);
    // Passing true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterBrandViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup breaks out of this labelled block at its first null, leaving id set to the
    // missing view's id. The return inside is reached only when all seven lookups succeed, and the
    // order of the lookups decides which id is reported when several are absent.
    missingId: {
      id = R.id.brand_list_scroll_view;
      HorizontalScrollView brandListScrollView = ViewBindings.findChildViewById(rootView, id);
      if (brandListScrollView == null) {
        break missingId;
      }

      id = R.id.brand_list_view;
      LinearLayout brandListView = ViewBindings.findChildViewById(rootView, id);
      if (brandListView == null) {
        break missingId;
      }

      id = R.id.officical_brand_check_image;
      ImageView officicalBrandCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (officicalBrandCheckImage == null) {
        break missingId;
      }

      id = R.id.officical_brand_check_layout;
      LinearLayout officicalBrandCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (officicalBrandCheckLayout == null) {
        break missingId;
      }

      id = R.id.officical_brand_check_text;
      TextView officicalBrandCheckText = ViewBindings.findChildViewById(rootView, id);
      if (officicalBrandCheckText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new SearchFilterBrandViewBinding((ConstraintLayout) rootView, brandListScrollView,
          brandListView, officicalBrandCheckImage, officicalBrandCheckLayout,
          officicalBrandCheckText, titleText, topDivider);
    }
    // Turns the numeric id into its resource name in package:type/entry form. For example, a
    // layout lacking title_text is reported with the entry title_text rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
