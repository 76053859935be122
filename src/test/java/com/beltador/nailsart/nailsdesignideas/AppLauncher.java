package com.beltador.nailsart.nailsdesignideas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import contentserver.ContentServer;

/**
 * The README's start (left out of the test run): the content server from stubs/ on port 8080, then
 * the manifest's launcher activity, its main looper run until the categories have loaded, and the
 * screen saved as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Port 8080 matches the default content.server address in RetrofitClient.
        ContentServer.start(8080);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest's launcher is looked up at run time, so this follows whichever activity is
        // declared there.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rcy_category_main);
        // Waits until the category call has answered and at least one row is laid out.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        for (int i = 0; i < 20; i++) {
            // Gives Glide's image loads time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Wall-clock sleep as well as looper time, since image loads finish off the main
            // thread; 20 rounds of 100 ms + 100 ms is about 4 s.
            Thread.sleep(100);
        }

        View root = activity.getWindow().getDecorView();
        // The decor view must already be measured by setup(); a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // target/ must already exist; the file is overwritten on each run.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
