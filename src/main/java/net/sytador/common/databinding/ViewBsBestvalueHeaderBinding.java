/*
 * Binds the view_bs_bestvalue_header layout, whose root is a RelativeLayout holding an ImageView,
 * a Button and a TextView. The inflate overloads inflate the layout and pass it to bind. bind
 * resolves the three views in the order line, more, text and throws a NullPointerException naming
 * the first missing ID. Otherwise it returns a binding with final references to them.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewBsBestvalueHeaderBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout, so a root of another type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bestValueLine;

  @NonNull
  public final Button bestValueMore;

  @NonNull
  public final TextView bestValueText;

  private ViewBsBestvalueHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bestValueLine, @NonNull Button bestValueMore,
      @NonNull TextView bestValueText) {
    this.rootView = rootView;
    this.bestValueLine = bestValueLine;
    this.bestValueMore = bestValueMore;
    this.bestValueText = bestValueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBsBestvalueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither given layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBsBestvalueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so that the layout root comes back for bind. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_bs_bestvalue_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBsBestvalueHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, leaving id set to the missing view's ID for the
    // error path below.
    missingId: {
      id = R.id.best_value_line;
      ImageView bestValueLine = ViewBindings.findChildViewById(rootView, id);
      if (bestValueLine == null) {
        break missingId;
      }

      id = R.id.best_value_more;
      Button bestValueMore = ViewBindings.findChildViewById(rootView, id);
      if (bestValueMore == null) {
        break missingId;
      }

      id = R.id.best_value_text;
      TextView bestValueText = ViewBindings.findChildViewById(rootView, id);
      if (bestValueText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ViewBsBestvalueHeaderBinding((RelativeLayout) rootView, bestValueLine,
          bestValueMore, bestValueText);
    }
    // Reached only by a break. It names the missing resource in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
