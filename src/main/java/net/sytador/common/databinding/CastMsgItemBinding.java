/*
 * Binds the message item layout to typed fields, with a CardView under card_layout and the text
 * under msg_text. inflate builds the layout without attaching it and then calls bind. bind checks
 * each child lookup and throws a NullPointerException naming the first missing id. The root
 * RelativeLayout also serves as msgBase.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class CastMsgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be a CardView; findChildViewById returns the type the assignment asks for, so a different
   * view type under this id fails with a ClassCastException.
   */
  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final RelativeLayout msgBase;

  @NonNull
  public final TextView msgText;

  private CastMsgItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardLayout,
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
  public static CastMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the standalone root; attachToParent set to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.cast_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastMsgItemBinding bind(@NonNull View rootView) {
    // id names the view being looked up; a missing view breaks out to the error below
    int id;
    // A failed lookup breaks out with id still set to the view searched for, and the code after
    // the block turns that id into a resource name for the error.
    missingId: {
      id = R.id.card_layout;
      CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot miss.
      RelativeLayout msgBase = (RelativeLayout) rootView;

      id = R.id.msg_text;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      return new CastMsgItemBinding((RelativeLayout) rootView, cardLayout, msgBase, msgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
