/*
 * Tests MainActivity from a real launcher start, with helpers in place of the user's steps.
 * storeTeam pre-fills the saved team, scan fakes Main2Activity's answer and giveFix feeds a GPS
 * fix. cardTexts and lastDetail read the clue cards and the newest record in the in-memory
 * database. The database map is cleared before each test, so size and last-record checks see only
 * that test's writes. The tests cover login, scoring and repeat scans, restoring saved clues,
 * location tagging, permissions and the map markers.
 */
package com.mimeria.treasurescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The app treats this text as a clue: scanning it raises the score by one and lowers remaining
     * by one.
     */
    static final String CLUE_1 = "1) Beware of the Honeycomb above you and never stop recycling the waste around you.";
    /**
     * Also counted as a clue: after CLUE_1 and CLUE_2 the score is 2.
     */
    static final String CLUE_2 = "CONGRATS ON FINDING THE LAST CODE!!!!";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each DatabaseReference.setValue puts its value in this map under the full path, such as
     * HuntData/ followed by the pushed key.
     */
    private final Map<String, Object> database = FirebaseDatabase.getInstance().values;

    @Before
    public void clearDatabase() {
        database.clear();
    }

    /** Starts the app as the launcher does, from the manifest's launcher intent. */
    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the manifest's MAIN/LAUNCHER entry, so the assert fails if that entry names any
        // activity other than MainActivity.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the work of onCreate and
        // onResume is done when launch returns.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    static void storeTeam(String team) {
        // commit() writes at once, so the next launch sees the team. This is the same file and key
        // that LoginActivityTest expects a valid login to fill.
        RuntimeEnvironment.getApplication().getSharedPreferences("TEAMID", Context.MODE_PRIVATE).edit().putString("teamid", team).commit();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps Scan and hands the started scanner's answer back, as Main2Activity does. */
    static void scan(MainActivity main, String message) {
        main.findViewById(R.id.Scan).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Main2Activity.class.getName(), started.intent.getComponent().getClassName());
        // Scanning must use request code 1; login uses 0, and Launcher and
        // startWithoutTeamOpensLoginAndShowsItsId rely on that split.
        assertEquals(1, started.requestCode);
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", message));
    }

    private Detail lastDetail() {
        // Takes the last value in the map's iteration order as the newest record.
        List<Object> values = new ArrayList<>(database.values());
        return (Detail) values.get(values.size() - 1);
    }

    private static List<String> cardTexts(MainActivity main) {
        LinearLayout cards = main.findViewById(R.id.LLV);
        List<String> texts = new ArrayList<>();
        // Child 0 of LLV is skipped; every later child is read as a CardView whose first child is
        // the clue's TextView.
        for (int i = 1; i < cards.getChildCount(); i++) {
            texts.add(((TextView) ((CardView) cards.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return texts;
    }

    private void giveFix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The clock is moved on before the fix is stamped, so each fix carries a later time and
        // elapsed-realtime than the one before.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The fix goes to listeners on the GPS provider, which is where the fused location calls
        // register their updates.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startWithoutTeamOpensLoginAndShowsItsId() {
        MainActivity main = launch();
        // With no stored team, the launch starts LoginActivity for a result with request code 0.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(0, login.requestCode);

        // A real LoginActivity produces the result, which is handed back to main as Android would.
        LoginActivity done = LoginActivityTest.logIn("4321");
        shadowOf(main).receiveResult(login.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        assertEquals("4321", text(main, R.id.teamID));
        // A new team starts with 10 remaining and 0 completed, and exactly one record is pushed
        // under HuntData.
        assertEquals("10", text(main, R.id.rscore));
        assertEquals("0", text(main, R.id.score));
        assertEquals(1, database.size());
        assertTrue(database.keySet().iterator().next().startsWith("HuntData/"));

        // LoginActivityTest refuses 1111, so a stored 1111 must still send the next launch to
        // login.
        storeTeam(Integer.toString(1111));
        assertEquals(0, shadowOf(launch()).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void startWithStoredTeamShowsItAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        storeTeam("2345");
        MainActivity main = launch();
        // A stored team skips login, so nothing is started for a result.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals("2345", text(main, R.id.teamID));
        assertEquals("2345", lastDetail().getTeamID());
        assertEquals(10, lastDetail().getRemaining());
        assertEquals(0, lastDetail().getCompleted());
        assertEquals("Treasure Hunt", ((TextView) main.getSupportActionBar().getCustomView()).getText());
    }

    @Test
    public void scansAreRecordedCountedAndSaved() {
        storeTeam("2345");
        MainActivity main = launch();

        // A text that is not a clue becomes the hint but changes neither the score nor the
        // database; size 1 is the record written at launch.
        scan(main, "not a clue");
        assertEquals("not a clue", text(main, R.id.hint));
        assertEquals("0", text(main, R.id.score));
        assertEquals(1, database.size());

        scan(main, CLUE_1);
        assertEquals(Arrays.asList(CLUE_1), cardTexts(main));
        assertEquals("1", text(main, R.id.score));
        assertEquals("9", text(main, R.id.rscore));
        Detail detail = lastDetail();
        assertEquals(2, database.size());
        assertEquals("2345", detail.getTeamID());
        // getdata joins every scan, clue or not, each followed by ####. getLocations holds one
        // entry per clue only, 0.0,0.0 here because no fix has arrived.
        assertEquals("not a clue####" + CLUE_1 + "####", detail.getdata());
        assertEquals("0.0,0.0####", detail.getLocations());
        assertEquals(9, detail.getRemaining());
        assertEquals(1, detail.getCompleted());

        // A repeat clue only raises a toast: no new card, and the score does not change.
        scan(main, CLUE_1);
        assertEquals("You already scanned this!!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(CLUE_1), cardTexts(main));
        assertEquals("1", text(main, R.id.score));

        // The same state is kept in the Hints preferences: string sets hints, ans and locs, plus
        // the completed and remaining counts.
        SharedPreferences hints = context.getSharedPreferences("Hints", Context.MODE_PRIVATE);
        assertTrue(hints.getStringSet("hints", null).containsAll(Arrays.asList("not a clue", CLUE_1)));
        assertTrue(hints.getStringSet("ans", null).contains(CLUE_1));
        assertTrue(hints.getStringSet("locs", null).contains("0.0,0.0"));
        assertEquals(1, hints.getInt("completed", -1));
        assertEquals(9, hints.getInt("remaining", -1));
    }

    @Test
    public void remainingNeverDropsBelowZero() {
        storeTeam("2345");
        MainActivity main = launch();
        ((TextView) main.findViewById(R.id.rscore)).setText("1");
        scan(main, CLUE_1);
        scan(main, CLUE_2);
        assertEquals("2", text(main, R.id.score));
        assertEquals("0", text(main, R.id.rscore));
    }

    @Test
    public void savedCluesComeBackAsCards() {
        storeTeam("2345");
        MainActivity first = launch();
        scan(first, CLUE_1);
        scan(first, "not a clue");
        scan(first, CLUE_2);

        // A second launch rebuilds one card for each saved scan, clue or not. The check compares
        // sets because string sets keep no order.
        MainActivity main = launch();
        assertEquals(new HashSet<>(Arrays.asList(CLUE_1, "not a clue", CLUE_2)), new HashSet<>(cardTexts(main)));
        assertEquals("2", text(main, R.id.score));
        // Two clues give score 2 and remaining 10 - 2 = 8.
        assertEquals("8", text(main, R.id.rscore));

        // Each extra non-clue scan adds a card, so 3 + 16 = 19 cards are expected.
        for (int n = 0; n < 16; n++) {
            scan(main, "extra " + n);
        }
        assertEquals(19, cardTexts(main).size());
    }

    @Test
    public void restoredCountsDoNotDependOnTheSavedOrder() {
        storeTeam("2345");
        // Each first scan here comes back ahead of the empty slot saved with the clues.
        for (String firstScan : new String[]{CLUE_2, "not a clue 180"}) {
            // Clearing Hints before each round keeps the first round's scans out of the second.
            context.getSharedPreferences("Hints", Context.MODE_PRIVATE).edit().clear().commit();
            MainActivity first = launch();
            scan(first, firstScan);
            scan(first, "not a clue");
            scan(first, CLUE_1);
            String score = text(first, R.id.score);

            MainActivity main = launch();
            // The score the first activity showed must come back unchanged, with remaining 10
            // minus it. CLUE_2 first gives score 2 and remaining 8; "not a clue 180" first gives 1
            // and 9.
            assertEquals(score, text(main, R.id.score));
            assertEquals(Integer.toString(10 - Integer.parseInt(score)), text(main, R.id.rscore));
        }
    }

    @Test
    public void correctScanIsTaggedWithTheLastFix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        storeTeam("2345");
        MainActivity main = launch();
        // Permission is granted but no fix exists yet, so the launch shows this toast.
        assertEquals("Location not Detected", ShadowToast.getTextOfLatestToast());

        giveFix(17.5, 78.25);
        scan(main, "not a clue");
        // Only the clue scan stores a location, and it takes the last fix, 17.5,78.25; the scan
        // before it adds none.
        scan(main, CLUE_1);
        assertEquals("17.5,78.25####", lastDetail().getLocations());
        assertTrue(context.getSharedPreferences("Hints", Context.MODE_PRIVATE).getStringSet("locs", null).contains("17.5,78.25"));
    }

    @Test
    public void locationPermissionIsAskedAtStart() {
        // Without a granted permission, the launch asks for fine location only, under
        // MY_PERMISSIONS_REQUEST_LOCATION.
        MainActivity main = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(MainActivity.MY_PERMISSIONS_REQUEST_LOCATION, request.requestCode);
        assertEquals(Arrays.asList(android.Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(request.requestedPermissions));
    }

    @Test
    public void locationOffOffersTheSettings() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With both the GPS and the network provider off, the launch must offer the Enable
        // Location dialog, whose positive button opens the system location settings.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Enable Location", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted before the started activity is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void mapShowsAMarkerForEachTaggedClue() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        storeTeam("2345");
        MainActivity main = launch();
        giveFix(17.5, 78.25);
        scan(main, CLUE_1);
        giveFix(17.25, 78.5);
        scan(main, CLUE_2);

        // Tapping img opens MapsActivity with the locations tagged so far.
        main.findViewById(R.id.img).performClick();
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), shown.getComponent().getClassName());
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, shown).setup().get();
        ShadowLooper.idleMainLooper();

        final GoogleMap[] map = new GoogleMap[1];
        Fragment fragment = maps.getSupportFragmentManager().findFragmentById(R.id.map);
        ((SupportMapFragment) fragment).getMapAsync(googleMap -> map[0] = googleMap);
        ShadowLooper.idleMainLooper();
        assertEquals(2, map[0].getMarkers().size());
        // Markers follow scan order, so the first clue's fix comes first.
        LatLng first = map[0].getMarkers().get(0).getPosition();
        LatLng second = map[0].getMarkers().get(1).getPosition();
        assertEquals(17.5, first.latitude, 0);
        assertEquals(78.25, first.longitude, 0);
        assertEquals(17.25, second.latitude, 0);
        assertEquals(78.5, second.longitude, 0);
    }
}
