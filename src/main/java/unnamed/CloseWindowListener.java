/*
 * Disposes the WindowTypeWindow's shell on a plain selection, which closes that editor; edits were
 * already written to its element.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class CloseWindowListener extends SelectionAdapter {

	private WindowTypeWindow window;

	CloseWindowListener(WindowTypeWindow window) {
		this.window = window;
	}

	@Override
	public final void widgetSelected(SelectionEvent e) {
		window.shell.dispose();
	}

}
