/*
 * Disposes the frame's shell on a plain selection, closing that window and destroying all its
 * child widgets.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class CloseFrameListener extends SelectionAdapter {
	
	private Frame frame;
	
	CloseFrameListener(Frame frame) {
		this.frame = frame;
	}

	@Override
	public final void widgetSelected(SelectionEvent event) {
		frame.shell.dispose();
	}

}
