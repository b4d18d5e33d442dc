/*
 * Applies a SpeechTransaction's session events only when they come from its current session.
 * registerWith records an error, and onSessionStarted reports speech begin. register handles the
 * session's end: it reports done, then either starts the next queued request or clears the current
 * state.
 */
package ads2;

import unnamed.SessionEventListener;
import unnamed.Startable;

public final class TransactionListener implements SessionEventListener {

    private SpeechTransaction owner;

    TransactionListener(SpeechTransaction engine) {
        owner = engine;
    }

    @Override public final void registerWith(Startable voiceSession, int cleActionSpecification, String errorCode, String errorText) {

        // Events from a replaced session are ignored, so a session stopped by startRequest cannot
        // set an error on the new request.
        if (owner.currentTransaction == voiceSession) {
            owner.lastError = new RecognitionError(cleActionSpecification,
                    errorCode,
                    errorText);
        }
    }

    @Override public final void onSessionStarted(Startable voiceSession) {
        if (owner.currentTransaction == voiceSession) {
            owner.listener.onSpeakingBegin(owner, owner.currentRequest.text, owner.currentRequest.callbackData);
        }
    }

    @Override public final void register(Startable voiceSession) {

        // A recorded error ends the current request and all queued ones with it and leaves the
        // engine idle, so the next speak starts at once.
        if (null != owner.lastError) {
            if (owner.currentTransaction == voiceSession) {
                owner.notifySpeakingDone(owner.currentRequest.text, owner.currentRequest.callbackData, owner.lastError);

                owner.currentTransaction = null;
                owner.currentRequest = null;
                owner.lastError = null;
            }

            return;
        }

        if (owner.currentTransaction == voiceSession) {

            owner.listener.onSpeakingDone(owner, owner.currentRequest.text, null, owner.currentRequest.callbackData);

            // After a normal finish the oldest queued request starts; with two queued, the first
            // starts and one stays queued.
            if (owner.queue.items.size() > 0) {
                SpeechTransaction.SpeechRequest newRequest = (SpeechTransaction.SpeechRequest) owner.queue.items.remove(0);
                owner.startRequest(newRequest);
            } else {
                owner.currentTransaction = null;
                owner.currentRequest = null;
            }
        }
    }
}
