package se.brisatra.quizkampen.act.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import se.brisatra.quizkampen.es.lite.R;
import standin.GameServer;

/**
 * Starts the program: starts the game-server stand-in on a free loopback port and points the app
 * at it, launches MainActivity under Robolectric, writes the screen to target/screen.png and
 * prints the texts on it. With -Dfacebook.signin=id,name,email it also presses the Facebook button,
 * and shows the screen that the login opens; with -Dgames.open=game (the stand-in's game) or
 * -Dgames.open=new (the New game row) it then taps that row of the games list and shows its screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        GameServer server = GameServer.start(0);
        System.setProperty("server_base_url", server.baseUrl());
        System.out.println("Game server stand-in: " + server.baseUrl());
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (System.getProperty("facebook.signin") != null) {
            ViewGroup wrapper = (ViewGroup) activity.findViewById(R.id.newAccountFacebookImageButtonWrapper);
            wrapper.getChildAt(wrapper.getChildCount() - 1).performClick();
            Intent next = null;
            for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next != null) {
                activity = open(next);
            }
        }
        String tap = System.getProperty("games.open");
        if (tap != null && activity.findViewById(R.id.basicList) != null) {
            ListView list = (ListView) activity.findViewById(R.id.basicList);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (tap.equals("new") ? i == 0 : list.getAdapter().getItemId(i) == GameServer.GAME_ID) {
                    list.getAdapter().getView(i, null, list).performClick();
                    break;
                }
            }
            activity = open(shadowOf(activity).getNextStartedActivity());
        }
        show(activity);
        server.stop();
    }

    private static Activity open(Intent next) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static void show(Activity activity) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", picture in " + file.getPath());
        printTexts(screen);
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
