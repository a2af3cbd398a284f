/*
 * Binds the exit-with-rate layout: a ConstraintLayout root holding exit, cancel and close buttons,
 * two ImageViews, two TextViews, a guideline and a stars container. inflate creates the tree from
 * the layout resource and defers to bind, which resolves each child by ID in turn and stores them
 * with the root in final fields. Binding either succeeds with every field set or throws a
 * NullPointerException naming the first missing view's resource. The root is also exposed as
 * exitViewContainerWithRate.
 */
package com.vellaza.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.vellaza.appcore.R;

public final class ExitWithRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final Button btnCancel2;

  @NonNull
  public final ImageButton btnClose2;

  @NonNull
  public final Button btnExit2;

  /**
   * Refers to the root view itself, so it is the same object getRoot returns rather than a nested
   * layout.
   */
  @NonNull
  public final ConstraintLayout exitViewContainerWithRate;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ConstraintLayout starsContainer;

  @NonNull
  public final TextView tvRateView;

  @NonNull
  public final TextView tvTitle;

  private ExitWithRateBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout body,
      @NonNull Button btnCancel2, @NonNull ImageButton btnClose2, @NonNull Button btnExit2,
      @NonNull ConstraintLayout exitViewContainerWithRate, @NonNull Guideline guideline,
      @NonNull ImageView imageView, @NonNull ImageView ivBanner,
      @NonNull ConstraintLayout starsContainer, @NonNull TextView tvRateView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.body = body;
    this.btnCancel2 = btnCancel2;
    this.btnClose2 = btnClose2;
    this.btnExit2 = btnExit2;
    this.exitViewContainerWithRate = exitViewContainerWithRate;
    this.guideline = guideline;
    this.imageView = imageView;
    this.ivBanner = ivBanner;
    this.starsContainer = starsContainer;
    this.tvRateView = tvRateView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitWithRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitWithRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters and does not attach; the conditional
    // addView does, and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.exit_with_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitWithRateBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up; on a null result the break leaves it there, so the first
    // gap in the order body, btn_cancel2, btnClose2, btn_exit2, guideline, imageView, ivBanner,
    // starsContainer, tvRateView, tvTitle is the one reported.
    missingId: {
      id = R.id.body;
      ConstraintLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_cancel2;
      Button btnCancel2 = rootView.findViewById(id);
      if (btnCancel2 == null) {
        break missingId;
      }

      id = R.id.btnClose2;
      ImageButton btnClose2 = rootView.findViewById(id);
      if (btnClose2 == null) {
        break missingId;
      }

      id = R.id.btn_exit2;
      Button btnExit2 = rootView.findViewById(id);
      if (btnExit2 == null) {
        break missingId;
      }

      // The root doubles as this container and is cast, not searched, so id keeps btn_exit2 and no
      // break can happen at this step.
      ConstraintLayout exitViewContainerWithRate = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.starsContainer;
      ConstraintLayout starsContainer = rootView.findViewById(id);
      if (starsContainer == null) {
        break missingId;
      }

      id = R.id.tvRateView;
      TextView tvRateView = rootView.findViewById(id);
      if (tvRateView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast twice, for the root field and for the container, yielding the same object
      // in both.
      return new ExitWithRateBinding((ConstraintLayout) rootView, body, btnCancel2, btnClose2,
          btnExit2, exitViewContainerWithRate, guideline, imageView, ivBanner, starsContainer,
          tvRateView, tvTitle);
    }
    // getResourceName turns the int ID into its resource name, e.g. a missing starsContainer
    // yields a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
