// Stand-in for the speech SDK's closing state of a recording session: tells the listener how the session ended, then closes it.
package unnamed;

abstract class AbstractPromptState extends AbstractListener<AudioRecorderSession> {
    final int code;
    private final String text;
    private final String detail;

    AbstractPromptState(AudioRecorderSession session, int code, String text, String detail, boolean prompt) {
        super(session);
        this.code = code;
        this.text = text;
        this.detail = detail;
    }

    @Override
    public void onRun() {
        session.observer.registerWith(session, code, text, detail);
        stop();
    }

    public void stop() {
        session.execute(new CloseTask(session));
    }
}
