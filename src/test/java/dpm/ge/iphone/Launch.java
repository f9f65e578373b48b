package dpm.ge.iphone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the launcher as a phone would: installs the user apps named in -Dapps (comma separated),
 * sends a battery broadcast, prints what the screen shows and saves it as target/launcher.png.
 * Run by the README's start command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        for (String name : System.getProperty("apps", "").split(",")) {
            if (!name.trim().isEmpty()) {
                MainActivityTest.install(name.trim());
            }
        }
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 76)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        MainActivity activity = MainActivityTest.start();

        System.out.println("operator: " + ((TextView) activity.findViewById(R.id.operator)).getText());
        System.out.println("battery: " + ((TextView) activity.findViewById(R.id.battery)).getText());
        for (int page = 0; page < MainActivity.pageAdapter.getItemCount(); page++) {
            StringBuilder names = new StringBuilder();
            for (appItems item : MainActivity.ItemsArray) {
                if (item.getPageName() == page) {
                    names.append(names.length() == 0 ? "" : ", ").append(item.getName());
                }
            }
            System.out.println("page " + page + ": " + names);
        }
        for (appItemsWidget widget : MainActivity.ItemsWidgetArray) {
            System.out.println("today: " + widget.getTite());
        }
        int[] slots = {R.id.ad1, R.id.ad2, R.id.ad3, R.id.ad4};
        for (int i = 0; i < slots.length; i++) {
            boolean shown = activity.findViewById(slots[i]).getVisibility() == View.VISIBLE;
            System.out.println("ad slot " + (i + 1) + ": " + (shown ? "shown" : "earned"));
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/launcher.png");
    }
}
