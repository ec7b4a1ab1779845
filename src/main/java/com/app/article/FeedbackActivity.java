/*
 * Screen for writing feedback: the "发送" text button in the title bar hands off to
 * FeedbackSubmitListener, and submitFeedback sends the text through HomeApi.sendFeedback to a
 * FeedbackSubmitCallback while the progress dialog is shown. The content and contact EditText
 * fields are set in onCreate and are package-visible to those helper classes.
 */
package com.app.article;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kf156.network.http.HomeApi;

public class FeedbackActivity extends BaseActivity {
	EditText contentInput;
	EditText contactInput;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.feedback_layout);
		this.findViewById(R.id.close).setOnClickListener(
				new FeedbackCloseListener(this));
		((TextView)this.findViewById(R.id.title)).setText("意见反馈");
		TextView textMenu = (TextView)this.findViewById(R.id.menu_text);
		textMenu.setText("发送");
		textMenu.setVisibility(View.VISIBLE);
		textMenu.setTextColor(Color.WHITE);
		textMenu.setOnClickListener(new FeedbackSubmitListener(this));
		this.contentInput = (EditText)this.findViewById(R.id.content);
		this.contactInput = (EditText)this.findViewById(R.id.contacts);
	}

	/**
	 * Shows the blocking progress dialog, so FeedbackSubmitCallback must hide it on both success and
	 * failure.
	 */
	static void submitFeedback(FeedbackActivity activity, String content) {
		activity.showProgress();
		HomeApi.sendFeedback(content, new FeedbackSubmitCallback(activity,
				new FeedbackTypeToken(activity).getType()));
	}
}
