/*
 * Binds the recycler_view_news_header layout, a FrameLayout root holding an ImageView btnOpen, a
 * CardView cardViewContainer and a LinearLayout contentsContainer. inflate builds the tree and
 * passes its root to bind, which resolves the children by id in that order. bind returns a binding
 * only when all three exist and otherwise throws a NullPointerException whose message carries the
 * resource name of the first missing id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class RecyclerViewNewsHeaderBinding
    implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnOpen;

  @NonNull
  public final CardView cardViewContainer;

  @NonNull
  public final LinearLayout contentsContainer;

  private RecyclerViewNewsHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnOpen,
      @NonNull CardView cardViewContainer, @NonNull LinearLayout contentsContainer) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.cardViewContainer = cardViewContainer;
    this.contentsContainer = contentsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewNewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewNewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; the root joins parent through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_news_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RecyclerViewNewsHeaderBinding.bind(root);
  }

  @NonNull
  public static RecyclerViewNewsHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set, so the error names that view.
    int id;
    missingId: {
      id = R.id.btn_open;
      // Each lookup is typed by its variable, so a matching id on a view of another class throws
      // ClassCastException rather than breaking out.
      ImageView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.cardViewContainer;
      CardView cardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainer == null) {
        break missingId;
      }

      id = R.id.contentsContainer;
      LinearLayout contentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentsContainer == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; any other root type throws here once every child
      // lookup has passed.
      return new RecyclerViewNewsHeaderBinding((FrameLayout) rootView, btnOpen, cardViewContainer,
          contentsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
