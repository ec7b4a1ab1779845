/*
 * Shows a looping AutoSlideGallery of URL images with a row of dot indicators, a sliding indicator
 * bar and a title, and advances the gallery every interval ms. A SlideHandler message with what 0
 * is the timer: init arms it, attach and reset re-arm it, and detach and touch presses remove it.
 * The fields are package-visible because the helper listeners and the handler read and write them.
 * pageCount and selectedPosition link this class to ItemSelectedHandler and ItemClickWrapper,
 * which turn the adapter's huge looping positions into page numbers.
 */
package app.widget.autoslide;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kf156.R;
import unnamed.DisplayUtils;

/**
 * 自動的にスライドするGallery-View
 */
public class AutoSlideView extends LinearLayout {

    /**
     * スライド間隔(ms)
     */
    long interval = 4000L;

    AutoSlideGallery gallery;
    SlideAdapter adapter;
    LinearLayout indicatorContainer;
    View indicatorBar;
    /**
     * Defaults to false; the bar is visible and animated only while this is true.
     */
    boolean indicatorShown;
    /**
     * Size of the list passed to the last setImages call; the helpers use it to turn gallery
     * positions into page numbers by modulo.
     */
    int pageCount;
    /**
     * Page number of the last selection, used as the start point of the bar's slide animation.
     */
    int selectedPosition;
    /**
     * Carries the single tick message, what 0, that every schedule and cancel in this package
     * uses.
     */
    Handler handler = new SlideHandler(this);

    TextView titleView;
    /**
     * Optional titles indexed by page number; the list may be null or shorter than the images.
     */
    ArrayList<String> titles;

    public AutoSlideView(Context context) {
        super(context);
        init();
    }

    public AutoSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Appends to the adapter's URLs and adds a new set of dots on each call; call reset() first to
     * start over. A null list is ignored.
     */
    public final void setImages(ArrayList<String> imageUrls) {
        if (adapter != null && imageUrls != null) {
            adapter.addUrls(imageUrls);
            updateIndicators(imageUrls.size());
        }
    }

    public final void setImagesWithTitles(ArrayList<String> imageUrls,
            ArrayList<String> titles) {
        if (adapter != null && imageUrls != null) {
            adapter.addUrls(imageUrls);
            this.titles = titles;
            updateIndicators(imageUrls.size());
        }
    }

    /**
     * With two or more images, adds one dot per image with the first lit and sizes the bar to
     * screen width / size; example: 4 images on a 1080 px screen give a 270 px bar. A single image
     * adds no dots and leaves the bar as it is, and zero hides it.
     */
    private void updateIndicators(int size) {
        pageCount = size;
        if (size > 1) {
            LayoutParams params = new LayoutParams(
                    DisplayUtils.dpToPx(10.0F), LayoutParams.WRAP_CONTENT);

            // These margins are raw pixels, while the width above goes through dpToPx.
            params.leftMargin = 5;
            params.rightMargin = 5;
            for (int i = 0; i < size; i++) {
                ImageView indicator = new ImageView(this.getContext());
                indicator.setImageResource(i == 0 ? R.drawable.white_dot_on
                        : R.drawable.white_dot_off);
                indicator.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                indicatorContainer.addView(indicator,
                        params);
            }

            indicatorBar.setVisibility(indicatorShown ? View.VISIBLE
                    : View.GONE);
            indicatorBar.setLayoutParams(new LinearLayout.LayoutParams(
                    DisplayUtils.getScreenWidth() / size,
                    LayoutParams.MATCH_PARENT));
        } else if (size == 0) {
            indicatorBar.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the images and dots of an earlier setImages and restarts the slide timer.
     */
    public final void reset() {
        adapter.clearUrls();
        indicatorContainer.removeAllViews();
        // Removing first keeps at most one tick queued, since each tick schedules the next;
        // repeated resets therefore do not speed up the slides.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer stopped at detach starts again, a full interval from now.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer, so the handler no longer holds this view and its activity.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    public final void setOnItemClickListener(
            AdapterView.OnItemClickListener listener) {
        if (gallery != null) {
            // The wrapper passes the page number, not the gallery's looping position, to the
            // listener.
            gallery.setOnItemClickListener(new ItemClickWrapper(this, listener));
        }
    }

    public final void hideIndicator() {
        indicatorShown = false;
        indicatorBar.setVisibility(indicatorShown ? View.VISIBLE
                : View.GONE);
    }

    /**
     * Only image views created after this call get the new size, because SlideAdapter applies its
     * params only when it builds a view, not when it reuses one.
     */
    public final void setItemSize(int width, int height) {
        if (gallery != null) {
            gallery.setLayoutParams(new RelativeLayout.LayoutParams(
                    width, height));
        }
        if (adapter != null) {
            adapter.setLayoutParams(new Gallery.LayoutParams(width,
                    height));
        }
    }

    private void init() {
        // The inflated layout must contain the title, gallery, container and indicator ids looked
        // up below, or the casts and later calls fail.
        inflate(this.getContext(), R.layout.ias_autoslide, this);

        titleView = (TextView) this.findViewById(R.id.slidegallery_title);

        gallery = (AutoSlideGallery) this.findViewById(R.id.slidegallery_gallery);
        gallery.setOnItemSelectedListener(new ItemSelectedHandler(this));

        indicatorContainer = (LinearLayout) this
                .findViewById(R.id.slidegallery_container);
        indicatorBar = this.findViewById(R.id.slide_indicator);

        adapter = new SlideAdapter(this.getContext());
        gallery.setAdapter(adapter);
        gallery.setAnimationDuration(1500);

        gallery.setLongClickable(false);
        // Touches pause and restart the timer through TouchPauseListener, which never consumes the
        // event, so the gallery still scrolls.
        gallery.setOnTouchListener(new TouchPauseListener(this));

        // The first auto-slide tick comes interval ms after construction, or after the attach.
        handler.sendEmptyMessageDelayed(0, interval);
    }
}
