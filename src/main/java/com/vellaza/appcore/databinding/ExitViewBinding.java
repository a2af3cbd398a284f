/*
 * Binds the exit view layout, which holds three SimpleDraweeView images, a title, suggestion and
 * body containers, and exit, cancel and close controls. inflate builds the tree from the layout
 * resource and passes its root to bind, which resolves every child by ID in a fixed order and
 * packs them with the root into final public fields. Any missing child aborts binding with a
 * NullPointerException naming that child's resource, so callers never receive a partly filled
 * binding. The ConstraintLayout root is exposed a second time as exitViewContainerWithSuggestion.
 */
package com.vellaza.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.vellaza.appcore.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ExitViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final Button btnCancel3;

  @NonNull
  public final ImageButton btnClose3;

  @NonNull
  public final Button btnExit3;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout exitViewContainerWithSuggestion;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SimpleDraweeView imgAppAd1;

  @NonNull
  public final SimpleDraweeView imgAppAd2;

  @NonNull
  public final SimpleDraweeView imgAppAd3;

  @NonNull
  public final ConstraintLayout suggestions;

  @NonNull
  public final TextView tvTitle;

  private ExitViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout body,
      @NonNull Button btnCancel3, @NonNull ImageButton btnClose3, @NonNull Button btnExit3,
      @NonNull ConstraintLayout exitViewContainerWithSuggestion, @NonNull Guideline guideline,
      @NonNull SimpleDraweeView imgAppAd1, @NonNull SimpleDraweeView imgAppAd2,
      @NonNull SimpleDraweeView imgAppAd3, @NonNull ConstraintLayout suggestions,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.body = body;
    this.btnCancel3 = btnCancel3;
    this.btnClose3 = btnClose3;
    this.btnExit3 = btnExit3;
    this.exitViewContainerWithSuggestion = exitViewContainerWithSuggestion;
    this.guideline = guideline;
    this.imgAppAd1 = imgAppAd1;
    this.imgAppAd2 = imgAppAd2;
    this.imgAppAd3 = imgAppAd3;
    this.suggestions = suggestions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still using parent for layout parameters;
    // addView attaches only when requested, so parent must be non-null then.
    View root = inflater.inflate(R.layout.exit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitViewBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to the ID being sought, so a break leaves id on the first
    // missing view, checked in the order body, btn_cancel3, btnClose3, btn_exit3, guideline, the
    // three images, suggestions, tvTitle.
    missingId: {
      id = R.id.body;
      ConstraintLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_cancel3;
      Button btnCancel3 = rootView.findViewById(id);
      if (btnCancel3 == null) {
        break missingId;
      }

      id = R.id.btnClose3;
      ImageButton btnClose3 = rootView.findViewById(id);
      if (btnClose3 == null) {
        break missingId;
      }

      id = R.id.btn_exit3;
      Button btnExit3 = rootView.findViewById(id);
      if (btnExit3 == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as this container, so id is not changed and nothing
      // here can break out; a root that is not a ConstraintLayout fails with ClassCastException at
      // this cast.
      ConstraintLayout exitViewContainerWithSuggestion = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgAppAd1;
      SimpleDraweeView imgAppAd1 = rootView.findViewById(id);
      if (imgAppAd1 == null) {
        break missingId;
      }

      id = R.id.imgAppAd2;
      SimpleDraweeView imgAppAd2 = rootView.findViewById(id);
      if (imgAppAd2 == null) {
        break missingId;
      }

      id = R.id.imgAppAd3;
      SimpleDraweeView imgAppAd3 = rootView.findViewById(id);
      if (imgAppAd3 == null) {
        break missingId;
      }

      id = R.id.suggestions;
      ConstraintLayout suggestions = rootView.findViewById(id);
      if (suggestions == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ExitViewBinding((ConstraintLayout) rootView, body, btnCancel3, btnClose3, btnExit3,
          exitViewContainerWithSuggestion, guideline, imgAppAd1, imgAppAd2, imgAppAd3, suggestions,
          tvTitle);
    }
    // Reached only by a break; e.g. a layout lacking suggestions throws with that ID's resource
    // name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
