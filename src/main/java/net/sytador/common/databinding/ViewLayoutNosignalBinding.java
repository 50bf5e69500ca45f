/*
 * Binds the no-signal layout, a FrameLayout root containing a single refresh button. inflate
 * creates the tree and calls bind, which either wraps the root and button or throws when the
 * button is absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewLayoutNosignalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button refreshBtn;

  private ViewLayoutNosignalBinding(@NonNull FrameLayout rootView, @NonNull Button refreshBtn) {
    this.rootView = rootView;
    this.refreshBtn = refreshBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutNosignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutNosignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment happens through addView.
    View root = inflater.inflate(R.layout.view_layout_nosignal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutNosignalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view, the ID is passed directly and written into id only on the
      // failure path. That is enough because the failure path is the only one that reads id.
      Button refreshBtn = ViewBindings.findChildViewById(rootView, R.id.refresh_btn);
      if (refreshBtn == null) {
        id = R.id.refresh_btn;
        break missingId;
      }
      return new ViewLayoutNosignalBinding((FrameLayout) rootView, refreshBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
