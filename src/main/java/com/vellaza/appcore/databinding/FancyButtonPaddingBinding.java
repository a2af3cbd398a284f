/*
 * Binds the padded fancy button layout, whose LinearLayout root holds a single ImageView and no
 * text view. inflate builds the tree from the layout resource and passes the root to bind, which
 * finds the image by ID or throws naming it.
 */
package com.vellaza.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellaza.appcore.R;

public final class FancyButtonPaddingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fancyImage;

  private FancyButtonPaddingBinding(@NonNull LinearLayout rootView, @NonNull ImageView fancyImage) {
    this.rootView = rootView;
    this.fancyImage = fancyImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FancyButtonPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FancyButtonPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the addView below attaches the root, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fancy_button_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FancyButtonPaddingBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a failure always reports fancy_image.
    missingId: {
      id = R.id.fancy_image;
      ImageView fancyImage = rootView.findViewById(id);
      if (fancyImage == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for any other root type.
      return new FancyButtonPaddingBinding((LinearLayout) rootView, fancyImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
