// Stand-in for Amazon's ad display mode.
package ads2;

final class DisplayMode {
    enum DisplayKind { MODAL }

    DisplayKind kind;
}
