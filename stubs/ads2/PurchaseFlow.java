// Stand-in for Play services' in-app purchase flow state (FinishActivityTask called it ActivityContext, a name an ads2 class holds): its host, session and controller.
package ads2;

final class PurchaseFlow {
    static final class Controller {
        ActivityHolder activityHolder;

        ActivityHolder getActivityHolder() {
            return activityHolder;
        }
    }

    static final class Session {
        Controller controller;
    }

    static final class Host {
        Session session;
        boolean finishing;
    }

    final Host host = new Host();
}
