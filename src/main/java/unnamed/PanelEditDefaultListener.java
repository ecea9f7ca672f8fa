/*
 * Calls the options panel's editEntry only on a default selection, such as a double-click or
 * Enter, ignoring plain selections.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class PanelEditDefaultListener extends SelectionAdapter {
	
	private OptionsPanel panel;
	
	PanelEditDefaultListener(OptionsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void widgetDefaultSelected(SelectionEvent event) {
		panel.editEntry();
	}

}
