/*
 * Package-private interface with no methods, visible only inside app.widget.
 */
package app.widget;

interface PageListener {
}
