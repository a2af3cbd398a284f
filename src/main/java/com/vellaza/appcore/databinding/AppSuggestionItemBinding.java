/*
 * Binds the app suggestion item layout: inflate builds the view tree from the layout resource and
 * hands its root to bind, which looks up four child views by ID and stores them with the
 * ConstraintLayout root in final fields. Callers then reach the children directly through those
 * fields instead of searching the tree again. The constructor is private, so instances come only
 * from inflate or bind.
 */
package com.vellaza.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vellaza.appcore.R;

public final class AppSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final ImageView sherwor;

  @NonNull
  public final ImageView suggestion;

  @NonNull
  public final TextView title;

  private AppSuggestionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout divider, @NonNull ImageView sherwor, @NonNull ImageView suggestion,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.sherwor = sherwor;
    this.suggestion = suggestion;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; the explicit addView below does the
    // attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.app_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSuggestionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves id naming the
    // first view that was not found, in the order divider, sherwor, suggestion, title.
    missingId: {
      id = R.id.divider;
      FrameLayout divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.sherwor;
      ImageView sherwor = rootView.findViewById(id);
      if (sherwor == null) {
        break missingId;
      }

      id = R.id.suggestion;
      ImageView suggestion = rootView.findViewById(id);
      if (suggestion == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new AppSuggestionItemBinding((ConstraintLayout) rootView, divider, sherwor, suggestion,
          title);
    }
    // Reached only through a break; resolves the failing ID to its resource name for the message,
    // e.g. a layout without the title view fails here naming that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
