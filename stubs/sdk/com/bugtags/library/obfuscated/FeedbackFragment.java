// Stand-in for the Bugtags SDK's feedback screen (com.bugtags.library.obfuscated): a support-v4
// Fragment; the extras BugtagsActivity passes arrive as its arguments.
package com.bugtags.library.obfuscated;

import android.support.v4.app.Fragment;

public class FeedbackFragment extends Fragment {
}
