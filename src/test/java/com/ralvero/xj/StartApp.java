package com.ralvero.xj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvero.xj.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The app's start on its host, Robolectric (see the README): starts the stub server, launches the launcher
 * activity through the app's Application class, answers the first run's privacy dialog as a user who agrees,
 * follows the screens the app opens, then writes a screenshot of the screen it reaches and prints its texts.
 * Run alone: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + StubServer.startForApp());
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int step = 0; step < 5; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
                click(dialog.getWindow().getDecorView(), "同意");
                continue;
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("xj.target", "target"), "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getName() + ", screenshot " + png.getAbsolutePath());
        System.out.println("texts: " + texts(root, new ArrayList<>()));
    }

    private static List<String> texts(View view, List<String> into) {
        if (!view.isShown()) return into;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** Clicks the shown text view whose text starts with the given word (the dialog's agree button). */
    private static boolean click(View view, String word) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(word)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), word)) return true;
            }
        }
        return false;
    }
}
