/*
 * Backs a list of AppItem rows, each with an icon, name, like, dislike and popularity text, and an
 * action button over a progress bar. getView reuses recycled rows through a ViewHolder kept in the
 * row's tag and puts the item on the button's tag for ActionButtonClickListener. It turns the
 * DownloadManager task status into a state code, which applyState maps to button text and bar
 * visibility. updateProgress lets outside code push a new state and byte counts into a row's
 * widgets using the same state codes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import kf156.appdownload.DownloadManager;
import kf156.appdownload.TaskInfo;

public final class AppListAdapter extends BaseAdapter {

    private ArrayList<AppItem> items = new ArrayList<AppItem>();
    private LayoutInflater inflater;
    /**
     * One listener is shared by every row; it finds the row's item through the button tag, so no
     * per-position listener is needed.
     */
    private View.OnClickListener clickListener = new ActionButtonClickListener(this);

    /**
     * Overwritten on every getView call, so it holds whichever row was bound last.
     */
    AppItem boundItem = null;
    Context context;

    public AppListAdapter(final Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Clears first, so an empty or null list leaves the adapter empty; the view is told about the
     * clear even when addItems adds nothing.
     */
    public final void replaceItems(ArrayList<AppItem> items) {
        this.items.clear();
        this.notifyDataSetChanged();
        addItems(items);
    }

    public final void addItems(ArrayList<AppItem> items) {
        // Null or empty input adds nothing and sends no second change notification.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids come from the item itself, so an id stays with its item when positions shift.
        return items.get(position).id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and view lookup happen only for a new row; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.list_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.title = (TextView) convertView.findViewById(R.id.app_title);
            holder.likeCount = (TextView) convertView.findViewById(R.id.user_like_count);
            holder.dislikeCount = (TextView) convertView.findViewById(R.id.user_dislike_count);
            holder.popularity = (TextView) convertView.findViewById(R.id.user_popularity);
            holder.actionButton = (Button) convertView.findViewById(R.id.actionBtn);
            holder.actionButton.setOnClickListener(clickListener);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        boundItem = items.get(position);
        // The placeholder is set first so a recycled row drops the previous item's icon before
        // display is asked for the new URL.
        holder.icon.setImageResource(R.drawable.noicon);
        ImageLoader.getInstance().display(boundItem.iconUrl, holder.icon);

        holder.title.setText(boundItem.name);
        holder.likeCount.setText("赞:" + boundItem.likeCount);
        holder.dislikeCount.setText("踩:" + boundItem.dislikeCount);
        holder.popularity.setText("人气:" + boundItem.popularity);
        // The click listener reads the item back from this tag.
        holder.actionButton.setTag(boundItem);

        AppItem item = boundItem;
        Button button = holder.actionButton;
        ProgressBar progressBar = holder.progressBar;

        // map the download task status to a button state
        int status = -1;
        // Task status 0 gives state 5 (等待), 1 gives 1 (下载中), 2 gives 6 (暂停), 3 gives 2 (安装), 4
        // gives 7 (下载), 5 gives 8 (启动); any other value gives -1, which applyState shows as 下载
        // with the bar hidden.
        switch (DownloadManager.getTaskStatus(item.id)) {
            case 0:
                status = 5;
                break;
            case 1:
                status = 1;
                break;
            case 2:
                status = 6;
                break;
            case 3:
                status = 2;
                break;
            case 4:
                status = 7;
                break;
            case 5:
                status = 8;
                break;
            default:
                status = -1;
                break;
        }
        // The bar is made visible first; applyState then hides it for the states that need that.
        progressBar.setVisibility(View.VISIBLE);
        // An installed package shows state 8 (启动) with a full bar, but status keeps the
        // task-derived value that the block below uses.
        if (DownloadManager.isPackageInstalled(item.packageName)) {
            applyState(progressBar, button, 8);
            progressBar.setProgress(progressBar.getMax());
        } else {
            applyState(progressBar, button, status);
            progressBar.setProgress(0);
        }

        if (status == -1) {
            // 默认
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            // State 2 fills the bar. For other states, the max and progress come from the task,
            // and the step is skipped when there is no task or its total is zero. For example,
            // total 2048 and current 512 fill a quarter of the bar.
            if (status == 2) {
                progressBar.setProgress(progressBar.getMax());
            } else {
                TaskInfo task = DownloadManager.getTask(item.id);
                if (task != null && task.totalSize != 0) {
                    progressBar.setMax((int) task.totalSize);
                    progressBar.setProgress((int) task.currentSize);
                }
            }
        }
        return convertView;
    }

    /**
     * A null bar makes this a no-op. State 1 resets the max only when it differs from
     * task.totalSize, then sets currentSize; for example, total 1000 and current 250 show a
     * quarter. States 2 and 8 fill the bar, and other states leave progress as it was.
     */
    public static void updateProgress(int status, TaskInfo task, ProgressBar progressBar, Button button) {
        if (progressBar != null) {
            applyState(progressBar, button, status);
            switch (status) {
                case 1:
                    if (progressBar.getMax() != task.totalSize) {
                        progressBar.setMax((int) task.totalSize);
                    }
                    progressBar.setProgress((int) task.currentSize);
                    break;

                case 2:
                case 8:
                    progressBar.setProgress(progressBar.getMax());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets the button label for a state code and shows or hides the bar for every state except 1,
     * which leaves visibility unchanged.
     */
    private static void applyState(ProgressBar progressBar, Button button, int state) {
        String buttonText = null;
        AppLog.warn("state="+state);
        switch (state) {
            case 1:
                buttonText = "下载中";
                break;
            case 2:
                buttonText = "安装";
                progressBar.setVisibility(View.INVISIBLE);
                break;
            case 3:
                buttonText = "启动";
                progressBar.setVisibility(View.INVISIBLE);
                break;
            case 4:
                buttonText = "下载中";
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 5:
                buttonText = "等待";
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 6:
                buttonText = "暂停";
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 7:
                buttonText = "下载";
                progressBar.setVisibility(View.INVISIBLE);
                break;
            case 8:
                buttonText = "启动";
                progressBar.setVisibility(View.INVISIBLE);
                break;
            default:
                buttonText = "下载";
                progressBar.setVisibility(View.INVISIBLE);
                break;
        }
        // The text is written only when it differs, so repeated refreshes with the same state do
        // not reset the button.
        if (!buttonText.equals(button.getText())) {
            button.setText(buttonText);
        }
    }

}
