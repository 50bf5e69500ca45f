/*
 * Provides typed handles to the view_change_all_nation_popup layout, a LinearLayout root with one
 * content TextView. inflate builds the tree and bind resolves the handles. bind returns a binding
 * only when the content view is found and otherwise throws.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewChangeAllNationPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind assigns the root view here, so rootLayout and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvContent;

  private ViewChangeAllNationPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangeAllNationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangeAllNationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_change_all_nation_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangeAllNationPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken by cast before any lookup, so a root of another type throws ClassCastException
      // before the content view is searched for.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ViewChangeAllNationPopupBinding((LinearLayout) rootView, rootLayout, tvContent);
    }
    // tvContent is the only lookup that can break out of the block, so the message always names
    // that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
