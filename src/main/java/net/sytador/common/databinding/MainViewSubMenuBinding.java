/*
 * Binds a horizontally scrolling category menu: a HorizontalScrollView root containing nine
 * TextView entries, from all through men. inflate creates the layout detached, attaches it if
 * asked, and calls bind, which resolves the nine entries in order and builds the binding. The root
 * view is stored twice, once as the private root returned by getRoot and once as the public
 * scrollView field, both typed as HorizontalScrollView.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class MainViewSubMenuBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final TextView menuAll;

  @NonNull
  public final TextView menuBeauty;

  @NonNull
  public final TextView menuDigital;

  @NonNull
  public final TextView menuEntertainment;

  @NonNull
  public final TextView menuFashion;

  @NonNull
  public final TextView menuFood;

  @NonNull
  public final TextView menuKids;

  @NonNull
  public final TextView menuLiving;

  @NonNull
  public final TextView menuMen;

  /**
   * Refers to the same object as rootView, giving public typed access to the scroll container
   * without a separate lookup.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  private MainViewSubMenuBinding(@NonNull HorizontalScrollView rootView, @NonNull TextView menuAll,
      @NonNull TextView menuBeauty, @NonNull TextView menuDigital,
      @NonNull TextView menuEntertainment, @NonNull TextView menuFashion, @NonNull TextView menuFood,
      @NonNull TextView menuKids, @NonNull TextView menuLiving, @NonNull TextView menuMen,
      @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.menuAll = menuAll;
    this.menuBeauty = menuBeauty;
    this.menuDigital = menuDigital;
    this.menuEntertainment = menuEntertainment;
    this.menuFashion = menuFashion;
    this.menuFood = menuFood;
    this.menuKids = menuKids;
    this.menuLiving = menuLiving;
    this.menuMen = menuMen;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewSubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewSubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards keeps the returned view equal to the menu
    // root, which bind then casts to HorizontalScrollView.
    View root = inflater.inflate(R.layout.main_view_sub_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewSubMenuBinding bind(@NonNull View rootView) {
    int id;
    // Only the nine menu entries are looked up by ID; the scroll container needs no lookup. A
    // missing entry, say menuFood, breaks out with id still holding R.id.menuFood.
    missingId: {
      id = R.id.menuAll;
      TextView menuAll = ViewBindings.findChildViewById(rootView, id);
      if (menuAll == null) {
        break missingId;
      }

      id = R.id.menuBeauty;
      TextView menuBeauty = ViewBindings.findChildViewById(rootView, id);
      if (menuBeauty == null) {
        break missingId;
      }

      id = R.id.menuDigital;
      TextView menuDigital = ViewBindings.findChildViewById(rootView, id);
      if (menuDigital == null) {
        break missingId;
      }

      id = R.id.menuEntertainment;
      TextView menuEntertainment = ViewBindings.findChildViewById(rootView, id);
      if (menuEntertainment == null) {
        break missingId;
      }

      id = R.id.menuFashion;
      TextView menuFashion = ViewBindings.findChildViewById(rootView, id);
      if (menuFashion == null) {
        break missingId;
      }

      id = R.id.menuFood;
      TextView menuFood = ViewBindings.findChildViewById(rootView, id);
      if (menuFood == null) {
        break missingId;
      }

      id = R.id.menuKids;
      TextView menuKids = ViewBindings.findChildViewById(rootView, id);
      if (menuKids == null) {
        break missingId;
      }

      id = R.id.menuLiving;
      TextView menuLiving = ViewBindings.findChildViewById(rootView, id);
      if (menuLiving == null) {
        break missingId;
      }

      id = R.id.menuMen;
      TextView menuMen = ViewBindings.findChildViewById(rootView, id);
      if (menuMen == null) {
        break missingId;
      }

      // The root view itself doubles as the scroll view.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      // The first and last arguments are the same root view, and a root of any type other than
      // HorizontalScrollView has already failed at the cast above.
      return new MainViewSubMenuBinding((HorizontalScrollView) rootView, menuAll, menuBeauty,
          menuDigital, menuEntertainment, menuFashion, menuFood, menuKids, menuLiving, menuMen,
          scrollView);
    }
    // Resolves the ID of the first missing entry to its resource name, so the exception names the
    // exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
