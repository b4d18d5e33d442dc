package ads2;

import java.util.concurrent.Callable;

/** A job of the ad SDK that TaskRunner runs on its default pool. */
public abstract class Task implements Callable<Object> {
}
