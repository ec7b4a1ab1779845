/*
 * Robolectric tests for two widgets. The first checks that a message dialog passes each clicked
 * button's own code to its listener. The second checks that a circular progress bar draws its ring
 * inside a view that is wider than tall, reading the ring's centre from Canvas.translate.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.view.View.MeasureSpec;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	@Test
	public void dialogButtonsReportTheirOwnCodes() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		List<Integer> codes = new ArrayList<Integer>();
		// Each showDialog call shows a new dialog, so getLatestDialog on the next line finds the
		// one just shown. Both listeners append to the same list, which keeps the clicks in order.
		MessageDialog.showDialog("提示", activity, "内容", "确定", "取消", (d, which) -> codes.add(which));
		ShadowDialog.getLatestDialog().findViewById(R.id.neutral_dialog_btn).performClick();
		MessageDialog.showDialog("提示", activity, "内容", "确定", "取消", (d, which) -> codes.add(which));
		ShadowDialog.getLatestDialog().findViewById(R.id.positive_dialog_btn).performClick();
		// The neutral click must report BUTTON_NEUTRAL and the positive click BUTTON_POSITIVE, in
		// that order; one shared code for both buttons fails here.
		assertEquals(List.of(DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE), codes);
	}

	@Test
	public void ringStaysInsideAViewWiderThanTall() {
		CircularProgressBar bar = new CircularProgressBar(Robolectric.setupActivity(Activity.class), null);
		// A 300 by 200 box: the ring must fit the 200 px height while sitting somewhere along the
		// 300 px width.
		bar.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
		bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
		float[] centre = new float[1];
		// Only the dx of the last translate call survives in centre[0], and it is taken as the
		// ring's horizontal centre.
		bar.draw(new Canvas() {
			@Override
			public void translate(float dx, float dy) {
				centre[0] = dx;
			}
		});
		// Expected radius: half the 200 px height less 5 * 2, that is 100 - 10 = 90 px.
		float radius = 200 / 2 - 5 * 2;
		// With width 300 and radius 90, any centre from 90 to 210 passes; a centre of 150 spans 60
		// to 240.
		assertTrue(centre[0] - radius >= 0 && centre[0] + radius <= bar.getWidth());
	}
}
