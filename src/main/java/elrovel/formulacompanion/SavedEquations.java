package elrovel.formulacompanion;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists equations stored through DBAdapter and narrows the list as text is typed into editText4.
 */
public class SavedEquations extends ActionBarActivity {

	DBAdapter myDB;
	ListView lv;
	EditText eqn_name;
	EditText eqn_verified;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.saved_equations);
		// The database must be open before the list is filled. It is closed in onDestroy.
		openDB();

		populateListViewfromDB();

		EditText editText4 = (EditText) findViewById(R.id.editText4);
		editText4.addTextChangedListener(new TextWatcher(){
			// Every keystroke creates a new cursor and adapter, and closes the cursor they replace.
			// startManagingCursor ties the cursor to this activity's lifecycle.
			public void onTextChanged(CharSequence s, int start, int before, int count){
				EditText editText4 = (EditText) findViewById(R.id.editText4);
				Cursor cursor = myDB.filterFromDatabase(editText4.getText().toString()); //gets data from the filtered cursor in the adapter.

				startManagingCursor(cursor);
				// Must match DBAdapter's column names. SimpleCursorAdapter also requires an "_id"
				// column in the cursor.
				String[] fromFieldNames = new String[] {"name", "studentnum"};

				int[] toViewIDs = new int[] {R.id.textView10, R.id.editText};                 
				SimpleCursorAdapter myCursorAdapter;
				myCursorAdapter = new SimpleCursorAdapter(
						SavedEquations.this,     // Context
						R.layout.item_layout,     // Row layout template
						cursor,     // cursor for the filtered data.
						fromFieldNames,   // field names to map to views
						toViewIDs                               // view IDs for the fields
						);
				Cursor old = ((SimpleCursorAdapter) lv.getAdapter()).getCursor();
				lv = (ListView) findViewById(R.id.list_view_savedeqns);
				lv.setAdapter(myCursorAdapter);
				stopManagingCursor(old);
				old.close();
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged (Editable s) {}
		});


	}

	public void saveButtonClicked(View view) { 
		eqn_name = (EditText)findViewById(R.id.eqn_name);
		String name = eqn_name.getText().toString();

		eqn_verified = (EditText)findViewById(R.id.eqn_verified);
		String verified = eqn_verified.getText().toString();

		// After saving, the full list is reloaded, so any filter typed into editText4 no longer
		// applies to what is shown.
		myDB.insertRow(name,  verified); 
		populateListViewfromDB();
	}

	public void deleteButtonClicked(View view) { 
		eqn_name = (EditText)findViewById(R.id.eqn_name);
		String eqn_name1 = eqn_name.getText().toString();

		// Removes rows by the name typed in eqn_name, then reloads the full list.
		myDB.deleteRowSpecifyingName(eqn_name1); 
		populateListViewfromDB();
	}

	private void openDB() {
		myDB = new DBAdapter(this);
		myDB.open();
	}

	private void closeDB() {
		myDB.close();
	}

	public void displayRecordSet(Cursor cursor) {
		// Reads the columns of the first record, if there is one.
		if (cursor.moveToFirst()) {
			cursor.getInt(0);
			cursor.getString(1);
			cursor.getString(2);
		}
	}

	protected void onDestroy() {//closing database in on destroy.
		super.onDestroy();
		// Closed after super.onDestroy(), so managed cursors are released first.
		closeDB();
	}

	@SuppressWarnings("deprecation")
	private void populateListViewfromDB() {
		Cursor cursor = myDB.getAllRows();
		startManagingCursor(cursor);
		// Same column-to-view mapping as the filtered list, keeping both list views the same.
		String[] fromFieldNames = new String[] {"name", "studentnum"};

		int[] toViewIDs = new int[]
				{R.id.textView10, R.id.editText};
		// create the adapter using the cursor pointing to the desired data
		//as well as the layout information
		SimpleCursorAdapter myCursorAdapter;
		myCursorAdapter = new SimpleCursorAdapter(this,     // Context
				R.layout.item_layout,     // Row layout template
				cursor,     // cursor
				fromFieldNames,   // field names to map to views
				toViewIDs                               // view IDs for the fields
				);

		lv = (ListView) findViewById(R.id.list_view_savedeqns);
		lv.setAdapter(myCursorAdapter);

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = new MenuInflater(this);
		menuInflater.inflate(R.menu.menu_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
		case R.id.chek_formla:
			Intent eqCheckIntent = new Intent(this,EqCheck.class);
			startActivity(eqCheckIntent); 
			return true;
		case R.id.about_text:
			Intent aboutIntent = new Intent(this,AboutActivity.class);
			startActivity(aboutIntent); 
			return true;
		case R.id.saved_equations:
			Intent savedEquationsIntent = new Intent(this,SavedEquations.class);
			startActivity(savedEquationsIntent); 
			return true;
		case R.id.help_text:
			Intent helpIntent = new Intent(this,HelpActivity.class);
			startActivity(helpIntent); 
			return true;
		case R.id.license_kaid:
			Intent licenseIntent = new Intent(this,LicenseActivity.class);
			startActivity(licenseIntent); 
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
