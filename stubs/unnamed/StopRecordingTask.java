// Stand-in for the speech SDK's state after recording: ends the query and hands the server's answer to the listener.
package unnamed;

final class StopRecordingTask extends LogEmitter {
    StopRecordingTask(AudioRecorderSession session) {
        super(session);
    }

    @Override
    public void onRun() {
        try {
            owner.handle.commit();
        } catch (ConfigException | ValidationException e) {
            reportCode(4);
        }
    }

    /** Results go to the listener; a reply without them is the server's "retry" with its prompt. */
    @Override
    public void onEvent(Request reply) {
        if (owner.resultCallback.parse(reply)) {
            getContext().onError(owner);
            owner.post(new CloseTask(owner));
        } else {
            onText(((Response) reply).getString("prompt"));
        }
    }
}
