/*
 * Forwards a plain widget selection, such as a button press, to the options panel's moveEntryUp
 * method.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class PanelMoveUpListener extends SelectionAdapter {
	
	private OptionsPanel panel;
	
	PanelMoveUpListener(OptionsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void widgetSelected(SelectionEvent event) {
		panel.moveEntryUp();
	}

}
