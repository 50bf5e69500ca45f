/*
 * Gives typed access to the url_copy_dialog_view layout: a RelativeLayout root with TextViews, an
 * EditText, an ImageButton and four Buttons. inflate builds the view tree and passes its root to
 * bind. bind looks up fourteen ids in a fixed order and calls the private constructor only once
 * all fourteen are found. The first missing id stops the search, and bind throws a
 * NullPointerException carrying that resource's name. The class only holds references; it sets no
 * text and attaches no listeners.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class UrlCopyDialogViewBinding implements ViewBinding {
  /**
   * The view bind received, narrowed to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView callbackValueText;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final EditText editScript;

  @NonNull
  public final ImageButton resetBtn;

  @NonNull
  public final Button scriptExeBtn;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final Button urlCopyBtn;

  @NonNull
  public final TextView urlText;

  @NonNull
  public final TextView userAgentText;

  @NonNull
  public final TextView userAgentTitle;

  @NonNull
  public final Button valueCopyBtn;

  /**
   * Private, so a binding exists only through bind, after every view has been found.
   */
  private UrlCopyDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView callbackValueText, @NonNull Button closeBtn,
      @NonNull RelativeLayout editLayout, @NonNull EditText editScript,
      @NonNull ImageButton resetBtn, @NonNull Button scriptExeBtn, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView textView8, @NonNull Button urlCopyBtn,
      @NonNull TextView urlText, @NonNull TextView userAgentText, @NonNull TextView userAgentTitle,
      @NonNull Button valueCopyBtn) {
    this.rootView = rootView;
    this.callbackValueText = callbackValueText;
    this.closeBtn = closeBtn;
    this.editLayout = editLayout;
    this.editScript = editScript;
    this.resetBtn = resetBtn;
    this.scriptExeBtn = scriptExeBtn;
    this.text1 = text1;
    this.text2 = text2;
    this.textView8 = textView8;
    this.urlCopyBtn = urlCopyBtn;
    this.urlText = urlText;
    this.userAgentText = userAgentText;
    this.userAgentTitle = userAgentTitle;
    this.valueCopyBtn = valueCopyBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static UrlCopyDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UrlCopyDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout's own root comes back for bind. Attaching happens by hand below,
    // and only with a non-null parent.
    View root = inflater.inflate(R.layout.url_copy_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing id throws with the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static UrlCopyDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // The label lets any failed lookup skip the return, keeping the failing id in id for the error
    // path below.
    missingId: {
      // Order decides which id is reported: with both close_btn and value_copy_btn missing,
      // close_btn is named, because it is looked up earlier.
      id = R.id.callback_value_text;
      TextView callbackValueText = ViewBindings.findChildViewById(rootView, id);
      if (callbackValueText == null) {
        break missingId;
      }

      id = R.id.close_btn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.edit_script;
      EditText editScript = ViewBindings.findChildViewById(rootView, id);
      if (editScript == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      ImageButton resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.script_exe_btn;
      Button scriptExeBtn = ViewBindings.findChildViewById(rootView, id);
      if (scriptExeBtn == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.url_copy_btn;
      Button urlCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (urlCopyBtn == null) {
        break missingId;
      }

      id = R.id.url_text;
      TextView urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      id = R.id.user_agent_text;
      TextView userAgentText = ViewBindings.findChildViewById(rootView, id);
      if (userAgentText == null) {
        break missingId;
      }

      id = R.id.user_agent_title;
      TextView userAgentTitle = ViewBindings.findChildViewById(rootView, id);
      if (userAgentTitle == null) {
        break missingId;
      }

      id = R.id.value_copy_btn;
      Button valueCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (valueCopyBtn == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new UrlCopyDialogViewBinding((RelativeLayout) rootView, callbackValueText, closeBtn,
          editLayout, editScript, resetBtn, scriptExeBtn, text1, text2, textView8, urlCopyBtn,
          urlText, userAgentText, userAgentTitle, valueCopyBtn);
    }
    // Runs only after a break; getResourceName gives the package:type/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception, so a layout without one of these views fails at bind time instead of
    // leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
