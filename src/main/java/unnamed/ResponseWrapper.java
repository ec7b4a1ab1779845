package unnamed;

/**
 * The server's envelope {"code":0,"msg":"","data":...}; code 0 means success.
 */
public class ResponseWrapper<T> {
	public int code;
	public String msg;
	public T data;

	@Override
	public String toString() {
		// For logging; data is printed by its own toString.
		return "code=" + code + ", msg=" + msg + ", data=" + data;
	}
}
