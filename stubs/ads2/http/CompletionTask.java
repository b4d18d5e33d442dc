// Stand-in for the bundled ad SDKs' step that runs once a response has been delivered.
package ads2.http;

public interface CompletionTask extends Runnable {
}
