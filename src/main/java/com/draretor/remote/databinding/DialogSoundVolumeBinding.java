/*
 * Gives typed access to the views of dialog_sound_volume. Both inflate overloads hand the inflated
 * tree to bind, which finds the three required children by ID and builds the binding through the
 * private constructor. bind also serves roots inflated elsewhere.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

/**
 * Binding for dialog_sound_volume: the volume seek bar and the submit and cancel buttons.
 */
public final class DialogSoundVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final SeekBar seekBarVolume;

  private DialogSoundVolumeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull SeekBar seekBarVolume) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.seekBarVolume = seekBarVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSoundVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSoundVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params. Inflating unattached keeps the return
    // value the layout root, and the attach is done on the next line.
    View root = inflater.inflate(R.layout.dialog_sound_volume, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSoundVolumeBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id on the ID just searched. If seek_bar_volume is missing,
    // both buttons are found and the exception names seek_bar_volume.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.seek_bar_volume;
      SeekBar seekBarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVolume == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws a ClassCastException
      // otherwise.
      return new DialogSoundVolumeBinding((LinearLayout) rootView, btnCancel, btnSubmit,
          seekBarVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
