/*
 * Answers another app's request for this app's TV login. A SEND intent of type application/get_tv
 * asks for the user id and TV token, and application/give_tv only relaunches the app. For get_tv
 * with a stored settings row, a consent dialog's listeners take over. loadTvToken then returns the
 * stored token or logs in first, and setResultAndFinish replies with the id and token as extras.
 * Without settings, or for give_tv, the launcher activity starts and the caller gets result code
 * 104.
 */
package se.brisatra.quizkampen.act.tv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import ads2.FinishClickListener2;
import ads2.GameDatabase;
import ads2.HttpClientManager;
import ads2.Player;
import ads2.RestartClickListener;
import ads2.Settings2;
import ads2.TvUserSelectListener;

import se.brisatra.quizkampen.es.lite.R;

public class TvActivity extends Activity 
{
	/**
	 * These extra keys are shared by the give_tv request and the reply intent.
	 */
	private static String userIdExtra = "feoUserId";
	private static String tokenExtra = "feoTvToken";
	private static int resultCode = 104;
	
	private GameDatabase dataSource;
	
	public static void loadTvToken(final TvActivity activity)
	{
		// Settings row 1 holds the logged-in user's id, which is then looked up in the user table.
		final long settingsId = activity.dataSource.configTable.get(1L, activity.dataSource.helper).userId;
		final Player player = activity.dataSource.userTable.get(settingsId, activity.dataSource.helper);
		
		// With no stored TV token, a login starts with TvUserSelectListener; otherwise the stored
		// token is returned at once.
		if(player.tt2 == null){
			HttpClientManager.getApi(activity).login(activity, activity.dataSource, new TvUserSelectListener(activity));
		}
		else{
			activity.setResultAndFinish(player);
		}
	}
	
	public static void returnTvToken(final TvActivity activity,
			final Player player) {
			
		activity.setResultAndFinish(player);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
       super.onCreate(savedInstanceState);
       final Intent intent = getIntent();
       final String action = intent.getAction();
       final String type = intent.getType();
       
       if (Intent.ACTION_SEND.equals(action) && type.equals("application/get_tv"))
       {
    	this.dataSource = new GameDatabase(this);
    	final Settings2 settings = this.dataSource.configTable.get(1L, this.dataSource.helper);
    	
    	// A settings row means a user exists, so consent is asked; the yes and no listeners decide
    	// what follows.
    	if(settings != null)
    	{	
	    	final String titleString = getResources().getString(R.string.itv_allow_tv_login_title);
	       	final String messageString = getResources().getString(R.string.itv_allow_tv_login_mess);
	       	
			new AlertDialog.Builder(this)
	        .setTitle(titleString)
	        .setMessage(messageString)
			 .setPositiveButton(android.R.string.yes, new RestartClickListener(this))
	         .setNegativeButton(android.R.string.no, new FinishClickListener2(this))
	         .show();
		}
    	else{
    		// Without a settings row, the app's launcher activity opens instead and the caller
    		// gets 104.
    		startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
    		setResult(TvActivity.resultCode);
    		finish();
    	}
       }
       else if ((Intent.ACTION_SEND.equals(action) && type.equals("application/give_tv")))
       {
    	   final long userId = intent.getLongExtra(TvActivity.userIdExtra, 0);
    	   final String tvToken = intent.getStringExtra(TvActivity.tokenExtra);
    	   final GameDatabase db = new GameDatabase(this);
    	   final Settings2 settings = db.configTable.get(1L, db.helper);
    	   
    	   // Gives the same relaunch and result code 104 as get_tv without settings.
    	   startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
    	   setResult(TvActivity.resultCode);
    	   finish();
       }
       else{
    	   finish();
       }
   }
	
	/**
	 * Replies RESULT_OK with the player's id and tt2 under the two extra keys, then closes.
	 */
	private void setResultAndFinish(final Player player)
	{
		final Intent result = new Intent();
		result.putExtra(TvActivity.userIdExtra, player.id);
		result.putExtra(TvActivity.tokenExtra, player.tt2);
		setResult(RESULT_OK, result);
		finish();
	}
}
