// Stand-in for Amazon's close-button positions.
package ads2;

enum ScreenCorner { TOP_RIGHT }
