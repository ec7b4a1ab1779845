package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures the type argument of a direct subclass, e.g. ResponseWrapper&lt;GridPage&gt; for
 * {@code class X extends TypeReference<ResponseWrapper<GridPage>>}.
 */
public abstract class TypeReference<T> {
	private final Type type;

	protected TypeReference() {
		// The class must be subclassed directly with a concrete argument. A raw or indirect
		// subclass makes this cast throw ClassCastException.
		type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	public Type getType() {
		return type;
	}
}
