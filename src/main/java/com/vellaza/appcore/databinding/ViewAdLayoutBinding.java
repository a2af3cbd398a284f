/*
 * Binds the ad layout whose root is itself a Google Mobile Ads AdView, exposing it both through
 * getRoot and through the adView field. inflate creates the view from the layout resource and
 * passes it to bind.
 */
package com.vellaza.appcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellaza.appcore.R;
import com.google.android.gms.ads.AdView;

public final class ViewAdLayoutBinding implements ViewBinding {
  @NonNull
  private final AdView rootView;

  @NonNull
  public final AdView adView;

  private ViewAdLayoutBinding(@NonNull AdView rootView, @NonNull AdView adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public AdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below attaches only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdLayoutBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed: the root is the AdView, so both fields refer to the same object, and a
    // root of another type throws ClassCastException.
    AdView adView = (AdView) rootView;

    return new ViewAdLayoutBinding((AdView) rootView, adView);
  }
}
