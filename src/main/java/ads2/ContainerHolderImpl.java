/*
 * Holds the state for loading one container by ID. The public constructor builds a single-thread
 * executor holder, a scheduled refresher, preferences, the shared clock and a refresh rate
 * limiter, then delegates to the private constructor, which binds the holder to the main looper.
 * When the global container environment is in container or debug mode for this same ID, its
 * version is pushed to the refresher through setVersion. createFailureResult prefers an existing
 * container result over a fresh failure. The two nested closeable helpers each own one executor
 * and shut it down on close.
 */
package ads2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ContainerHolderImpl extends ResultHolder<ContainerResult> {

    /**
     * Volatile, so a write from one thread is visible to createFailureResult on another.
     */
    public volatile ContainerResult container;
    public final Context context;
    public final ContainerOptions options;
    public final String containerId;
    /**
     * Always -1; it is set only in the private constructor.
     */
    public final int sourceCode;
    public final Looper mainLooper;
    private ExecutorHolder executorHolder;
    private ScheduledRefresher refresher;
    public Preferences preferences;
    private final OuterListener listener;
    private AdContainerMessage containerMessage;
    private final Clock clock;
    private String currentVersion;
    /**
     * Labelled "refreshing"; with ExcessiveCallLimiter's settings it holds at most 30 tokens and
     * rejects calls within 5 seconds of the previous one.
     */
    private final ExcessiveCallLimiter refreshLimiter;


    /**
     * Callback tied to this holder instance through the implicit outer reference.
     */
    final class OuterListener implements ConnectionHolder.Callback {

        private ContainerHolderImpl outer = ContainerHolderImpl.this;
    }


    public ContainerHolderImpl(Context context, ContainerOptions options,
                               String containerId, ServerConfig config) {
        this(context, options, containerId, new ExecutorHolder(context, containerId),
                new ScheduledRefresher(context, containerId, config), new Preferences(context),
                Clock.getInstance(), new ExcessiveCallLimiter("refreshing", Clock.getInstance()));
        // Runs after the delegated constructor returns, so preferences is already the instance
        // created above when baseUrl is copied from the config.
        this.preferences.baseUrl = config.baseUrl;
    }

    private ContainerHolderImpl(Context context, ContainerOptions options,
                         String containerId, ExecutorHolder executorHolder,
                         ScheduledRefresher refresher, Preferences preferences,
                         Clock clock, ExcessiveCallLimiter refreshLimiter) {
        // The base class and mainLooper both receive the main looper.
        super(Looper.getMainLooper());
        this.context = context;
        this.options = options;
        this.mainLooper = Looper.getMainLooper();
        this.containerId = containerId;
        this.sourceCode = -1;
        this.executorHolder = executorHolder;
        this.refresher = refresher;
        this.preferences = preferences;
        this.listener = new OuterListener();
        this.containerMessage = new AdContainerMessage();
        this.clock = clock;
        this.refreshLimiter = refreshLimiter;

        // The environment version is applied only for CONTAINER or CONTAINER_DEBUG mode with a
        // matching container ID; otherwise currentVersion stays null. Because refresher is
        // assigned above, the version also reaches it. When the mode matches, containerId must be
        // non-null or equals throws.
        ContainerEnvironment env = ContainerEnvironment.getInstance();
        if (((env.mode == ContainerEnvironment.Mode.CONTAINER
                || env.mode == ContainerEnvironment.Mode.CONTAINER_DEBUG)
                && containerId.equals(env.containerId)) != false) {
            this.setVersion(ContainerEnvironment.getInstance().version);
        }
    }

    @Override
    protected final ContainerResult createFailureResult(Status status) {
        if (container != null) {
            return container;
        }
        // Only the Status.ˎ case logs; the returned result is the same either way.
        if (status == Status.ˎ) {
            Logger.logVerbose();
        }
        return new ContainerResult(status);
    }

    /**
     * Synchronized so the field and the refresher's copy change together; a null refresher is
     * skipped.
     */
    private synchronized void setVersion(String version) {
        currentVersion = version;
        if (refresher != null) {
            refresher.setVersion(version);
        }
    }

    /**
     * Owns a single-thread executor created at construction; close shuts it down, and repeated
     * close calls have no further effect.
     */
    static final class ExecutorHolder implements Closeable2 {

        private Context context;
        private String containerId;
        private ExecutorService executor;


        ExecutorHolder(Context context, String containerId) {
            this.context = context;
            this.containerId = containerId;
            this.executor = Executors.newSingleThreadExecutor();
        }

        @Override
        public final synchronized void close() {
            executor.shutdown();
        }
    }


    /**
     * Owns a single-thread scheduled executor and the version used for refreshes; after close,
     * both setVersion and a second close throw IllegalStateException.
     */
    static final class ScheduledRefresher implements Closeable2 {

        private Context context;
        private String containerId;
        private String version;
        private RefreshScheduler scheduler;
        private ScheduledExecutorService executor;
        private ServerConfig config;
        private boolean closed;


        public final synchronized void setVersion(String version) {
            checkNotClosed();
            this.version = version;
        }

        public ScheduledRefresher(Context context, String containerId, ServerConfig config) {
            // The byte argument only selects the private overload.
            this(context, containerId, config, (byte) 0);
        }

        private ScheduledRefresher(Context context, String containerId, ServerConfig config, byte b) {
            this.config = config;
            this.context = context;
            this.containerId = containerId;
            new RefreshTask(this);
            this.executor = Executors.newSingleThreadScheduledExecutor();
            this.scheduler = new RefreshScheduler(this);
        }

        @Override
        public final synchronized void close() {
            // The check runs first, so a second close throws instead of shutting down again;
            // closed is set only after shutdown returns.
            checkNotClosed();
            executor.shutdown();
            closed = true;
        }

        /**
         * Shares the instance monitor with setVersion and close, and Java monitors are re-entrant,
         * so calling it from them does not block.
         */
        private synchronized void checkNotClosed() {
            if (closed) {
                throw new IllegalStateException("called method after closed");
            }
        }
    }
}
