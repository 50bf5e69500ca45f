/*
 * Binds the view_search_popular_keyword_item layout: an AppCompatImageView and two TextViews, a
 * number and a title, under a ConstraintLayout root. inflate creates the view tree and hands it to
 * bind, which resolves the three children in a fixed order. bind either builds the binding or
 * throws, naming the first id it could not find, so a returned binding holds every view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSearchPopularKeywordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mainKeywordItemMamego;

  @NonNull
  public final TextView searchPopularKeywordNumber;

  @NonNull
  public final TextView searchPopularKeywordTitle;

  /**
   * Reached only from bind, once all three lookups returned non-null views.
   */
  private ViewSearchPopularKeywordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mainKeywordItemMamego,
      @NonNull TextView searchPopularKeywordNumber, @NonNull TextView searchPopularKeywordTitle) {
    this.rootView = rootView;
    this.mainKeywordItemMamego = mainKeywordItemMamego;
    this.searchPopularKeywordNumber = searchPopularKeywordNumber;
    this.searchPopularKeywordTitle = searchPopularKeywordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchPopularKeywordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no parent LayoutParams during inflation;
    // the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchPopularKeywordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the layout root comes back rather than parent. Attachment,
    // when asked for, is done by addView and then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_search_popular_keyword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchPopularKeywordItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups stop at the first miss: if main_keyword_item_mamego is absent, the number and
      // title are never searched and the error names that image id.
      id = R.id.main_keyword_item_mamego;
      AppCompatImageView mainKeywordItemMamego = ViewBindings.findChildViewById(rootView, id);
      if (mainKeywordItemMamego == null) {
        break missingId;
      }

      id = R.id.search_popular_keyword_number;
      TextView searchPopularKeywordNumber = ViewBindings.findChildViewById(rootView, id);
      if (searchPopularKeywordNumber == null) {
        break missingId;
      }

      id = R.id.search_popular_keyword_title;
      TextView searchPopularKeywordTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchPopularKeywordTitle == null) {
        break missingId;
      }

      return new ViewSearchPopularKeywordItemBinding((ConstraintLayout) rootView,
          mainKeywordItemMamego, searchPopularKeywordNumber, searchPopularKeywordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
