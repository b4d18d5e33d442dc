// Stand-in for a Fabric settings helper the controller builds: a type only.
package ads2;

final class RequestBuilder2 {
}
