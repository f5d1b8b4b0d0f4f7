/*
 * Drives SavedEquations only through its widgets. Two equations are saved, the list is filtered,
 * and a delete is made by name. Each time, the rows are read back from the list's adapter as "name
 * equation" strings.
 */
package elrovel.formulacompanion;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedEquationsTest {

	@Test
	public void savesListsFiltersAndDeletesEquations() {
		SavedEquations screen = Robolectric.buildActivity(SavedEquations.class).setup().get();
		EditText name = (EditText) screen.findViewById(R.id.eqn_name);
		EditText equation = (EditText) screen.findViewById(R.id.eqn_verified);

		name.setText("area");
		equation.setText("(a)*(b)");
		screen.findViewById(R.id.save_button).performClick();
		name.setText("speed");
		equation.setText("(d)/(t)");
		screen.findViewById(R.id.save_button).performClick();
		// Rows come back in the order they were saved.
		assertEquals(Arrays.asList("area (a)*(b)", "speed (d)/(t)"), rows(screen));

		((EditText) screen.findViewById(R.id.editText4)).setText("pee");
		// "pee" is a substring of "speed" but not of "area".
		assertEquals(Arrays.asList("speed (d)/(t)"), rows(screen));

		name.setText("area");
		screen.findViewById(R.id.delete_button).performClick();
		// The filter field still holds "pee", so only rows that match it are listed.
		assertEquals(Arrays.asList("speed (d)/(t)"), rows(screen));
	}

	/**
	 * Asks the adapter for every position with a null convertView, so each row view is new, then
	 * joins its name and equation texts with one space.
	 */
	private static List<String> rows(SavedEquations screen) {
		ListView list = (ListView) screen.findViewById(R.id.list_view_savedeqns);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.textView10)).getText() + " "
					+ ((TextView) row.findViewById(R.id.editText)).getText());
		}
		return rows;
	}
}
