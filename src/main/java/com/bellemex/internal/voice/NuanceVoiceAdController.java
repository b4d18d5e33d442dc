/*
 * Bridges an ad page's voice calls to a speech engine. initializeSpeechKit must run first: it
 * stores the credentials and builds the engine and its text-to-speech speaker. If the engine
 * cannot be made, both stay null and the page's calls do nothing or report an error. Each
 * recording creates a Recognizer whose callbacks come back to this object; it relays them to the
 * listener and keeps the results for the page to read. mraid_releaseVoice drops the engine, so a
 * later recording reports an error.
 */
package com.bellemex.internal.voice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.bellemex.internal.device.DeviceInfo;
import com.bellemex.internal.encryption.DesEncryption;
import com.bellemex.internal.entity.SpeechKitInfo;
import com.bellemex.internal.interfaces.NuanceVoiceScriptHandler;
import com.bellemex.internal.interfaces.WSNuanceVoiceListener;
import com.bellemex.internal.util.IOUtils;

import org.json.JSONArray;

import java.util.ArrayList;

import ads2.AlternativesProvider;
import ads2.RecognitionError;
import ads2.Recognizer;
import ads2.Speaker;
import ads2.SpeechEngine;
import ads2.TextToSpeechEngine;
import ads2.VoiceRecognizer;

/**
 * The voice side of an ad, the "wr_ad" object of its page. It makes a speech engine from the ad's
 * speech credentials; recording runs a recognizer whose events go to the voice listener, and
 * speech output goes through the engine's speaker. Custom words are not handled.
 */
public class NuanceVoiceAdController implements NuanceVoiceScriptHandler, VoiceRecognizer.RecognitionListener, Speaker.SpeechListener {
    private final DeviceInfo deviceInfo;
    /**
     * Main-thread handler that is given to the speaker and to every recognizer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WSNuanceVoiceListener listener;
    private SpeechKitInfo speechKitInfo;
    private SpeechEngine speechEngine;
    private TextToSpeechEngine speaker;
    private Recognizer recognizer;
    /**
     * Starts as an empty array, so getRecognitionResults never returns null before the first
     * result arrives; each onResults replaces it.
     */
    private JSONArray results = new JSONArray();

    public NuanceVoiceAdController(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setNuanceVoiceListener(WSNuanceVoiceListener listener) {
        this.listener = listener;
    }

    /** The app key comes as hex, encrypted with the session's crypto key when there is one. */
    public void initializeSpeechKit(Context context, SpeechKitInfo speechKitInfo, String adId, String cryptoKey) {
        this.speechKitInfo = speechKitInfo;
        String appKey = speechKitInfo.getAppKey();
        // With no session key, the app key is used as the plain hex it arrived as. Either way it
        // must be a hex string for getBytesFromHexString.
        if (cryptoKey != null && cryptoKey.length() > 0) {
            appKey = new DesEncryption(cryptoKey).decrypt(appKey);
        }
        speechEngine = SpeechEngine.create(context, speechKitInfo.getAppId(), speechKitInfo.getServer(), speechKitInfo.getLogicalName(),
                speechKitInfo.getPort(), speechKitInfo.isSSL(), IOUtils.getBytesFromHexString(appKey), SpeechEngine.EngineType.NVC);
        // A speaker exists only when the engine does, which is why mraid_textToSpeech checks it
        // for null.
        speaker = speechEngine == null ? null : new TextToSpeechEngine(speechEngine.engine, speechKitInfo.getLang(), this, handler);
    }

    @Override
    @JavascriptInterface
    public void mraid_startRecording(String language) {
        // Covers both a failed initialize and any call after mraid_releaseVoice; the listener
        // hears a RecognitionError with code 0.
        if (speechEngine == null) {
            if (listener != null) {
                listener.onError(new RecognitionError(0, "Voice is not available", null));
            }
            return;
        }
        // A null or empty language falls back to the ad's configured one. speechKitInfo is always
        // set when speechEngine is, because initialize sets both and release clears both.
        String lang = language == null || language.length() == 0 ? speechKitInfo.getLang() : language;
        // A fresh recognizer is made for every recording, with this object as the listener for its
        // events.
        recognizer = new Recognizer(speechEngine.engine, lang, null, this, handler);
        recognizer.start();
    }

    @Override
    @JavascriptInterface
    public void mraid_endRecording() {
        if (recognizer != null) {
            recognizer.cancel();
        }
    }

    @Override
    @JavascriptInterface
    public void mraid_addCustomWords(String words) {
    }

    @Override
    @JavascriptInterface
    public void mraid_deleteCustomWords(String words) {
    }

    @Override
    @JavascriptInterface
    public void mraid_textToSpeech(String utteranceId, String text) {
        if (speaker != null) {
            speaker.speak(text, utteranceId);
        }
    }

    @Override
    @JavascriptInterface
    public void mraid_releaseVoice() {
        // Cancels any running recording first, while recognizer still refers to it.
        mraid_endRecording();
        speechKitInfo = null;
        speechEngine = null;
        speaker = null;
        recognizer = null;
    }

    @Override
    @JavascriptInterface
    public void mraid_sampleBackgroundAudioLevel() {
    }

    @Override
    @JavascriptInterface
    public String getVoiceStatus() {
        return speechEngine == null ? "unavailable" : "available";
    }

    @Override
    @JavascriptInterface
    public JSONArray getRecognitionResults() {
        return results;
    }

    @Override
    @JavascriptInterface
    public String getAudioLevel() {
        // Reports "0" when no recording has started since the last release.
        return recognizer == null ? "0" : String.valueOf(recognizer.getAudioLevel());
    }

    @Override
    public void onRecordingBegin(VoiceRecognizer recognizer) {
        if (listener != null) {
            listener.onRecordingBegin();
        }
    }

    @Override
    public void onRecordingDone(VoiceRecognizer recognizer) {
        if (listener != null) {
            listener.onRecordingDone();
        }
    }

    @Override
    public void onError(VoiceRecognizer recognizer, RecognitionError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    /** Every hypothesis's text goes into the results; the best one goes to the listener. */
    @Override
    public void onResults(VoiceRecognizer recognizer, AlternativesProvider alternatives) {
        // Example: hypotheses "show me the trailer" and "show me a trailer" put both texts into
        // the results, and the listener gets "show me the trailer". An empty list gives an empty
        // array and "".
        JSONArray texts = new JSONArray();
        ArrayList hypotheses = alternatives.getAlternatives();
        for (Object hypothesis : hypotheses) {
            texts.put(hypothesis.toString());
        }
        results = texts;
        if (listener != null) {
            listener.onResults(texts.length() == 0 ? "" : texts.optString(0));
        }
    }

    @Override
    public void onSpeakingBegin(Speaker speaker, String text, Object utteranceId) {
    }

    /** A failed utterance is a voice error. */
    @Override
    public void onSpeakingDone(Speaker speaker, String text, RecognitionError error, Object utteranceId) {
        // A successful utterance, whose error is null, reports nothing.
        if (error != null && listener != null) {
            listener.onError(error);
        }
    }
}
