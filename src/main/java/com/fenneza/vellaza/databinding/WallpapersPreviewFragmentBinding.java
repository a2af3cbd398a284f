/*
 * Gives typed access to the views of the wallpapers_preview_fragment layout through one public
 * final field per view. Either inflate overload builds the view tree and then calls bind. bind
 * looks up each required id under the root in a fixed order and passes the results to the private
 * constructor. A missing id ends the lookup with a NullPointerException that names that id. The
 * object holds no state beyond the view references, and getRoot hands back the ConstraintLayout at
 * the top of the tree.
 */
package com.fenneza.vellaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.vellaza.appcore.controls.FancyButton;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.fenneza.vellaza.R;

/**
 * Instances come only from bind, because the constructor is private, so no instance has a null
 * field and no field is reassigned after construction.
 */
public final class WallpapersPreviewFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts whatever root it receives, so binding a tree
   * whose root is another view type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references together, so
   * toggling this field affects several views at once.
   */
  @NonNull
  public final Group actionsBtns;

  @NonNull
  public final ImageView btnDownloadMenu;

  @NonNull
  public final ImageView btnFavourite;

  @NonNull
  public final ImageView btnHideMenu;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPrevious;

  @NonNull
  public final ImageView btnSetHomeMenu;

  @NonNull
  public final ImageView btnSetLockMenu;

  @NonNull
  public final ImageView btnSetMenu;

  @NonNull
  public final ImageView btnShareMenu;

  @NonNull
  public final CircleProgress circleProgressBar;

  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final Group group3;

  @NonNull
  public final Group group4;

  @NonNull
  public final Group group5;

  @NonNull
  public final ConstraintLayout leftLabels;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout noFavoriteMessage;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LinearLayout resultContainer;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final FancyButton textFavourite;

  @NonNull
  public final TextView txtDownload;

  @NonNull
  public final TextView txtSet;

  @NonNull
  public final TextView txtSetHome;

  @NonNull
  public final TextView txtSetLock;

  @NonNull
  public final TextView txtShare;

  /**
   * Only stores the references it is given and does no checks of its own, because bind has already
   * confirmed each view exists before calling it.
   */
  private WallpapersPreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group actionsBtns, @NonNull ImageView btnDownloadMenu,
      @NonNull ImageView btnFavourite, @NonNull ImageView btnHideMenu,
      @NonNull ImageButton btnNext, @NonNull ImageButton btnPrevious,
      @NonNull ImageView btnSetHomeMenu, @NonNull ImageView btnSetLockMenu,
      @NonNull ImageView btnSetMenu, @NonNull ImageView btnShareMenu,
      @NonNull CircleProgress circleProgressBar, @NonNull Group group1, @NonNull Group group2,
      @NonNull Group group3, @NonNull Group group4, @NonNull Group group5,
      @NonNull ConstraintLayout leftLabels, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout noFavoriteMessage, @NonNull ViewPager2 pager,
      @NonNull LinearLayout resultContainer, @NonNull ImageView resultImage,
      @NonNull TextView resultText, @NonNull FancyButton textFavourite,
      @NonNull TextView txtDownload, @NonNull TextView txtSet, @NonNull TextView txtSetHome,
      @NonNull TextView txtSetLock, @NonNull TextView txtShare) {
    this.rootView = rootView;
    this.actionsBtns = actionsBtns;
    this.btnDownloadMenu = btnDownloadMenu;
    this.btnFavourite = btnFavourite;
    this.btnHideMenu = btnHideMenu;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnSetHomeMenu = btnSetHomeMenu;
    this.btnSetLockMenu = btnSetLockMenu;
    this.btnSetMenu = btnSetMenu;
    this.btnShareMenu = btnShareMenu;
    this.circleProgressBar = circleProgressBar;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.group4 = group4;
    this.group5 = group5;
    this.leftLabels = leftLabels;
    this.linearLayout = linearLayout;
    this.noFavoriteMessage = noFavoriteMessage;
    this.pager = pager;
    this.resultContainer = resultContainer;
    this.resultImage = resultImage;
    this.resultText = resultText;
    this.textFavourite = textFavourite;
    this.txtDownload = txtDownload;
    this.txtSet = txtSet;
    this.txtSetHome = txtSetHome;
    this.txtSetLock = txtSetLock;
    this.txtShare = txtShare;
  }

  /**
   * Returns the same ConstraintLayout that bind received, not a copy or a new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without parent layout params and is
   * not added to any container.
   */
  @NonNull
  public static WallpapersPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpapersPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterward, so the View returned here is the
    // layout's own root rather than the parent, and bind always receives that root.
    View root = inflater.inflate(R.layout.wallpapers_preview_fragment, parent, false);
    if (attachToParent) {
      // Callers that pass attachToParent as true must supply a non-null parent, because this line
      // dereferences parent without a check.
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing view is reported only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static WallpapersPreviewFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that cannot be found.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that failed. Lookups run from top to bottom, so only the first missing view is reported even
    // if several are absent.
    missingId: {
      id = R.id.actions_btns;
      // findViewById searches rootView and its descendants. It returns null when the id is not
      // there, which is what the check below catches. A view with this id but a different class
      // fails at this assignment with a ClassCastException instead.
      Group actionsBtns = rootView.findViewById(id);
      if (actionsBtns == null) {
        break missingId;
      }

      id = R.id.btn_download_menu;
      ImageView btnDownloadMenu = rootView.findViewById(id);
      if (btnDownloadMenu == null) {
        break missingId;
      }

      id = R.id.btn_favourite;
      ImageView btnFavourite = rootView.findViewById(id);
      if (btnFavourite == null) {
        break missingId;
      }

      id = R.id.btn_hide_menu;
      ImageView btnHideMenu = rootView.findViewById(id);
      if (btnHideMenu == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      ImageButton btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_set_home_menu;
      ImageView btnSetHomeMenu = rootView.findViewById(id);
      if (btnSetHomeMenu == null) {
        break missingId;
      }

      id = R.id.btn_set_lock_menu;
      ImageView btnSetLockMenu = rootView.findViewById(id);
      if (btnSetLockMenu == null) {
        break missingId;
      }

      id = R.id.btn_set_menu;
      ImageView btnSetMenu = rootView.findViewById(id);
      if (btnSetMenu == null) {
        break missingId;
      }

      id = R.id.btn_share_menu;
      ImageView btnShareMenu = rootView.findViewById(id);
      if (btnShareMenu == null) {
        break missingId;
      }

      // The resource name is used as it stands. Only the id constant matters for the lookup, not
      // how it is spelled.
      id = R.id.circleProgressBar;
      CircleProgress circleProgressBar = rootView.findViewById(id);
      if (circleProgressBar == null) {
        break missingId;
      }

      // The five numbered groups are checked one after another just like the other views, and a
      // missing one ends the lookup before any later id is tried.
      id = R.id.group1;
      Group group1 = rootView.findViewById(id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.group2;
      Group group2 = rootView.findViewById(id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.group3;
      Group group3 = rootView.findViewById(id);
      if (group3 == null) {
        break missingId;
      }

      id = R.id.group4;
      Group group4 = rootView.findViewById(id);
      if (group4 == null) {
        break missingId;
      }

      id = R.id.group5;
      Group group5 = rootView.findViewById(id);
      if (group5 == null) {
        break missingId;
      }

      id = R.id.left_labels;
      ConstraintLayout leftLabels = rootView.findViewById(id);
      if (leftLabels == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.no_favorite_message;
      LinearLayout noFavoriteMessage = rootView.findViewById(id);
      if (noFavoriteMessage == null) {
        break missingId;
      }

      // The pager is checked only for presence, and nothing here gives it an adapter or a page.
      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.result_container;
      LinearLayout resultContainer = rootView.findViewById(id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.result_image;
      ImageView resultImage = rootView.findViewById(id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.text_favourite;
      FancyButton textFavourite = rootView.findViewById(id);
      if (textFavourite == null) {
        break missingId;
      }

      id = R.id.txt_download;
      TextView txtDownload = rootView.findViewById(id);
      if (txtDownload == null) {
        break missingId;
      }

      id = R.id.txt_set;
      TextView txtSet = rootView.findViewById(id);
      if (txtSet == null) {
        break missingId;
      }

      id = R.id.txt_set_home;
      TextView txtSetHome = rootView.findViewById(id);
      if (txtSetHome == null) {
        break missingId;
      }

      id = R.id.txt_set_lock;
      TextView txtSetLock = rootView.findViewById(id);
      if (txtSetLock == null) {
        break missingId;
      }

      id = R.id.txt_share;
      TextView txtShare = rootView.findViewById(id);
      if (txtShare == null) {
        break missingId;
      }

      // Reached only when all 29 lookups above returned non-null. The argument order must match
      // the constructor's parameter list exactly, because several neighbouring parameters share a
      // type and a swap would still compile.
      return new WallpapersPreviewFragmentBinding((ConstraintLayout) rootView, actionsBtns,
          btnDownloadMenu, btnFavourite, btnHideMenu, btnNext, btnPrevious, btnSetHomeMenu,
          btnSetLockMenu, btnSetMenu, btnShareMenu, circleProgressBar, group1, group2, group3,
          group4, group5, leftLabels, linearLayout, noFavoriteMessage, pager, resultContainer,
          resultImage, resultText, textFavourite, txtDownload, txtSet, txtSetHome, txtSetLock,
          txtShare);
    }
    // Reached only through a break, so id is the constant of the first view not found.
    // getResourceName gives the full package:type/entry form of that id, so the message names the
    // exact layout id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, and nothing in this
    // method catches it, so inflate and bind both pass it straight to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
