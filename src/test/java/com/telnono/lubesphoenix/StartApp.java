package com.telnono.lubesphoenix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.telnono.lubesphoenix.ui.start.LubricantsWelcomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (not a test: `mvn test -Dtest=StartApp`): starts the app from its launcher
 * activity in Robolectric against the stand-in server, lets the start flow settle, prints the
 * resumed screen and its texts and saves a picture of it as target/start.png (in the build folder).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity activity = launch(LubricantsWelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        settle(3000);
        View window = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File file = new File(System.getProperty("start.picture", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Resumed: " + activity.getClass().getName());
        System.out.println("Texts: " + texts(activity));
        System.out.println("Picture: " + file.getAbsolutePath());
    }
}
