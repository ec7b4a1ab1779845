package unnamed;

/**
 * Owner type of a ServiceBinderConnection; nothing in the app creates one.
 */
final class ServiceHolder {
}
