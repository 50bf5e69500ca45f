/*
 * Binds the recycler_view_news_footer layout: a RelativeLayout root with a RelativeLayout btnFold,
 * a plain emptyView and a TextView textFold. inflate creates the tree and hands it to bind. bind
 * looks up the three children in that order and returns a binding holding them, or throws a
 * NullPointerException naming the first id not found.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class RecyclerViewNewsFooterBinding
    implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnFold;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView textFold;

  private RecyclerViewNewsFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnFold, @NonNull View emptyView, @NonNull TextView textFold) {
    this.rootView = rootView;
    this.btnFold = btnFold;
    this.emptyView = emptyView;
    this.textFold = textFold;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewNewsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewNewsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done with addView below, so parent may be
    // null unless attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_view_news_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RecyclerViewNewsFooterBinding.bind(root);
  }

  @NonNull
  public static RecyclerViewNewsFooterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set, so the error names that view.
    int id;
    missingId: {
      id = R.id.btn_fold;
      // btnFold is looked up as a RelativeLayout, so a view with id btn_fold of another type fails
      // with ClassCastException here.
      RelativeLayout btnFold = ViewBindings.findChildViewById(rootView, id);
      if (btnFold == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.text_fold;
      TextView textFold = ViewBindings.findChildViewById(rootView, id);
      if (textFold == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to pass.
      return new RecyclerViewNewsFooterBinding((RelativeLayout) rootView, btnFold, emptyView,
          textFold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
