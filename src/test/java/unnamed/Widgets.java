/*
 * Helpers shared by the SWT tests: they copy the model resource into a folder, collect controls of
 * a type through the whole widget tree, pick a button by its label, fire a selection event and
 * read one column of a table.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Test helpers that find and fire the program's widgets.
 */
final class Widgets {

	/**
	 * WindowTypeLibraryTest uses this display to find and dispose every open shell.
	 */
	static final Display DISPLAY = Display.getDefault();

	static File copyModel(File folder) throws IOException {
		File file = new File(folder, "model.xml");
		// REPLACE_EXISTING lets a test copy over a model file that is already in the folder.
		Files.copy(Widgets.class.getResourceAsStream("model.xml"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return file;
	}

	static <T extends Control> List<T> find(Composite parent, Class<T> type) {
		List<T> found = new ArrayList<>();
		// The search is depth-first: a matching composite is added before its own descendants.
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Composite composite) {
				found.addAll(find(composite, type));
			}
		}
		return found;
	}

	static Button button(Composite parent, String text) {
		// The first match in that order wins; orElseThrow gives NoSuchElementException when no
		// button has exactly this text.
		return find(parent, Button.class).stream().filter(b -> b.getText().equals(text)).findFirst().orElseThrow();
	}

	static void click(Widget widget) {
		// Only the listeners run; the widget's own state, such as a list's selection, is not
		// changed by this call.
		widget.notifyListeners(SWT.Selection, new Event());
	}

	static List<String> column(Table table, int index) {
		List<String> texts = new ArrayList<>();
		for (TableItem item : table.getItems()) {
			texts.add(item.getText(index));
		}
		return texts;
	}
}
