/*
 * Binds the fancy button layout, a LinearLayout root with one ImageView and one TextView inside
 * it. inflate creates the views from the layout resource and hands the root to bind, which looks
 * up both children by ID and stores them in final fields, so callers can set the image and text
 * without searching the tree.
 */
package com.vellaza.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellaza.appcore.R;

public final class FancyButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fancyImage;

  @NonNull
  public final TextView fancyText;

  private FancyButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView fancyImage,
      @NonNull TextView fancyText) {
    this.rootView = rootView;
    this.fancyImage = fancyImage;
    this.fancyText = fancyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FancyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FancyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fancy_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FancyButtonBinding bind(@NonNull View rootView) {
    int id;
    // fancy_image is checked first, so if both children are missing the error names fancy_image.
    missingId: {
      id = R.id.fancy_image;
      ImageView fancyImage = rootView.findViewById(id);
      if (fancyImage == null) {
        break missingId;
      }

      id = R.id.fancy_text;
      TextView fancyText = rootView.findViewById(id);
      if (fancyText == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails with ClassCastException here.
      return new FancyButtonBinding((LinearLayout) rootView, fancyImage, fancyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
