/*
 * Posted by CallbackDispatcher, reports speech completion to the engine's current listener with
 * the text, data and error; TransactionListener passes a null error when speech ends normally.
 */
package ads2;

final class SpeakingDoneTask implements Runnable {

    private RecognitionError error;

    private Object data;

    private String text;

    private CallbackDispatcher dispatcher;

    SpeakingDoneTask(CallbackDispatcher _dispatcher, String _text, RecognitionError _error, Object _data) {
        dispatcher = _dispatcher;
        text = _text;
        error = _error;
        data = _data;
    }

    @Override public final void run() {
        dispatcher.owner.getCallback().onSpeakingDone(dispatcher.owner, text, error, data);
    }
}
