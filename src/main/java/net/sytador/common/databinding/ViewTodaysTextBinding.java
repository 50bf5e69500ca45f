/*
 * Wraps the view_todays_text layout, whose root is a single TextView with no bound children.
 * inflate builds it detached, adds it to a parent on request, and bind only wraps the root.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ViewTodaysTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewTodaysTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTodaysTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTodaysTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the TextView itself because attach is false. Attaching with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_todays_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTodaysTextBinding bind(@NonNull View rootView) {
    // There are no children to look up, so this check is what rejects a null view. A root that is
    // not a TextView fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewTodaysTextBinding((TextView) rootView);
  }
}
