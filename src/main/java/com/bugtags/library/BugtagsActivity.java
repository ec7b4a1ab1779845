/*
 * Hosts either the feedback or the notice fragment, chosen by the "type" extra, and finishes once
 * its fragment stack is empty. On Android 6.0 and later, onCreate asks for missing runtime
 * permissions, but a flag in BugtagsConfig limits this to one request. onRequestPermissionsResult
 * passes granted location permissions to LocationService and a granted phone state permission to
 * BugtagsConfig.
 */
package com.bugtags.library;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.bugtags.library.obfuscated.BugtagsConfig;
import com.bugtags.library.obfuscated.FeedbackFragment;
import com.bugtags.library.obfuscated.FragmentHostActivity;
import com.bugtags.library.obfuscated.FragmentStack;
import com.bugtags.library.obfuscated.LocationService;
import com.bugtags.library.obfuscated.NoticeFragment;

import java.util.ArrayList;
import java.util.List;

public class BugtagsActivity extends FragmentHostActivity
{

	/**
	 * Request code sent with requestPermissions and checked in onRequestPermissionsResult to pick
	 * out this activity's request.
	 */
	private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

	private static final boolean DEBUG = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.btg_activity);

		// Pushes a fragment only on first creation, not when the activity is recreated from saved
		// state.
		if (savedInstanceState == null && getIntent() != null)
		{
			Bundle extras = getIntent().getExtras();
			// A missing "type" defaults to 100 (feedback); values other than 100 and 300 push
			// nothing.
			int type = getIntent().getIntExtra("type", 100);
			switch (type)
			{
				case 100:
					// 启动反馈界面
					pushFragmentToPushStack(FeedbackFragment.class, extras, false, 0);
					break;
				case 300:
					pushFragmentToPushStack(NoticeFragment.class, null, false, 0);
					break;
				default:
					break;
			}
		}

		// Runs on every onCreate; the flag checked inside decides whether a request is actually
		// made.
		askPermission();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * 获取设备权限（6.0）
	 */
	private void askPermission()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			// The flag is set before requesting, so a denied request is not repeated while the
			// flag stays set.
			if (!BugtagsConfig.hasRequestedPermissions())
			{
				BugtagsConfig.setRequestedPermissions(true);
				List<String> permissions = new ArrayList<String>();
				// Location permissions are requested only when location tracking is on; the other
				// three are always checked.
				if (BugtagsConfig.isTrackingLocation())
				{
					addPermission(permissions, Manifest.permission.ACCESS_COARSE_LOCATION);
					addPermission(permissions, Manifest.permission.ACCESS_FINE_LOCATION);
				}
				addPermission(permissions, Manifest.permission.READ_PHONE_STATE);
				addPermission(permissions, Manifest.permission.READ_EXTERNAL_STORAGE);
				addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				// Only permissions not yet granted are collected, so no dialog appears when
				// everything is already granted.
				if (permissions.size() > 0)
				{
					requestPermissions(permissions.toArray(new String[permissions.size()]),
							REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
				}
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void addPermission(List permissionList, String permission)
	{
		// checkSelfPermission needs API 23; askPermission checks the version before calling this
		// method.
		if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
		{
			permissionList.add(permission);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS)
		{
			// grantResults is indexed in step with permissions.
			// If both location permissions are granted, onPermissionGranted is called twice.
			for (int i = 0; i < permissions.length; i++)
			{
				String permission = permissions[i];
				int result = grantResults[i];
				if (BugtagsConfig.isTrackingLocation())
				{
					if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION) && result == PackageManager.PERMISSION_GRANTED
							|| permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)
							&& result == PackageManager.PERMISSION_GRANTED)
					{
						LocationService.getInstance().onPermissionGranted();
					}
				}
				// Passes a granted phone state permission to BugtagsConfig.
				if (permission.equals(Manifest.permission.READ_PHONE_STATE) && result == PackageManager.PERMISSION_GRANTED)
				{
					BugtagsConfig.onPhoneStatePermissionGranted();
				}
			}
		}
	}

	@Override
	public void onStackEmpty(FragmentStack stack)
	{
		// Finishes the activity when the last fragment is removed, so an empty host is never
		// shown.
		super.onStackEmpty(stack);
		finish();
	}

}
