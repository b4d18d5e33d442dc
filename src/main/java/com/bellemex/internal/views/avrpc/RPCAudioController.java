/*
 * Exposes an audio player to a remote scripting side, with each instance forwarding calls to its
 * own AvController. setRemoteObjectController must run before setSource, because it supplies the
 * context used for initialization and installs the listener that the ad space builds for this
 * instance's id. Player events come back through onEvent and are relayed to the remote side until
 * destruct clears the controller link, while onPause and onResume keep adState in step with the
 * lifecycle.
 */
package com.bellemex.internal.views.avrpc;

import android.content.Context;

import com.bellemex.AdSpace;
import com.bellemex.adspace.models.AdState;
import com.bellemex.internal.rpc.base.RPCProtocol;
import com.bellemex.internal.rpc.classrepresentation.RPCClass;
import com.bellemex.internal.rpc.classrepresentation.RPCClassMethod;
import com.bellemex.internal.rpc.classrepresentation.RPCClassProperty;
import com.bellemex.internal.rpc.classrepresentation.RPCClassPropertyMode;
import com.bellemex.internal.rpc.classrepresentation.RPCMethodParameterType;
import com.bellemex.internal.rpc.controller.RPCRemoteObjectController;

import java.util.Random;

public class RPCAudioController implements RPCProtocol, AvController.InstanceEventCallback
{

	protected AvController controller;
	private static final String TAG = RPCAudioController.class.getSimpleName();
	protected RPCRemoteObjectController remoteObjectController;
	private AdSpace adSpace;

	public RPCAudioController() throws Throwable
	{
		controller = new AvController(this);
		Random random;

		try
		{
			random = Random.class.getDeclaredConstructor().newInstance();
		} catch (Throwable e)
		{
			throw e.getCause();
		}
		// instance id in the range 1..1000
		mediaInstanceId = random.nextInt(1000) + 1;
	}

	/**
	 * Describes the class under the remote name wisp.ai.Audio: three instance methods and three
	 * read-write properties, each property pairing a remote name with the name of a setter defined
	 * below and that setter's parameter type.
	 */
	public static RPCClass registerRpcClass()
	{
		RPCClass rpcc = new RPCClass(RPCAudioController.class, "wisp.ai.Audio");

		RPCClassMethod methodPlay = new RPCClassMethod("play", "play");
		RPCClassMethod methodPause = new RPCClassMethod("pause", "pause");
		RPCClassMethod methodStop = new RPCClassMethod("stop", "stop");

		RPCClassProperty property1 = new RPCClassProperty("src", RPCClassPropertyMode.READ_WRITE, "setSource", RPCMethodParameterType.STRING);
		RPCClassProperty property2 = new RPCClassProperty("currentTime", RPCClassPropertyMode.READ_WRITE, "setCurrentTime", RPCMethodParameterType.NUMBER);
		RPCClassProperty property3 = new RPCClassProperty("volume", RPCClassPropertyMode.READ_WRITE, "setMediaVolume", RPCMethodParameterType.NUMBER);

		rpcc.addInstanceMethod(methodPlay);
		rpcc.addInstanceMethod(methodPause);
		rpcc.addInstanceMethod(methodStop);

		rpcc.addProperty(property1);
		rpcc.addProperty(property2);
		rpcc.addProperty(property3);

		return rpcc;
	}

	protected Context context;
	protected AdState adState;
	protected int mediaInstanceId;
	@Override
	public void setRemoteObjectController(RPCRemoteObjectController remoteObjectController)
	{
		this.remoteObjectController = remoteObjectController;
		adSpace = remoteObjectController.getAdSpace();
		adState = adSpace.getProvidedAdState();

		// The listener is obtained from the ad space for this object and mediaInstanceId, the
		// random id drawn in the constructor.
		setMediaEventListener(adSpace.getAvListenerInstance(this,mediaInstanceId));
		context = this.remoteObjectController.getWebView().getContext();
	}

	@Override
	public void destruct()
	{
		// Cleared before the player is torn down, so onEvent's null check drops any event raised
		// from this point on.
		remoteObjectController = null;

		controller.destruct();
	}

	public void play(){
		controller.play();
	}
	
	public void adSpaceResumed() {
		controller.adSpaceResumed();
	}
	public void adSpacePaused() {
		controller.adSpacePaused();
	}
	public void pause() {
		controller.pause();
	};
	public void stop() {
		controller.stop();
	};
	/**
	 * Remote numbers arrive as Number and are narrowed to float, so 12.5 stays 12.5; a null value
	 * throws.
	 */
	public void setCurrentTime(Number number) {
		controller.setCurrentTime(number.floatValue());
	};
	public void setMediaVolume(Number number) {
		controller.setMediaVolume(number.floatValue());
	};
	public void setSource(String mediaSourceUrl) {
		controller.setSource(mediaSourceUrl);
		// Initializes right after the source is set, with no parent layout and -1 for both sizes;
		// context is still null unless setRemoteObjectController ran first.
		controller.initialize( context, null,-1, -1);
	};

	

	@Override
	public void onEvent(String eventname, Object object)
	{
		StringBuilder append = new StringBuilder().append("Sending event: ").append(eventname)
				.append(", Value: ").append(object).append(", Id: ").append(mediaInstanceId);

		if (remoteObjectController != null)
		{
			remoteObjectController.sendInstanceEvent(this, eventname, object);
		}
	}

	protected void setMediaEventListener(AvPlayerStateHandler listener)
	{
		controller.setAvListener(listener);
	}

	public void onPause()
	{
		controller.onPause();
		// RPCVideoController.setSource reads adState to decide whether to attach the player to the
		// web view's parent.
		adState = AdState.PAUSED;
	}

	public void onResume()
	{
		controller.adSpaceActivityResumed();
		adState = AdState.RESUMED;
	}
}
