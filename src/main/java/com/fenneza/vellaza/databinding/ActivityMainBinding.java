/*
 * Wraps the inflated main activity layout in one object whose final fields hold its required child
 * views, so callers reach them without repeated lookups. Either inflate entry point inflates the
 * layout and hands the root to bind. bind looks up each child in a fixed order and fails fast with
 * the resource name of the first one missing. Two included layouts are exposed as their own
 * bindings, built by calling their bind on the found sub-view. mainContent is not looked up but is
 * the root itself, and getRoot returns that same root.
 */
package com.fenneza.vellaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vellaza.appcore.controls.FancyButton;
import com.vellaza.appcore.databinding.ExitViewBinding;
import com.vellaza.appcore.databinding.ExitWithRateBinding;
import com.fenneza.vellaza.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsBefore;

  @NonNull
  public final FancyButton btnBestMenuTop;

  @NonNull
  public final FancyButton btnFavouriteMenuTop;

  @NonNull
  public final FancyButton btnNewMenuTop;

  @NonNull
  public final FancyButton btnShowMenuTop;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ExitWithRateBinding exitViewContainerWithRate;

  @NonNull
  public final ExitViewBinding exitViewContainerWithSuggestion;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final LinearLayout rightLabels;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adsBefore,
      @NonNull FancyButton btnBestMenuTop, @NonNull FancyButton btnFavouriteMenuTop,
      @NonNull FancyButton btnNewMenuTop, @NonNull FancyButton btnShowMenuTop,
      @NonNull FrameLayout container, @NonNull ExitWithRateBinding exitViewContainerWithRate,
      @NonNull ExitViewBinding exitViewContainerWithSuggestion,
      @NonNull ConstraintLayout mainContent, @NonNull RelativeLayout progressView,
      @NonNull LinearLayout rightLabels) {
    this.rootView = rootView;
    this.adsBefore = adsBefore;
    this.btnBestMenuTop = btnBestMenuTop;
    this.btnFavouriteMenuTop = btnFavouriteMenuTop;
    this.btnNewMenuTop = btnNewMenuTop;
    this.btnShowMenuTop = btnShowMenuTop;
    this.container = container;
    this.exitViewContainerWithRate = exitViewContainerWithRate;
    this.exitViewContainerWithSuggestion = exitViewContainerWithSuggestion;
    this.mainContent = mainContent;
    this.progressView = progressView;
    this.rightLabels = rightLabels;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent, so the root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false, so it only supplies layout
   * params, and attaching is done separately by addView. Passing attachToParent as true with a
   * null parent throws a NullPointerException from addView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before calling findViewById. When a lookup returns null, the break
   * leaves the labelled block with id still naming the view that failed, and the code after the
   * block turns it into a resource name for the exception. Ids come from both
   * com.vellaza.volcanoes.R and the package's own R, and each must match an id in the inflated
   * layout.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.vellaza.volcanoes.R.id.ads_before;
      LinearLayout adsBefore = (LinearLayout) rootView.findViewById(id);
      if (adsBefore == null) {
        break missingId;
      }

      id = com.vellaza.volcanoes.R.id.btn_best_menu_top;
      FancyButton btnBestMenuTop = (FancyButton) rootView.findViewById(id);
      if (btnBestMenuTop == null) {
        break missingId;
      }

      id = com.vellaza.volcanoes.R.id.btn_favourite_menu_top;
      FancyButton btnFavouriteMenuTop = (FancyButton) rootView.findViewById(id);
      if (btnFavouriteMenuTop == null) {
        break missingId;
      }

      id = com.vellaza.volcanoes.R.id.btn_new_menu_top;
      FancyButton btnNewMenuTop = (FancyButton) rootView.findViewById(id);
      if (btnNewMenuTop == null) {
        break missingId;
      }

      id = com.vellaza.volcanoes.R.id.btn_show_menu_top;
      FancyButton btnShowMenuTop = (FancyButton) rootView.findViewById(id);
      if (btnShowMenuTop == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = com.vellaza.volcanoes.R.id.exit_view_container_with_rate;
      View exitViewContainerWithRate = rootView.findViewById(id);
      if (exitViewContainerWithRate == null) {
        break missingId;
      }
      // The nested binding runs its own bind on the included view, so a view missing inside it
      // fails there rather than here.
      ExitWithRateBinding binding_exitViewContainerWithRate = ExitWithRateBinding.bind(exitViewContainerWithRate);

      id = com.vellaza.volcanoes.R.id.exit_view_container_with_suggestion;
      View exitViewContainerWithSuggestion = rootView.findViewById(id);
      if (exitViewContainerWithSuggestion == null) {
        break missingId;
      }
      ExitViewBinding binding_exitViewContainerWithSuggestion = ExitViewBinding.bind(exitViewContainerWithSuggestion);

      // The root view doubles as mainContent, so no lookup or null check is needed; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.progress_view;
      RelativeLayout progressView = (RelativeLayout) rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.right_labels;
      LinearLayout rightLabels = (LinearLayout) rootView.findViewById(id);
      if (rightLabels == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, adsBefore, btnBestMenuTop,
          btnFavouriteMenuTop, btnNewMenuTop, btnShowMenuTop, container,
          binding_exitViewContainerWithRate, binding_exitViewContainerWithSuggestion, mainContent,
          progressView, rightLabels);
    }
    // Reached only through a break: if progress_view is absent, id still holds R.id.progress_view
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
