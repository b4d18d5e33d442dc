/*
 * Entry screen that decides whether to open the game directly, reload user data from the server,
 * or show the login and sign-up layout. onCreate sets up sound, orientation, the Facebook login
 * controller and the local database, then calls buildLayout. buildLayout reads the stored config
 * row and either starts AppContext, asks the API to load user data, or calls showLoginLayout. The
 * login layout is sized in code from screenWidth and screenHeight. Results of child activities and
 * the Facebook login callbacks come back through onActivityResult and the LoginListener methods.
 */
package se.brisatra.quizkampen.act.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazon.device.ads.AdLayout;
import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;
import java.util.HashMap;

import ads2.AdViewFactory;
import ads2.AppContext;
import ads2.AppLinks;
import ads2.ColorResources;
import ads2.FacebookLogin;
import ads2.GameDatabase;
import ads2.GcmEventHandler;
import ads2.HelpClickListener;
import ads2.HttpClientManager;
import ads2.LicenseActivity;
import ads2.LoginActivity;
import ads2.LoginListener;
import ads2.LoginParams;
import ads2.OldAndroidCheckListener;
import ads2.OpenCreateAccountListener;
import ads2.OpenLoginListener;
import ads2.RefreshTracker;
import ads2.Settings2;
import ads2.SoundPlayer;
import ads2.ViewUtils;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.FeoAutoFitTextView2;
import se.brisatra.quizkampen.views.GenericButton;

public class MainActivity extends LicenseActivity implements LoginListener, View.OnTouchListener
{
	/**
	 * Facebook login helper; onActivityResult forwards every result to its callbackManager.
	 */
	private FacebookLogin loginController;
	/**
	 * Local database; buildLayout reads the config table from it, and it is handed to API calls so
	 * they can store what they load.
	 */
	private GameDatabase loader;
	/**
	 * Created by onLoginStarted and dismissed by onLoginFailed.
	 */
	public ProgressDialog progressDialog;
	
	/**
	 * These static helpers take the activity as a parameter so code outside the class can reach
	 * its private methods and fields.
	 */
	public static void rebuildLayout(MainActivity activity)
	{
		activity.buildLayout();
	}
	
	/**
	 * Starts the game screen for the given user id and closes this activity, so Back from the game
	 * does not return here.
	 */
	public static void openGame(MainActivity activity, long id)
	{
		Intent intent = new Intent(activity, AppContext.class);
		intent.putExtra(GameDatabase.userIdKey, id);
		activity.startActivity(intent);
		activity.finish();
	}
	
	/**
	 * The screen type is the requested orientation; 5 keeps the natural one whatever the sensor
	 * says, since the login layout is sized from the screen's width and height.
	 */
	private void setScreenType(int orientation)
	{
		setRequestedOrientation(orientation);
	}
	
	public static void showLogin(MainActivity activity)
	{
		activity.showLoginLayout();
	}
	
	public static GameDatabase getLoader(MainActivity activity)
	{
		return activity.loader;
	}
	
	public static void openLoginActivity(MainActivity activity)
	{
		// Request code 0; onActivityResult closes this screen when that activity returns result
		// code 1.
		activity.startActivityForResult(new Intent(activity, LoginActivity.class), 0);
	}
	
	public static void loginWithFacebook(MainActivity activity)
	{
		//Log in directly unless a confirmation was requested (its result arrives with request code 13)
		if (!activity.requestConfirmation(13, activity.getString(R.string.login_facebook)))
		{
			activity.loginController.login(activity);
		}
	}
	
    @Override
    public void onStop()
    {
        super.onStop();
        // A ColorDrawable with color 0 is fully transparent, so the window background is cleared
        // whenever the activity stops.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    		SoundPlayer.getInstance(this);
    		AdLayout.if_.ˊ(this);
		// The orientation is requested before super.onCreate and before any layout is built.
		setScreenType(5);
    	
        super.onCreate(savedInstanceState);

	    loginController = new FacebookLogin(this, this);
	    
	    //Create the loader
	    loader = new GameDatabase(this);

	    // One-time setup runs before the exit check and buildLayout.
	    if(Settings2.needsSetup()) Settings2.runSetup(this);
	    
	    //Check if we are to exit the app
	    if(Settings2.shouldExit(this))
	    {
	    		//Clear the flag
	    		Settings2.clearExitFlag(this);
	    		
	    		//Exit the app
	    		finish();
	    		return;
	    }
	    
	    // Not reached when the exit flag was set, because the method returns after finish.
	    buildLayout();
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // The Facebook app-events activate here and the deactivate in onPause are always called as
        // a pair.
        AppEventsLogger.activateApp(this);
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }
    
    /**
     * This is called if some activity we started is ending (e.g. Facebook or registration process)
     */
    @SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	    super.onActivityResult(requestCode, resultCode, data);
    	    if (requestCode == 0)
    	    {
	        	    if (resultCode == 1)
	        	    {
	        		    finish();
	        	    }
    	    }
    	    else if (requestCode == 12)
    	    {
                // recreate exists only from API 11. Older devices restart by finishing and
                // relaunching with the same intent.
                if (Build.VERSION.SDK_INT >= 11) recreate();
                else
                {
                		Intent intent = getIntent();
                		finish();
                		startActivity(intent);
                }
    	    }
    	    else if (requestCode == 13)
    	    {
    	    	if (resultCode == Activity.RESULT_OK)
    	    	{
    	    			loginController.login(this);
    	    	}
    	    }
    	    
    	    // This runs for every request code, including 0, 12 and 13, so the Facebook SDK always
    	    // sees its own results.
    	    loginController.callbackManager.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * This decides what is to be shown based on if the user has a configuration row or not
     */
    private void buildLayout()
    {		    	    
	    //Check if user exists on local database
	    Settings2 config = (Settings2)loader.configTable.findById(1L, loader.helper); //Gets a Settings object with id 1
	    // Only the config row with id 1 is read. If it is missing, the stored-user check decides
	    // between loading data and the login layout.
	    if (config == null) //Do we have a config?
	    {
	   
		    // Check if a user from before exists
		    boolean show_login = true;
		    if(Settings2.hasStoredUser(this))
		    {
			    final long id = Settings2.getStoredUserId(this);
			    // A stored id of 0 counts as no user, so the login layout is shown.
			    if (id != 0)
			    {
				    show_login = false;
				    
				    HttpClientManager manager = HttpClientManager.getInstance(this);
				    // The HTTP client is prepared before the first request is made.
				    manager.prepare(this);
				    
				    //Start loading data
				    HttpClientManager.getApi(this).loadUserData(id, loader, this, new GcmEventHandler(this));
				    
			    }
		    }
		    
		    if(show_login)
		    {
				    //Show the login layout
				    showLoginLayout();
		    }
	    }
	    else //There is a user in the database, load game
	    {
		    final long id = config.userId;
			    
		    // Check whether the stored version needs a refresh
			    boolean shouldUpdate = RefreshTracker.needsRefresh(this, config.version);
			    // If so, refresh data
			    if (shouldUpdate)
			    {
				    HttpClientManager.getApi(this).loadUserData(id, loader, this, new GcmEventHandler(this));
			    }
			    // Else go to the next screen
			    else
			    {
				    Intent ini = new Intent(this,AppContext.class);
				    ini.putExtra(GameDatabase.userIdKey, id);
				    startActivity(ini);
				    // Finishing here keeps this screen out of the back stack, as openGame does.
				    this.finish();
			    }
	    }
    }

    /**
     * This shows the login/facebook layout
     */
    private void showLoginLayout()
    {
	//Set layout and style background
        setContentView(R.layout.activity_main);
        // The background must be set up after setContentView, because it looks up views from the
        // new layout.
        setupBackground();

	    Point qk_logo_size = ViewUtils.getImageSize(this, R.drawable.logo_login);
        ImageView qkLogoView = (ImageView) findViewById(R.id.qk_logo);
        qkLogoView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) qkLogoView.getLayoutParams();
        
        // The logo takes 80% of the screen width and keeps the image's aspect ratio. For example,
        // a 1080 px screen and a 400×100 image give 864×216. The int casts truncate.
        float qkWidth = (float)screenWidth * 0.8f;
        float qkHeight = ((float)qk_logo_size.y / qk_logo_size.x) * qkWidth;
        
        logoParams.width = (int)qkWidth;
        logoParams.height = (int)qkHeight;
        logoParams.topMargin = (int)(screenHeight * 0.07);
        qkLogoView.setLayoutParams(logoParams);      
        
	    Point feo_logo_size = ViewUtils.getImageSize(this, R.drawable.login_feo_logo);
        ImageView feoLogoView = (ImageView) findViewById(R.id.feo_logo);
        feoLogoView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams feoParams = (RelativeLayout.LayoutParams) feoLogoView.getLayoutParams();
        
        float feoWidth = (float)screenWidth * 0.2f;
        float feoHeight = ((float)feo_logo_size.y / feo_logo_size.x) * feoWidth;
        
        feoParams.width = (int)feoWidth;
        feoParams.height = (int)feoHeight;
		// Both margins scale with the screen width, so the small logo sits at the same relative
		// spot on any device.
		feoParams.setMargins((int)((float)screenWidth * 0.0225f), (int)((float)screenWidth * 0.0395f), 0, 0);
        feoLogoView.setLayoutParams(feoParams);   
        
        GenericButton mNewAccountBtn = (GenericButton) findViewById(R.id.newAccountImageButton);
        mNewAccountBtn.setOnClickListener(new OpenCreateAccountListener(this));        
        
        GenericButton mLoginBtn = (GenericButton) findViewById(R.id.loginImageButton);
        mLoginBtn.setOnClickListener(new OpenLoginListener(this));
        
        // The Facebook button is built in code. The touch listener plays the press sound and
        // returns false, so the click still reaches OldAndroidCheckListener.
        LinearLayout facebookContainer = new LinearLayout(this);
        facebookContainer.setBackgroundResource(R.drawable.facebook_button_selector);
        facebookContainer.setOnTouchListener(this);
        facebookContainer.setOnClickListener(new OldAndroidCheckListener(this));
        
        Point fb_logo_size = ViewUtils.getImageSize(this, R.drawable.login_facebook_down);
        // This uses the same aspect-ratio sizing as the logos, at 70% of the screen width and
        // measured from the pressed image.
        float fbWidth = (float)screenWidth * 0.7f;
        float fbHeight = ((float)fb_logo_size.y / fb_logo_size.x) * fbWidth;
        
        RelativeLayout.LayoutParams facebookParams = new RelativeLayout.LayoutParams((int)fbWidth, (int)fbHeight);
        facebookParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        
        String labelText = getString(R.string.login_facebook);
        FeoAutoFitTextView2 fbTextView = new FeoAutoFitTextView2(this);
        fbTextView.setText(labelText);
        fbTextView.setSingleLine();
        fbTextView.setTextColor(Color.parseColor("#FFFFFF"));
        
        LinearLayout.LayoutParams fbTextParams = new LinearLayout.LayoutParams((int)(fbWidth * 0.44f), (int)(fbHeight * 0.3f));
        // The label box is 44%×30% of the button and is offset by fixed fractions of its width and
        // height, so it stays at the same place in the button artwork whatever the screen size.
        fbTextParams.setMargins((int)(fbWidth * 0.26050422f), (int)(fbHeight * 0.59574467f), 0, 0);
        
        facebookContainer.addView(fbTextView, fbTextParams);

        RelativeLayout fbFrame = (RelativeLayout) findViewById(R.id.newAccountFacebookImageButtonWrapper);
        fbFrame.addView(facebookContainer, facebookParams);
        
        addHelpButton();
	}
	
	private void setupBackground()
	{
		RelativeLayout mainView = (RelativeLayout) findViewById(R.id.main_wrapper_view);
		mainView.setBackgroundColor(ColorResources.backgroundColor(Settings2.getColorScheme(this), this));
		
		// Below API 11 a static background is used and the spinning frame is hidden, because
		// setTranslationX and View alpha need API 11.
		if (Build.VERSION.SDK_INT < 11)
		{
			mainView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg));
			
			FrameLayout newScreenFrame = (FrameLayout) findViewById(R.id.new_loginscreen_frame);
			newScreenFrame.setVisibility(View.GONE);
		}
		else
		{
			ImageView sunRightView = (ImageView) findViewById(R.id.loginscreen_spinsun_right);
			ImageView sunLeftView = (ImageView) findViewById(R.id.loginscreen_spinsun_left);
			
			FrameLayout sunsFrame = (FrameLayout) findViewById(R.id.loginscreen_frame);
			
			// The sun frame is a square twice the screen width, shifted so its centre falls on the
			// screen's centre. On 1080×1920 it is 2160 px square, with X −540 and Y −120, so it
			// spans −540..1620 by −120..2040.
			int size = screenWidth * 2;
			
			int modifierX = -screenWidth/2;
			int modifierY = -(size - screenHeight)/2;
			
			FrameLayout.LayoutParams sunsParams = new FrameLayout.LayoutParams(size, size);
			
			sunsFrame.setLayoutParams(sunsParams);
			sunLeftView.setLayoutParams(sunsParams);
			sunRightView.setLayoutParams(sunsParams);
			
			sunsFrame.setTranslationX(modifierX);
			sunsFrame.setTranslationY(modifierY);
			
			// The left sun always spins. The right one spins only when the ad type is not 1.
			if (AdViewFactory.getAdType(this) != 1) spin(sunRightView, 360);
			spin(sunLeftView, -360);
		}
	}
	
	private void spin(ImageView sunView, float deg)
	{
		// With ad type 0 each spinning sun is dimmed to 15% opacity.
		if (Build.VERSION.SDK_INT >= 11 && AdViewFactory.getAdType(this) == 0)
		{
			sunView.setAlpha(0.15f);
		}
		
		// The image turns around its own centre at a constant speed, one full turn every 125
		// seconds, and repeats forever. A negative deg turns it the other way.
		RotateAnimation rotate = new RotateAnimation( 0, deg, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(125000);
        sunView.startAnimation(rotate);
	}
	
	private void addHelpButton()
	{
		RelativeLayout mainView = (RelativeLayout) findViewById(R.id.main_wrapper_view);	
		
		TextView helpView = ViewUtils.createTextView(this, " ?", 40.0f);
		// The help mark is half transparent only on API 17 and above. Older versions show it
		// opaque.
		if (Build.VERSION.SDK_INT > 16) helpView.setAlpha(0.5f);
	    	
	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The right and bottom margins and the text size below are all fractions of the screen
		// width. On a 1080 px screen that is 43 px, 27 px and a 108 px font.
		params.setMargins(0,  0, (int)((float)screenWidth * 0.04f), (int)((float)screenWidth * 0.025f));
		
		helpView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)screenWidth * 0.1f);
		
		mainView.addView(helpView, params);
		
		helpView.setOnClickListener(new HelpClickListener(this));
	}
    
	@Override
	public final void onProfileLoaded(final String id, String name, String token, String email)
	{		
		
		// Without an email no server login is attempted.
		if(email == null) return;
		
		HttpClientManager.getApi(this).loginFacebookUser(id, email, this, loader, new LoginParams(this, name, id));
	}

    @Override
    public final void onFriendsLoaded(ArrayList<String> ids, HashMap<String, String> friendsMapping)
    {
	    
    }

    @SuppressWarnings("static-access")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
    		// Only ACTION_DOWN plays sound 1, and only when the ringer mode is normal. Returning
    		// false leaves the event unconsumed, so click handling still runs.
    		switch(event.getAction())
    		{
		    		case MotionEvent.ACTION_DOWN:
		    		{
			    		SoundPlayer sound = SoundPlayer.getInstance(this);
			    	    AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			    	    switch (audio.getRingerMode()) {
			    		    case AudioManager.RINGER_MODE_NORMAL:
			    		        sound.play(this, 1);
			    		        break;
			    	    }
		    		}
	    		}
		
		return false;
	}

	@Override
	public final void onLoginStarted()
	{
		String text = getResources().getString(R.string.general_loading);
		// The dialog has an empty title and shows the generic loading text.
		progressDialog = ProgressDialog.show(this, "", text);
	}

	@Override
	public final void onLoginCancelled()
	{
		
	}

	@Override
	public final void onLoginFailed()
	{
		progressDialog.dismiss();
		
		// The error dialog is not shown once the activity is finishing, since it could no longer
		// be displayed on it.
		if (!isFinishing())
		{
			AppLinks.showLoginError(this);
		}
	}
}
