// Stand-in for an ad SDK's queue entry: a type only.
package ads2;

final class QueueEntry {
}
