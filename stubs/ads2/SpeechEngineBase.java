// Stand-in for the speech SDK's base of its public engine type.
package ads2;

public abstract class SpeechEngineBase {
}
