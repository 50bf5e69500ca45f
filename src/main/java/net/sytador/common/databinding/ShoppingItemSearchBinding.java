/*
 * Binds the shopping_item_search layout, rooted in a LinearLayout, to two required children: an
 * ImageView and a TextView. The inflate overloads create the view and delegate to bind, which
 * finds both children by id and throws naming the first one missing.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * Only bind creates instances, since the constructor is private.
 */
public final class ShoppingItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchResultHistoryImage;

  @NonNull
  public final TextView searchResultText;

  private ShoppingItemSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchResultHistoryImage, @NonNull TextView searchResultText) {
    this.rootView = rootView;
    this.searchResultHistoryImage = searchResultHistoryImage;
    this.searchResultText = searchResultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it without a check.
   * The inflater itself never attaches, as its flag is false.
   */
  @NonNull
  public static ShoppingItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shopping_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the cast at construction. The image id is checked before
   * the text id.
   */
  @NonNull
  public static ShoppingItemSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If search_result_history_image is missing, the block exits at once and the text id is never
    // looked up.
    missingId: {
      id = R.id.search_result_history_image;
      ImageView searchResultHistoryImage = ViewBindings.findChildViewById(rootView, id);
      if (searchResultHistoryImage == null) {
        break missingId;
      }

      id = R.id.search_result_text;
      TextView searchResultText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultText == null) {
        break missingId;
      }

      // Reached only when both children were found.
      return new ShoppingItemSearchBinding((LinearLayout) rootView, searchResultHistoryImage,
          searchResultText);
    }
    // The resource name, rather than the integer id, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
