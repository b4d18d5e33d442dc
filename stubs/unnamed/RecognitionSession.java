// Stand-in for the speech SDK's resumable recognition session, as ResumeTask drives it.
package unnamed;

abstract class RecognitionSession {
    boolean resumable;

    abstract void prepare();

    abstract void finish();

    abstract void restart(boolean keepAudio);

    static void prepare(RecognitionSession session) {
        session.prepare();
    }

    static void finish(RecognitionSession session) {
        session.finish();
    }
}
