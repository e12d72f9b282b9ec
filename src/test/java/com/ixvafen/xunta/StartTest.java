package com.ixvafen.xunta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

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
        View buttons = splash.findViewById(R.id.activity_splash_llother);
        waitFor("the splash buttons", () -> buttons.getVisibility() == View.VISIBLE);

        View root = splash.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(buttons, texts);
        assertEquals("[逛一逛, 登录, 注册]", texts.toString());

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> all = new ArrayList<>();
        texts(root, all);
        System.out.println("Screen " + splash.getClass().getSimpleName() + " " + all + ", screenshot " + png.getAbsolutePath());
    }
}
