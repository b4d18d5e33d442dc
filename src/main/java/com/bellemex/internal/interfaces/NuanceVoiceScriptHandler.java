/*
 * Script-callable voice operations for starting and ending recording in a language, managing
 * custom words, text-to-speech and background audio sampling, plus readers for voice status,
 * recognition results as a JSONArray and the audio level.
 */
package com.bellemex.internal.interfaces;

import org.json.JSONArray;

/**
 * ---------------ONLY-BUILT-FOR-NUANCE---------------
 */
public interface NuanceVoiceScriptHandler {

    void mraid_startRecording(String language);

    void mraid_endRecording();

    void mraid_addCustomWords(String words);

    void mraid_deleteCustomWords(String words);

    void mraid_textToSpeech(String utteranceId, String text);

    void mraid_releaseVoice();

    void mraid_sampleBackgroundAudioLevel();

    String getVoiceStatus();

    JSONArray getRecognitionResults();

    String getAudioLevel();
}
