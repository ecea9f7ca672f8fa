/*
 * Calls the options panel's openEntry only on a default selection, such as a double-click or
 * Enter, ignoring plain selections.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class PanelOpenDefaultListener extends SelectionAdapter {
	
	private OptionsPanel panel;
	
	PanelOpenDefaultListener(OptionsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void widgetDefaultSelected(SelectionEvent event) {
		panel.openEntry();
	}

}
