// Stand-in for the speech SDK's audio bus, whose Callback an audio request is.
package unnamed;

public interface AudioBus {
    interface Callback {
    }
}
