/*
 * Binds the left-variant fancy button layout: its LinearLayout root plus an ImageView and a
 * TextView found under it. Its structure matches the fancy button binding and differs only in the
 * layout resource inflated, so both expose the same fancyImage and fancyText fields.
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

public final class FancyButtonLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fancyImage;

  @NonNull
  public final TextView fancyText;

  private FancyButtonLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView fancyImage,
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
  public static FancyButtonLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FancyButtonLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout parameters only; the view is attached by the addView below when
    // requested, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fancy_button_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FancyButtonLeftBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means the thrown message names the view that failed, checking
    // fancy_image before fancy_text.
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

      return new FancyButtonLeftBinding((LinearLayout) rootView, fancyImage, fancyText);
    }
    // Reached only after a break; resolves id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
