package unnamed;

/**
 * Listener type ReferenceHolder implements; it has no callbacks.
 */
interface ProgressListener {
}
