/*
 * Binds the fragment_hw_main layout: a ConstraintLayout root holding a FrameLayout and a
 * BottomNavigationView, both looked up by id in bind. inflate creates the view tree and delegates
 * to bind, which returns a binding only when both views exist and otherwise throws naming the
 * first missing id.
 */
package com.zm.module_hw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zm.module_hw.R;

public final class FragmentHwMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHwMain;

  @NonNull
  public final BottomNavigationView navigationHwBottom;

  private FragmentHwMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flHwMain,
      @NonNull BottomNavigationView navigationHwBottom) {
    this.rootView = rootView;
    this.flHwMain = flHwMain;
    this.navigationHwBottom = navigationHwBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHwMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHwMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true; parent only shapes the layout params,
    // and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_hw_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHwMainBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Two checks in order, flHwMain first, so if both ids are absent only flHwMain is named in the
    // exception.
    missingId: {
      id = R.id.flHwMain;
      FrameLayout flHwMain = rootView.findViewById(id);
      if (flHwMain == null) {
        break missingId;
      }

      id = R.id.navigationHwBottom;
      BottomNavigationView navigationHwBottom = rootView.findViewById(id);
      if (navigationHwBottom == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; bind on any other root throws
      // ClassCastException.
      return new FragmentHwMainBinding((ConstraintLayout) rootView, flHwMain, navigationHwBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
