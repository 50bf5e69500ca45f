/*
 * Binds the view_bs_qoobo_header layout: a RelativeLayout root and one TextView. It uses the same
 * best_value_text ID as the best-value header binding. bind throws a NullPointerException naming
 * that ID if the text view is absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewBsQooboHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bestValueText;

  private ViewBsQooboHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bestValueText) {
    this.rootView = rootView;
    this.bestValueText = bestValueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBsQooboHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBsQooboHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the layout root is returned. A true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_bs_qoobo_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBsQooboHeaderBinding bind(@NonNull View rootView) {
    // A single lookup, so a direct null check stands in for a labeled block.
    int id = R.id.best_value_text;
    TextView bestValueText = ViewBindings.findChildViewById(rootView, id);
    if (bestValueText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a RelativeLayout.
    return new ViewBsQooboHeaderBinding((RelativeLayout) rootView, bestValueText);
  }
}
