// Stand-in for Play services analytics' service holder.
package ads2;

public final class ServiceContainer {
    ThreadPool threadPool;
    ConfigService configService;
    ConfigSettings settings;

    static void validate(Object part) {
        if (part == null) {
            throw new NullPointerException("null reference");
        }
    }
}
