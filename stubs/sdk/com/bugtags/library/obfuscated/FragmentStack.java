// Stand-in for the Bugtags SDK's fragment stack (com.bugtags.library.obfuscated): the fragments a
// FragmentHostActivity has pushed, the last one on top.
package com.bugtags.library.obfuscated;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class FragmentStack {

	final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
}
