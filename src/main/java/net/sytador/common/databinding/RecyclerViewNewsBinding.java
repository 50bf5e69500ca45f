/*
 * Binds the recycler_view_news layout, a LinearLayout root containing bannerRootLayout,
 * indicatorContainer and a MainLoopViewPager named newsPager. inflate builds the tree and
 * delegates to bind. bind fetches the three children by id in that order and stores them in final
 * fields with the root, throwing a NullPointerException that names the first missing id when any
 * lookup returns null.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.MainLoopViewPager;

public final class RecyclerViewNewsBinding
    implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerRootLayout;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final MainLoopViewPager newsPager;

  private RecyclerViewNewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerRootLayout, @NonNull LinearLayout indicatorContainer,
      @NonNull MainLoopViewPager newsPager) {
    this.rootView = rootView;
    this.bannerRootLayout = bannerRootLayout;
    this.indicatorContainer = indicatorContainer;
    this.newsPager = newsPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root's layout params from it;
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.recycler_view_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RecyclerViewNewsBinding.bind(root);
  }

  @NonNull
  public static RecyclerViewNewsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set, so the error names that view.
    int id;
    missingId: {
      id = R.id.banner_root_layout;
      LinearLayout bannerRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerRootLayout == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.news_pager;
      // A view found under news_pager that is not a MainLoopViewPager throws ClassCastException on
      // this assignment instead of the missing-id error.
      MainLoopViewPager newsPager = ViewBindings.findChildViewById(rootView, id);
      if (newsPager == null) {
        break missingId;
      }

      // The binding is built only after all three lookups succeed, and the root cast requires a
      // LinearLayout.
      return new RecyclerViewNewsBinding((LinearLayout) rootView, bannerRootLayout,
          indicatorContainer, newsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
