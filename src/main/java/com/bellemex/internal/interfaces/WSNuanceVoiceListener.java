/*
 * Receives speech recognition progress: state changes, recording begin and end, results,
 * RecognitionError failures, live and background audio levels, and confirmations that custom words
 * were added or removed.
 */
package com.bellemex.internal.interfaces;

import ads2.RecognitionError;

public interface WSNuanceVoiceListener {

    void onVoiceStateChanged(String state);

    void onError(RecognitionError recognitionError);

    void onRecordingDone();

    void onResults(String resultString);

    void onRecordingBegin();

    void onAudioLevelChange(float level);

    void onBackgroundAudioLevel(float audioLevelPower);

    void onCustomWordsAdded();

    void onCustomWordsRemoved();
}
