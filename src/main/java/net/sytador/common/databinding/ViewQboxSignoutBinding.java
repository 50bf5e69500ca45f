/*
 * Binds the view_qbox_signout layout. inflate creates the tree and passes its root to bind, which
 * checks for the one required Button and wraps the root. rootLayout and the private rootView hold
 * the same RelativeLayout, so getRoot() and rootLayout refer to one view.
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

public final class ViewQboxSignoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Button sideMainSignTxt;

  private ViewQboxSignoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull Button sideMainSignTxt) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.sideMainSignTxt = sideMainSignTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQboxSignoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQboxSignoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; the addView below then attaches it, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_qbox_signout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQboxSignoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root itself serves as rootLayout, so no lookup is needed for it. A root that is not a
      // RelativeLayout throws ClassCastException here, before the button is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.side_main_sign_txt;
      Button sideMainSignTxt = ViewBindings.findChildViewById(rootView, id);
      if (sideMainSignTxt == null) {
        break missingId;
      }

      return new ViewQboxSignoutBinding((RelativeLayout) rootView, rootLayout, sideMainSignTxt);
    }
    // Reached only by the single break above, so id here is always R.id.side_main_sign_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
