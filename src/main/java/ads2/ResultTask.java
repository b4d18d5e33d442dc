/*
 * Delivers a synthesis result to the voice synthesis task's result listener when one is set;
 * SynthesisTaskImpl.onSuccess posts it.
 */
package ads2;

final class ResultTask implements Runnable {
    private ConnectionHolder.Result result;

    private SynthesisTaskImpl owner;

    ResultTask(SynthesisTaskImpl synthesisTaskImpl, ConnectionHolder.Result result2) {
        owner = synthesisTaskImpl;
        result = result2;
    }

    @Override
    public final void run() {
        if (owner.owner.callback != null) {
            owner.owner.callback.onResults(owner.owner, result);
        }
    }
}
