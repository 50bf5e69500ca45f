/*
 * Binds the view_bs_global_header layout: a RelativeLayout root and one TextView, global_more.
 * Both inflate overloads go through bind, which throws a NullPointerException naming the ID if
 * that text view is absent.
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

public final class ViewBsGlobalHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView globalMore;

  private ViewBsGlobalHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView globalMore) {
    this.rootView = rootView;
    this.globalMore = globalMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBsGlobalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBsGlobalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the layout root is returned. addView then needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_bs_global_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBsGlobalHeaderBinding bind(@NonNull View rootView) {
    // With only one view, a plain null check replaces the labeled block used where several lookups
    // can fail.
    int id = R.id.global_more;
    TextView globalMore = ViewBindings.findChildViewById(rootView, id);
    if (globalMore == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a RelativeLayout.
    return new ViewBsGlobalHeaderBinding((RelativeLayout) rootView, globalMore);
  }
}
