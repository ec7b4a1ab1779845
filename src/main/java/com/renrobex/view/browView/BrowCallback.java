/*
 * Hooks for the host: a finished download with its group id, a tapped photo, and next or previous
 * swipes.
 */
package com.renrobex.view.browView;

import unnamed.BrowPhoto;

public interface BrowCallback {
	
	public void onDownloadComplete(int setupId);
	
	public void onItemClick(BrowPhoto item);

	public void onNext();

	void onPrevious();

}
