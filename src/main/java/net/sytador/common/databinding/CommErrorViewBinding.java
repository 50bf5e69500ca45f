/*
 * Wraps the comm_error_view layout, a RelativeLayout root whose only required child is the
 * btnRefresh Button. inflate builds the view tree and hands it to bind. bind either returns a
 * binding holding both views or throws if the button is absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class CommErrorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRefresh;

  private CommErrorViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRefresh) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind needs. With attachToParent
    // true, addView is called on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.comm_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      return new CommErrorViewBinding((RelativeLayout) rootView, btnRefresh);
    }
    // With a single lookup, reaching this point always means id is R.id.btnRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
