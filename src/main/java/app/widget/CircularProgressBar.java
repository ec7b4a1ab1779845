/*
 * Draws a ring-shaped progress indicator with a caption in its centre. onMeasure fixes the ring
 * radius and the offsets that centre the ring in the view, onSizeChanged fixes the caption's
 * baseline, and onDraw shifts the canvas to the ring's centre before drawing the track, the
 * progress arc and the caption. Progress and its maximum are kept across state saves in a Bundle
 * that also wraps the superclass state.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

public class CircularProgressBar extends View {
    private int wrapSize = -2;
    private int leftOffset;
    private int topOffset;
    private float offsetX;
    private float offsetY;
    private int progressColor = 0xffcc6600;
    private int textColor = 0xff000000;
    private int trackColor = 0xffc6c8ca;
    private int strokeWidth = 5;
    private long progress = 0;
    private long maxProgress = 10;
    private float radius;
    private boolean ready = true;
    private String text = "\u4E0B\u8F7D";//下载
    /**
     * Caption size is 7 scaled pixels, so it follows the user's font-size setting as well as
     * screen density.
     */
    private float textSize = getContext().getResources().getDisplayMetrics().scaledDensity * 7.0F;
    private float textX;
    private float textY;
    private float knobX;
    private float knobY;
    private final int gravity = Gravity.CENTER;
    private boolean complete = false;
    private Paint fillPaint = new Paint();
    private Paint trackPaint = new Paint();
    private final Paint progressPaint;
    private final Paint textPaint;
    private final RectF arcBounds = new RectF();

    /**
     * Each paint is rebuilt here from the colour and stroke fields, so later changes to those
     * fields do not reach the paints.
     */
    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setFakeBoldText(true);        
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(progressColor);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(strokeWidth);
        // After construction ready is false, so onRestoreInstanceState always calls invalidate.
        ready = false;
    }

    @Override protected void onDraw(Canvas canvas) {
        // Every later coordinate is relative to the ring's centre, which is why arcBounds and the
        // caption position are built around the origin.
        canvas.translate(this.offsetX, this.offsetY);
        // Fraction of the circle that is filled: progress 3 of 10 gives 360 × 0.3 = 108 degrees.
        float colorEndAngle = 360f * (this.progress * 1f / this.maxProgress);
        if (!this.complete) {
            // Starting at the top (-90) and sweeping backwards by the unfilled angle, the track
            // covers the rest of the ring; with 108 filled it sweeps -252 and ends at 18 degrees,
            // exactly where the progress arc ends. When complete, the track is skipped.
            canvas.drawArc(this.arcBounds, -90, -(360f - colorEndAngle), false, this.trackPaint);
        }
        // Progress sweeps clockwise from the top; a complete bar draws the whole circle whatever
        // the stored values are.
        canvas.drawArc(this.arcBounds, -90, this.complete ? 360f : colorEndAngle, false, this.progressPaint);
        // A negative half of the text width centres the caption horizontally on the ring's centre.
        this.textX =  -this.textPaint.measureText(this.text) / 2f;
        canvas.drawText(this.text, this.textX, this.textY, this.textPaint);
    }

    @Override    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = getDefaultSize(getSuggestedMinimumHeight(),heightMeasureSpec);
        int widthSize = getDefaultSize(getSuggestedMinimumWidth(),widthMeasureSpec);
        int size = Math.min(widthSize, heightSize);
        // The view keeps its full measured size, so the spare space on either axis is placed by the
        // gravity offsets below.
        setMeasuredDimension(widthSize, heightSize);
        // The ring fits the shorter side: a 200×100 view gives size 100, halfSize 50, and with
        // stroke 5 a radius of 50 - 10 = 40, leaving room for the stroke.
        float halfSize = size * 0.5f;
        this.radius = halfSize - this.strokeWidth*2;
        // Bounds are centred on the origin because onDraw has already translated the canvas to the
        // ring's centre.
        this.arcBounds.set(-this.radius, -this.radius, this.radius, this.radius);
        // Angle 0 gives the point (radius, 0), the right-hand edge of the ring.
        this.knobX = (float)(this.radius * Math.cos(0));
        this.knobY = (float)(this.radius * Math.sin(0));
        int extraWidth = widthSize - size;
        int extraHeight = heightSize - size;
        int absoluteGravity = gravity;
        // getAbsoluteGravity turns start/end gravity into left/right for the layout direction;
        // older platforms use the gravity unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            absoluteGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
         }
        
        // Horizontal slack is placed by gravity; with the fixed CENTER gravity the default branch
        // runs, so a 200×100 view gets leftOffset (200 - 100) / 2 = 50.
        switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
        	case Gravity.LEFT://左 
        		this.leftOffset = 0; break;
        	case Gravity.RIGHT://右 
        		this.leftOffset = extraWidth; break;
        	default:
        		this.leftOffset = extraWidth / 2; break;
        }
        
        switch (absoluteGravity & Gravity.VERTICAL_GRAVITY_MASK) {
	        case Gravity.TOP://上 
			this.topOffset = 0; break;
	        case Gravity.BOTTOM://下 
	        	this.topOffset = extraHeight; break;
	        default:
	        	this.topOffset = extraHeight / 2; break;
        }
        
        // Offsets point to the ring's centre in view coordinates: 50 + 50 = 100 across and 0 + 50
        // = 50 down for the 200×100 example.
        this.offsetX = (this.leftOffset + halfSize);
        this.offsetY = (this.topOffset + halfSize);
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        // Baseline that centres the text box vertically on the origin: top -20 and bottom 5 give
        // (20 - 5) / 2 = 7.5.
        this.textY = ((-fontMetrics.top - fontMetrics.bottom) / 2.0F);
    }

    @Override protected void onRestoreInstanceState(Parcelable state) {
        if ((state instanceof Bundle)) {
            Bundle bundle = (Bundle)state;
            this.maxProgress = ((bundle.getLong("max_progress")));
            this.progress = ((bundle.getLong("progress")));
            // Restored values at or past the maximum mark the bar complete, so onDraw draws a full
            // circle and no track.
            if (this.progress >= this.maxProgress) complete = true;
            else complete = false;
            if (!this.ready) invalidate();
            // The superclass gets back the state it saved, unwrapped from the Bundle under
            // "saved_state".
            super.onRestoreInstanceState(bundle.getParcelable("saved_state"));
        } else super.onRestoreInstanceState(state);
    }

    @Override protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // Wrapping the superclass state lets onRestoreInstanceState recognise this Bundle and hand
        // the inner state back.
        bundle.putParcelable("saved_state", super.onSaveInstanceState());
        bundle.putLong("max_progress", this.maxProgress);
        bundle.putLong("progress", this.progress);
        return bundle;
    }
}
