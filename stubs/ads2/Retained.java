// Stand-in for an ad SDK's marker annotation that keeps a class through shrinking.
package ads2;

@interface Retained {
}
