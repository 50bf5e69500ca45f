/*
 * Inflates the search history row layout and keeps typed references to its LinearLayout root and
 * four child views. Both inflate overloads build the view tree and hand it to bind, which looks up
 * each child by resource ID and throws on the first one it cannot find, so any binding it returns
 * has every field set.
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

public final class TextviewSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout keywordView;

  @NonNull
  public final ImageView searchHistoryArrow;

  @NonNull
  public final TextView textView;

  private TextviewSearchHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout keywordView, @NonNull ImageView searchHistoryArrow,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.keywordView = keywordView;
    this.searchHistoryArrow = searchHistoryArrow;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout params, but attaching is left
    // to addView below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.textview_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewSearchHistoryBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that is reported.
    int id;
    // Lookups run in field order and stop at the first miss: if keyword_view and text_view are
    // both absent, only keyword_view is named in the exception.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.keyword_view;
      LinearLayout keywordView = ViewBindings.findChildViewById(rootView, id);
      if (keywordView == null) {
        break missingId;
      }

      id = R.id.search_history_arrow;
      ImageView searchHistoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryArrow == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, and a root that is not a
      // LinearLayout throws ClassCastException instead.
      return new TextviewSearchHistoryBinding((LinearLayout) rootView, btnClose, keywordView,
          searchHistoryArrow, textView);
    }
    // Reached only through a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
