package dpm.ge.iphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatingWidgetServiceTest {

    @Test
    public void grantedPermissionStartsServiceOnceAndItsButtonBringsHomeBack() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = MainActivityTest.start();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatingWidgetService.class.getName(), started.getComponent().getClassName());
        activity.PermissionOverlay();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));
        int before = windows.getViews().size();
        ServiceController<FloatingWidgetService> controller = Robolectric.buildService(FloatingWidgetService.class, started).create();
        FloatingWidgetService service = controller.get();
        assertEquals(before + 1, windows.getViews().size());
        ImageView button = (ImageView) windows.getViews().get(before);
        assertEquals(R.mipmap.assistive, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 90, 60, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 90, 60, 0));
        assertNull(shadowOf(service).getNextStartedActivity());
        assertEquals(80, ((WindowManager.LayoutParams) button.getLayoutParams()).x);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent home = shadowOf(service).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        controller.destroy();
        assertEquals(before, windows.getViews().size());
        assertFalse(constant.isRun);
    }

    @Test
    public void withoutPermissionTheOverlayScreenIsAskedForAndGrantingItStartsService() throws Exception {
        MainActivity activity = MainActivityTest.start();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        assertEquals("package:dpm.ge.iphone", asked.getDataString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatingWidgetService.class.getName(), started.getComponent().getClassName());
        constant.isRun = false; // the service itself is not run here, so nothing else clears the flag
    }
}
