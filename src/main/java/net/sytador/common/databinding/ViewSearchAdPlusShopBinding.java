/*
 * Binds the view_search_ad_plus_shop layout, a LinearLayout root around one
 * ObservableRecyclerView. inflate creates the layout and hands the root to bind. bind finds that
 * list by id and returns the holder, or throws a NullPointerException with the id's resource name
 * when the list is absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.main.ObservableRecyclerView;

public final class ViewSearchAdPlusShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ObservableRecyclerView adPlusShopContainer;

  private ViewSearchAdPlusShopBinding(@NonNull LinearLayout rootView,
      @NonNull ObservableRecyclerView adPlusShopContainer) {
    this.rootView = rootView;
    this.adPlusShopContainer = adPlusShopContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchAdPlusShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchAdPlusShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a given parent only shapes layout params; addView does the
    // attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_search_ad_plus_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchAdPlusShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_plus_shop_container;
      ObservableRecyclerView adPlusShopContainer = ViewBindings.findChildViewById(rootView, id);
      if (adPlusShopContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException here.
      return new ViewSearchAdPlusShopBinding((LinearLayout) rootView, adPlusShopContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
