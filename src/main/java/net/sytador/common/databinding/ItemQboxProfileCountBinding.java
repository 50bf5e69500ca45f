/*
 * Binds item_qbox_profile_count, a ConstraintLayout root with two TextViews and a Guideline, all
 * required. inflate creates the tree and hands it to bind. bind fetches the three children in a
 * fixed order and either builds the binding or throws a NullPointerException naming the first
 * missing id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemQboxProfileCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView qboxProfileCount;

  /**
   * A Guideline rather than a TextView, but bind still requires it to be present like the other
   * two children.
   */
  @NonNull
  public final Guideline qboxProfileCountGuide;

  @NonNull
  public final TextView qboxProfileCountTitle;

  private ItemQboxProfileCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView qboxProfileCount, @NonNull Guideline qboxProfileCountGuide,
      @NonNull TextView qboxProfileCountTitle) {
    this.rootView = rootView;
    this.qboxProfileCount = qboxProfileCount;
    this.qboxProfileCountGuide = qboxProfileCountGuide;
    this.qboxProfileCountTitle = qboxProfileCountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQboxProfileCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQboxProfileCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_qbox_profile_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQboxProfileCountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.qbox_profile_count;
      TextView qboxProfileCount = ViewBindings.findChildViewById(rootView, id);
      if (qboxProfileCount == null) {
        break missingId;
      }

      // Checked only once qbox_profile_count was found. For example, if the count and the guide
      // are both absent, the message names qbox_profile_count.
      id = R.id.qbox_profile_count_guide;
      Guideline qboxProfileCountGuide = ViewBindings.findChildViewById(rootView, id);
      if (qboxProfileCountGuide == null) {
        break missingId;
      }

      id = R.id.qbox_profile_count_title;
      TextView qboxProfileCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (qboxProfileCountTitle == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, otherwise the cast throws
      // ClassCastException.
      return new ItemQboxProfileCountBinding((ConstraintLayout) rootView, qboxProfileCount,
          qboxProfileCountGuide, qboxProfileCountTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
