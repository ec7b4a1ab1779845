/*
 * Public interface with no methods; implementing it adds no obligations.
 */
package app.widget;

public interface OnScrollListener {
}
