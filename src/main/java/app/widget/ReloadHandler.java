/*
 * Reloads the WebPanel's page and schedules itself again five seconds later.
 */
package app.widget;

import android.os.Handler;
import android.os.Message;

final class ReloadHandler extends Handler
{
  ReloadHandler(WebPanel panel)
  {
    this.panel = panel;
  }

  final WebPanel panel;

  @Override
  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    panel.reloadPage();
    // The loop continues until PageClient removes message 0 on a finished or failed load.
    sendEmptyMessageDelayed(0, 5000L);
  }
}
