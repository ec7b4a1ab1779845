/*
 * Keeps the dots, title and indicator bar in step with the gallery selection. The position becomes
 * a page number by modulo pageCount, that page's dot is lit and all others are dimmed, and its
 * title is shown when one exists. While the bar is shown, it slides from the previous page's slot
 * to the new one, and the page is then stored in selectedPosition for the next move.
 */
package app.widget.autoslide;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;

import kf156.R;
import unnamed.DisplayUtils;

final class ItemSelectedHandler implements AdapterView.OnItemSelectedListener {

    final AutoSlideView view;

    ItemSelectedHandler(AutoSlideView view) {
        this.view = view;
    }

    public final void onItemSelected(AdapterView<?> parent,
            View itemView, int position, long id) {
        // A single image has no dots, so only its title is set here.
        if (view.pageCount > 0) {
            int pageNumber = position % view.pageCount;
            int childCount = view.indicatorContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ((ImageView) view.indicatorContainer.getChildAt(i))
                        .setImageResource(i == pageNumber ? R.drawable.white_dot_on
                                : R.drawable.white_dot_off);
            }

            // When the titles list is shorter than the page count, the previous title stays on
            // screen.
            if (view.titles != null && pageNumber < view.titles.size()) {
                view.titleView.setText(view.titles
                        .get(pageNumber));
            }

            if (view.indicatorShown) {
                // Slots are screen width / pageCount wide; example: 1080 px and 4 pages, going
                // from page 1 to page 2 moves x from 270 to 540.
                TranslateAnimation translate = new TranslateAnimation(
                        (view.selectedPosition * DisplayUtils
                                .getScreenWidth())
                                / view.pageCount, (DisplayUtils.getScreenWidth() * pageNumber)
                                / view.pageCount, 0.0F, 0.0F);

                // Fill-after holds the bar at its end offset, and the next animation starts from
                // that slot, so the moves chain.
                translate.setFillAfter(true);
                translate.setDuration(800);

                view.indicatorBar.startAnimation(translate);
            }
            view.selectedPosition = pageNumber;
        }
    }

    public final void onNothingSelected(AdapterView<?> adapterview) {
        // Do nothing.
    }
}
