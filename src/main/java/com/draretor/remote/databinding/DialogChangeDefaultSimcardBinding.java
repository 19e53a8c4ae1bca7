/*
 * Gives typed access to the views of dialog_change_default_simcard. Inflating through either
 * overload ends in bind, which resolves each child by ID and passes the views to the private
 * constructor, where they are held in final fields. bind also accepts a root inflated elsewhere.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

/**
 * Binding for dialog_change_default_simcard: the radio group with its three SIM choices and the two
 * buttons.
 */
public final class DialogChangeDefaultSimcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RadioButton item0;

  @NonNull
  public final RadioButton item1;

  @NonNull
  public final RadioButton item2;

  @NonNull
  public final RadioGroup rbGroup;

  private DialogChangeDefaultSimcardBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSubmit, @NonNull RadioButton item0,
      @NonNull RadioButton item1, @NonNull RadioButton item2, @NonNull RadioGroup rbGroup) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.item0 = item0;
    this.item1 = item1;
    this.item2 = item2;
    this.rbGroup = rbGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeDefaultSimcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeDefaultSimcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is what gets returned. The parent, if
    // any, only provides layout params, and the attach happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_change_default_simcard, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: a null one with attachToParent true throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeDefaultSimcardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up, so a break out of this block leaves id on the
    // first view that was missing. For a layout lacking item_1, btn_cancel, btn_submit and item_0
    // are found, id ends as R.id.item_1, and item_2 and rb_group are not searched.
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

      id = R.id.item_0;
      RadioButton item0 = ViewBindings.findChildViewById(rootView, id);
      if (item0 == null) {
        break missingId;
      }

      id = R.id.item_1;
      RadioButton item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      RadioButton item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.rb_group;
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      // Even after all six children were found, the cast throws a ClassCastException if the root
      // is not a LinearLayout.
      return new DialogChangeDefaultSimcardBinding((LinearLayout) rootView, btnCancel, btnSubmit,
          item0, item1, item2, rbGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
