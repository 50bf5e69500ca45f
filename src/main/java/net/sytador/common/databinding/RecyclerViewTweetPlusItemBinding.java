/*
 * Binds the recycler_view_tweet_plus_item layout. Its single required descendant, root_layout, is
 * itself bound through SearchTweetPlusItemBinding.bind, so this holder exposes a nested binding
 * rather than a plain view. inflate builds the tree and calls bind, and bind throws a
 * NullPointerException naming root_layout if that view is absent.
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

public final class RecyclerViewTweetPlusItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchTweetPlusItemBinding rootLayout;

  private RecyclerViewTweetPlusItemBinding(@NonNull LinearLayout rootView,
      @NonNull SearchTweetPlusItemBinding rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewTweetPlusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewTweetPlusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_view_tweet_plus_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewTweetPlusItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.root_layout;
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes through unchanged, since nothing here
      // catches it.
      SearchTweetPlusItemBinding binding_rootLayout = SearchTweetPlusItemBinding.bind(rootLayout);

      // The outer root is cast to LinearLayout and kept separate from the nested view found by id.
      return new RecyclerViewTweetPlusItemBinding((LinearLayout) rootView, binding_rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
