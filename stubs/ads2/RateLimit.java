// Stand-in for the tag manager's rate limiter interface.
package ads2;

interface RateLimit {
    boolean tryAcquire();
}
