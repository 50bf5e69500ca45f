/*
 * Binds the recycler_view_news_skeleton layout: a FrameLayout root with a CardView
 * cardViewContainer, a LinearLayout contentsContainer, a RoundImageView image and a LinearLayout
 * textContainer. inflate creates the tree and delegates to bind. bind looks up the four children
 * by id in that order and returns a binding holding them with the root, or throws a
 * NullPointerException naming the first id it could not find.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.RoundImageView;

public final class RecyclerViewNewsSkeletonBinding
    implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardViewContainer;

  @NonNull
  public final LinearLayout contentsContainer;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final LinearLayout textContainer;

  private RecyclerViewNewsSkeletonBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardViewContainer, @NonNull LinearLayout contentsContainer,
      @NonNull RoundImageView image, @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.cardViewContainer = cardViewContainer;
    this.contentsContainer = contentsContainer;
    this.image = image;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewNewsSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewNewsSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout params; addView
    // attaches only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_news_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RecyclerViewNewsSkeletonBinding.bind(root);
  }

  @NonNull
  public static RecyclerViewNewsSkeletonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set, so the error names that view.
    int id;
    missingId: {
      // cardViewContainer and contentsContainer use the same R.id constants as
      // RecyclerViewNewsHeaderBinding, since ids are shared across the module's layouts.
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

      id = R.id.image;
      // A view under image that is not a RoundImageView throws ClassCastException on assignment
      // rather than reaching the missing-id branch.
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout and runs only after all four lookups succeed.
      return new RecyclerViewNewsSkeletonBinding((FrameLayout) rootView, cardViewContainer,
          contentsContainer, image, textContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
