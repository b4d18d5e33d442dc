// Stand-in for the bundled ad SDK's ad-request location message: its fields are not known here, so what is read is kept as unknown data.
package ads2;

public final class LocationMessage extends ExtendableMessage<LocationMessage> {
}
