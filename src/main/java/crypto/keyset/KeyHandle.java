package crypto.keyset;

/** The set of B primitives made from one keyset, as handed to a PrimitiveWrapper. */
public interface KeyHandle<B> {
}
