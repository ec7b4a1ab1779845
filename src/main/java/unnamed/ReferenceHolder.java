/*
 * ProgressListener implementation that only keeps a reference to its ProgressHost.
 */
package unnamed;

final class ReferenceHolder implements ProgressListener {
    final ProgressHost owner;

    ReferenceHolder(ProgressHost host) {
        owner = host;
    }
}
