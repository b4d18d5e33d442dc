// Stand-in for an ad SDK's marker annotation for its internal API.
package ads2;

@interface InternalApi {
}
