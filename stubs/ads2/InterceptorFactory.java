// Stand-in for Play services' factory of response interceptors around an ad controller.
package ads2;

interface InterceptorFactory {
    ResponseInterceptor create(AdController controller);
}
