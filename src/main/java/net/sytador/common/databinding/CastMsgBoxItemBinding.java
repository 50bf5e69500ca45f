/*
 * Keeps direct references to the views of the message box item layout, so they are found by id
 * only once. Both inflate forms build the layout and pass its root to bind. bind looks up each
 * required child and throws if one is absent. The root, a RelativeLayout, doubles as msgBase.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class CastMsgBoxItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout cardLayout;

  /**
   * The same object as the root view, not a separate child.
   */
  @NonNull
  public final RelativeLayout msgBase;

  @NonNull
  public final TextView msgText;

  private CastMsgBoxItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout cardLayout,
      @NonNull RelativeLayout msgBase, @NonNull TextView msgText) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.msgBase = msgBase;
    this.msgText = msgText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastMsgBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastMsgBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching happens by hand
    // afterwards, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cast_msg_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastMsgBoxItemBinding bind(@NonNull View rootView) {
    // id names the view being looked up; a missing view breaks out to the error below
    int id;
    // Each lookup sets id before searching, so a labeled break leaves id naming the view that was
    // missing; if msg_text is absent, id still holds R.id.msg_text and the exception message names
    // it.
    missingId: {
      id = R.id.card_layout;
      FrameLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // Taken from the root by a cast, so it needs no null check; a root that is not a
      // RelativeLayout fails here with a ClassCastException.
      RelativeLayout msgBase = (RelativeLayout) rootView;

      id = R.id.msg_text;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      return new CastMsgBoxItemBinding((RelativeLayout) rootView, cardLayout, msgBase, msgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
