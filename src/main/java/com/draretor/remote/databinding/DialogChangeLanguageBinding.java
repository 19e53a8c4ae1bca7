/*
 * Gives typed access to the views of dialog_change_language. Either inflate overload inflates the
 * layout and calls bind. bind finds the four required buttons by ID and, through the private
 * constructor, stores them with the root in final fields.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

/**
 * Binding for dialog_change_language: one button per language and cancel.
 */
public final class DialogChangeLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnEnglish;

  @NonNull
  public final Button btnFarsi;

  @NonNull
  public final Button btnKurdish;

  private DialogChangeLanguageBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnEnglish, @NonNull Button btnFarsi, @NonNull Button btnKurdish) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnglish = btnEnglish;
    this.btnFarsi = btnFarsi;
    this.btnKurdish = btnKurdish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned View is the layout root. The parent only supplies
    // layout params and is attached to on the next line.
    View root = inflater.inflate(R.layout.dialog_change_language, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_cancel, btn_english, btn_farsi, btn_kurdish and stop at the
    // first miss. id holds that ID when the break leaves the block: R.id.btn_farsi if that button
    // is absent, in which case btn_kurdish is never searched.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_english;
      Button btnEnglish = ViewBindings.findChildViewById(rootView, id);
      if (btnEnglish == null) {
        break missingId;
      }

      id = R.id.btn_farsi;
      Button btnFarsi = ViewBindings.findChildViewById(rootView, id);
      if (btnFarsi == null) {
        break missingId;
      }

      id = R.id.btn_kurdish;
      Button btnKurdish = ViewBindings.findChildViewById(rootView, id);
      if (btnKurdish == null) {
        break missingId;
      }

      // Built only when all four buttons were found. The root must be a LinearLayout for this
      // cast.
      return new DialogChangeLanguageBinding((LinearLayout) rootView, btnCancel, btnEnglish,
          btnFarsi, btnKurdish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
