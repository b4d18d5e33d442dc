package ads2;

/**
 * Where the card factory draws; the factory keeps it but asks nothing of it.
 */
interface RenderContext {
}
