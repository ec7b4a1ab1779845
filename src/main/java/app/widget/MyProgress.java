/*
 * ProgressBar that writes its percentage, centred, over the bar. setProgress works out the text
 * and onDraw draws it after the bar.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import unnamed.DisplayUtils;

public class MyProgress extends ProgressBar{
	Paint textPaint;
	String percentText; 
	public MyProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}
	public MyProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	private void initPaint() {
		textPaint = new Paint();
        textPaint.setColor(getContext().getResources().getColor(R.color.content_color));
        // Text size is 14 dp in pixels.
        textPaint.setTextSize(DisplayUtils.dpToPx(14.0F));
        textPaint.setFakeBoldText(true);
        textPaint.setAntiAlias(true); // 设置抗拒齿的绘图方式
	}
    @Override
    public synchronized void setProgress(int progress) {
    	// Percentage rounds down: progress 45 of max 200 gives 22.5, which becomes 22.
    	int percent = (int)((progress *100d / getMax()));
    	// The text is set before super.setProgress, so any redraw that call causes already sees
    	// the new value.
    	percentText =String.valueOf(percent)+"%"; 
        super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
        Rect rect = new Rect();
        // percentText is set only in setProgress, so drawing before any setProgress call passes
        // null here.
        textPaint.getTextBounds(percentText, 0, percentText.length(), rect);
        // Text bounds are measured from the baseline, so subtracting their centre places the
        // text's middle at the view's middle; a 200-pixel width and a bounds centre of 20 give x =
        // 80.
        int x = (getWidth() / 2) - rect.centerX();
        int y = (getHeight() / 2) - rect.centerY();
        canvas.drawText(percentText, x, y, textPaint);
    }
}
