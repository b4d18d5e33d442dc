// Stand-in for the tag manager's refresh scheduler of a refresher: a type holding its owner.
package ads2;

final class RefreshScheduler {
    final Object owner;

    RefreshScheduler(Object owner) {
        this.owner = owner;
    }
}
