/*
 * Runs a treasure hunt screen that keeps a team's scanned texts, scores each one against a fixed
 * answer list and reports progress to Firebase. onCreate checks for a saved team ID and opens
 * LoginActivity when there is none. It then rebuilds cards from texts saved in the "Hints"
 * preferences and counts those that match the clues. Each scanner result arrives in
 * onActivityResult, which fills the fixed hint view first and passes later texts to addData. A
 * correct scan stores the latitude and longitude last reported by fused location updates, raises
 * co, lowers re and pushes a Detail record. The arrays liste, loca and ans and the counter i are
 * shared by all these steps.
 */
package com.mimeria.treasurescan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public class MainActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,LocationListener {

    private LocationManager locationManager;

    /**
     * liste holds scanned texts, loca the "lat,long" of each correct scan, and ans the correct
     * texts, all at the same index. Each has 20 slots, so an index of 20 or more throws. clues
     * holds the 13 expected answers and no empty slot, so a null entry never counts as one.
     */
    String[] liste=new String[20];
    String[] loca=new String[20];
    String[] clues=new String[13];
    String[] ans=new String[20];

    /**
     * Last used slot in liste, loca and ans. onCreate sets it to the restored count minus one,
     * and addData advances it before writing.
     */
    int i=0;

    private static final String TAG = "MainActivity";
    private GoogleApiClient mGoogleApiClient;
    TextView[] t;
    CardView[] c;
    CardView root1;
    LinearLayout root;
    TextView rem,com_2;
    private LocationManager mLocationManager;
    private LocationRequest mLocationRequest;
    private LocationListener listener;
    /**
     * startLocationUpdates uses both values, so fixes come about every 2000 ms and never faster
     * than that.
     */
    private long UPDATE_INTERVAL = 2 * 1000;  /* 2 secs */
    private long FASTEST_INTERVAL = 2000; /* 2 sec */
    private Location mLocation;
    Location mLastLocation;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * These are the remaining and completed counts, shown in the rscore and score views.
     * onActivityResult reads them back from those views before changing them.
     */
    int re,co;
    SwipeRefreshLayout refreshLayout;
    private DatabaseReference ref;

    //Getting location
    double longitude,latitude;
    /**
     * Each dynamic card gets this value as its view id, so findViewById can fetch the card just
     * added. The value goes up by one per card.
     */
    int idd=3421;
    int total=10;

    SharedPreferences pref,pref2;
    SharedPreferences.Editor editor;

    SharedPreferences pref1;

    /**
     * addData rebuilds these from the arrays to save them as string sets. Turning a list into a
     * HashSet collapses duplicates, including the many null slots, into one entry.
     */
    List<String> stringList,locList,anslist;
    HashSet<String> set,loc,answer;
    String ris,cis;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Asks for fine location access before the location client is built further down.
        checkLocationPermission();

        final TextView tv1=(TextView) findViewById(R.id.teamID);
        // This view is created in code rather than taken from the layout, because it becomes the
        // action bar's custom title view.
        final TextView tv=new TextView(getApplicationContext());
        final ImageView iv=(ImageView) findViewById(R.id.img);

        // Must be filled before any contains check on clues below.
        clues=setClues(clues);

        ref= FirebaseDatabase.getInstance().getReference();

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        tv.setText("Treasure Hunt");
        tv.setTextSize(20);
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        Typeface tf= Typeface.createFromAsset( getAssets(), "fonts/Alternity.otf" );
        Typeface tf1= Typeface.createFromAsset( getAssets(), "fonts/Alternity Bold.otf" );
        tv.setTypeface(tf);

        // Setting only DISPLAY_SHOW_CUSTOM clears the other display flags. The default title is
        // therefore hidden and only the custom view appears.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        getSupportActionBar().setCustomView(tv);

        final TextView hint=(TextView) findViewById(R.id.hint);
        final TextView hi=(TextView) findViewById(R.id.hi);

        Button  scan=(Button) findViewById(R.id.Scan);
        final TextView tid=(TextView) findViewById(R.id.teamID);
        scan.setTypeface(tf);
        hi.setTypeface(tf1);
        TextView com1=(TextView) findViewById(R.id.score);
        TextView rem1=(TextView) findViewById(R.id.rscore);

        // "Hints" holds the scan state that addData writes. "TEAMID" holds the ID that
        // LoginActivity writes.
        pref = getApplicationContext().getSharedPreferences("Hints", MODE_PRIVATE);
        pref1 = getApplicationContext().getSharedPreferences("TEAMID", MODE_PRIVATE);
        root = (LinearLayout) findViewById(R.id.LLV);
        editor = pref.edit();

        // In the restore loop, each card takes a new drawable built from this one's constant
        // state, so no two cards share one drawable object.
        final Drawable image = getResources().getDrawable(R.drawable.selector);

        String sid=pref1.getString("teamid",null);
        // re starts from the number the rscore view already shows, and each correct restored entry
        // lowers it but never below 0. If the view reads 5 and 2 of the restored texts are
        // correct, re ends at 3 and co at 2.
        re=Integer.parseInt(rem1.getText().toString());
        co=0;

        if(!"1111".equals(sid)&&!tid.getText().toString().equals("1111")&&sid!=null&&tid!=null)
        {
            tid.setText(sid);
        }
        else
        {
            Intent intent=new Intent(getApplicationContext(),LoginActivity.class);
            startActivityForResult(intent,0);
            String id=getIntent().getStringExtra("ID");
            tid.setText(id);
        }

        // These have 20 slots, matching liste, so the same index names a text, its card and its
        // TextView.
        t=new TextView[20];
        c=new CardView[20];

        // getStringSet returns null when nothing was saved, so on a first run the restore block is
        // skipped.
        HashSet<String> set=(HashSet<String>) pref.getStringSet("hints",null);
        HashSet<String> locs=(HashSet<String>) pref.getStringSet("locs",null);

        /*Hints saved earlier are shown again*/
        if (set!=null) {
            // Converts dp to pixels, and the added 0.5f rounds to the nearest pixel. At density
            // 2.0 the values are 8dp→16px, 6dp→12px, 20dp→40px and 10dp→20px.
            final float scale = getResources().getDisplayMetrics().density;
            int dpAsPixels = (int) (8 * scale + 0.5f);
            int dp=(int) (6 * scale + 0.5f);
            int dp1=(int) (20 * scale + 0.5f);
            int dp2=(int) (10 * scale + 0.5f);

            // This is the placeholder card from the layout. It is hidden as soon as a second
            // restored entry gets its own card.
            CardView ca=(CardView) findViewById(R.id.card_view);
            stringList= new ArrayList<String>(set);
            // toArray fills the existing 20-slot array when the set is smaller and sets the slot
            // after the last entry to null. With more than 20 entries it returns a new array of
            // exact size instead.
            liste=stringList.toArray(liste);

            LinearLayout.LayoutParams dim = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            FrameLayout.LayoutParams cv=new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);

            // With 3 restored entries this is 2, so addData's first new card goes to index 3.
            i=stringList.size()-1;
            int temp;
            for(temp=0;temp<stringList.size();temp++) {
                // Entry 0 goes into the fixed hint view and later entries get new cards. Every
                // correct entry adds to co.
                if(temp==0)
                {
                    hint.setText(liste[temp]);

                    if(Arrays.asList(clues).contains(liste[temp]))
                    {
                        ans[temp]=liste[temp];
                        co++;
                        if(re!=0)
                            re--;
                    }
                }
                else
                {
                    ca.setVisibility(View.GONE);
                    c[temp]=new CardView(this);
                    c[temp].setId(idd);
                    c[temp].setLayoutParams(cv);
                    c[temp].setForegroundGravity(Gravity.LEFT | Gravity.CLIP_HORIZONTAL);
                    c[temp].setCardBackgroundColor(Color.parseColor("#9fa8da"));
                    c[temp].setPreventCornerOverlap(true);
                    c[temp].setRadius(dp);
                    c[temp].setElevation(dp);
                    c[temp].isClickable();
                    c[temp].setMaxCardElevation(dp1);

                    root.addView(c[temp]);

                    // Sets 6dp side margins and a 10dp bottom gap between cards. The call comes
                    // after addView, so it changes the params the parent uses.
                    setMargins(c[temp],dp,0,dp,dp2);

                    root1 = (CardView) findViewById(idd);
                    t[temp]=new TextView(this);
                    t[temp].setLayoutParams(dim);
                    t[temp].setText(liste[temp]);
                    t[temp].setTextColor(Color.parseColor("#001064"));
                    t[temp].setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
                    t[temp].setBackground(image.getConstantState().newDrawable());
                    t[temp].setPadding(dpAsPixels,dpAsPixels,0,0);
                    root1.addView(t[temp]);

                    if(Arrays.asList(clues).contains(liste[temp]))
                    {
                        ans[temp]=liste[temp];
                        co++;
                        if(re!=0)
                            re--;
                    }
                }
                // idd also advances for entry 0, which has no card, so the ids of restored cards
                // start one above the initial value.
                idd++;
            }
        }
            /*Locations of each answers will be added*/
            if(locs!=null) {
                // Saved locations are copied back into loca in the same way the texts are copied
                // into liste.
                locList= new ArrayList<String>(locs);
                loca=locList.toArray(loca);
            }

            // The recounted scores are written to the views because onActivityResult reads them
            // from there.
            rem1.setText(Integer.toString(re));
            com1.setText(Integer.toString(co));

            // The client is only built here. onStart connects it, and when the connection succeeds
            // onConnected runs.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();

            mLocationManager = (LocationManager) this.getSystemService(this.LOCATION_SERVICE);
            // Shows the settings dialog when neither the GPS nor the network provider is on.
            checkLocation();

            String d,l;
            d=dataBuilder(liste);
            l=dataBuilder(loca);
            String ii=tv1.getText().toString();
            String tm=getCurrentTime();
            Detail det=new Detail(ii,l,d,tm,re,co);
            // push() creates a new child with a generated key under "HuntData". Every launch
            // therefore adds a fresh record and never overwrites an earlier one.
            ref.child("HuntData").push().setValue(det);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntente=new Intent(getApplicationContext(),MapsActivity.class);
                // The map screen gets the whole 20-slot location array, null slots included.
                mIntente.putExtra("Locations",loca);
                startActivity(mIntente);
            }
        });

        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = FirebaseInstanceId.getInstance().getToken();
                Log.d(TAG, "Token : " + token);
                Intent mIntent = new Intent(getApplicationContext(), Main2Activity.class);
                // Request code 1 marks the scanner's result in onActivityResult.
                startActivityForResult(mIntent, 1);
            }
        });
    }

    /**
     * Handles the login result (request code 0) and the scanner result (request code 1). The
     * scores shown on screen are refreshed after every result, including cancelled ones.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        TextView tvv=(TextView) findViewById(R.id.teamID);
        if(resultCode == RESULT_OK && requestCode == 0)
        if(data.hasExtra("ID"))
        tvv.setText(data.getExtras().getString("ID"));

        com_2=(TextView) findViewById(R.id.score);
        rem=(TextView) findViewById(R.id.rscore);
        // Both views must hold plain integers, or parseInt throws.
        re=Integer.parseInt(rem.getText().toString());
        co=Integer.parseInt(com_2.getText().toString());

        TextView tv=(TextView) findViewById(R.id.teamID);

        final TextView hint=(TextView) findViewById(R.id.hint);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String message = data.getStringExtra("MESSAGE");
                // The first scan replaces the default hint text. On a fresh start i is 0, so this
                // text fills slot 0.
                if(hint.getText().toString().equals(getString(R.string.hint))||hint.getText()==message)
                {
                    hint.setText(message);
                    liste[i]=hint.getText().toString();
                    if(Arrays.asList(clues).contains(liste[i]))
                    {
                        co++;
                        ans[i]=liste[i];
                        loca[i]=latitude+","+longitude;
                        if(re!=0)
                            re--;
                    }
                    i++;
                    // i has already been advanced, so i-1 is the slot just written. Only a correct
                    // first scan pushes a record here.
                    if(Arrays.asList(clues).contains(liste[i-1]))
                    {
                        String d,l;
                        d=dataBuilder(liste);
                        l=dataBuilder(loca);
                        String ii=tv.getText().toString();
                        String tm=getCurrentTime();
                        Detail det=new Detail(ii,l,d,tm,re,co);
                        ref.child("HuntData").push().setValue(det);
                        rem.setText(Integer.toString(re));
                        com_2.setText(Integer.toString(co));
                    }
                } else if(!hint.getText().toString().equals(getString(R.string.hint))) {
                    addData(message);
                }
            }
        }
        rem.setText(Integer.toString(re));
        com_2.setText(Integer.toString(co));
    }

    /**
     * Adds a card for a new scan and rejects repeats. For a new scan it saves all scan state to
     * Hints and pushes a record when the text is a correct answer.
     */
    protected void addData(String Content)
    {
        // root is looked up again so that new cards go into the same LLV container that onCreate
        // filled.
        root=(LinearLayout) findViewById(R.id.LLV);
        // Moves to the next slot before writing. The repeat check undoes this move.
        i++;
        final float scale = getResources().getDisplayMetrics().density;
        int dpAsPixels = (int) (8 * scale + 0.5f);
        TextView tv=(TextView) findViewById(R.id.teamID);
        int dp=(int) (6 * scale + 0.5f);
        int dp1=(int) (10 * scale + 0.5f);

        CardView ca=(CardView) findViewById(R.id.card_view);

        Drawable image = getResources().getDrawable(R.drawable.selector);

        FrameLayout.LayoutParams cv=new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        rem=(TextView) findViewById(R.id.rscore);
        com_2=(TextView) findViewById(R.id.score);

        LinearLayout.LayoutParams dim = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

         // The check runs over all 20 slots. A null Content would match an empty slot and be
         // reported as a repeat.
         if(Arrays.asList(liste).contains(Content))
        {
            Toast.makeText(this,"You already scanned this!!",Toast.LENGTH_LONG).show();
            // Steps back so that the next scan reuses this unfilled slot.
            i--;
            return;
        }
        else {
            // Incrementing before use keeps this card's id above every id given out earlier.
            idd++;
            c[i] = new CardView(this);
            c[i].setId(idd);
            c[i].setLayoutParams(cv);
            c[i].setForegroundGravity(Gravity.LEFT | Gravity.CLIP_HORIZONTAL);
            c[i].setCardBackgroundColor(Color.parseColor("#9fa8da"));
            c[i].setPreventCornerOverlap(true);
            c[i].setRadius(dp);
            c[i].isClickable();

            root.addView(c[i]);

            setMargins(c[i],dp,0,dp,dp1);

            root1 = (CardView) findViewById(idd);

            t[i] = new TextView(this);
            t[i].setLayoutParams(dim);
            t[i].setText(Content);
            t[i].setBackground(image);
            t[i].setTextColor(Color.parseColor("#001064"));
            t[i].setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            t[i].setPadding(dpAsPixels,dpAsPixels,0,0);
            root1.addView(t[i]);

            liste[i]=Content;
            if(Arrays.asList(clues).contains(liste[i]))
            {
                ans[i]=liste[i];
                // The location is stored as "lat,long", so latitude 17.5 and longitude 78.4 become
                // "17.5,78.4".
                loca[i]=latitude+","+longitude;
                co++;
                if(re!=0)
                    re--;
            }
        }
        // All three arrays are saved as sets. A set keeps no order, so onCreate may restore the
        // texts in a different order than they were scanned.
        stringList= new ArrayList<String>(Arrays.asList(liste));
        locList=new ArrayList<String>(Arrays.asList(loca));
        anslist=new ArrayList<String>(Arrays.asList(ans));
        set=new HashSet<>(stringList);
        loc=new HashSet<>(locList);
        answer=new HashSet<>(anslist);
        pref = getApplicationContext().getSharedPreferences("Hints", MODE_PRIVATE);
        editor = pref.edit();
        editor.putStringSet("hints",set);
        editor.putStringSet("ans",answer);
        editor.putStringSet("locs",loc);
        editor.putInt("completed",co);
        editor.putInt("remaining",re);
        String id_save=tv.getText().toString();
        editor.putString("id",id_save);
        // apply() writes to memory at once and to disk in the background.
        editor.apply();

        // Only a correct text pushes a Detail record, and repeats never reach this point.
        if(Arrays.asList(clues).contains(liste[i]))
        {
            String d,l;
            d=dataBuilder(liste);
            l=dataBuilder(loca);
            String ii=tv.getText().toString();
            String tm=getCurrentTime();
            Detail det=new Detail(ii,l,d,tm,re,co);
            ref.child("HuntData").push().setValue(det);
        }
        rem.setText(Integer.toString(re));
        com_2.setText(Integer.toString(co));
        
    }

    private void setMargins (View view, int left, int top, int right, int bottom) {
        // Margins are applied only when the view's params support them. Otherwise the call does
        // nothing.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // Either fine or coarse permission is enough to start updates and read the last known fix.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED||
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            startLocationUpdates();
            mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if(mLocation == null){
                startLocationUpdates();
            }
            // No cached fix exists yet, so the toast shows. latitude and longitude keep their old
            // values until onLocationChanged runs.
            if (mLocation == null) {
                Toast.makeText(this, "Location not Detected", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

        // Reconnects the client straight after a suspension.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
    @Override
    protected void onStart() {
        super.onStart();
        // The client is built in onCreate, so it exists by the time onStart runs.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    protected void startLocationUpdates()
    {
        // Asks for high-accuracy fixes at 2000 ms. Passing this activity as the listener sends
        // each fix to onLocationChanged.
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL);
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED||
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            Log.d("reque", "--->>>>");
        }
    }

    @Override
    public void onLocationChanged(Location location) {

        // Only the latest fix is kept, and a correct scan reads it when it stores a location.
        latitude=location.getLatitude();
        longitude=location.getLongitude();
    }

    private boolean checkLocation() {
        // Returns true when either provider is on and shows the settings dialog when both are off.
        if(!isLocationEnabled())
            showAlert();
        return isLocationEnabled();
    }

    private void showAlert() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Enable Location")
                .setMessage("Your Locations Settings is set to 'Off'.\nPlease Enable Location to " +
                        "use this app")
                .setPositiveButton("Location Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        // Opens the system location settings screen. Choosing Cancel only closes
                        // the dialog.
                        Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
                        startActivity(myIntent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    }
                });
        dialog.show();
    }

    private boolean isLocationEnabled() {
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Location counts as enabled when either the GPS or the network provider is on.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    //Method to build string of array
    public String dataBuilder(String[] dat)
    {
        // Joins the non-null entries, each followed by "####". For {"a", null, "b"} the result is
        // "a####b####", and an array with only nulls gives "".
        StringBuilder builder = new StringBuilder();
        for (String s : dat) {
            if(s!= null)
                builder.append(s + "####");
        }
        return builder.toString();
    }

    //Storing answers
    public String[] setClues(String[] str) {
        // Fills all 13 slots. A scan counts only if its text equals one of these exactly.
        str[0]="1) Beware of the Honeycomb above you and never stop recycling the waste around you.";
        str[1]="2)17.343978 maybe the measurement of lines vertically  ,17.323850 maybe the measurement of lines horizontally for the ball which never stops running around.";
        str[2]="3) You may run into 2 rectangular Blue Twins taller than you on your right who will try directing you.";
        str[3]="4) Pay at The Counter to get out of this prison ,if you are dragging any heavy logs on your back.";
        str[4]="5) You may use me for making furniture or cooking food or feed me to Kung fu Panda, I'll always grow in clusters with cylindrical vessels of my body stacking one upon the other. It’ll wait for you here with my friends.";
        str[5]="6) Don't be late as here I will wait! Will let you in at 10. I am right in between the chambers of the protectors and inhuman money givers find me if you can.";
        str[6]="7) Dhoni may hit a six but you may not...without the pepsi you'll be on the ground with the PILLARS of darkness holding you down.";
        str[7]="8) I am one among several siblings of mine.. placed along the wall in increasing order representing VJIT’s finest achievements...  I may be created by the ECE department.....with satellites around me...no one can miss me on their journey to eternal knowledge.";
        str[8]="9) I may sound like a number from James Bond movies...but all I can say is we both head in two opposite directions where I am north and the movie number is south... find me if you can but knock before doing so.";
        str[9]="10) Having fun is what we wanted... Lets end out journey here by going back to the start by revisiting our invitation…. placed among several big sharks.. yet none of it represents Prometheus as I do right .... right in between of the department of coders... might be CSE or IT but I am pinned so that you can see me... find me if you can.. and scan me to take me home....";
        str[10]="CONGRATS ON FINDING THE LAST CODE!!!!";
        str[11]="BONUS 1) Using me you can pay just by a scan...thank me for saving you during demonetization.. now I have my own bank to be frank...find me already so that you can scan...";
        str[12]="BONUS 2) Your two legged beasts may rest here is what my face states.. right after running faster than horses...your next clue is right on my face like a pimple.. resulting me in covering it..";
        // The array passed in is filled in place and returned, so onCreate's clues refers to that
        // same array.
        return str;
    }

    //Method For getting CurrentTime
    public String getCurrentTime() {
        // Gives only the 24-hour time of day in the device's time zone, with no date. For example,
        // 2:05:09 pm becomes "14:05:09".
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("HH:mm:ss");
        return mdformat.format(calendar.getTime());
    }

    /** CHECKING FOR LOCATION **/
    public boolean checkLocationPermission() {
        // Returns true only when fine location was already granted. Both branches make the same
        // request, and its answer comes later, so a request made now still returns false.
        boolean result = true;
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            result = false;
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
            }
        } else {
            result = true;
        }
        return result;
    }
}
