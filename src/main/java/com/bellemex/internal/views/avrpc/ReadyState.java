/*
 * Four readiness levels, numbered 1 to 4, whose toString yields that number as text.
 */
package com.bellemex.internal.views.avrpc;

public enum ReadyState {

	NOTHING(1),
	METADATA(2),
	SOMETHING(3),
	EVERYTHING(4);
	
	private int intValue;
	
	private ReadyState(int value) {	
		intValue = value;
	}

	@Override
	public final String toString() {
		return ""+ intValue ;
	}
	
	
}
