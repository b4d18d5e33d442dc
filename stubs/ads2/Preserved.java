// Stand-in for Play services' marker annotation that keeps a class through shrinking.
package ads2;

@interface Preserved {
}
