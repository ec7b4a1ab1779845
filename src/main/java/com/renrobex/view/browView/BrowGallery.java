/*
 * A plain Gallery subclass; BrowView casts the layout's gallery view to this type.
 */
package com.renrobex.view.browView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class BrowGallery extends Gallery{

	public BrowGallery(Context context) {
		super(context);
	}

	public BrowGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
