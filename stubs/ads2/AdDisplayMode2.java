// Stand-in for Amazon's ad display modes.
package ads2;

enum AdDisplayMode2 { INTERSTITIAL }
