/*
 * A single JUnit method runs the whole session inside try/finally, so the server is stopped even
 * when the search or the file write throws. Without the word property the screen is captured as it
 * looks right after launch.
 */
package start;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.R;
import dordelin.alldict.com.base.ui.activity.MainActivity;
import standin.StandInServer;
import support.MainScreen;

/**
 * Starts the app in its host, Robolectric (not a test: surefire's default includes don't match
 * it). Starts the stand-in server, points the "server" setting at it, launches MainActivity and,
 * given -Dword=..., types that word and searches; prints the texts the screen shows and writes the
 * screen to target/StartApp.png.
 * mvn -q test -Dtest=StartApp -Dword=run -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandInServer server = new StandInServer(0);
        try {
            // commit() finishes the write before the activity is built, so its first launch
            // already uses this server.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("server", server.getAddress()).commit();
            // The launcher Intent carries no "name" extra, so the app starts as it would from the
            // home screen.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();

            String word = System.getProperty("word");
            if (word != null) {
                EditText search = activity.findViewById(R.id.search_text);
                search.setText(word);
                // Fires the search action the field's editor listener handles, as the keyboard's
                // search key would.
                search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                // The await's result is ignored: if no answer arrives in time, the screen is still
                // printed and saved as it stands.
                MainScreen.await(() -> activity.sessionStack.size() == 1);
            }

            // The decor view spans the whole window, so the texts and the picture cover everything
            // inside the activity's window.
            View screen = activity.getWindow().getDecorView();
            for (String text : MainScreen.texts(screen)) {
                System.out.println(text);
            }
            // NATIVE graphics mode makes draw render real pixels into this full-size ARGB_8888
            // bitmap.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory; if target does not exist,
            // FileOutputStream throws and the finally block still stops the server.
            File png = new File("target/StartApp.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
