/*
 * Base list adapter that holds items in an ArrayList and counts pages as they are appended or
 * replaced. Subclasses build the row views with getInflater.
 */
package app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ItemAdapter<T> extends BaseAdapter
{
  private LayoutInflater inflater;
  protected final LayoutInflater getInflater()
  {
    return this.inflater;
  }
  private ArrayList<T> items = new ArrayList<T>();
  private Context context;
  /**
   * Pages loaded so far: replaceItems sets it to 1 and each appendItems call adds 1.
   */
  private int pageIndex;
  public ItemAdapter(Context context)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
  }

  public final void appendItems(ArrayList<T> list)
  {
    // The page count rises even when list is null, but the adapter is then not notified.
    this.pageIndex++;
    if (list != null)
    {
      this.items.addAll(list);
      notifyDataSetChanged();
    }
  }

  /**
   * Always notifies, so a null list shows an empty adapter that counts as page 1.
   */
  public final void replaceItems(ArrayList<T> list)
  {
    this.pageIndex = 1;
    this.items.clear();
    if (list != null)
      this.items.addAll(list);
    notifyDataSetChanged();
  }

  /**
   * Returns the backing list itself; callers who change it must call notifyDataSetChanged.
   */
  public final ArrayList<T> getItems()
  {
    return this.items;
  }
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  @Override
  public T getItem(int position)
  {
    return this.items.get(position);
  }
  @Override
  public long getItemId(int position)
  {
    // Ids are positions, so an item's id changes when items before it are added or removed.
    return position;
  }
}
