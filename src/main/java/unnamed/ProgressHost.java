package unnamed;

/**
 * Host type a ReferenceHolder points at; it has no members.
 */
interface ProgressHost {
}
