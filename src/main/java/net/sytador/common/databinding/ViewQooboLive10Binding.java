/*
 * Binds the view_qoobo_live10 layout, three ImageViews and a TextView under a RelativeLayout root.
 * inflate creates the views and passes the root to bind, which requires each child by id and
 * throws a NullPointerException naming the first one missing. ViewQooboPopupBinding also calls
 * bind on its btn_qoobo_live10 child. There the root it receives is that included view, which must
 * itself be a RelativeLayout holding these four children.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewQooboLive10Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imgLeftLive10;

  @NonNull
  public final ImageView imgRightLive10;

  @NonNull
  public final TextView textContents;

  private ViewQooboLive10Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView4,
      @NonNull ImageView imgLeftLive10, @NonNull ImageView imgRightLive10,
      @NonNull TextView textContents) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.imgLeftLive10 = imgLeftLive10;
    this.imgRightLive10 = imgRightLive10;
    this.textContents = textContents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQooboLive10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQooboLive10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent; when attachToParent is true,
    // parent is dereferenced next and must be non-null.
    View root = inflater.inflate(R.layout.view_qoobo_live10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQooboLive10Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in the order imageView4, img_left_live10, img_right_live10, text_contents, and a
    // failure breaks out with id left at the missing view. For example, if imageView4 is found but
    // img_left_live10 is not, id holds R.id.img_left_live10, and the last two views are never
    // searched.
    missingId: {
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.img_left_live10;
      ImageView imgLeftLive10 = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftLive10 == null) {
        break missingId;
      }

      id = R.id.img_right_live10;
      ImageView imgRightLive10 = ViewBindings.findChildViewById(rootView, id);
      if (imgRightLive10 == null) {
        break missingId;
      }

      id = R.id.text_contents;
      TextView textContents = ViewBindings.findChildViewById(rootView, id);
      if (textContents == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, including when the root is the included
      // view passed in from ViewQooboPopupBinding.
      return new ViewQooboLive10Binding((RelativeLayout) rootView, imageView4, imgLeftLive10,
          imgRightLive10, textContents);
    }
    // getResourceName maps the id back to its package:type/entry name. Callers therefore see a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
