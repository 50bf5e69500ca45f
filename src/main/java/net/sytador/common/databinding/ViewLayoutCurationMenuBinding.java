/*
 * Binds the curation menu layout to typed view references. inflate inflates the layout and hands
 * its root to bind, or bind is called on an already inflated root. bind resolves each child by ID,
 * and the private constructor stores the results in public final fields that are set once.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.curation.view.TabScrollView;

public final class ViewLayoutCurationMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentsLayout;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TabScrollView scrollView;

  @NonNull
  public final LinearLayout tabLayout;

  private ViewLayoutCurationMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentsLayout, @NonNull ImageView leftArrow,
      @NonNull ImageView rightArrow, @NonNull TabScrollView scrollView,
      @NonNull LinearLayout tabLayout) {
    this.rootView = rootView;
    this.contentsLayout = contentsLayout;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutCurationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutCurationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for it. Attachment is done
    // below, so passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_layout_curation_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutCurationMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id first, so breaking out of this block leaves id naming the
    // view that was missing.
    missingId: {
      id = R.id.contentsLayout;
      LinearLayout contentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }

      id = R.id.leftArrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.scrollView;
      TabScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ViewLayoutCurationMenuBinding((RelativeLayout) rootView, contentsLayout, leftArrow,
          rightArrow, scrollView, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking rightArrow fails after contentsLayout and leftArrow are found,
    // and the message ends with rightArrow's resource name in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
