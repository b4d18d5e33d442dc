package com.bellemex.internal.voice;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.bellemex.internal.device.DeviceInfo;
import com.bellemex.internal.entity.SpeechKitInfo;
import com.bellemex.internal.interfaces.NuanceVoiceScriptHandler;
import com.bellemex.internal.interfaces.WSNuanceVoiceListener;

import org.json.JSONArray;

import ads2.RecognitionError;

/**
 * The voice side of an ad, the "wr_ad" object of its page. The speech service is a host that
 * can't be had here, so voice stays unavailable: recording ends at once with an error, and speech
 * output, custom words and audio levels do nothing.
 */
public class NuanceVoiceAdController implements NuanceVoiceScriptHandler {
    private final DeviceInfo deviceInfo;
    private WSNuanceVoiceListener listener;
    private SpeechKitInfo speechKitInfo;

    public NuanceVoiceAdController(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setNuanceVoiceListener(WSNuanceVoiceListener listener) {
        this.listener = listener;
    }

    public void initializeSpeechKit(Context context, SpeechKitInfo speechKitInfo, String adId, String cryptoKey) {
        this.speechKitInfo = speechKitInfo;
    }

    @Override
    @JavascriptInterface
    public void mraid_startRecording(String language) {
        if (listener != null) {
            listener.onError(new RecognitionError(0, "Voice is not available", null));
        }
    }

    @Override
    @JavascriptInterface
    public void mraid_endRecording() {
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
    }

    @Override
    @JavascriptInterface
    public void mraid_releaseVoice() {
        speechKitInfo = null;
    }

    @Override
    @JavascriptInterface
    public void mraid_sampleBackgroundAudioLevel() {
    }

    @Override
    @JavascriptInterface
    public String getVoiceStatus() {
        return "unavailable";
    }

    @Override
    @JavascriptInterface
    public JSONArray getRecognitionResults() {
        return new JSONArray();
    }

    @Override
    @JavascriptInterface
    public String getAudioLevel() {
        return "0";
    }
}
