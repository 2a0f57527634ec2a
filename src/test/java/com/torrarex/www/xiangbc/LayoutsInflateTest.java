/*
 * Inflates each layout whose XML sits in the app's own res/layout folder, using an AppCompat
 * activity given AppTheme, and records each failure's name and exception instead of stopping at
 * the first one. It then requires more than 200 successful inflations and an empty failure list,
 * so a run that finds no files fails instead of passing empty.
 */
package com.torrarex.www.xiangbc;

import android.app.Activity;
import android.app.Application;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every layout of the app inflates under the app theme (the screens' own tests check their views). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws IllegalAccessException {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (Field field : R.layout.class.getFields()) {
            // The path is relative to the working directory, so the test must run from the module
            // folder or every layout is skipped.
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()) {
                continue; // a library's layout
            }
            try {
                // The throwaway RelativeLayout parent with attachToRoot true gives the root its
                // layout params and lets merge-rooted layouts inflate, since those need a parent
                // to attach to.
                inflater.inflate(field.getInt(null), new RelativeLayout(activity), true);
                inflated++;
            } catch (RuntimeException e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        assertTrue("the app's layouts were found", inflated > 200);
        // Comparing against an empty list makes a failing run print every bad layout together with
        // its exception.
        assertEquals("layouts that can't inflate", new ArrayList<String>(), failed);
    }
}
