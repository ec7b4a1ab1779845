/*
 * Dialog with an optional title bar, a message, a content area and positive, negative and neutral
 * buttons inflated from one layout. showDialog and showDefaultDialog build, fill and show a dialog
 * in one call. Each button click goes through onClick, which calls the matching listener and then
 * dismisses. show and dismiss do nothing once the owning activity is null, finishing or destroyed.
 */
package app.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class MessageDialog extends Dialog implements View.OnClickListener
{
	private TextView messageView;
	private Button positiveButton;
	private Button negativeButton;
	private OnClickListener positiveListener;
	private OnClickListener negativeListener;
	private Activity activity;
	private LinearLayout contentLayout;
	private LinearLayout titleBar;
	private TextView titleView;
	private Button neutralButton;
	private OnClickListener neutralListener;

	public MessageDialog(Activity activity)
	{
		super(activity, R.style.MessageDialog);
		this.activity = activity;
		// Inflated without a parent; the root is attached to the window at the end of the
		// constructor.
		View view = LayoutInflater.from(activity)
				.inflate(R.layout.message_dialog, null);

		this.titleBar = ((LinearLayout) view
				.findViewById(R.id.message_dialog_title_bar));
		this.titleView = ((TextView) view
				.findViewById(R.id.message_dialog_title));
		this.messageView = ((TextView) view
				.findViewById(R.id.message_dialog_message));
		this.contentLayout = ((LinearLayout) view
				.findViewById(R.id.message_dialog_content));

		this.positiveButton = ((Button) view
				.findViewById(R.id.positive_dialog_btn));
		this.negativeButton = ((Button) view
				.findViewById(R.id.negative_dialog_btn));
		this.neutralButton = ((Button) view
				.findViewById(R.id.neutral_dialog_btn));

		// The superclass method is needed here because this class's addContentView puts views into
		// contentLayout, which is inside this very view.
		super.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public final void setTitle(CharSequence title)
	{
		// An empty or null title hides the whole title bar instead of showing it blank.
		if (TextUtils.isEmpty(title))
		{
			this.titleBar.setVisibility(View.GONE);
			return;
		}
		this.titleBar.setVisibility(View.VISIBLE);
		this.titleView.setText(title);
	}

	@Override
	public final void addContentView(View view,
			ViewGroup.LayoutParams params)
	{
		// Caller views go into the content area between the message and the buttons, not straight
		// into the window.
		this.contentLayout.addView(view, params);
	}

	public final void addCustomView(View view)
	{
		this.contentLayout.addView(view);
	}

	public final MessageDialog setNeutralButton(CharSequence text,	DialogInterface.OnClickListener listener)
	{
		// Empty text hides the neutral button, but its click listener is still wired.
		if (!TextUtils.isEmpty(text))
		{
			this.neutralButton.setVisibility(View.VISIBLE);
			this.neutralButton.setText(text);
		}else{
			this.neutralButton.setVisibility(View.GONE);
		}
		this.neutralButton.setOnClickListener(this);
		this.neutralListener = listener;
		return this;
	}

	@Override
	public final void onClick(View view)
	{
		// Buttons are told apart by view id, and the DialogInterface button constant passed on
		// tells the listener which one was pressed.
		switch (view.getId())
		{
		case R.id.positive_dialog_btn:
			if (this.positiveListener != null)
			{
				this.positiveListener.onClick(this,
						DialogInterface.BUTTON_POSITIVE);
			}
			break;
		case R.id.negative_dialog_btn:
			if (this.negativeListener != null)
			{
				this.negativeListener.onClick(this,
						DialogInterface.BUTTON_NEGATIVE);
			}
			break;
		case R.id.neutral_dialog_btn:
			if (this.neutralListener != null)
			{
				this.neutralListener.onClick(this,
						DialogInterface.BUTTON_NEUTRAL);
			}

		}
		// Dismisses after any button, even when no listener is set.
		dismiss();
	}

	@SuppressLint("NewApi")
	private static boolean isActivityUnusable(Activity activity)
	{
		// Null is tested first so the later calls cannot throw; isDestroyed is only called on API
		// 17 and above, where it exists.
		return activity == null
				|| Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()
				|| activity.isFinishing();
	}

	@Override
	public final void dismiss()
	{
		// Leaves the window alone once the owning activity is gone or finishing.
		if (!isActivityUnusable(activity)){
		    super.dismiss();
		}
	}

	public static void showDefaultDialog(Activity activity,
			CharSequence message, CharSequence positiveText,
			CharSequence neutralText, DialogInterface.OnClickListener listener)
	{
		// Shows the dialog with the fixed title "提示".
		showDialog("提示", activity, message,
				positiveText, neutralText, listener);
	}

	public static void showDialog(CharSequence title,
			Activity activity, CharSequence message,
			CharSequence positiveText,
			CharSequence neutralText,
			DialogInterface.OnClickListener listener)
	{
		MessageDialog dialog = new MessageDialog(activity);
		if (TextUtils.isEmpty(message)) {
			dialog.messageView.setVisibility(View.GONE);
		} else {
			dialog.messageView.setVisibility(View.VISIBLE);
			dialog.messageView.setText(message);
		}

		if (TextUtils.isEmpty(positiveText)) {
			dialog.positiveButton.setVisibility(View.GONE);
		} else {
			dialog.positiveButton.setVisibility(View.VISIBLE);
			dialog.positiveButton.setText(positiveText);
		}
		dialog.positiveButton.setOnClickListener(dialog);
		// Positive and neutral buttons share one listener, which tells them apart by the which
		// argument.
		dialog.positiveListener = listener;
		dialog = dialog.setNeutralButton(neutralText,listener);
		dialog.setTitle(title);
		// Not cancelable, so back and outside touches do nothing; only a button closes it.
		dialog.setCancelable(false);
        // Exceptions from showing are caught and printed, so a failed show does not reach the
        // caller.
        try{
		    if (!isActivityUnusable(activity)){
		    	dialog.show();
		    }
        }catch(Exception e){
            e.printStackTrace();
        }
	}

	@Override
	public final void show()
	{
		// Skips showing when the activity is unusable or the dialog is already up.
		if (!isActivityUnusable(activity) && !isShowing())
		{
			super.show();
		}
	}
}
