/*
 * ResultListener that only holds the JsonMapper passed to it.
 */
package unnamed;

final class ListenerAdapter implements ResultListener {
	final JsonMapper target;

	ListenerAdapter(JsonMapper mapper) {
		this.target = mapper;
	}
}
