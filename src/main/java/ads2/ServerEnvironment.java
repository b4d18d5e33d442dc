/*
 * Two constants only; the enum carries no addresses or other data.
 */
package ads2;

/**
 * Which kind of game server the client talks to.
 */
public enum ServerEnvironment {
    GAE, RUBY
}
