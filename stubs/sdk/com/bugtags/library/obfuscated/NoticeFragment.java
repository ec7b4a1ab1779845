// Stand-in for the Bugtags SDK's notice screen (com.bugtags.library.obfuscated): a support-v4 Fragment.
package com.bugtags.library.obfuscated;

import android.support.v4.app.Fragment;

public class NoticeFragment extends Fragment {
}
