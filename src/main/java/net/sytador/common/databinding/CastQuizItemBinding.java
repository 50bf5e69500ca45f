/*
 * Gives typed access to the views of the quiz item layout: an answer mark image and an item name,
 * both found under the root ConstraintLayout. inflate creates the layout detached, optionally adds
 * it to a parent, and passes its root to bind. bind looks up both children in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class CastQuizItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView answerMarkImg;

  @NonNull
  public final TextView itemName;

  /**
   * The same ConstraintLayout as the root, exposed as a public field in addition to getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  private CastQuizItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView answerMarkImg,
      @NonNull TextView itemName, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.answerMarkImg = answerMarkImg;
    this.itemName = itemName;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastQuizItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastQuizItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true, it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.cast_quiz_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastQuizItemBinding bind(@NonNull View rootView) {
    // id names the view being looked up; a missing view breaks out to the error below
    int id;
    // answer_mark_img is searched first, then item_name; id holds whichever failed when the break
    // jumps to the error.
    missingId: {
      id = R.id.answer_mark_img;
      ImageView answerMarkImg = ViewBindings.findChildViewById(rootView, id);
      if (answerMarkImg == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // Taken from the root by a cast, so it cannot be missing; a root that is not a
      // ConstraintLayout fails with a ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new CastQuizItemBinding((ConstraintLayout) rootView, answerMarkImg, itemName, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
