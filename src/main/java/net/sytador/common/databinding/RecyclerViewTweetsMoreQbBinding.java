/*
 * Binds the recycler_view_tweets_more_qb layout to typed fields: a ConstraintLayout root and one
 * TextView, moreBtn. Callers can use either inflate overload, which creates the layout and then
 * calls bind, or they can pass an existing root straight to bind. If the required child is
 * missing, or the root is not a ConstraintLayout, an exception is thrown when the binding is
 * created, not later when the field is used.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class RecyclerViewTweetsMoreQbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moreBtn;

  private RecyclerViewTweetsMoreQbBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moreBtn) {
    this.rootView = rootView;
    this.moreBtn = moreBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewTweetsMoreQbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewTweetsMoreQbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view. It uses parent only to build the root's
    // layout params, and addView below does the attaching. So attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_tweets_more_qb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewTweetsMoreQbBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.more_btn;
      TextView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      return new RecyclerViewTweetsMoreQbBinding((ConstraintLayout) rootView, moreBtn);
    }
    // This line is reached only through the break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
