/*
 * Connects a MainPatientActivity's view fields to views under a layout root and makes seven of
 * those views call activity methods when clicked. The constructor finds each view with the
 * ButterKnife Utils helpers, which throw when a required view is absent or of the wrong type. It
 * stores each view in the activity and, for clickable views, also keeps it in a private field.
 * unbind reverses this: it clears the activity's fields and detaches every listener, and it may
 * run only once per binding.
 */
package com.alvatra.toothcolor.activity.patient;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;

public class MainPatientActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that null to detect a second call.
   */
  private MainPatientActivity target;

  /**
   * Each view2131... field keeps one clickable view so unbind can remove its listener; sms_send
   * and menu2 are kept this way even though the activity has no field for them.
   */
  private View view2131296367;

  private View view2131296335;

  private View view2131296328;

  private View view2131296329;

  private View view2131297153;

  private View view2131297244;

  private View view2131296448;

  public MainPatientActivity_ViewBinding(MainPatientActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MainPatientActivity_ViewBinding(final MainPatientActivity target, View source) {
    this.target = target;

    View view;
    target.imggif = Utils.findRequiredViewAsType(source, R.id.imggif, "field 'imggif'", ImageView.class);
    // backimg is both a field and a click target, so it is found once as a plain View and then
    // cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.backimg, "field 'backimg' and method 'backimg'");
    target.backimg = Utils.castView(view, R.id.backimg, "field 'backimg'", ImageView.class);
    view2131296367 = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled, so a quick double tap calls backimg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backimg();
      }
    });
    target.lin_no_patient = Utils.findRequiredViewAsType(source, R.id.lin_no_patient, "field 'lin_no_patient'", FrameLayout.class);
    target.lin_patient = Utils.findRequiredViewAsType(source, R.id.lin_patient, "field 'lin_patient'", FrameLayout.class);
    target.pac_list = Utils.findRequiredViewAsType(source, R.id.pac_list, "field 'pac_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_add_button, "field 'img_add_button' and method 'Onimg_add_button'");
    target.img_add_button = Utils.castView(view, R.id.img_add_button, "field 'img_add_button'", ImageView.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onimg_add_button();
      }
    });
    target.findlinear = Utils.findRequiredViewAsType(source, R.id.findlinear, "field 'findlinear'", FrameLayout.class);
    target.results = Utils.findRequiredViewAsType(source, R.id.results, "field 'results'", TextView.class);
    view = Utils.findRequiredView(source, R.id.find, "field 'find' and method 'find'");
    target.find = Utils.castView(view, R.id.find, "field 'find'", ImageView.class);
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.find();
      }
    });
    view = Utils.findRequiredView(source, R.id.closefind, "field 'closefind' and method 'closefind'");
    target.closefind = Utils.castView(view, R.id.closefind, "field 'closefind'", FrameLayout.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closefind();
      }
    });
    target.find_edit = Utils.findRequiredViewAsType(source, R.id.find_edit, "field 'find_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.trash, "field 'trash' and method 'trash'");
    target.trash = Utils.castView(view, R.id.trash, "field 'trash'", ImageView.class);
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trash();
      }
    });
    target.textView31 = Utils.findRequiredViewAsType(source, R.id.textView31, "field 'textView31'", TextView.class);
    // Only a click handler is bound for sms_send; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.sms_send, "method 'Onsms_send'");
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onsms_send();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu2, "method 'Back'");
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
  }

  @Override
  public void unbind() {
    MainPatientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated unbind throws instead of touching
    // fields that are already null.
    this.target = null;

    target.imggif = null;
    target.backimg = null;
    target.lin_no_patient = null;
    target.lin_patient = null;
    target.pac_list = null;
    target.img_add_button = null;
    target.findlinear = null;
    target.results = null;
    target.find = null;
    target.closefind = null;
    target.find_edit = null;
    target.trash = null;
    target.textView31 = null;

    // Each anonymous listener captures the activity, so a listener left on a view would keep the
    // activity reachable through it.
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
  }
}
