// Stand-in for the Bugtags SDK's fragment host activity (com.bugtags.library.obfuscated): a support-v4
// FragmentActivity that shows pushed fragments one over another in its content area. Back pops the
// top fragment; popping the last one calls onStackEmpty.
package com.bugtags.library.obfuscated;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class FragmentHostActivity extends FragmentActivity {

	private final FragmentStack stack = new FragmentStack();

	/**
	 * Adds a new fragment of the given class, with the bundle as its arguments, on top of the stack.
	 * The stand-in does not animate and ignores the last two arguments.
	 */
	public void pushFragmentToPushStack(Class<?> fragmentClass, Bundle arguments, boolean animated, int requestCode) {
		Fragment fragment = Fragment.instantiate(this, fragmentClass.getName(), arguments);
		getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		stack.fragments.add(fragment);
	}

	/** Called after the last fragment was popped. */
	public void onStackEmpty(FragmentStack stack) {
	}

	@Override
	public void onBackPressed() {
		if (stack.fragments.isEmpty()) {
			super.onBackPressed();
			return;
		}
		Fragment top = stack.fragments.remove(stack.fragments.size() - 1);
		getSupportFragmentManager().beginTransaction().remove(top).commit();
		if (stack.fragments.isEmpty()) {
			onStackEmpty(stack);
		}
	}
}
