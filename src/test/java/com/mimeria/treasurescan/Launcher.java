/*
 * Walks the app's start the way a user would: it launches MainActivity, prints every visible text,
 * then handles each activity it started for a result. Only request code 0, the login request as
 * MainActivityTest expects, is built and driven. A login that finishes has its result fed back to
 * MainActivity, whose screen is printed again; a refused login prints the toast and stops the
 * walk.
 */
package com.mimeria.treasurescan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: starts the app under Robolectric as Android does, from the manifest's launcher
 * intent, opens the login screen it asks for, types the team number (-Dteam, 1234 by default) and
 * prints the texts on each screen. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        MainActivity main = MainActivityTest.launch();
        print(main);
        ShadowActivity.IntentForResult next;
        // Each call pops one recorded start, so the loop ends once none is left.
        while ((next = shadowOf(main).getNextStartedActivityForResult()) != null) {
            if (next.requestCode != 0) {
                continue;
            }
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next.intent).setup().get();
            print(login);
            ((EditText) login.findViewById(R.id.Team)).setText(System.getProperty("team", "1234"));
            login.findViewById(R.id.butt).performClick();
            // A login that is still open was refused; LoginActivityTest expects the refusal toast
            // in that case.
            if (!login.isFinishing()) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                return;
            }
            shadowOf(main).receiveResult(next.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
            print(main);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets, so an empty EditText with the hint
            // "Team" shows as [Team].
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
