/*
 * Connects a NewPatientActivity to its inflated layout. The constructor looks up each required
 * view by id and casts it into the matching activity field. It also attaches listeners that
 * forward clicks on the back row, the save button and the birth hint, and touches on the birth
 * field, to activity methods. The four views that carry listeners are also kept here so unbind can
 * detach those listeners. Butter Knife's required lookups fail at bind time when an id is absent
 * or has the wrong type. unbind clears every field that was set and can run only once.
 */
package com.alvatra.toothcolor.activity.patient;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatra.toothcolor.R;
import com.hbb20.CountryCodePicker;

public class NewPatientActivity_ViewBinding implements Unbinder {
  private NewPatientActivity target;

  private View backlinView;

  private View saveView;

  private View birthView;

  private View birthHintView;

  /**
   * Binds against the window's decor view, so the activity must have set its content view before
   * this constructor runs.
   */
  public NewPatientActivity_ViewBinding(NewPatientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewPatientActivity_ViewBinding(final NewPatientActivity target, View source) {
    this.target = target;

    target.first_name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'first_name'", EditText.class);
    target.last_name = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'last_name'", EditText.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", EditText.class);
    target.tel_hint = Utils.findRequiredViewAsType(source, R.id.tel_hint, "field 'tel_hint'", TextView.class);
    target.first_name_hint = Utils.findRequiredViewAsType(source, R.id.first_name_hint, "field 'first_name_hint'", TextView.class);
    target.last_name_hint = Utils.findRequiredViewAsType(source, R.id.last_name_hint, "field 'last_name_hint'", TextView.class);
    // One lookup feeds both the field cast and the listener; the description names the field and
    // the method, so a failed lookup reports both bindings.
    View view = Utils.findRequiredView(source, R.id.backlin, "field 'backlin' and method 'Back'");
    target.backlin = Utils.castView(view, R.id.backlin, "field 'backlin'", LinearLayout.class);
    backlinView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls Back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
    target.brandName = Utils.findRequiredViewAsType(source, R.id.brandName, "field 'brandName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'Onsave'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onsave();
      }
    });
    target.idd = Utils.findRequiredViewAsType(source, R.id.idd, "field 'idd'", EditText.class);
    target.idd_hint = Utils.findRequiredViewAsType(source, R.id.idd_hint, "field 'idd_hint'", TextView.class);
    target.idd_insurance = Utils.findRequiredViewAsType(source, R.id.idd_insurance, "field 'idd_insurance'", EditText.class);
    target.idd_insurance_hint = Utils.findRequiredViewAsType(source, R.id.idd_insurance_hint, "field 'idd_insurance_hint'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.email_hint = Utils.findRequiredViewAsType(source, R.id.email_hint, "field 'email_hint'", TextView.class);
    target.ins_company = Utils.findRequiredViewAsType(source, R.id.ins_company, "field 'ins_company'", EditText.class);
    target.ins_company_hint = Utils.findRequiredViewAsType(source, R.id.ins_company_hint, "field 'ins_company_hint'", TextView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'imageView6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.birth, "field 'birth' and method 'birth'");
    target.birth = Utils.castView(view, R.id.birth, "field 'birth'", EditText.class);
    birthView = view;
    // This is a touch listener, not a click listener, so birth() runs for every touch event a tap
    // produces: at least a down and an up. Returning true consumes each event, so the EditText's
    // own touch handling never runs and it does not take focus from a touch.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        target.birth();
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.birth_hint, "field 'birth_hint' and method 'birth_hint'");
    target.birth_hint = Utils.castView(view, R.id.birth_hint, "field 'birth_hint'", ImageView.class);
    birthHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birth_hint();
      }
    });
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
  }

  @Override
  public void unbind() {
    // target is read and nulled first, so a second unbind hits the guard and throws instead of
    // touching views that are already cleared.
    NewPatientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.first_name = null;
    target.last_name = null;
    target.tel = null;
    target.tel_hint = null;
    target.first_name_hint = null;
    target.last_name_hint = null;
    target.backlin = null;
    target.brandName = null;
    target.save = null;
    target.idd = null;
    target.idd_hint = null;
    target.idd_insurance = null;
    target.idd_insurance_hint = null;
    target.email = null;
    target.email_hint = null;
    target.ins_company = null;
    target.ins_company_hint = null;
    target.imageView6 = null;
    target.birth = null;
    target.birth_hint = null;
    target.ccp = null;

    // The anonymous listeners capture target, so they are removed explicitly; otherwise the views
    // would still reference the activity after unbind.
    backlinView.setOnClickListener(null);
    backlinView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    birthView.setOnTouchListener(null);
    birthView = null;
    birthHintView.setOnClickListener(null);
    birthHintView = null;
  }
}
