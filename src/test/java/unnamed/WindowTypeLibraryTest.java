/*
 * Each test copies model.xml into a temporary folder, opens a MainDialog on it and clicks the
 * panel's buttons. The table's first column shows the result, and rereading the file shows what
 * was saved. The tests cover editing the list; applying, resetting and cancelling; exporting and
 * importing through a Wizard; and editing one entry in its own window. Every shell is disposed
 * afterwards, so no window carries into the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Widgets.button;
import static unnamed.Widgets.click;
import static unnamed.Widgets.column;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.jdom2.Element;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WindowTypeLibraryTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File file;
	private MainDialog dialog;
	private OptionsPanel panel;
	private Composite buttons;

	@Before
	public void openDialog() throws Exception {
		// A fresh copy per test means Apply in one test never changes the model another test
		// reads.
		file = Widgets.copyModel(folder.getRoot());
		dialog = new MainDialog(new GbxmlDocument(file));
		dialog.shell.open();
		panel = dialog.panel;
		buttons = panel.composite;
	}

	@After
	public void closeDialog() {
		// Disposes every shell on the display, including windows opened by Open, not just the
		// dialog.
		Arrays.stream(Widgets.DISPLAY.getShells()).forEach(Shell::dispose);
	}

	private List<String> names() {
		return column(panel.table, 0);
	}

	private List<String> savedIds() throws Exception {
		// Builds a new document from the file, so it shows only what was written to disk.
		return Lists.map(XPathQuery.select(new GbxmlDocument(file).root, "gbxml:WindowType"), e -> e.getAttributeValue("id"));
	}

	@Test
	public void panelEditsTheLibrary() {
		assertEquals(List.of("Double glazing", "wt2"), names());
		click(button(buttons, "Add"));
		// The new entry gets the id WindowType-1 and shows it as its name; it must be selected,
		// since Edit next renames that row.
		assertEquals(List.of("Double glazing", "wt2", "WindowType-1"), names());
		panel.nameText.setText("Triple");
		click(button(buttons, "Edit"));
		assertEquals(List.of("Double glazing", "wt2", "Triple"), names());
		// Three clicks move Triple from third place to first; the third click finds it on top
		// already and changes nothing.
		click(button(buttons, "Up"));
		click(button(buttons, "Up"));
		click(button(buttons, "Up"));
		assertEquals(List.of("Triple", "Double glazing", "wt2"), names());
		click(button(buttons, "Down"));
		assertEquals(List.of("Double glazing", "Triple", "wt2"), names());
		click(button(buttons, "Duplicate"));
		assertEquals(List.of("Double glazing", "Triple", "Triple", "wt2"), names());
		// The copy is selected and takes the next id, WindowType-2, after the WindowType-1 used by
		// Add.
		assertEquals("WindowType-2", ((Element) panel.table.getSelection()[0].getData()).getAttributeValue("id"));
		click(button(buttons, "Remove"));
		assertEquals(List.of("Double glazing", "Triple", "wt2"), names());
		// Upper-case GLAZ still finds Double glazing, so the match ignores case.
		panel.searchText.setText("GLAZ");
		click(button(buttons, "Search"));
		assertEquals(List.of("Double glazing"), names());
		click(button(buttons, "Clear"));
		assertEquals(List.of("Double glazing", "Triple", "wt2"), names());
	}

	@Test
	public void applyResetAndCancel() throws Exception {
		click(button(buttons, "Add"));
		// Reset drops the unsaved Add and goes back to the entries in the file.
		click(button(dialog.shell, "Reset"));
		assertEquals(List.of("Double glazing", "wt2"), names());
		click(button(buttons, "Add"));
		click(button(dialog.shell, "Apply"));
		// After Reset the new entry is again WindowType-1, and Apply writes it to the file.
		assertEquals(List.of("wt1", "wt2", "WindowType-1"), savedIds());
		click(button(buttons, "Remove"));
		// Cancel closes the dialog and discards the unsaved Remove, so the file keeps all three
		// ids.
		click(button(dialog.shell, "Cancel"));
		assertTrue(dialog.shell.isDisposed());
		assertEquals(List.of("wt1", "wt2", "WindowType-1"), savedIds());
	}

	@Test
	public void exportsAndImportsThroughTheWizard() throws Exception {
		String exported = new File(folder.getRoot(), "export.xml").getPath();
		panel.exportEntries(exported);
		Wizard wizard = panel.importEntries(exported);
		assertEquals(List.of("Double glazing", "wt2"), List.of(wizard.list.getItems()));
		// Finish stays disabled until an entry is picked; select alone fires no event, so the
		// click below sends the selection to the wizard.
		assertFalse(wizard.finishButton.getEnabled());
		wizard.list.select(0);
		click(wizard.list);
		assertTrue(wizard.finishButton.getEnabled());
		click(wizard.finishButton);
		assertEquals(List.of("Double glazing", "wt2", "Double glazing"), names());
		// The imported entry is appended under a new id, WindowType-1, instead of keeping the id
		// it was exported with.
		assertEquals("WindowType-1", ((Element) panel.table.getItem(2).getData()).getAttributeValue("id"));
	}

	@Test
	public void openEditsTheEntryInAWindowTypeWindow() {
		panel.table.setSelection(0);
		click(button(buttons, "Open"));
		// The entry window is found among all the display's shells by its title.
		Shell window = Arrays.stream(Widgets.DISPLAY.getShells()).filter(s -> s.getText().equals("WindowType")).findFirst().orElseThrow();
		Element entry = (Element) panel.table.getItem(0).getData();
		// The unit is read before editing so that the later check shows it survives clearing and
		// retyping the value.
		assertEquals("WPerSquareMeterK", entry.getChild("U-value", entry.getNamespace()).getAttributeValue("unit"));
		List<Text> fields = Widgets.find(window, Text.class);
		// Fields are taken by position in widget-tree order: the first sets the name shown at the
		// end, the second the Description.
		fields.get(0).setText("Low-e");
		fields.get(1).setText("South");
		// Typing writes to the element at once, with no separate save step.
		assertEquals("South", entry.getChildText("Description", entry.getNamespace()));
		fields.get(2).setText("");
		fields.get(2).setText("1.4");
		assertEquals("WPerSquareMeterK", entry.getChild("U-value", entry.getNamespace()).getAttributeValue("unit"));
		click(button(window, "Close"));
		assertTrue(window.isDisposed());
		// After Close the table shows the new name.
		assertEquals(List.of("Low-e", "wt2"), names());
	}
}
