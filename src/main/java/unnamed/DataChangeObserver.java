/*
 * Adapts ContentObserver so that content changes reach a ChangeListener, tagged with the id and
 * key stored at construction.
 */
package unnamed;

import android.database.ContentObserver;

public class DataChangeObserver extends ContentObserver {

	public ChangeListener listener;

	public int id;

	public String key;

	public DataChangeObserver(ChangeListener listener, int id, String key) {
		// A null Handler means ContentObserver calls onChange directly on the thread that delivers
		// the notification.
		super(null);
		this.listener = listener;
		this.id = id;
		this.key = key;
	}

	@Override
	public void onChange(boolean selfChange) {
		// With no listener set, change notifications are dropped.
		if (listener != null) {
			listener.onChanged(id, key);
		}
	}
}
