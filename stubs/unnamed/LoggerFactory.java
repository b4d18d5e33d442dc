// Stand-in for the speech SDK's logger factory: one logger per class, named after it.
package unnamed;

import ads2.Logger2;

final class LoggerFactory {
    private LoggerFactory() {
    }

    static Logger2 getLogger(Class<?> owner) {
        return new Logger2(owner.getSimpleName());
    }
}
