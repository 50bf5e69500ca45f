/*
 * Binds the recycler_view_header layout: inflate builds the view tree and hands its root to bind,
 * which looks up four required child views by id and keeps them with the ConstraintLayout root in
 * final fields. bind fails fast with a NullPointerException naming the first missing id, so a
 * binding object exists only when every child was found.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class RecyclerViewHeaderBinding
    implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View mainEmptyHeaderBanner;

  @NonNull
  public final View mainEmptyHeaderError;

  @NonNull
  public final View mainEmptyHeaderPost;

  @NonNull
  public final View mainEmptyHeaderSearch;

  private RecyclerViewHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mainEmptyHeaderBanner, @NonNull View mainEmptyHeaderError,
      @NonNull View mainEmptyHeaderPost, @NonNull View mainEmptyHeaderSearch) {
    this.rootView = rootView;
    this.mainEmptyHeaderBanner = mainEmptyHeaderBanner;
    this.mainEmptyHeaderError = mainEmptyHeaderError;
    this.mainEmptyHeaderPost = mainEmptyHeaderPost;
    this.mainEmptyHeaderSearch = mainEmptyHeaderSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout params from it.
    // addView then attaches only when asked, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RecyclerViewHeaderBinding.bind(root);
  }

  @NonNull
  public static RecyclerViewHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set, so the error names that view.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent the error names the earliest,
      // here main_empty_header_banner before the other three.
      id = R.id.main_empty_header_banner;
      View mainEmptyHeaderBanner = ViewBindings.findChildViewById(rootView, id);
      if (mainEmptyHeaderBanner == null) {
        break missingId;
      }

      id = R.id.main_empty_header_error;
      View mainEmptyHeaderError = ViewBindings.findChildViewById(rootView, id);
      if (mainEmptyHeaderError == null) {
        break missingId;
      }

      id = R.id.main_empty_header_post;
      View mainEmptyHeaderPost = ViewBindings.findChildViewById(rootView, id);
      if (mainEmptyHeaderPost == null) {
        break missingId;
      }

      id = R.id.main_empty_header_search;
      View mainEmptyHeaderSearch = ViewBindings.findChildViewById(rootView, id);
      if (mainEmptyHeaderSearch == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all four lookups succeed.
      return new RecyclerViewHeaderBinding((ConstraintLayout) rootView, mainEmptyHeaderBanner,
          mainEmptyHeaderError, mainEmptyHeaderPost, mainEmptyHeaderSearch);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
