/*
 * Two slide directions with rotation angles. LEFT_RIGHT turns from -90 to 90 degrees, RIGHT_LEFT
 * from 90 to -90, and opposite swaps the two directions.
 */
package ads2;

public enum SlideDirection {
	LEFT_RIGHT,
	RIGHT_LEFT;
	
	
	
	public final float getStartRotation() {
		switch (this) {
		case LEFT_RIGHT:
			return -90;
			
		case RIGHT_LEFT:
			return 90;
			
		default:
			return 0;
		}
	}
	
	public final float getEndRotation() {
		switch (this) {
		case LEFT_RIGHT:
			return 90;
			
		case RIGHT_LEFT:
			return -90;
			
		default:
			return 0;
		}
	}
	
	public final SlideDirection opposite() {
		switch (this) {
		case LEFT_RIGHT:
			return RIGHT_LEFT;
			
		case RIGHT_LEFT:
			return LEFT_RIGHT;
			
		default:
			return null;
		}
	}
}
