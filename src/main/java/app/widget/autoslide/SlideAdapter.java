/*
 * Backs the auto-slide gallery with a list of image URLs and fakes an endless loop: with two or
 * more URLs it reports Integer.MAX_VALUE items and maps every position to a URL by position modulo
 * the list size. Each view is an ImageView that shows a placeholder until ImageLoader fills it
 * from the URL. addUrls appends and clearUrls empties, and both notify the gallery so it reloads.
 */
package app.widget.autoslide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

import kf156.R;
import unnamed.ImageLoader;

public final class SlideAdapter extends BaseAdapter {

    private ArrayList<String> urls;
    private Context context;
    private Gallery.LayoutParams layoutParams;

    public SlideAdapter(Context context) {
        this.urls = new ArrayList<String>();
        this.context = context;
    }

    public final void addUrls(ArrayList<String> urls) {
        this.urls.addAll(urls);
        this.notifyDataSetChanged();
    }

    final void clearUrls() {
        this.urls.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One URL or none gives the real count, so a single image does not loop; example: 3 URLs
        // report 2147483647 items, and position 10 shows URL 1.
        return urls.size() > 1 ? Integer.MAX_VALUE : urls.size();
    }

    @Override
    public Object getItem(int position) {
        int pageNumber = position % urls.size();
        return urls.get(pageNumber);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the looping positions, not page numbers; ItemClickWrapper passes them through
        // unchanged.
        return position;
    }

    public void setLayoutParams(Gallery.LayoutParams params) {
        layoutParams = params;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int pageNumber = position % urls.size();
        ImageView image;
        // New views take the layout params set at the time they are created, while reused views
        // keep the ones they already have.
        if (convertView == null) {
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setLayoutParams(layoutParams);
        }
        else {
            image = (ImageView) convertView;
        }

        // Resetting to the placeholder first stops a reused view from showing its old image until
        // the new one loads.
        image.setImageResource(R.drawable.default_placeholder);
        ImageLoader.getInstance().displayTagged(urls.get(pageNumber),
                image);

        return image;
    }

}
