/*
 * Runs the real scanner screen under Robolectric. The test registers a shadow back camera, grants
 * permissions, and lets the Scan click on MainActivity start Main2Activity. It then feeds a
 * synthetic preview frame carrying a QR code into the ZXingScannerView and checks that the decoded
 * text comes back to MainActivity's hint and score.
 */
package com.mimeria.treasurescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    /** A 320x240 NV21 camera frame with a QR code of the text in its centre. */
    static byte[] qrFrame(String text) throws Exception {
        int width = 320, height = 240;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
        // NV21 is a full-size luminance plane followed by a half-size interleaved chroma plane:
        // 320*240 + 320*240/2 = 115200 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, so the frame stays grey; the loop below writes only the first
        // 76800 luminance bytes.
        Arrays.fill(nv21, (byte) 128);
        // For a 120x120 matrix this gives left = (320-120)/2 = 100 and top = (240-120)/2 = 60.
        int left = (width - qr.getWidth()) / 2, top = (height - qr.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int qx = x - left, qy = y - top;
                boolean dark = qx >= 0 && qy >= 0 && qx < qr.getWidth() && qy < qr.getHeight() && qr.get(qx, qy);
                nv21[y * width + x] = dark ? 0 : (byte) 255;
            }
        }
        return nv21;
    }

    @Test
    public void scannedQrCodeComesBackToMainActivity() throws Exception {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivityTest.storeTeam("2345");
        MainActivity main = MainActivityTest.launch();

        main.findViewById(R.id.Scan).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Main2Activity scanner = Robolectric.buildActivity(Main2Activity.class, started.intent).setup().get();
        ZXingScannerView view = (ZXingScannerView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        // Waits up to 400 x 5 ms = 2 s for the view to add its preview child. Sleeping lets the
        // camera start finish, and idling runs what that start posts to the main looper.
        for (int tries = 0; tries < 400 && view.getChildCount() == 0; tries++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // Must match qrFrame's 320x240, since the view takes the frame's size from the camera
        // parameters.
        parameters.setPreviewSize(320, 240);
        camera.setParameters(parameters);
        view.onPreviewFrame(qrFrame(MainActivityTest.CLUE_1), camera);
        // Runs handleResult, which the view posts to the main thread after decoding.
        ShadowLooper.idleMainLooper();

        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // Robolectric does not deliver the result by itself, so it is handed to main here.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals(MainActivityTest.CLUE_1, MainActivityTest.text(main, R.id.hint));
        assertEquals("1", MainActivityTest.text(main, R.id.score));
    }
}
