/*
 * Lists imported window types by name for multiple selection, with Finish disabled at first.
 * Finish clones each selected entry into the panel's library, closes the dialog and refreshes the
 * panel.
 */
package unnamed;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.jdom2.Element;

/**
 * Modal dialog that adds the chosen imported window types to the panel's library.
 */
final class Wizard {

	Shell shell;
	List list;
	Button finishButton;

	private OptionsPanel panel;
	private java.util.List<Element> entries;

	Wizard(OptionsPanel panel, java.util.List<Element> entries) {
		this.panel = panel;
		this.entries = entries;
		this.shell = new Shell(panel.composite.getShell(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
		this.shell.setText("Import window types");
		this.shell.setSize(300, 300);
		this.shell.setLayout(new GridLayout());

		this.list = new List(this.shell, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		this.list.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		entries.forEach(entry -> this.list.add(OptionsPanel.name(entry)));

		this.finishButton = new Button(this.shell, SWT.PUSH);
		this.finishButton.setText("Finish");
		this.finishButton.setEnabled(false);
		this.finishButton.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
		this.finishButton.addSelectionListener(new RunnableSelectionAdapter(this::finish));
		this.list.addSelectionListener(new EnableButtonListener(this, this.finishButton));
	}

	/**
	 * Adds copies of the selected entries, giving a fresh id to one whose id is taken.
	 */
	final void finish() {
		for (int index : this.list.getSelectionIndices()) {
			Element copy = this.entries.get(index).clone();
			// The id set is rebuilt for each copy, so ids added earlier in this loop count too;
			// importing two entries that both have id wt1 into a library without wt1 keeps the
			// first as wt1 and gives the second a WindowType-n id.
			if (OptionsPanel.ids(this.panel.library).contains(copy.getAttributeValue("id"))) {
				copy.setAttribute("id", OptionsPanel.freshId(this.panel.library));
			}
			this.panel.library.addContent(copy);
		}
		this.shell.close();
		// The new entries are listed at the end of the table, and null leaves nothing selected.
		this.panel.refresh(null);
	}

}
