/*
 * Binds the search_tweet_plus_more layout: a ConstraintLayout root holding one required
 * search_more_button child. inflate builds the tree, and bind confirms the child exists before
 * wrapping both views. If the child is absent, bind throws with that id's resource name.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class SearchTweetPlusMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout searchMoreButton;

  private SearchTweetPlusMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout searchMoreButton) {
    this.rootView = rootView;
    this.searchMoreButton = searchMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTweetPlusMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: no layout params from a container, and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTweetPlusMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done explicitly after
    // inflation.
    View root = inflater.inflate(R.layout.search_tweet_plus_more, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTweetPlusMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_more_button;
      LinearLayout searchMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (searchMoreButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SearchTweetPlusMoreBinding((ConstraintLayout) rootView, searchMoreButton);
    }
    // Reached only when search_more_button was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
