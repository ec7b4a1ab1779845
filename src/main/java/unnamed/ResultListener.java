/*
 * Marker interface with no methods that only names a listener type.
 */
package unnamed;

interface ResultListener {
}
