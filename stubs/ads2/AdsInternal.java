// Stand-in for Play services' marker annotation of internal ad classes.
package ads2;

@interface AdsInternal {
}
