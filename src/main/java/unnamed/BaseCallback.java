package unnamed;

import java.lang.reflect.Type;

import kf156.network.http.ApiException;

/**
 * Base of the API callbacks: holds the type the response body is parsed into and the hooks the
 * request flow calls on the main thread (onResponse or onFailure, then onFinish).
 */
public abstract class BaseCallback {
	private Type type;
	private Class<?> responseClass;

	public BaseCallback() {
	}

	/**
	 * When set, this type is used for parsing in place of the response class.
	 */
	public void setType(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	public void setResponseClass(Class<?> responseClass) {
		this.responseClass = responseClass;
	}

	public Class<?> getResponseClass() {
		return responseClass;
	}

	/**
	 * The body as it is parsed; unchanged here.
	 */
	protected String processBody(String responseBody) {
		return responseBody;
	}

	/**
	 * From AsyncHttpBaseAPI this gets the parsed object, never null; a null result goes to
	 * onFailure with code 4.
	 */
	public void onResponse(Object responseObject) {
	}

	public void onFailure(ApiException error, Object responseObject) {
	}

	public void onFinish() {
	}
}
