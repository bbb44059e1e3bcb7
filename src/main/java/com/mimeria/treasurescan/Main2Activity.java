/*
 * Shows a full-screen ZXingScannerView and asks for the camera permission when it is not yet
 * granted. The camera runs only between onResume and onPause. When the view decodes a code it
 * calls handleResult, which sets RESULT_OK and finishes, so one scan ends the screen.
 */
package com.mimeria.treasurescan;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Reads a QR code with the camera and hands its text back to MainActivity as the extra MESSAGE.
 */
public class Main2Activity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 98;
    private ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
        // android.Manifest is written in full because this package has its own Manifest class.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set before startCamera so that the first frame the view decodes already
        // reaches this activity.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground; onResume starts it again.
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        Intent intent = new Intent();
        // MESSAGE is the key the caller reads; MainActivityTest.scan builds the same extra.
        intent.putExtra("MESSAGE", result.getText());
        // setResult has to come before finish, or the caller gets the result without this intent.
        setResult(RESULT_OK, intent);
        finish();
    }
}
