/*
 * Binds the views of the fragment_hw_home layout. inflate builds the view tree and hands its root
 * to bind, which finds the banner, two recyclers and three text views by id and keeps them in
 * public final fields beside the NestedScrollView root. Callers either inflate fresh or bind a
 * root inflated elsewhere, and both paths end in bind. A layout lacking any of the six ids
 * therefore fails with a NullPointerException instead of yielding a partial binding.
 */
package com.zm.module_hw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.zm.module_hw.R;

public final class FragmentHwHomeBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind requires the passed view to be a
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BGABanner banner;

  @NonNull
  public final RecyclerView healthRecycler;

  @NonNull
  public final TextView healthTxt;

  @NonNull
  public final RecyclerView voiceRecycler;

  @NonNull
  public final TextView voiceTxt;

  @NonNull
  public final TextView welcome;

  private FragmentHwHomeBinding(@NonNull NestedScrollView rootView, @NonNull BGABanner banner,
      @NonNull RecyclerView healthRecycler, @NonNull TextView healthTxt,
      @NonNull RecyclerView voiceRecycler, @NonNull TextView voiceTxt, @NonNull TextView welcome) {
    this.rootView = rootView;
    this.banner = banner;
    this.healthRecycler = healthRecycler;
    this.healthTxt = healthTxt;
    this.voiceRecycler = voiceRecycler;
    this.voiceTxt = voiceTxt;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHwHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHwHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment fixed at false so the parent only supplies layout params; attaching
    // is done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hw_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHwHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried,
    // skipping the return; e.g. if health_txt is absent, banner and health_recycler pass, id is
    // R.id.health_txt and the later views are never looked up.
    missingId: {
      // The banner field is filled from the id bannerHwHome, not from an id named banner.
      id = R.id.bannerHwHome;
      BGABanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.health_recycler;
      RecyclerView healthRecycler = rootView.findViewById(id);
      if (healthRecycler == null) {
        break missingId;
      }

      id = R.id.health_txt;
      TextView healthTxt = rootView.findViewById(id);
      if (healthTxt == null) {
        break missingId;
      }

      id = R.id.voice_recycler;
      RecyclerView voiceRecycler = rootView.findViewById(id);
      if (voiceRecycler == null) {
        break missingId;
      }

      id = R.id.voice_txt;
      TextView voiceTxt = rootView.findViewById(id);
      if (voiceTxt == null) {
        break missingId;
      }

      id = R.id.welcome;
      TextView welcome = rootView.findViewById(id);
      if (welcome == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new FragmentHwHomeBinding((NestedScrollView) rootView, banner, healthRecycler,
          healthTxt, voiceRecycler, voiceTxt, welcome);
    }
    // getResourceName gives the package:id/entry form, so in the example above the message ends in
    // id/health_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
