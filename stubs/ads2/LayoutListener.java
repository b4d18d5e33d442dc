// Stand-in for Play services' layout listener of an ad container.
package ads2;

final class LayoutListener {
    final AdContainer container;

    LayoutListener(AdContainer container) {
        this.container = container;
    }
}
