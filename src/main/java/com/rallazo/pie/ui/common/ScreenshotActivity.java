/*
 * Runs a screen capture request without any interface of its own. onCreate first makes sure
 * write-storage access is held on Android M and later, and asks for it when it is missing.
 * requestScreenCapture then shows the system capture prompt. The prompt's outcome arrives in
 * onActivityResult, which hands the result to ScreenshotService. Every path ends by finishing the
 * activity, and the failure paths show a short toast first.
 */
package com.rallazo.pie.ui.common;

import android.Manifest;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.rallazo.essentials.ui.base.EsActivity;
import com.rallazo.pie.R;
import com.rallazo.pie.data.service.ScreenshotService;

import kotlin.collections.ArraysKt;

import java.util.HashMap;

public final class ScreenshotActivity
  extends EsActivity
{
  private static final int REQUEST_CODE_SCREEN_CAPTURE = 12345;

  private HashMap<Integer, View> viewCache;
  
  public ScreenshotActivity() {}
  
  /**
   * Asks for capture consent through MediaProjectionManager. Any exception shows the failure toast
   * and finishes instead, including the one thrown when a null manager makes
   * createScreenCaptureIntent fail.
   */
  private final void requestScreenCapture()
  {
    try
    {
      MediaProjectionManager manager = ContextCompat.getSystemService(this, MediaProjectionManager.class);
      startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE_SCREEN_CAPTURE);
    }
    catch (Exception exception)
    {
      Toast.makeText(this, R.string.msg_failed_to_take_screenshot, Toast.LENGTH_SHORT).show();
      finish();
    }
  }
  
  /**
   * Memoizes findViewById per id in a map created on first use. An id that found nothing is stored
   * as null, so get returns null again and the lookup is repeated on the next call.
   */
  public View findCachedViewById(int id)
  {
    if (viewCache == null)
    {
      viewCache = new HashMap<>();
    }
    View view = viewCache.get(id);
    if (view == null)
    {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_SCREEN_CAPTURE)
    {
      // The service gets the capture result only when data came back. Either way the activity then
      // finishes with no transition animation.
      if (data != null)
      {
        ScreenshotService.Companion.takeScreenshot(this, resultCode, data);
      }
      overridePendingTransition(0, 0);
      finish();
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {
      String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
      boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
      if (!granted)
      {
        String[] permissions = new String[] { permission };
        int requestCode = 1234;
        requestPermissions(permissions, requestCode);
        return;
      }
    }
    requestScreenCapture();
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    int result = ArraysKt.first(grantResults);
    // Capture proceeds only when the permission was granted. Otherwise the failure toast shows and
    // the activity finishes.
    if (result == PackageManager.PERMISSION_GRANTED)
    {
      requestScreenCapture();
      return;
    }
    Toast.makeText(this, R.string.msg_failed_to_take_screenshot, Toast.LENGTH_SHORT).show();
    overridePendingTransition(0, 0);
    finish();
  }
}
