/*
 * Connects ProfileActivity's annotated fields and click methods to the views of its layout. The
 * constructor finds each id in the source view, casts it and stores it in the activity's field.
 * For clickable ids it also keeps the view and attaches a listener that calls the matching method.
 * unbind reverses this once: it clears the activity's fields, removes every listener and refuses a
 * second call. The lookups need the layout to be set already, which is why
 * ProfileActivity.onCreate calls ButterKnife.bind(this) after setContentView.
 */
package com.alvatra.toothcolor.activity.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the check that stops a second unbind.
   */
  private ProfileActivity target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener even after the
   * activity's own fields are cleared. Five of these views (email_edit, chpass_edit, fr_edit,
   * tel_edit, img_bk) have no activity field at all.
   */
  private View exitClickView;

  private View licenseClickView;

  private View licenseCopyClickView;

  private View backClickView;

  private View numLicClickView;

  private View clinicEmailEditClickView;

  private View emailEditClickView;

  private View chpassEditClickView;

  private View frEditClickView;

  private View telEditClickView;

  private View imgBkClickView;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // With no source given, the lookups search the whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, the lookup throws, and the quoted
    // description names the field and method in the error message.
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'Exit'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", LinearLayout.class);
    exitClickView = view;
    // A debouncing listener ignores a click that arrives before the previous one has finished and
    // been re-enabled, so a quick double tap does not start a screen twice. The anonymous listener
    // holds target, and through it the activity, until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Exit();
      }
    });
    // Views that are only shown, not tapped, need just a typed lookup and no listener field.
    target.first_name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'first_name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.license, "field 'license' and method 'licensecl'");
    target.license = Utils.castView(view, R.id.license, "field 'license'", TextView.class);
    licenseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.licensecl();
      }
    });
    target.copy_lin = Utils.findRequiredViewAsType(source, R.id.copy_lin, "field 'copy_lin'", LinearLayout.class);
    target.copytext = Utils.findRequiredViewAsType(source, R.id.copytext, "field 'copytext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.license_copy, "field 'license_copy' and method 'license_copy'");
    target.license_copy = Utils.castView(view, R.id.license_copy, "field 'license_copy'", ImageView.class);
    licenseCopyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.license_copy();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onback'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onback();
      }
    });
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.num_lic, "field 'num_lic' and method 'num_lic'");
    target.num_lic = Utils.castView(view, R.id.num_lic, "field 'num_lic'", TextView.class);
    numLicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.num_lic();
      }
    });
    target.first_name_hint = Utils.findRequiredViewAsType(source, R.id.first_name_hint, "field 'first_name_hint'", TextView.class);
    target.num_license = Utils.findRequiredViewAsType(source, R.id.num_license, "field 'num_license'", FrameLayout.class);
    target.day_last = Utils.findRequiredViewAsType(source, R.id.day_last, "field 'day_last'", TextView.class);
    target.dayslin = Utils.findRequiredViewAsType(source, R.id.dayslin, "field 'dayslin'", LinearLayout.class);
    target.lic_frame = Utils.findRequiredViewAsType(source, R.id.lic_frame, "field 'lic_frame'", FrameLayout.class);
    target.clinic_name_lin = Utils.findRequiredViewAsType(source, R.id.clinic_name_lin, "field 'clinic_name_lin'", FrameLayout.class);
    target.clinic_email = Utils.findRequiredViewAsType(source, R.id.clinic_email, "field 'clinic_email'", FrameLayout.class);
    target.email_linn = Utils.findRequiredViewAsType(source, R.id.email_linn, "field 'email_linn'", FrameLayout.class);
    target.clinic_name_txt = Utils.findRequiredViewAsType(source, R.id.clinic_name_txt, "field 'clinic_name_txt'", TextView.class);
    target.clinic_email_txt = Utils.findRequiredViewAsType(source, R.id.clinic_email_txt, "field 'clinic_email_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clinic_email_edit, "field 'clinic_email_edit' and method 'clinic_email_edit'");
    target.clinic_email_edit = Utils.castView(view, R.id.clinic_email_edit, "field 'clinic_email_edit'", ImageView.class);
    clinicEmailEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clinic_email_edit();
      }
    });
    // Bound only for its click, so the activity's method is the sole reference; no field of
    // ProfileActivity receives this view.
    view = Utils.findRequiredView(source, R.id.email_edit, "method 'email_edit'");
    emailEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.email_edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.chpass_edit, "method 'ch_pass'");
    chpassEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ch_pass();
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_edit, "method 'Fr_Edit'");
    frEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fr_Edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tel_edit, "method 'PutTel'");
    telEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PutTel();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bk, "method 'onimg_bk'");
    imgBkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onimg_bk();
      }
    });
  }

  /**
   * Clears the activity's view fields and detaches all eleven click listeners, so that neither the
   * activity nor the views keep the other reachable. A second call throws IllegalStateException
   * because target is already null.
   */
  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so a call that fails partway still counts as unbound.
    this.target = null;

    target.exit = null;
    target.first_name = null;
    target.phone = null;
    target.license = null;
    target.copy_lin = null;
    target.copytext = null;
    target.license_copy = null;
    target.back = null;
    target.email = null;
    target.num_lic = null;
    target.first_name_hint = null;
    target.num_license = null;
    target.day_last = null;
    target.dayslin = null;
    target.lic_frame = null;
    target.clinic_name_lin = null;
    target.clinic_email = null;
    target.email_linn = null;
    target.clinic_name_txt = null;
    target.clinic_email_txt = null;
    target.clinic_email_edit = null;

    // Each listener holds the activity, so it is removed from its view before the view reference
    // is dropped; otherwise a view that outlives the activity could keep it reachable.
    exitClickView.setOnClickListener(null);
    exitClickView = null;
    licenseClickView.setOnClickListener(null);
    licenseClickView = null;
    licenseCopyClickView.setOnClickListener(null);
    licenseCopyClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    numLicClickView.setOnClickListener(null);
    numLicClickView = null;
    clinicEmailEditClickView.setOnClickListener(null);
    clinicEmailEditClickView = null;
    emailEditClickView.setOnClickListener(null);
    emailEditClickView = null;
    chpassEditClickView.setOnClickListener(null);
    chpassEditClickView = null;
    frEditClickView.setOnClickListener(null);
    frEditClickView = null;
    telEditClickView.setOnClickListener(null);
    telEditClickView = null;
    imgBkClickView.setOnClickListener(null);
    imgBkClickView = null;
  }
}
