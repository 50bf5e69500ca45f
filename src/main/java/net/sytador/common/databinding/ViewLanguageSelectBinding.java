/*
 * Wraps the language-selection layout: a RelativeLayout root with a header and title area, close
 * and save buttons, a selected-language label, underline views and a RecyclerView for the list.
 * inflate builds the layout and passes it to bind. bind looks up the eight children by id in a
 * fixed order and throws a NullPointerException naming the first missing id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

@SuppressWarnings("unused")
public final class ViewLanguageSelectBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ImageView btnLanguageClose;
    public final TextView btnLanguageSave;
    public final RelativeLayout headerLayout;
    public final View headerUnderLine;
    public final RecyclerView languageRecyclerView;
    public final TextView languageSelectedText;
    public final RelativeLayout titleLayout;
    public final View titleUnderLine;

    private ViewLanguageSelectBinding(RelativeLayout rootView, ImageView btnLanguageClose, TextView btnLanguageSave, RelativeLayout headerLayout, View headerUnderLine, RecyclerView languageRecyclerView, TextView languageSelectedText, RelativeLayout titleLayout, View titleUnderLine) {
        this.rootView = rootView;
        this.btnLanguageClose = btnLanguageClose;
        this.btnLanguageSave = btnLanguageSave;
        this.headerLayout = headerLayout;
        this.headerUnderLine = headerUnderLine;
        this.languageRecyclerView = languageRecyclerView;
        this.languageSelectedText = languageSelectedText;
        this.titleLayout = titleLayout;
        this.titleUnderLine = titleUnderLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLanguageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added to parent only on request, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_language_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLanguageSelectBinding bind(@NonNull View rootView) {
        // Holds the id being resolved, so after a break it identifies the missing view.
        int id;
        missingId: {
            id = R.id.btn_language_close;
            ImageView btnLanguageClose = ViewBindings.findChildViewById(rootView, id);
            if (btnLanguageClose == null) {
                break missingId;
            }

            id = R.id.btn_language_save;
            // The save control is typed as a TextView, so a clickable TextView with this id is
            // expected rather than a Button.
            TextView btnLanguageSave = ViewBindings.findChildViewById(rootView, id);
            if (btnLanguageSave == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.header_under_line;
            // Typed as a plain View, so any view class with this id satisfies the lookup.
            View headerUnderLine = ViewBindings.findChildViewById(rootView, id);
            if (headerUnderLine == null) {
                break missingId;
            }

            id = R.id.language_recycler_view;
            // The list view must be a RecyclerView, or a class derived from it, for this
            // assignment to hold.
            RecyclerView languageRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (languageRecyclerView == null) {
                break missingId;
            }

            id = R.id.language_selected_text;
            TextView languageSelectedText = ViewBindings.findChildViewById(rootView, id);
            if (languageSelectedText == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.title_under_line;
            View titleUnderLine = ViewBindings.findChildViewById(rootView, id);
            if (titleUnderLine == null) {
                break missingId;
            }

            // Only reached when all eight lookups succeed; the root must be a RelativeLayout for
            // the cast.
            return new ViewLanguageSelectBinding((RelativeLayout) rootView, btnLanguageClose, btnLanguageSave, headerLayout, headerUnderLine, languageRecyclerView, languageSelectedText, titleLayout, titleUnderLine);
        }
        // The message uses the full resource name of the first id that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
