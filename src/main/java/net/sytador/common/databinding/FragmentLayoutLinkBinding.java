/*
 * Wraps the fragment_layout_link layout in a typed holder: inflate builds the view tree with a
 * LayoutInflater, bind looks up eleven child views by ID under the given root, and the private
 * constructor stores them in final fields beside the RelativeLayout root. Every path to an
 * instance goes through bind, so a created object has a non-null reference in each field. A layout
 * that lacks any of the IDs makes bind throw instead of returning a partly filled holder.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.camera.view.BigThumbNailView;
import net.sytador.common.camera.view.SmallThumbNailView;

public final class FragmentLayoutLinkBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to RelativeLayout, so a root of any other
   * type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BigThumbNailView linkBigTumbLayout;

  @NonNull
  public final RelativeLayout linkEditLayout;

  @NonNull
  public final SmallThumbNailView linkSmallTumbLayout;

  @NonNull
  public final Button linkUploadBtn;

  @NonNull
  public final LinearLayout linkUploadLinearlaout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ImageButton uploadLinkCancel;

  @NonNull
  public final EditText uploadLinkEdit;

  @NonNull
  public final TextView uploadLinkText;

  @NonNull
  public final TextView uploadLinkTitle;

  @NonNull
  public final TextView uploadNoLinkText;

  /**
   * Private, so bind is its only caller; it stores each argument unchecked and relies on bind
   * having already rejected nulls.
   */
  private FragmentLayoutLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull BigThumbNailView linkBigTumbLayout, @NonNull RelativeLayout linkEditLayout,
      @NonNull SmallThumbNailView linkSmallTumbLayout, @NonNull Button linkUploadBtn,
      @NonNull LinearLayout linkUploadLinearlaout, @NonNull ProgressBar progressbar,
      @NonNull ImageButton uploadLinkCancel, @NonNull EditText uploadLinkEdit,
      @NonNull TextView uploadLinkText, @NonNull TextView uploadLinkTitle,
      @NonNull TextView uploadNoLinkText) {
    this.rootView = rootView;
    this.linkBigTumbLayout = linkBigTumbLayout;
    this.linkEditLayout = linkEditLayout;
    this.linkSmallTumbLayout = linkSmallTumbLayout;
    this.linkUploadBtn = linkUploadBtn;
    this.linkUploadLinearlaout = linkUploadLinearlaout;
    this.progressbar = progressbar;
    this.uploadLinkCancel = uploadLinkCancel;
    this.uploadLinkEdit = uploadLinkEdit;
    this.uploadLinkText = uploadLinkText;
    this.uploadLinkTitle = uploadLinkTitle;
    this.uploadNoLinkText = uploadNoLinkText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true: the parent still supplies layout
    // parameters, and inflate returns the layout root rather than the parent, which is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.fragment_layout_link, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutLinkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves this block id names
    // exactly the view not found, and views after it are never searched.
    missingId: {
      id = R.id.link_big_tumb_layout;
      BigThumbNailView linkBigTumbLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkBigTumbLayout == null) {
        break missingId;
      }

      id = R.id.link_edit_layout;
      RelativeLayout linkEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkEditLayout == null) {
        break missingId;
      }

      id = R.id.link_small_tumb_layout;
      SmallThumbNailView linkSmallTumbLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkSmallTumbLayout == null) {
        break missingId;
      }

      id = R.id.link_upload_btn;
      Button linkUploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (linkUploadBtn == null) {
        break missingId;
      }

      id = R.id.link_upload_linearlaout;
      LinearLayout linkUploadLinearlaout = ViewBindings.findChildViewById(rootView, id);
      if (linkUploadLinearlaout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.upload_link_cancel;
      ImageButton uploadLinkCancel = ViewBindings.findChildViewById(rootView, id);
      if (uploadLinkCancel == null) {
        break missingId;
      }

      // For example, if upload_link_edit is absent, the block exits here with id set to
      // R.id.upload_link_edit and the exception message ends in id/upload_link_edit.
      id = R.id.upload_link_edit;
      EditText uploadLinkEdit = ViewBindings.findChildViewById(rootView, id);
      if (uploadLinkEdit == null) {
        break missingId;
      }

      id = R.id.upload_link_text;
      TextView uploadLinkText = ViewBindings.findChildViewById(rootView, id);
      if (uploadLinkText == null) {
        break missingId;
      }

      id = R.id.upload_link_title;
      TextView uploadLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadLinkTitle == null) {
        break missingId;
      }

      id = R.id.upload_no_link_text;
      TextView uploadNoLinkText = ViewBindings.findChildViewById(rootView, id);
      if (uploadNoLinkText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new FragmentLayoutLinkBinding((RelativeLayout) rootView, linkBigTumbLayout,
          linkEditLayout, linkSmallTumbLayout, linkUploadBtn, linkUploadLinearlaout, progressbar,
          uploadLinkCancel, uploadLinkEdit, uploadLinkText, uploadLinkTitle, uploadNoLinkText);
    }
    // Runs only after a break; getResourceName turns the numeric ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
