/*
 * Holds typed references to the views of the dialog_sync_device layout, so callers avoid repeated
 * view lookups. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each of the six required child views by ID and builds the binding from them. If any view is
 * missing, bind stops at the first absent ID and throws with that ID's resource name, so no
 * partial binding is ever returned.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

/**
 * Binding for dialog_sync_device: a duration field and a time-unit spinner for stop and for move,
 * and the two buttons.
 */
public final class DialogSyncDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtDurationMove;

  @NonNull
  public final EditText edtDurationStop;

  @NonNull
  public final Spinner spTimeUniteMove;

  @NonNull
  public final Spinner spTimeUniteStop;

  private DialogSyncDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull EditText edtDurationMove,
      @NonNull EditText edtDurationStop, @NonNull Spinner spTimeUniteMove,
      @NonNull Spinner spTimeUniteStop) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.edtDurationMove = edtDurationMove;
    this.edtDurationStop = edtDurationStop;
    this.spTimeUniteMove = spTimeUniteMove;
    this.spTimeUniteStop = spTimeUniteStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSyncDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSyncDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so the returned view
    // is the layout's own root and not the parent. bind needs that root because it casts it to
    // LinearLayout.
    View root = inflater.inflate(R.layout.dialog_sync_device, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSyncDeviceBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block, so after a break it still holds the ID of the view that
    // was not found.
    int id;
    // Each lookup breaks out of this block on the first null result. Only when all six views are
    // found does the return inside it run.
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

      id = R.id.edt_duration_move;
      EditText edtDurationMove = ViewBindings.findChildViewById(rootView, id);
      if (edtDurationMove == null) {
        break missingId;
      }

      id = R.id.edt_duration_stop;
      EditText edtDurationStop = ViewBindings.findChildViewById(rootView, id);
      if (edtDurationStop == null) {
        break missingId;
      }

      id = R.id.sp_time_unite_move;
      Spinner spTimeUniteMove = ViewBindings.findChildViewById(rootView, id);
      if (spTimeUniteMove == null) {
        break missingId;
      }

      id = R.id.sp_time_unite_stop;
      Spinner spTimeUniteStop = ViewBindings.findChildViewById(rootView, id);
      if (spTimeUniteStop == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new DialogSyncDeviceBinding((LinearLayout) rootView, btnCancel, btnSubmit,
          edtDurationMove, edtDurationStop, spTimeUniteMove, spTimeUniteStop);
    }
    // Turns the numeric ID into its full resource name, for example
    // com.draretor.remote:id/btn_submit when the submit button is absent, so the exception names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
