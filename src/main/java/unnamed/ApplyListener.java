/*
 * Forwards a plain widget selection, such as a button press, to the main dialog's apply method.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ApplyListener extends SelectionAdapter {

	private MainDialog dialog;

	ApplyListener(MainDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void widgetSelected(SelectionEvent event) {
		dialog.apply();
	}

}
