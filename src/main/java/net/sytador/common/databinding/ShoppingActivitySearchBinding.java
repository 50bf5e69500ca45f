/*
 * Binds the shopping_activity_search layout, whose RelativeLayout root contains a header, a
 * RecyclerView, a text input and several image buttons. Inflation through either inflate overload
 * ends in bind, which resolves each child by id in a fixed order and constructs the immutable
 * binding only if all eight are found. A missing view aborts with a NullPointerException carrying
 * the resource name of the first absent id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShoppingActivitySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final ImageButton searchCancelButton;

  @NonNull
  public final ImageButton searchDeleteButton;

  @NonNull
  public final EditText searchInputEdit;

  @NonNull
  public final ImageButton searchQrcodeBtn;

  @NonNull
  public final ImageButton searchVoiceBtn;

  private ShoppingActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull RecyclerView recyclerView,
      @NonNull ImageButton searchButton, @NonNull ImageButton searchCancelButton,
      @NonNull ImageButton searchDeleteButton, @NonNull EditText searchInputEdit,
      @NonNull ImageButton searchQrcodeBtn, @NonNull ImageButton searchVoiceBtn) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
    this.searchCancelButton = searchCancelButton;
    this.searchDeleteButton = searchDeleteButton;
    this.searchInputEdit = searchInputEdit;
    this.searchQrcodeBtn = searchQrcodeBtn;
    this.searchVoiceBtn = searchVoiceBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached from any parent, so the root gets no parent layout params and the caller
   * must place getRoot() in the hierarchy itself.
   */
  @NonNull
  public static ShoppingActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the layout's root attributes be resolved against
    // parent without adding the view yet. Attaching is left to the branch below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.shopping_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.header_layout;
      // The lookup searches within rootView's subtree, and the result is checked against the
      // declared type on assignment. An id that resolves to a view of a different class would
      // therefore surface as a ClassCastException, not as a missing-view error.
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_cancel_button;
      ImageButton searchCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelButton == null) {
        break missingId;
      }

      id = R.id.search_delete_button;
      ImageButton searchDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (searchDeleteButton == null) {
        break missingId;
      }

      id = R.id.search_input_edit;
      EditText searchInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchInputEdit == null) {
        break missingId;
      }

      id = R.id.search_qrcode_btn;
      ImageButton searchQrcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchQrcodeBtn == null) {
        break missingId;
      }

      id = R.id.search_voice_btn;
      ImageButton searchVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchVoiceBtn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without any check. Every child reference passed here is
      // non-null, because each null result broke out earlier.
      return new ShoppingActivitySearchBinding((RelativeLayout) rootView, headerLayout,
          recyclerView, searchButton, searchCancelButton, searchDeleteButton, searchInputEdit,
          searchQrcodeBtn, searchVoiceBtn);
    }
    // With, say, search_button and search_voice_btn both absent, control breaks at search_button,
    // so only that name appears in the message. Restoring it may then expose the next missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
