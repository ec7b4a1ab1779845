/*
 * Callback for tag selections, reporting the chosen position in each row.
 */
package kf156.taglayout;

public interface OnTagSelectedListener {
	public void onPrimaryTagSelected(int position);
	public void onSecondaryTagSelected(int position);
}
