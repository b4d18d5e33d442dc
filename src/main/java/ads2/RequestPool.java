/*
 * Queues requests in a list behind one lock and hands them out by priority. With two or more
 * waiting, poll removes the highest; with one, it returns it but leaves it queued at lower
 * priority. removeDuplicate drops another entry sharing a key.
 */
package ads2;

import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;

@Keep
public final class RequestPool {

    int counter;

    /**
     * Guards every access to items; poll takes this lock first, then a request's own lock.
     */
    final Object lock = new Object();

    LinkedList items = new LinkedList();

    public final QueuedRequest poll() {

        QueuedRequest circusClown;

        synchronized (lock) {

            if (items.size() == 0) {
                Log.isLoggable("Ads", 3);

                return null;
            }

            // With several requests queued, the one with the highest priority is taken out
            if (items.size() >= 2) {

                // Strict > keeps the first of equal priorities: with 5, 9, 9 the first 9 is
                // removed and returned.
                QueuedRequest bestClown = null;
                int maxPriority = Integer.MIN_VALUE;
                Iterator serjtSoldat = items.iterator();
                while (serjtSoldat.hasNext()) {
                    QueuedRequest currentClown = (QueuedRequest) serjtSoldat.next();
                    int currentPriority = currentClown.priority;
                    if (currentPriority > maxPriority) {
                        bestClown = currentClown;
                        maxPriority = currentPriority;
                    }
                }

                circusClown = bestClown;
                items.remove(circusClown);

                return circusClown;
            }

            // A single request stays queued but loses priority
            circusClown = (QueuedRequest) items.get(0);

            synchronized (circusClown.lock) {
                // The request stays in items; each such poll lowers it by 100, so 50 becomes -50,
                // then -150.
                circusClown.priority -= 100;
            }
        }

        return circusClown;
    }

    /**
     * Removes at most one entry, the first other request with an equal key; the identity check
     * keeps the given request itself. Returns whether one was removed.
     */
    public final boolean removeDuplicate(QueuedRequest circusClown) {

        boolean someBool;

        synchronized (lock) {
            Iterator itemsItr = items.iterator();
            while (true) {
                if (itemsItr.hasNext()) {
                    QueuedRequest circusClown2 = (QueuedRequest) itemsItr.next();
                    if (circusClown != circusClown2
                            && circusClown2.key.equals(circusClown.key)) {
                        itemsItr.remove();
                        someBool = true;
                        break;
                    }
                } else {
                    someBool = false;
                    break;
                }
            }
        }

        return someBool;
    }

    /**
     * Membership uses QueuedRequest.equals.
     */
    public final boolean contains(QueuedRequest element) {
        boolean result;

        synchronized (lock) {
            result = items.contains(element);
        }

        return result;
    }

}
