/*
 * Binds the recycler_view_tweets_more layout, whose RelativeLayout root contains one required
 * LinearLayout found by the id btnMore. inflate inflates the layout and calls bind, which either
 * returns the holder or throws a NullPointerException naming btnMore when it is absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class RecyclerViewTweetsMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only lookup in bind, so btnMore is also the only id the missing-view message can name.
   */
  @NonNull
  public final LinearLayout btnMore;

  private RecyclerViewTweetsMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnMore) {
    this.rootView = rootView;
    this.btnMore = btnMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewTweetsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewTweetsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached, and a true attachToParent then adds it to parent, which must
    // be non-null for that branch.
    View root = inflater.inflate(R.layout.recycler_view_tweets_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewTweetsMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnMore;
      LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of a different type throws
      // ClassCastException.
      return new RecyclerViewTweetsMoreBinding((RelativeLayout) rootView, btnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
