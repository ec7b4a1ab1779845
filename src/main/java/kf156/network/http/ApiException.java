/*
 * Network error with an integer code; codes -1 through 5 map to fixed messages, otherwise the
 * cause's message or the plain message is returned.
 */
package kf156.network.http;

public final class ApiException extends Exception {
    private static String[] messages = new String[] {
            "\u65e0\u7f51\u7edc",
            "",
            "请求超时",
            "找不到目标服务器",
            "网络异常",
            "网络异常",
            "网络异常"
    };
    private int code;

    public final int getCode() {
        return code;
    }

    public final String getMessage()
    {
        // The index is code + 1, so code 3 reads entry 4 and code -1 reads entry 0.
        if ((code >= -1) && (code <= 5)) {
            return messages[(code + 1)];
        }
        if (super.getCause() != null) {
            return super.getCause().getMessage();
        }
        return super.getMessage();
    }

    public ApiException() {}

    public ApiException(Throwable cause) {
        super(cause);
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(int code) {
        this.code = code;
    }
}
