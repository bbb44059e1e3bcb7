/*
 * Drives LoginActivity as a user would: logIn types a team into the Team field and clicks butt.
 * The tests check what a valid entry stores and returns, and that a bad entry only raises a toast
 * and leaves the screen open. MainActivityTest also uses logIn to get a real login result.
 */
package com.mimeria.treasurescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    static LoginActivity logIn(String team) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.Team)).setText(team);
        login.findViewById(R.id.butt).performClick();
        return login;
    }

    @Test
    public void validTeamIsSavedAndReturned() {
        LoginActivity login = logIn("1234");
        assertEquals("1234", login.getSharedPreferences("TEAMID", Context.MODE_PRIVATE).getString("teamid", null));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The ID extra carries the team back to the caller; MainActivity shows it as teamID.
        assertEquals("1234", shadowOf(login).getResultIntent().getStringExtra("ID"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyOrOutOfRangeTeamIsRefused() {
        // 1111 has four digits like the accepted 1234, so the refusal does not rest on length
        // alone.
        for (String team : new String[]{"", "1111", "10000", "99999999999"}) {
            LoginActivity login = logIn(team);
            assertEquals("Enter a proper team ID", ShadowToast.getTextOfLatestToast());
            assertFalse(login.isFinishing());
        }
    }
}
