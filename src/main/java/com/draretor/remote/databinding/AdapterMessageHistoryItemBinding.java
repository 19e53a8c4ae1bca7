/*
 * Provides typed access to one message-history row: two TextViews and a CheckedTextView inside a
 * LinearLayout root. inflate builds the row from adapter_message_history_item and hands it to
 * bind. bind resolves the three ids in turn and throws before construction if any is absent.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

/**
 * Binds adapter_message_history_item: the message text, its device and the checkable sent/received
 * state.
 */
public final class AdapterMessageHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final CheckedTextView tvState;

  private AdapterMessageHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvDeviceName,
      @NonNull CheckedTextView tvState) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvDeviceName = tvDeviceName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the row as the result; parent only supplies layout params until
    // addView attaches the row.
    View root = inflater.inflate(R.layout.adapter_message_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageHistoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves the block with id set to the failed lookup, skipping the constructor.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      // Typed as CheckedTextView so its checked state can be set through setChecked. The view at
      // tv_state in the layout must be of that class, or the assignment throws ClassCastException.
      CheckedTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new AdapterMessageHistoryItemBinding((LinearLayout) rootView, tvContent, tvDeviceName,
          tvState);
    }
    // If tv_device_name is absent, id still holds that value from the second step, and the message
    // ends with id/tv_device_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
