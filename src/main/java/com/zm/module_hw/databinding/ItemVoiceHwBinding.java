/*
 * Binds the item_voice_hw layout, a ConstraintLayout root with two image views, a RelativeLayout
 * and a text view, into public final fields. inflate creates the root and hands it to bind. bind
 * searches the four ids in order and returns a binding only if all are found; otherwise it throws,
 * naming the first absent id.
 */
package com.zm.module_hw.databinding;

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

import com.zm.module_hw.R;

public final class ItemVoiceHwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView voice;

  /**
   * Found by the id voice_bg and typed as RelativeLayout, so that id must sit on a RelativeLayout
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout voiceBg;

  @NonNull
  public final ImageView voiceImg;

  @NonNull
  public final TextView voiceName;

  private ItemVoiceHwBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView voice,
      @NonNull RelativeLayout voiceBg, @NonNull ImageView voiceImg, @NonNull TextView voiceName) {
    this.rootView = rootView;
    this.voice = voice;
    this.voiceBg = voiceBg;
    this.voiceImg = voiceImg;
    this.voiceName = voiceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceHwBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater; it only decides whether addView runs below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_voice_hw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceHwBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // For example, when voice and voice_bg exist but voice_img does not, the break leaves id at
    // R.id.voice_img and voice_name is never looked up.
    missingId: {
      id = R.id.voice;
      ImageView voice = rootView.findViewById(id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.voice_bg;
      RelativeLayout voiceBg = rootView.findViewById(id);
      if (voiceBg == null) {
        break missingId;
      }

      id = R.id.voice_img;
      ImageView voiceImg = rootView.findViewById(id);
      if (voiceImg == null) {
        break missingId;
      }

      id = R.id.voice_name;
      TextView voiceName = rootView.findViewById(id);
      if (voiceName == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemVoiceHwBinding((ConstraintLayout) rootView, voice, voiceBg, voiceImg,
          voiceName);
    }
    // getResourceName turns the numeric id into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
