/*
 * Synthesis runner tied to a VoiceSynthesisTask: success and failure are posted through that task
 * as ResultTask or ErrorTask, which call its result listener.
 */
package ads2;

import java.util.ArrayList;

import unnamed.SessionOwner;

final class SynthesisTaskImpl extends SynthesisTaskBase {

    final VoiceSynthesisTask owner;

    @Override
    protected final void onFailure(RecognitionError error) {
        owner.post(new ErrorTask(this, error));
    }

    @Override
    protected final void onSuccess(ConnectionHolder.Result result) {
        ConnectionHolder.Result r = (ConnectionHolder.Result) result;
        owner.post(new ResultTask(this, r));
    }

    SynthesisTaskImpl(VoiceSynthesisTask source, SessionOwner owner, String text, ArrayList list) {
        super(owner, text, list);
        this.owner = source;
    }
}
