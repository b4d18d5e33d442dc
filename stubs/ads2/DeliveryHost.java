// Stand-in for an ad SDK's delivery host: a type only.
package ads2;

final class DeliveryHost {
}
