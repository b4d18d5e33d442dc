// Stand-in for the video SDK's playback thread: it waits until message 9 or a direct stop ends it; no media is decoded.
package ads2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

final class PlaybackThread extends Thread {
    static int counter;
    static int parity;
    static int step;

    final Handler handler;
    volatile boolean running = true;

    PlaybackThread(Context context, String data, Handler.Callback callback, boolean loadFiles, PlaybackOptions options) {
        handler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what == 9) {
                running = false;
                synchronized (this) {
                    notifyAll();
                }
            }
            return true;
        });
    }

    Handler getHandler() {
        return handler;
    }

    static void process(PlaybackThread thread) {
    }

    @Override
    public void run() {
        synchronized (this) {
            while (running) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
