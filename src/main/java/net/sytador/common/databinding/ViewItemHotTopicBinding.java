/*
 * Gives typed access to the two views of the hot-topic item layout: a square image and a title
 * text. Both inflate overloads build the view and pass it to bind. bind finds the image first,
 * then the title, and either returns a holder with both or throws, naming the first ID it could
 * not find. The holder keeps only final view references and the root it was bound to.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.SquareImageView;

public final class ViewItemHotTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquareImageView imageView;

  @NonNull
  public final TextView titleText;

  private ViewItemHotTopicBinding(@NonNull FrameLayout rootView, @NonNull SquareImageView imageView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, but the parent still supplies layout
    // parameters for the root; attaching is done below only on request, so attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_item_hot_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemHotTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      SquareImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewItemHotTopicBinding((FrameLayout) rootView, imageView, titleText);
    }
    // Each failed lookup breaks out of the labeled block with id still set to the ID just tried;
    // if the image is found but the title is not, id holds R.id.title_text and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
