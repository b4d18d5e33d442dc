// Stand-in for the speech SDK's message to the server: a name, its parameters and, for a spoken reply, the audio output.
package unnamed;

public class Request {
    final String name;
    final AudioListener params;
    final AudioConfig audio;

    Request(String name, AudioListener params, AudioConfig audio) {
        this.name = name;
        this.params = params;
        this.audio = audio;
    }
}
