/*
 * Binds the page-change dialog layout, holding its LinearLayout root together with the EditText
 * and title TextView found inside it. inflate creates the views from the layout resource and
 * delegates to bind, which resolves both children and fails fast with the missing view's resource
 * name if either is absent.
 */
package com.vellaza.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellaza.appcore.R;

public final class ChangePageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etbPage;

  @NonNull
  public final TextView title;

  private ChangePageDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etbPage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.etbPage = etbPage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so a null parent is
    // allowed only when it is false.
    View root = inflater.inflate(R.layout.change_page_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePageDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each findViewById, so a break reports etb_page if the EditText is
    // missing, and otherwise title.
    missingId: {
      id = R.id.etb_page;
      EditText etbPage = rootView.findViewById(id);
      if (etbPage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ChangePageDialogBinding((LinearLayout) rootView, etbPage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
