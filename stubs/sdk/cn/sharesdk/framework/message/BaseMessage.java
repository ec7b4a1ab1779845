// Stand-in for ShareSDK's message base class (cn.sharesdk.framework.message.BaseMessage): the header
// and encryption key its messages use, the type tag as toString(), and the send gate built on the
// counters and limits each message class keeps.
package cn.sharesdk.framework.message;

public abstract class BaseMessage {

	public String header;
	/** Its first 16 chars are the AES key of the encrypted fields. */
	public String encryptKey;

	protected abstract String getTypeTag();

	protected abstract void setLastSendTime(long sendTime);

	/** Milliseconds that must pass between two sends. */
	protected abstract int getTimeout();

	/** Most sends allowed. */
	protected abstract int getRetryLimit();

	protected abstract long getSendCount();

	protected abstract long getLastSendTime();

	protected abstract void incrementSendCount();

	/**
	 * Send gate: returns false while the retry limit is reached or the timeout since the last send
	 * has not passed; otherwise counts a send at the current time and returns true.
	 */
	public boolean recordSend() {
		long now = System.currentTimeMillis();
		if (getSendCount() >= getRetryLimit() || now - getLastSendTime() < getTimeout()) {
			return false;
		}
		incrementSendCount();
		setLastSendTime(now);
		return true;
	}

	@Override
	public String toString() {
		return getTypeTag();
	}
}
