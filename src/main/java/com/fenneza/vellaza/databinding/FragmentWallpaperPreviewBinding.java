/*
 * Binds the wallpaper preview fragment layout to typed fields. The inflate methods inflate the
 * layout and pass its root to bind, which finds five child views in order and throws a
 * NullPointerException naming the first missing id. The image view, progress views, index text and
 * fake bottom bar are held in final fields, and rl and getRoot both refer to the root
 * ConstraintLayout itself.
 */
package com.fenneza.vellaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenneza.vellaza.R;
import com.obsavo.wallpaper_support.controls.FakeBottomView;

public final class FragmentWallpaperPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView elementIndex;

  @NonNull
  public final FakeBottomView fakeBottomNavigationBar;

  @NonNull
  public final SimpleDraweeView myImageView;

  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final ConstraintLayout rl;

  private FragmentWallpaperPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView elementIndex, @NonNull FakeBottomView fakeBottomNavigationBar,
      @NonNull SimpleDraweeView myImageView, @NonNull ImageView progressBar,
      @NonNull RelativeLayout progressContainer, @NonNull ConstraintLayout rl) {
    this.rootView = rootView;
    this.elementIndex = elementIndex;
    this.fakeBottomNavigationBar = fakeBottomNavigationBar;
    this.myImageView = myImageView;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.rl = rl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent without attaching, so layout params are resolved from it, then
   * adds the root only when attachToParent is true; a null parent with true fails in addView.
   */
  @NonNull
  public static FragmentWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wallpaper_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before every lookup so the code after the labelled block knows which view was
   * missing. For example, a layout without my_image_view leaves id at R.id.my_image_view, and the
   * exception names that resource.
   */
  @NonNull
  public static FragmentWallpaperPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.elementIndex;
      TextView elementIndex = (TextView) rootView.findViewById(id);
      if (elementIndex == null) {
        break missingId;
      }

      id = R.id.fake_bottomNavigationBar;
      FakeBottomView fakeBottomNavigationBar = (FakeBottomView) rootView.findViewById(id);
      if (fakeBottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.my_image_view;
      SimpleDraweeView myImageView = (SimpleDraweeView) rootView.findViewById(id);
      if (myImageView == null) {
        break missingId;
      }

      // This id comes from com.vellaza.volcanoes.R rather than the package R used for most other
      // lookups, so the layout must carry the matching id from that class.
      id = com.vellaza.volcanoes.R.id.progressBar;
      ImageView progressBar = (ImageView) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      RelativeLayout progressContainer = (RelativeLayout) rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      // rl is the root cast again rather than a found child, so it is never null and the view tree
      // is not searched for it.
      ConstraintLayout rl = (ConstraintLayout) rootView;

      return new FragmentWallpaperPreviewBinding((ConstraintLayout) rootView, elementIndex,
          fakeBottomNavigationBar, myImageView, progressBar, progressContainer, rl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
