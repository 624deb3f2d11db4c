/*
 * Launches the app through the launcher intent instead of naming an activity: the package manager
 * resolves the MAIN/LAUNCHER entry, that class is loaded by name and built with the same intent,
 * and the main looper runs six seconds so timed UI such as delayed buttons has appeared. The decor
 * view is then laid out at a fixed 480 by 800 pixels, drawn with native graphics into a PNG under
 * target, and every visible text and content description is printed depth first.
 */
package com.dramenia.heart.pin.lockscreen.free;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as the launcher would (README): the manifest's MAIN/LAUNCHER activity, run for
 * six seconds, then writes target/screen.png and prints the texts on screen.
 * Run: mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is taken; with no launcher activity in the manifest, get(0) throws and
        // the run fails.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        // The class name is set so the intent is the same one a direct start of that activity
        // would carry.
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        // Exact measure specs and a manual layout give every run the same 480 by 800 size before
        // drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target directory must already exist, as the stream does not create directories.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + type.getSimpleName() + "; screenshot: target/screen.png");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden or gone view returns before its children, so nothing beneath it is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) System.out.println("  text: " + ((TextView) view).getText());
        if (view.getContentDescription() != null) System.out.println("  shows: " + view.getContentDescription());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
