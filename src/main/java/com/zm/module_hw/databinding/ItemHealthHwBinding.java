/*
 * Binds the item_health_hw layout, a ConstraintLayout root with two text views and an image view,
 * into public final fields. inflate produces the root and passes it to bind. bind looks up the
 * three child ids and also exposes the root itself a second time as itemLayout.
 */
package com.zm.module_hw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.module_hw.R;

public final class ItemHealthHwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView health;

  /**
   * Same object as rootView; bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView healthPhoto;

  @NonNull
  public final TextView healthTitle;

  private ItemHealthHwBinding(@NonNull ConstraintLayout rootView, @NonNull TextView health,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView healthPhoto,
      @NonNull TextView healthTitle) {
    this.rootView = rootView;
    this.health = health;
    this.itemLayout = itemLayout;
    this.healthPhoto = healthPhoto;
    this.healthTitle = healthTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthHwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so attaching is done only by addView below; a caller passing
    // attachToParent true must supply a parent.
    View root = inflater.inflate(R.layout.item_health_hw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthHwBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Checks run in the order health, health_photo, health_title; after a break, id names the
    // first of these that is missing, e.g. R.id.health_photo when only the image is absent.
    missingId: {
      id = R.id.health;
      TextView health = rootView.findViewById(id);
      if (health == null) {
        break missingId;
      }

      // The root needs no lookup, so id is left unchanged and no null check follows; if the root
      // is not a ConstraintLayout this cast throws ClassCastException before health_photo is
      // looked up.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.health_photo;
      ImageView healthPhoto = rootView.findViewById(id);
      if (healthPhoto == null) {
        break missingId;
      }

      id = R.id.health_title;
      TextView healthTitle = rootView.findViewById(id);
      if (healthTitle == null) {
        break missingId;
      }

      return new ItemHealthHwBinding((ConstraintLayout) rootView, health, itemLayout, healthPhoto,
          healthTitle);
    }
    // Only reached through a break, so id always names a view for which findViewById returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
