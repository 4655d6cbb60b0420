package com.alvatra.toothcolor.notation;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotationsTest {
    @Test
    public void explore() throws Exception {
        AppHost host = new AppHost();
        host.signIn("CLINIC", false);
        Activity home = host.start(TypeAnaliseActivity.class, null);
        home.findViewById(R.id.den_not).performClick();
        Activity list = host.follow(3000);
        RecyclerView rv = list.findViewById(R.id.list_nottn);
        long t0 = System.currentTimeMillis();
        AppHost.waitFor(() -> rv.getChildCount() > 0, 10000);
        System.out.println("WAITED " + (System.currentTimeMillis() - t0));
        System.out.println("ROWS " + rv.getChildCount() + " " + AppHost.texts(list));
        rv.getChildAt(1).findViewById(R.id.img).performClick();
        AppHost.waitFor(() -> false, 1500);
        System.out.println("INFO " + new com.google.gson.Gson().toJson(com.alvatra.toothcolor.BaseActivity.getMyiNfo().getDentalNotation()));
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.findViewById(R.id.add_new).performClick();
        Activity add = host.follow(3000);
        System.out.println("TEXTS " + AppHost.texts(add));
        ((EditText) add.findViewById(R.id.name)).setText("Mine");
        int[] ids = {R.id.teeth11, R.id.teeth12, R.id.teeth13, R.id.teeth14, R.id.teeth15, R.id.teeth16, R.id.teeth17, R.id.teeth18,
                R.id.teeth21, R.id.teeth22, R.id.teeth23, R.id.teeth24, R.id.teeth25, R.id.teeth26, R.id.teeth27, R.id.teeth28,
                R.id.teeth31, R.id.teeth32, R.id.teeth33, R.id.teeth34, R.id.teeth35, R.id.teeth36, R.id.teeth37, R.id.teeth38,
                R.id.teeth41, R.id.teeth42, R.id.teeth43, R.id.teeth44, R.id.teeth45, R.id.teeth46, R.id.teeth47, R.id.teeth48};
        for (int i = 0; i < ids.length; i++) ((EditText) add.findViewById(ids[i])).setText("" + (i + 1));
        add.findViewById(R.id.save).performClick();
        Activity back = host.follow(5000);
        System.out.println("BACK " + back);
    }
}
