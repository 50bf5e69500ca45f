/*
 * Wraps the btn_total_more layout, whose root is a FrameLayout holding one required button, and
 * checks at bind time that the button exists.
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

public final class BtnTotalMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button moreBtn;

  private BtnTotalMoreBinding(@NonNull FrameLayout rootView, @NonNull Button moreBtn) {
    this.rootView = rootView;
    this.moreBtn = moreBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnTotalMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnTotalMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so that bind runs on the layout's own root and not on the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.btn_total_more, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnTotalMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.more_btn;
      Button moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      return new BtnTotalMoreBinding((FrameLayout) rootView, moreBtn);
    }
    // Reached only when the lookup returned null; the resource name of the missing id goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
