/*
 * Wraps the inflated fragment_about_us layout so callers get typed references to its button, logo,
 * divider and text views instead of repeated findViewById calls. inflate builds the view tree and
 * passes its root to bind. bind looks up each child by resource ID, reuses the cast root for
 * containerContact, and builds an immutable holder. bind can also be called on a tree inflated
 * elsewhere. Every lookup happens once, at bind time, so each public field is a final reference
 * tied to that one view tree.
 */
package com.draretor.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretor.remote.R;

public final class FragmentAboutUsBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot. It is the same object as containerContact,
   * because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set once in the constructor from a lookup that bind has already
   * checked for null, so no field is null once a binding exists.
   */
  @NonNull
  public final Button btnDownload;

  /**
   * Not searched by ID: bind fills it with the root view itself, so it can never be reported
   * missing and is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout containerContact;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivTopLogo;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCallLabel;

  @NonNull
  public final TextView tvCompanyTitle;

  @NonNull
  public final TextView tvSiteLabel;

  @NonNull
  public final TextView tvTelegram;

  @NonNull
  public final TextView tvTelegramChannel;

  @NonNull
  public final TextView tvTelegramChannelLabel;

  @NonNull
  public final TextView tvTelegramLabel;

  @NonNull
  public final TextView tvTutorial;

  @NonNull
  public final TextView tvTutorialLabel;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWebsite;

  @NonNull
  public final TextView tvWhatsapp;

  @NonNull
  public final TextView tvWhatsappLabel;

  /**
   * Private, so instances come only from bind, which has already verified every argument. It only
   * stores the references.
   */
  private FragmentAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDownload,
      @NonNull ConstraintLayout containerContact, @NonNull View divider,
      @NonNull ImageView ivTopLogo, @NonNull TextView tvCall, @NonNull TextView tvCallLabel,
      @NonNull TextView tvCompanyTitle, @NonNull TextView tvSiteLabel, @NonNull TextView tvTelegram,
      @NonNull TextView tvTelegramChannel, @NonNull TextView tvTelegramChannelLabel,
      @NonNull TextView tvTelegramLabel, @NonNull TextView tvTutorial,
      @NonNull TextView tvTutorialLabel, @NonNull TextView tvVersion, @NonNull TextView tvWebsite,
      @NonNull TextView tvWhatsapp, @NonNull TextView tvWhatsappLabel) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.containerContact = containerContact;
    this.divider = divider;
    this.ivTopLogo = ivTopLogo;
    this.tvCall = tvCall;
    this.tvCallLabel = tvCallLabel;
    this.tvCompanyTitle = tvCompanyTitle;
    this.tvSiteLabel = tvSiteLabel;
    this.tvTelegram = tvTelegram;
    this.tvTelegramChannel = tvTelegramChannel;
    this.tvTelegramChannelLabel = tvTelegramChannelLabel;
    this.tvTelegramLabel = tvTelegramLabel;
    this.tvTutorial = tvTutorial;
    this.tvTutorialLabel = tvTutorialLabel;
    this.tvVersion = tvVersion;
    this.tvWebsite = tvWebsite;
    this.tvWhatsapp = tvWhatsapp;
    this.tvWhatsappLabel = tvWhatsappLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root gets no parent-derived
   * layout params and stays detached.
   */
  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout root
    // rather than the parent. Here parent only supplies layout params; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block lets any failed lookup jump to the error code after it while id still
    // holds the failing constant. The return inside the block is the only way out on success.
    missingId: {
      // Lookups run in this fixed order, so if several views are missing, only the first one in
      // this order is reported.
      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // Cast rather than looked up, because the root itself fills containerContact. A root that is
      // not a ConstraintLayout throws ClassCastException here, after btn_download is found but
      // before the remaining lookups.
      ConstraintLayout containerContact = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_top_logo;
      ImageView ivTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLogo == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_call_label;
      TextView tvCallLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCallLabel == null) {
        break missingId;
      }

      id = R.id.tv_company_title;
      TextView tvCompanyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyTitle == null) {
        break missingId;
      }

      id = R.id.tv_site_label;
      TextView tvSiteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteLabel == null) {
        break missingId;
      }

      id = R.id.tv_telegram;
      TextView tvTelegram = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegram == null) {
        break missingId;
      }

      id = R.id.tv_telegram_channel;
      TextView tvTelegramChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegramChannel == null) {
        break missingId;
      }

      id = R.id.tv_telegram_channel_label;
      TextView tvTelegramChannelLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegramChannelLabel == null) {
        break missingId;
      }

      id = R.id.tv_telegram_label;
      TextView tvTelegramLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegramLabel == null) {
        break missingId;
      }

      id = R.id.tv_tutorial;
      TextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_label;
      TextView tvTutorialLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialLabel == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_website;
      TextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.tv_whatsapp;
      TextView tvWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      id = R.id.tv_whatsapp_label;
      TextView tvWhatsappLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsappLabel == null) {
        break missingId;
      }

      return new FragmentAboutUsBinding((ConstraintLayout) rootView, btnDownload, containerContact,
          divider, ivTopLogo, tvCall, tvCallLabel, tvCompanyTitle, tvSiteLabel, tvTelegram,
          tvTelegramChannel, tvTelegramChannelLabel, tvTelegramLabel, tvTutorial, tvTutorialLabel,
          tvVersion, tvWebsite, tvWhatsapp, tvWhatsappLabel);
    }
    // Example: with tv_call absent, the block exits with id equal to R.id.tv_call, and the message
    // becomes the prefix followed by that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as NullPointerException instead of a null field, so a
    // layout that no longer matches this class fails at bind time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
