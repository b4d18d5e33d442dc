// Stand-in for a support-library callback that redraws its owner.
package ads2;

interface Invalidatable {
    void invalidate();
}
