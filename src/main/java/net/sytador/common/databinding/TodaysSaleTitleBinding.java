/*
 * Binds the todays_sale_title layout: a ConstraintLayout root holding an AppCompatImageView,
 * main_view_type_arrow, and an AppCompatTextView, todays_sale_title. inflate builds the tree and
 * passes it to bind. bind looks up the two ids in that order and throws a NullPointerException
 * naming the first one it cannot find. Only a fully resolved binding reaches the private
 * constructor.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class TodaysSaleTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mainViewTypeArrow;

  @NonNull
  public final AppCompatTextView todaysSaleTitle;

  /**
   * Private, so both fields are always filled by bind's successful lookups.
   */
  private TodaysSaleTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mainViewTypeArrow, @NonNull AppCompatTextView todaysSaleTitle) {
    this.rootView = rootView;
    this.mainViewTypeArrow = mainViewTypeArrow;
    this.todaysSaleTitle = todaysSaleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodaysSaleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodaysSaleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.todays_sale_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodaysSaleTitleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // main_view_type_arrow is looked up first, so if both ids are missing the exception names
    // main_view_type_arrow.
    missingId: {
      id = R.id.main_view_type_arrow;
      AppCompatImageView mainViewTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (mainViewTypeArrow == null) {
        break missingId;
      }

      id = R.id.todays_sale_title;
      AppCompatTextView todaysSaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (todaysSaleTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TodaysSaleTitleBinding((ConstraintLayout) rootView, mainViewTypeArrow,
          todaysSaleTitle);
    }
    // getResourceName turns the failing numeric id into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
