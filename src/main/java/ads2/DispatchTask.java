/*
 * Command that, when executed, hands its stored AdSpec to the context's ad manager, keyed by the
 * spec's zoneId.
 */
package ads2;

public final class DispatchTask extends Command {
	private AdSpec request;
	
	public DispatchTask(AdSpec request, CommandContext context) {
		super(context);
		
		this.request = request;
	}
	
	@Override
	final void execute() {
		// zoneId is passed even when null; SafeDispatchTask is the variant that skips that case.
		context.adManager.requestAd(request.zoneId, request);
	}
}
