/*
 * Wraps any Runnable as a selection listener, so a plain selection runs it while a default
 * selection does nothing.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class RunnableSelectionAdapter extends SelectionAdapter {

	private Runnable runnable;

	RunnableSelectionAdapter(Runnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void widgetSelected(SelectionEvent event) {
		runnable.run();
	}

}
