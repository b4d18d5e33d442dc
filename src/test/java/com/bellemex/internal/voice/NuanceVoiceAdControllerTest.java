package com.bellemex.internal.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bellemex.internal.device.DeviceInfo;
import com.bellemex.internal.entity.SpeechKitInfo;
import com.bellemex.internal.interfaces.WSNuanceVoiceListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads2.RecognitionError;
import unnamed.ServerConnection;

/** A voice ad's recording, as AdSpaceController drives the controller, against the speech server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NuanceVoiceAdControllerTest {

    /** What the ad's page would be told. */
    private static final class Events implements WSNuanceVoiceListener {
        final List<String> seen = new ArrayList<String>();
        RecognitionError error;

        @Override public void onVoiceStateChanged(String state) { }
        @Override public void onError(RecognitionError recognitionError) { error = recognitionError; seen.add("error"); }
        @Override public void onRecordingDone() { seen.add("done"); }
        @Override public void onResults(String resultString) { seen.add("results " + resultString); }
        @Override public void onRecordingBegin() { seen.add("begin"); }
        @Override public void onAudioLevelChange(float level) { }
        @Override public void onBackgroundAudioLevel(float audioLevelPower) { }
        @Override public void onCustomWordsAdded() { }
        @Override public void onCustomWordsRemoved() { }
    }

    /** Records until the recording has begun, then ends it and waits for the answer. */
    private static Events record() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        SpeechKitInfo info = new SpeechKitInfo();
        info.setAppId("NMDPTRIAL_voice_ad");
        info.setAppKey("a5f3");
        info.setServer("speech.invalid");
        info.setPort(443);
        info.setLang("en_US");
        Events events = new Events();
        NuanceVoiceAdController controller = new NuanceVoiceAdController(new DeviceInfo(context));
        controller.setNuanceVoiceListener(events);
        controller.initializeSpeechKit(context, info, "ad-1", "");

        controller.mraid_startRecording("en_US");
        waitFor(events, 1);
        controller.mraid_endRecording();
        waitFor(events, 3);
        return events;
    }

    private static void waitFor(Events events, int count) throws InterruptedException {
        for (int i = 0; i < 300 && events.seen.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Test
    public void givenTextComesBackAsTheResult() throws InterruptedException {
        ServerConnection.answerNext("show me the trailer");
        assertEquals("[begin, done, results show me the trailer]", record().seen.toString());
    }

    @Test
    public void noTextIsTheRetryError() throws InterruptedException {
        ServerConnection.answerNext(null);
        Events events = record();
        assertEquals("[begin, done, error]", events.seen.toString());
        assertEquals(2, events.error.errorCode);
    }
}
