/*
 * Speaks text through one voice session at a time on a SessionOwner: speak starts a request at
 * once when no session is active and otherwise appends it to a queue. Session events come back
 * through a TransactionListener. After a normal finish it reports done and starts the next queued
 * request. After an error it ends the current request and every queued one with that error.
 * currentTransaction, currentRequest, lastError and queue are shared with that listener.
 */
package ads2;

import unnamed.ObjectList;
import unnamed.SessionOwner;
import unnamed.TtsSessionCallback;
import unnamed.TtsVoiceSession;

final class SpeechTransaction implements Speaker {

    final class SpeechRequest {
        final String text;
        final String language;
        final String voiceName;
        private boolean used = false;
        final Object callbackData;

        public SpeechRequest(String _text, String _language, String _voiceName, Object _callbackData) {
            this.text = _text;
            this.language = _language;
            this.voiceName = _voiceName;
            this.callbackData = _callbackData;
        }
    }

    final CallbackDispatcher listener;

    private final SessionOwner runner;

    private final TransactionListener transactionListener;

    private String lastText = null;

    /**
     * Non-null while a session is speaking; speak queues instead of starting while it is set.
     */
    TtsVoiceSession currentTransaction;

    /**
     * FIFO: speak appends at the end and TransactionListener takes index 0 after a normal finish.
     */
    final ObjectList queue;

    private String voiceName;

    RecognitionError lastError;

    SpeechRequest currentRequest;

    SpeechTransaction(SessionOwner _runner, String _voiceName, CallbackDispatcher _listener) {
        voiceName = _voiceName;
        listener = _listener;
        runner = _runner;

        transactionListener = new TransactionListener(this);
        currentTransaction = null;
        currentRequest = null;
        lastError = null;
        queue = new ObjectList();
    }

    /**
     * Reports the given request as done, then every queued request with the same error, and
     * empties the queue; with two queued, the listener hears three done events.
     */
    final void notifySpeakingDone(String text, Object data, RecognitionError error) {
        listener.onSpeakingDone(this, text, error, data);

        // Requests still waiting in the queue are reported as finished with the same error
        for (int i = 0; i < queue.items.size(); ++i) {
            ads2.SpeechTransaction.SpeechRequest request = (ads2.SpeechTransaction.SpeechRequest) queue.items.get(i);
            listener.onSpeakingDone(this, request.text, error, request.callbackData);
        }

        queue.items.clear();
    }

    final void startRequest(SpeechTransaction.SpeechRequest request) {
        // An invalid runner ends the request with error code 0 and no texts, and leaves
        // currentTransaction as it was.
        if (!runner.valid) {
            SpeechUtils.formatMessage(this, "Unable to create TTS transaction. Transaction runner is invalid.");
            notifySpeakingDone(request.text, request.callbackData, new RecognitionError(
                    0,
                    null,
                    null));
            return;
        }

        // Clearing the old error keeps an earlier session's failure from ending this request.
        lastError = null;

        TtsVoiceSession session;
        if (!runner.valid) {
            session = null;
        } else {
            // A session still held by the runner has stop() called on it before reset() and
            // before the new session replaces it.
            if (null != runner.transaction) {
                runner.transaction.stop();
            }

            runner.reset();

            session = new TtsVoiceSession(runner.context,
                    runner.id,
                    request.text,
                    request.language,
                    request.voiceName,
                    new TtsSessionCallback(runner, transactionListener));

            // Recording the session on the runner lets the next startRequest stop it.
            runner.transaction = session;
        }

        currentTransaction = session;

        if (null == currentTransaction) {
            SpeechUtils.formatMessage(this, "Unable to create TTS transaction");
            notifySpeakingDone(request.text, request.callbackData, new RecognitionError(
                    0,
                    null,
                    null));
            return;
        }

        // TransactionListener reads currentRequest when session events arrive, so it is set before
        // start().
        currentRequest = request;
        currentTransaction.start();
    }

    @Override
    public final void speak(String text, Object callbackData) {
        // Language is left null and the voice comes from the constructor.
        SpeechTransaction.SpeechRequest request = new SpeechTransaction.SpeechRequest(text, null, voiceName, callbackData);
        if (null == currentTransaction) {
            startRequest(request);
        } else {
            queue.items.add(request);
        }
    }
}
