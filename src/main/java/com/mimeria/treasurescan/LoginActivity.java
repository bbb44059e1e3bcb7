/*
 * Asks for a numeric team ID. When the ID is in range, it saves it to the "TEAMID" preferences,
 * returns it to the caller as the "ID" extra with RESULT_OK and closes. Any other input keeps the
 * screen open and shows an error toast.
 */
package com.mimeria.treasurescan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import at.markushi.ui.CircleButton;

public class LoginActivity extends AppCompatActivity {
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        CircleButton b=(CircleButton) findViewById(R.id.butt);
        final EditText e=(EditText) findViewById(R.id.Team);
        final Intent m=new Intent();
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are removed first, so " 2345 " parses as 2345.
                String id=e.getText().toString().trim();
                int i;
                if(id==null)
                    Toast.makeText(LoginActivity.this,"Don't leave it empty",Toast.LENGTH_LONG).show();
                else if(id!=null) {
                    // Empty input, or a number too long for an int, becomes 0, so it fails the
                    // range check and gets the error toast.
                    if(!id.equals("")) {
                        try {
                            i = Integer.parseInt(id);
                        } catch (NumberFormatException ex) {
                            i = 0;
                        }
                    }
                    else
                        i=0;
                    // Accepts 1112 through 9999. The values 1111, 0 and five-digit numbers such as
                    // 10000 are all rejected.
                    if (i > 1111 && i <= 9999) {
                        // MainActivity reads the "teamid" key of the "TEAMID" preferences at start
                        // and skips this screen when it holds a usable ID.
                        pref = getApplicationContext().getSharedPreferences("TEAMID", MODE_PRIVATE);
                        editor = pref.edit();
                        editor.putString("teamid", Integer.toString(i));
                        editor.apply();
                        // MainActivity opens this screen with request code 0 and reads this "ID"
                        // extra in its onActivityResult.
                        m.putExtra("ID", Integer.toString(i));
                        setResult(RESULT_OK, m);
                        LoginActivity.this.finish();
                    } else
                    {
                        Toast.makeText(LoginActivity.this, "Enter a proper team ID", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

}
