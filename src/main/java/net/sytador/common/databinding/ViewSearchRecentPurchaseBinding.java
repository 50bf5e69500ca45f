/*
 * Binds the view_search_recent_purchase layout: an Indicator, a title TextView and a ViewPager2
 * under a ConstraintLayout root. Both inflate overloads produce the view tree and pass it to bind.
 * bind checks the three children in field order and throws on the first one missing, so a returned
 * binding never has a null field.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.sytador.common.R;
import net.sytador.common.utils.indicator.Indicator;

public final class ViewSearchRecentPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to this type, so a view of another type at this id throws
   * ClassCastException inside bind.
   */
  @NonNull
  public final Indicator searchRecentPurchaseIndicator;

  @NonNull
  public final TextView searchRecentPurchaseTitle;

  @NonNull
  public final ViewPager2 searchRecentPurchaseViewPager;

  /**
   * Called only by bind, after all three views were found.
   */
  private ViewSearchRecentPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Indicator searchRecentPurchaseIndicator,
      @NonNull TextView searchRecentPurchaseTitle,
      @NonNull ViewPager2 searchRecentPurchaseViewPager) {
    this.rootView = rootView;
    this.searchRecentPurchaseIndicator = searchRecentPurchaseIndicator;
    this.searchRecentPurchaseTitle = searchRecentPurchaseTitle;
    this.searchRecentPurchaseViewPager = searchRecentPurchaseViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchRecentPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchRecentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, not parent, and that root is what bind must
    // receive; parent still shapes the root's LayoutParams. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.view_search_recent_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchRecentPurchaseBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Order matters only for the error: with both the indicator and the title missing, id stops
      // at search_recent_purchase_indicator and the message names that one.
      id = R.id.search_recent_purchase_indicator;
      Indicator searchRecentPurchaseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (searchRecentPurchaseIndicator == null) {
        break missingId;
      }

      id = R.id.search_recent_purchase_title;
      TextView searchRecentPurchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchRecentPurchaseTitle == null) {
        break missingId;
      }

      id = R.id.search_recent_purchase_view_pager;
      ViewPager2 searchRecentPurchaseViewPager = ViewBindings.findChildViewById(rootView, id);
      if (searchRecentPurchaseViewPager == null) {
        break missingId;
      }

      return new ViewSearchRecentPurchaseBinding((ConstraintLayout) rootView,
          searchRecentPurchaseIndicator, searchRecentPurchaseTitle, searchRecentPurchaseViewPager);
    }
    // getResourceName returns the full package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
