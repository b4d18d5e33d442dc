// Stand-in for Play services' response interceptor: a type only.
package ads2;

interface ResponseInterceptor {
}
