// Stand-in for the bundled ad SDK's ad slot's extra-data message: its fields are not known here, so what is read is kept as unknown data.
package ads2;

public final class ExtraDataMessage extends ExtendableMessage<ExtraDataMessage> {
}
