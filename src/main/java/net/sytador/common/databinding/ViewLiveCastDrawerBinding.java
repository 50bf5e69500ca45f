/*
 * Binds the live cast drawer layout, a LinearLayout root whose descendants include a drawer
 * ConstraintLayout, header and content RelativeLayouts, a handle bar and a RecyclerView. inflate
 * creates the tree and hands it to bind, which resolves all five IDs in order and only then
 * constructs the binding, so no field is null once an instance exists.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewLiveCastDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout drawerContent;

  /**
   * Typed as plain View, so bind accepts any view class for this ID.
   */
  @NonNull
  public final View drawerHandleBar;

  @NonNull
  public final RelativeLayout drawerHeader;

  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final RecyclerView liveCastRecyclerview;

  private ViewLiveCastDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout drawerContent, @NonNull View drawerHandleBar,
      @NonNull RelativeLayout drawerHeader, @NonNull ConstraintLayout drawerLayout,
      @NonNull RecyclerView liveCastRecyclerview) {
    this.rootView = rootView;
    this.drawerContent = drawerContent;
    this.drawerHandleBar = drawerHandleBar;
    this.drawerHeader = drawerHeader;
    this.drawerLayout = drawerLayout;
    this.liveCastRecyclerview = liveCastRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveCastDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveCastDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the explicit addView below is the only place where the root
    // joins the parent.
    View root = inflater.inflate(R.layout.view_live_cast_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveCastDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order drawer_content, drawer_handle_bar, drawer_header, drawer_layout,
    // live_cast_recyclerview. id holds the current one, so a missing header throws after the first
    // two lookups succeed and names drawer_header.
    missingId: {
      id = R.id.drawer_content;
      RelativeLayout drawerContent = ViewBindings.findChildViewById(rootView, id);
      if (drawerContent == null) {
        break missingId;
      }

      id = R.id.drawer_handle_bar;
      View drawerHandleBar = ViewBindings.findChildViewById(rootView, id);
      if (drawerHandleBar == null) {
        break missingId;
      }

      id = R.id.drawer_header;
      RelativeLayout drawerHeader = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeader == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      ConstraintLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.live_cast_recyclerview;
      // bind sets no adapter or layout manager on the list; it only finds the view.
      RecyclerView liveCastRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (liveCastRecyclerview == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, after every child lookup has succeeded.
      return new ViewLiveCastDrawerBinding((LinearLayout) rootView, drawerContent, drawerHandleBar,
          drawerHeader, drawerLayout, liveCastRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
