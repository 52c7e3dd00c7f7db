/*
 * Runs one end-to-end test at a fixed screen size and density with native graphics. Follow takes
 * the launcher intent to the first screen that starts nothing more. That screen must be the menu
 * with a visible play button, and its decor view is drawn into a bitmap and written as a PNG.
 */
package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ids.ViewIds;

/**
 * Starts the launcher as Android does, follows the app to the screen it reaches and saves that
 * screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchTest {
    @Test
    public void launcherReachesMenu() throws Exception {
        Activity screen = Follow.from(Follow.launcher());
        assertEquals(MenuActivity.class, screen.getClass());
        assertTrue(screen.findViewById(ViewIds.playButton).isShown());
        View root = screen.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the decor view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream fails when the target directory does not exist under the working
        // directory.
        try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
