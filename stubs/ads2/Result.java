// Stand-in for the speech SDK's result of a command (a voice list, a command's reply).
package ads2;

public interface Result {
}
