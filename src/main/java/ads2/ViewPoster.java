package ads2;

/**
 * On dispatch, posts a StopServiceTask built from this poster onto the owner's view. The task then
 * runs later from that view's message queue, not inside dispatch.
 */
public final class ViewPoster implements Dispatchable {
    final PosterOwner owner;
    final int index;
    final EventLogger logger;

    private Context2 source;

    ViewPoster(PosterOwner owner, int index, Context2 context, EventLogger logger) {
        this.owner = owner;
        this.index = index;
        this.source = context;
        this.logger = logger;
    }

    @Override
    public final void dispatch() {
        this.owner.view.post(new StopServiceTask(this));
    }
}
