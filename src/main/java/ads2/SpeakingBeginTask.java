/*
 * Posted by CallbackDispatcher, reports speech start with its text and data to the engine's
 * current listener, which is read under the engine lock.
 */
package ads2;

final class SpeakingBeginTask implements Runnable {

    private Object data;

    private String text;

    private CallbackDispatcher dispatcher;

    SpeakingBeginTask(CallbackDispatcher _dispatcher, String _text, Object _data) {
        dispatcher = _dispatcher;
        text = _text;
        data = _data;
    }

    @Override public final void run() {
        dispatcher.owner.getCallback().onSpeakingBegin(dispatcher.owner, text, data);
    }
}
