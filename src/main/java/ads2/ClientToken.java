/*
 * Mutable holder for a single token string, with no methods or checks.
 */
package ads2;

final class ClientToken {
    String token;
}
