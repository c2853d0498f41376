package com.rallazo.pie.ui.common;

import android.content.Context;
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
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

/**
 * Headless activity. It asks for storage permission where needed, then for screen-capture consent,
 * passes the result to ScreenshotService and finishes.
 */
public final class ScreenshotActivity
  extends EsActivity
{
  @Deprecated
  public static final ScreenshotActivity.Companion companion = new ScreenshotActivity.Companion(null);
  private HashMap viewCache;
  
  public ScreenshotActivity() {}
  
  private final void requestScreenCapture()
  {
    try
    {
      // Any failure here, including a missing MediaProjectionManager, ends in a toast and
      // finish(), so the activity never stays open.
      Object localObject = ContextCompat.getSystemService((Context)this, MediaProjectionManager.class);
      localObject = (MediaProjectionManager)localObject;
      localObject = ((MediaProjectionManager)localObject).createScreenCaptureIntent();
      // This code must match the one checked in onActivityResult.
      int requestCode = 12345;
      startActivityForResult((Intent)localObject, requestCode);
      return;
    }
    catch (Exception exception)
    {
      Toast toast = Toast.makeText((Context)this, R.string.msg_failed_to_take_screenshot, 0);
      toast.show();
      finish();
    }
  }
  
  public View findCachedViewById(int id)
  {
    if (viewCache == null)
    {
      viewCache = new HashMap();
    }
    View view = (View)viewCache.get(Integer.valueOf(id));
    if (view == null)
    {
      view = findViewById(id);
      Integer key = Integer.valueOf(id);
      viewCache.put(key, view);
    }
    return view;
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    int captureRequestCode = 12345;
    if (requestCode == captureRequestCode)
    {
      // data is null when consent is refused. The activity then closes without starting the
      // service.
      if (data != null)
      {
        Context context = (Context)this;
        ScreenshotService.Companion.takeScreenshot(context, resultCode, data);
      }
      // There is no transition animation, since this activity shows nothing.
      overridePendingTransition(0, 0);
      finish();
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    int sdkInt = Build.VERSION.SDK_INT;
    int minSdk = 23;
    // Below API 23 the permission is granted at install, so capture is requested directly.
    if (sdkInt >= minSdk)
    {
      Context context = (Context)this;
      String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
      boolean granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
      if (!granted)
      {
        String[] permissions = new String[] { permission };
        int requestCode = 1234;
        requestPermissions(permissions, requestCode);
        // Capture waits until onRequestPermissionsResult.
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
    // Capture proceeds only when the result is 0. Any other value shows the failure toast and
    // finishes.
    if (result == 0)
    {
      requestScreenCapture();
      return;
    }
    Toast toast = Toast.makeText((Context)this, R.string.msg_failed_to_take_screenshot, 0);
    toast.show();
    overridePendingTransition(0, 0);
    finish();
  }
  
  private static final class Companion
  {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
}
