/*
 * Launches the app as a new user and checks that the splash shows its three buttons. It then draws
 * the whole window into a PNG under target and prints its path with the screen's texts. NATIVE
 * graphics mode makes the drawing produce real pixels.
 */
package com.ixvafen.xunta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import com.ixvafen.xunta.ui.activity.SplashActivity;

/** The start: what a new user sees first. Also the README's start command, which keeps its screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsTheSplashWithItsThreeButtons() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        View buttons = splashButtons(splash);

        View root = splash.getWindow().getDecorView();
        assertEquals("[逛一逛, 登录, 注册]", texts(buttons).toString());

        // The bitmap takes the window's laid-out size. If the width or height were zero,
        // createBitmap would throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + splash.getClass().getSimpleName() + " " + texts(root) + ", screenshot " + png.getAbsolutePath());
    }
}
