// Stand-in for Amazon's ad state enum.
package ads2;

enum AdState2 { READY_TO_LOAD, SHOWING, EXPANDED, INVALID, DESTROYED }
