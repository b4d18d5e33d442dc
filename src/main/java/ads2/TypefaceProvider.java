package ads2;

/**
 * Gives the card factory its fonts; the factory keeps it but asks nothing of it.
 */
interface TypefaceProvider {
}
