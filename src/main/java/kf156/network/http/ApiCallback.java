/*
 * Adapts the base callback to ResponseWrapper responses: the constructor sets the payload type and
 * wrapper class, and raw bodies are logged before base processing. onResponse treats code 0 as
 * success, logging the message and handing data, cast to T, to onSuccess; any other code, like
 * failures from the base, goes to onFailure.
 */
package kf156.network.http;

import java.lang.reflect.Type;

import unnamed.AppLog;
import unnamed.BaseCallback;
import unnamed.Logger;
import unnamed.ResponseWrapper;

public abstract class ApiCallback<T> extends BaseCallback {

	public ApiCallback(Type type) {
		super();
		setType(type);
		setResponseClass(ResponseWrapper.class);
	}

	@Override
	protected final String processBody(String responseBody) {
		AppLog.warn("responseBody=".concat(String.valueOf(responseBody)));
		return super.processBody(responseBody);
	}

	public void onFailure(ApiException error, ResponseWrapper response) {
		super.onFailure(error, response);
		// When the server sent no message, the exception's code and message are logged instead.
		if (response == null || response.msg == null)
		{
			AppLog.warn(String.valueOf(error.getCode()) + " : "
							+ error.getMessage());
			Logger.log("statusCode=" + String.valueOf(error.getCode()) + " : "
							+ error.getMessage());
			return;
		}
		AppLog.warn(String.valueOf(error.toString()) + " : "
						+ response.toString());
		Logger.log(response.msg);
		return;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onResponse(Object responseObject) {
		ResponseWrapper r = (ResponseWrapper) responseObject;
		super.onResponse(r);
		if (r.code == 0) {
			Logger.log(r.msg);
			onSuccess((T) r.data);
			return;
		}
		// The new exception has code 0; the server's own message still reaches the log through
		// r.msg.
		onFailure(new ApiException(), r);
	}

	public abstract void onSuccess(T arg);

	/**
	 * Base failures are routed to the ResponseWrapper overload, so the object must be null or a
	 * ResponseWrapper.
	 */
	@Override
	public final void onFailure(ApiException error, Object responseObject) {
		onFailure(error, (ResponseWrapper) responseObject);
	}

}
