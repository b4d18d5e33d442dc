/*
 * On a dialog button press, sends the stored match through the API from HttpClientManager.
 * ActionCallback then writes the returned match into gc's game table. The pressed button is not
 * checked, so every button sends the round.
 */
package ads2;

import android.app.Activity;
import android.content.DialogInterface;

public final class ConfirmClickListener2
    implements DialogInterface.OnClickListener
{
	private Activity activity;
    private Match request;
    private Player callbackData;
    final GameDatabase gc;
    
    public ConfirmClickListener2(Activity activity, Match request, Player callbackData, GameDatabase gc)
    {
    	this.activity = activity;
        this.request = request;
        this.callbackData = callbackData;
        this.gc = gc; 
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    	HttpClientManager.getApi(activity).sendRound(request, activity, new ActionCallback(this));
    }
}
