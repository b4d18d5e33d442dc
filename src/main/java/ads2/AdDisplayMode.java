/*
 * Fixed set of four ad display modes, with NONE as the first ordinal.
 */
package ads2;

public enum AdDisplayMode {
	NONE, AUTOMATIC, OVERLAY, END_CARD
}
