/*
 * Callback interface that hands over a MessageInfo together with a list of strings.
 */
package unnamed;

import java.util.List;

public interface DataCallback {

	void onDataReceived(MessageInfo ossConfig, List<String> key);
}
