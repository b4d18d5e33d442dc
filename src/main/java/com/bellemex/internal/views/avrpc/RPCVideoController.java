package com.bellemex.internal.views.avrpc;

import android.widget.RelativeLayout;

import com.bellemex.AdSpace;
import com.bellemex.adspace.models.AdState;
import com.bellemex.internal.rpc.classrepresentation.RPCClass;
import com.bellemex.internal.rpc.classrepresentation.RPCClassMethod;
import com.bellemex.internal.rpc.classrepresentation.RPCClassProperty;
import com.bellemex.internal.rpc.classrepresentation.RPCClassPropertyMode;
import com.bellemex.internal.rpc.classrepresentation.RPCMethodParameterType;
import com.bellemex.internal.rpc.controller.RPCRemoteObjectController;

import java.util.HashMap;

/**
 * Video variant: adds a close method, visibility and layout properties, and attaches its view
 * inside the web view's parent.
 */
public class RPCVideoController extends RPCAudioController
{
	/**
	 * Hides the superclass's private field of the same name; only this class's methods see this
	 * copy.
	 */
	private AdSpace adSpace;

	private static final String TAG = RPCVideoController.class.getSimpleName();

	public RPCVideoController() throws Throwable
	{
		super();
	}
	
		/**
		 * Static, so it hides the audio registration instead of overriding it; callers must call
		 * this class's version to get "wisp.ai.Video".
		 */
		public static RPCClass registerRpcClass()
	{
		RPCClass rpcc = new RPCClass(RPCVideoController.class, "wisp.ai.Video");

		RPCClassMethod methodPlay = new RPCClassMethod("play", "play");
		RPCClassMethod methodPause = new RPCClassMethod("pause", "pause");
		RPCClassMethod methodStop = new RPCClassMethod("stop", "stop");
		RPCClassMethod methodClose = new RPCClassMethod("close", "close");

		RPCClassProperty property1 = new RPCClassProperty("src", RPCClassPropertyMode.READ_WRITE, "setSource", RPCMethodParameterType.STRING);
		RPCClassProperty property2 = new RPCClassProperty("currentTime", RPCClassPropertyMode.READ_WRITE, "setCurrentTime", RPCMethodParameterType.NUMBER);
		RPCClassProperty property3 = new RPCClassProperty("controls", RPCClassPropertyMode.READ_WRITE, "controlsVisibility", RPCMethodParameterType.BOOLEAN);
		RPCClassProperty property4 = new RPCClassProperty("closeButton", RPCClassPropertyMode.READ_WRITE, "showCloseButton", RPCMethodParameterType.BOOLEAN);
		RPCClassProperty property5 = new RPCClassProperty("fullscreen", RPCClassPropertyMode.READ_WRITE, "setFullscreen", RPCMethodParameterType.BOOLEAN);
		RPCClassProperty property6 = new RPCClassProperty("fullscreenButton", RPCClassPropertyMode.READ_WRITE, "showFullscreenButton", RPCMethodParameterType.BOOLEAN);
		// The setter name must match the Java method spelling exactly, including
		// "setProvicerIcon", or lookup by name fails.
		RPCClassProperty property7 = new RPCClassProperty("iconPath", RPCClassPropertyMode.READ_WRITE, "setProvicerIcon", RPCMethodParameterType.STRING);
		RPCClassProperty property8 = new RPCClassProperty("closableDelay", RPCClassPropertyMode.READ_WRITE, "setClosableDelay", RPCMethodParameterType.NUMBER);
		RPCClassProperty property9 = new RPCClassProperty("volume", RPCClassPropertyMode.READ_WRITE, "setMediaVolume", RPCMethodParameterType.NUMBER);
		RPCClassProperty property10 = new RPCClassProperty("title", RPCClassPropertyMode.READ_WRITE, "setTitle", RPCMethodParameterType.STRING);
		// The frame arrives as a map of string keys to numbers and is passed to setVideoFrame
		// unchanged.
		RPCClassProperty property11 = new RPCClassProperty("frame", RPCClassPropertyMode.READ_WRITE, "setVideoFrame", RPCMethodParameterType.HASHMAP);

		rpcc.addInstanceMethod(methodPlay);
		rpcc.addInstanceMethod(methodPause);
		rpcc.addInstanceMethod(methodStop);

		rpcc.addProperty(property1);
		rpcc.addProperty(property2);
		rpcc.addProperty(property3);
		rpcc.addProperty(property4);
		rpcc.addProperty(property5);
		rpcc.addProperty(property6);
		rpcc.addProperty(property7);
		rpcc.addProperty(property8);
		rpcc.addProperty(property9);
		rpcc.addProperty(property10);

		// "close" is registered only for video, so scripts using the audio class cannot close.
		rpcc.addInstanceMethod(methodClose);
		rpcc.addProperty(property11);
		return rpcc;
	}

	@Override
	public void setRemoteObjectController(RPCRemoteObjectController remoteObjectController)
	{
		// Repeats the superclass body so that this class's own adSpace field is set; it also sets
		// context, which setSource needs.
		this.remoteObjectController = remoteObjectController;
		adSpace = remoteObjectController.getAdSpace();
		adState = adSpace.getProvidedAdState();
		setMediaEventListener(adSpace.getAvListenerInstance(this,mediaInstanceId));
		
		context = this.remoteObjectController.getWebView().getContext();
	}

	public void play(){
	controller.play();
	}

	public void close() {
		controller.close();
	};
	
	//--------------------------------------------------------------------------


	//
	// Visibility Properties
	//

	//Controls
	//Method Name: controlsVisibility
	//Value: Boolean
	//Description: Sets whether the playback controls should be visible or not.
	//Type Property
	public void controlsVisibility(Boolean value){
		StringBuilder append = new StringBuilder().append("Method called: controlsVisibility(), value: ").append(value)
				.append(", id: ").append(mediaInstanceId);
		controller.controlsVisibility(value);
	}
	
	public void setVideoFrame(HashMap<String, Number> frameSize){
		controller.setVideoFrame(frameSize);
	}

	//CloseButton
	//Method Name: showCloseButton
	//Value: Boolean
	//Description: Sets whether the closebutton should be visible or not.
	//Type Property
	public void showCloseButton(Boolean showClose){
		controller.showCloseButton(showClose);
	}

	//Fullscreen
	//Method Name: setFullscreen
	//Value: Boolean
	//Description: Gives the ability to open the video in fullscreen mode.
	//Type Property
	public void setFullscreen(Boolean value){
		StringBuilder append = new StringBuilder().append("Method called: setFullscreen(), value: ").append(value)
				.append(", id: ").append(mediaInstanceId);
		controller.setFullscreen(value);
	}

	//Fullscreen
	//Method Name: showFullscreenButton
	//Value: Boolean
	//Description: Sets whether the fullscreen button should be visible or not.
	//Type Property
	//Method name "showFullscreenButton"
	public void showFullscreenButton(Boolean value){
		controller.showFullscreenButton(value);
	}

	//Set provider icon
	//Method Name: setProvicerIcon
	//Value: String
	//Description: Sets the provider icon to be displayed.
	//Type Property
	public void setProvicerIcon(String value){
		controller.setProvicerIcon(value);
	}

	//Set closable delay
	//Method Name: setClosableDelay
	//Value: Number
	//Description: Sets the delay before the close button is shown
	//Type Property
	//Method name "setClosableDelay"
	public void setClosableDelay(Number value){
		// Fractional delays are truncated by intValue, for example 2.9 becomes 2.
		controller.setClosableDelay(value.intValue());
	}

	//----------------------------------------------------------------------------
	public void setSource(String mediaSourceUrl) {
		
		controller.setSource(mediaSourceUrl);
		// attach to the web view's parent only while the ad is active
		if ((adState == AdState.RESUMED) || (adState == AdState.UNDEFINED)) {
			controller.initialize( context, (RelativeLayout) remoteObjectController.getWebView().getParent(), remoteObjectController.getWebView().getHeight(),
	remoteObjectController.getWebView().getWidth());
			return;
		}

		// When paused, the controller is initialized detached, using the same -1 sizes as audio.
		controller.initialize(context, null,-1, -1);
	};

	//set title
	//Method Name: setTitle
	//Value: String
	//Description: Sets the title text to be displayed on the top panel.
	//Type Property
	//Method name "setTitle"
	public void setTitle(String value){
		controller.setTitle(value);
	}
	
	/**
	 * Repeats the superclass body with no change in behaviour.
	 */
	@Override
	public void onResume()
	{
		controller.adSpaceActivityResumed();
		adState = AdState.RESUMED;
	}
}
