/*
 * Binds the recycler_view_news_item_cardview layout, a RelativeLayout root holding an underline
 * View and a child with id root_layout that is itself bound as a RecyclerViewNewsItemBinding. bind
 * finds both children, then delegates the nested view to RecyclerViewNewsItemBinding.bind, so the
 * item's views are reached through rootLayout.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class RecyclerViewNewsItemCardviewBinding
    implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View newsUnderline;

  @NonNull
  public final RecyclerViewNewsItemBinding rootLayout;

  private RecyclerViewNewsItemCardviewBinding(@NonNull RelativeLayout rootView,
      @NonNull View newsUnderline, @NonNull RecyclerViewNewsItemBinding rootLayout) {
    this.rootView = rootView;
    this.newsUnderline = newsUnderline;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewNewsItemCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewNewsItemCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout params; attachToParent true relies on a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.recycler_view_news_item_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RecyclerViewNewsItemCardviewBinding.bind(root);
  }

  @NonNull
  public static RecyclerViewNewsItemCardviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set, so the error names that view.
    int id;
    missingId: {
      id = R.id.news_underline;
      View newsUnderline = ViewBindings.findChildViewById(rootView, id);
      if (newsUnderline == null) {
        break missingId;
      }

      id = R.id.root_layout;
      // Only the nested root is found here; its own children are checked by the nested bind.
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      // A failure inside the nested bind throws its own NullPointerException naming the nested id,
      // bypassing this method's missingId branch. The nested view must also be a ConstraintLayout.
      RecyclerViewNewsItemBinding binding_rootLayout = RecyclerViewNewsItemBinding.bind(rootLayout);

      // The outer root must be a RelativeLayout for this cast.
      return new RecyclerViewNewsItemCardviewBinding((RelativeLayout) rootView, newsUnderline,
          binding_rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
