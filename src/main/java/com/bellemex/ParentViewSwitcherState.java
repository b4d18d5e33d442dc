package com.bellemex;

/**
 * This class is used to keep track of the state of the parentview of an adspace in relation to the DialogWindow.
 * Use the State enum to determine the state of a view that is being moved between an adspace and a dialogwindow.
 * 
 * @see AdSpace
 */
public class ParentViewSwitcherState {

	private State state;

	public ParentViewSwitcherState() {
		this.state = State.NORMAL;
	}
	
	public enum State {
		NORMAL,
		MOVING_TO_DIALOG,
		RETURN_TO_ADSPACE
	}
	
	public void setState(State state) {
		this.state = state;
	}
	
	/**
	 * Any state other than NORMAL, in either direction, counts as a view in transit between the
	 * adspace and the dialog.
	 */
	public boolean isInTransition() {
		return state != State.NORMAL;
	}
}
