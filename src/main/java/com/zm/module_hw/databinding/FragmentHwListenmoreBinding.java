/*
 * Binds the views of the fragment_hw_listenmore layout, a NestedScrollView holding three text
 * views and three recyclers, into public final fields. Both inflate overloads inflate the layout
 * and funnel into bind, which is also the entry point for a root inflated elsewhere. bind either
 * finds all six ids or throws, so every field of a returned binding is non-null.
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

import com.zm.module_hw.R;

public final class FragmentHwListenmoreBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tip3;

  @NonNull
  public final RecyclerView voice2Recycler;

  @NonNull
  public final RecyclerView voice3Recycler;

  @NonNull
  public final RecyclerView voiceRecycler;

  private FragmentHwListenmoreBinding(@NonNull NestedScrollView rootView, @NonNull TextView tip1,
      @NonNull TextView tip2, @NonNull TextView tip3, @NonNull RecyclerView voice2Recycler,
      @NonNull RecyclerView voice3Recycler, @NonNull RecyclerView voiceRecycler) {
    this.rootView = rootView;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.voice2Recycler = voice2Recycler;
    this.voice3Recycler = voice3Recycler;
    this.voiceRecycler = voiceRecycler;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHwListenmoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHwListenmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; attaching is left to addView so the same bind path runs either
    // way, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_hw_listenmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHwListenmoreBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order tip1, tip2, tip3, voice2, voice3, voice; a break leaves id at the
    // failing one, e.g. a missing voice3_recycler reports that id and voice_recycler is never
    // checked.
    missingId: {
      id = R.id.tip1;
      TextView tip1 = rootView.findViewById(id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = rootView.findViewById(id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tip3;
      TextView tip3 = rootView.findViewById(id);
      if (tip3 == null) {
        break missingId;
      }

      id = R.id.voice2_recycler;
      RecyclerView voice2Recycler = rootView.findViewById(id);
      if (voice2Recycler == null) {
        break missingId;
      }

      id = R.id.voice3_recycler;
      RecyclerView voice3Recycler = rootView.findViewById(id);
      if (voice3Recycler == null) {
        break missingId;
      }

      id = R.id.voice_recycler;
      RecyclerView voiceRecycler = rootView.findViewById(id);
      if (voiceRecycler == null) {
        break missingId;
      }

      // Only reached when all six views were found; the cast requires the layout's top view to be
      // a NestedScrollView.
      return new FragmentHwListenmoreBinding((NestedScrollView) rootView, tip1, tip2, tip3,
          voice2Recycler, voice3Recycler, voiceRecycler);
    }
    // Resolves the failing id to its resource name for the message; this line is reached only
    // through a break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
