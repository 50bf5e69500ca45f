/*
 * Wraps the livecast_event_main_layout layout, whose only named view is its RelativeLayout root.
 * inflate builds the tree and hands it to bind. bind checks the root for null, casts it, and
 * stores it twice: getRoot returns rootView, and the public root field holds the same object.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class LivecastEventMainLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout root;

    private LivecastEventMainLayoutBinding(RelativeLayout rootView, RelativeLayout root) {
        this.rootView = rootView;
        this.root = root;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivecastEventMainLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivecastEventMainLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout parameters; attachToParent
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.livecast_event_main_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivecastEventMainLayoutBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so this check is what keeps a null root out of the
        // binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout fails here with ClassCastException.
        RelativeLayout root = (RelativeLayout) rootView;

        return new LivecastEventMainLayoutBinding((RelativeLayout) rootView, root);
    }
}
