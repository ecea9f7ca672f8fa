/*
 * Forwards a plain widget selection, such as a button press, to the main dialog's reset method.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ResetListener extends SelectionAdapter {
	
	private MainDialog dialog;
	
	ResetListener(MainDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void widgetSelected(SelectionEvent event) {
		dialog.reset();
	}

}
