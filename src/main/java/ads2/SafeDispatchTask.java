/*
 * Command like DispatchTask, except that a request whose zoneId is null is silently dropped
 * instead of reaching the ad manager.
 */
package ads2;

public final class SafeDispatchTask extends Command {
	private AdSpec request;
	
	public SafeDispatchTask(AdSpec request, CommandContext context) {
		super(context);
		
		this.request = request;
	}
	
	@Override
	final void execute() {
		if(request.zoneId != null)
			context.adManager.requestAd(request.zoneId, request);
	}
}
