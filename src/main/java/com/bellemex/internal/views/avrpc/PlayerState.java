/*
 * Lists player states; each constant's toString returns its stored lower-case name.
 */
package com.bellemex.internal.views.avrpc;

public enum PlayerState {
	WAITING("waiting"),
	BUFFERING("buffering"),
	PLAYING("playing"),
	PAUSED("paused"),
	SEEKING("seeking"),
	FINISHED("finished"),
	CLOSED("closed"),
	STOPPED("stopped"),
	PREPARED("prepared"),
	ERROR("error");
	
	private String stringValue;
	private PlayerState(String s) { stringValue = s; }
	public final String toString() { return this.stringValue; }
}
