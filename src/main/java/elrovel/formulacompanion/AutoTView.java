package elrovel.formulacompanion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.regex.Matcher;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

/**
 * Lists each variable letter of MainActivity.y next to an input box, substitutes the typed values
 * and evaluates the result with exp4j.
 */
public class AutoTView extends Activity {

	int edittextcnt = 0;
	double result = 0;
	String equation;
	/**
	 * All three arrays hold 100 entries, so an equation may yield at most 100 variable letters.
	 */
	char[] equationChars = new char[100];

	EditText[] editTexts = new EditText[100];
	String[] array_edittext = new String[100]; //para user input.

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.autotview);

		// When the letter field was "y", the raw entered text replaces y before letters are
		// collected; otherwise y is the rearranged expression from MainActivity's worker thread.
		if(!MainActivity.letter.equals("y")){
			collectLetters();
			populateTable();
		}
		else{
			MainActivity.y = MainActivity.enteredEquation;
			collectLetters();
			populateTable();
		}	 
	}

	// Collects the variable letters of the equation, skipping function names.
	public void collectLetters() {

		equation = MainActivity.y;
		edittextcnt = 0;
		for (int x = 0; x < equation.length(); x++) {
			char ch = equation.charAt(x);
			if(ch == 's'){
				// substring stops at the end of the text, so a letter in the last places is
				// compared in full. After a match x points just past the name, so in
				// "sin(a)" the check below sees '('.
				String name = equation.substring(x, Math.min(x+3, equation.length()));
				if(name.equals("sin")){
					x = x + 3;
				}
			}
			else if(ch == 'c'){
				String name = equation.substring(x, Math.min(x+3, equation.length()));
				if(name.equals("cos")){
					x = x + 3;
				}
			}
			else if(ch == 't'){
				String name = equation.substring(x, Math.min(x+3, equation.length()));
				if(name.equals("tan")){
					x = x + 3;
				}
			}

			// A plain if, not else-if, so ch is still the character originally read at x.
			if(ch == 'a'){
				String name = equation.substring(x, Math.min(x+4, equation.length()));
				if(name.equals("asin")){
					x = x + 4;
				}
				else if(name.equals("acos")){
					x = x + 4;
				}
				else if(name.equals("atan")){
					x = x + 4;
				}
			}

			char letter = equation.charAt(x);
			// ASCII letters only: A-Z and a-z.
			if(letter >= 'A' && letter <= 'Z' || letter >= 'a' && letter <= 'z' ){
				// Skips 'l', 'o' and 'g', the letters of log, so a variable with one of those
				// names is never listed.
				if(letter != 'l' && letter != 'o' && letter != 'g'){
					// A repeated letter is stored again: "a+a" yields two rows labelled a.
					equationChars[edittextcnt] = letter;
					edittextcnt++;

				}
			}

		}
	}


	/**
	 * Builds one row per collected letter: the letter in column 0, its input box in column 1.
	 */
	public void populateTable(){

		TableLayout table=this.findViewById(R.id.table);
		for(int rows=0;rows < edittextcnt;rows++)
		{
			TableRow row=new TableRow(this);
			TableLayout.LayoutParams rowp = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT);

			row.setLayoutParams(rowp);                                                
			table.addView(row);

			if(rows%2==0){
				row.setBackgroundColor(Color.parseColor("#27185897"));
			} else{
				row.setBackgroundColor(Color.parseColor("#0B000000"));
			}


			for(int cols=0;cols<2;cols++)
			{
				if(cols == 1){
					editTexts[rows]=new EditText(this);
					TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
					editTexts[rows].setLayoutParams(params);
					editTexts[rows].setMinimumWidth(100);
					editTexts[rows].setTextSize(20);
					row.addView(editTexts[rows]);
				} else if(cols == 0){
					TextView letterView = new TextView(this);
					TableRow.LayoutParams params2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
					letterView.setLayoutParams(params2);
					letterView.setPadding(55, 0, 0, 0);
					letterView.setTextSize(20);
					letterView.setText(String.valueOf(equationChars[rows]));
					row.addView(letterView);

				}

			}
		}
	}

	/**
	 * Letters are replaced in order, and later replacements also hit earlier inserted values:
	 * a="b" followed by b="2" turns both into 2. A letter next to another letter, as n in asin,
	 * is part of a name and stays. The typed text is inserted as it is.
	 */
	public void oClick(View view) { //this is like okbutton
		for(int i=0; i < edittextcnt; i++){         
			array_edittext[i] = editTexts[i].getText().toString();
			equation = equation.replaceAll("(?<![A-Za-z])" + equationChars[i] + "(?![A-Za-z])",
					Matcher.quoteReplacement(array_edittext[i]));
		}

		TextView textView2 = findViewById(R.id.textView2);
		textView2.setText(equation);

		TextView textView7 = findViewById(R.id.textView7);
		// build() throws if the substituted text is not an expression exp4j can parse, e.g. for an
		// empty or non-numeric value, and evaluate() on a division by zero.
		try {
			Expression e = new ExpressionBuilder(equation).build();
			result = e.evaluate();

			textView7.setText(String.valueOf(result));
		} catch (IllegalArgumentException | ArithmeticException ex) {
			textView7.setText(R.string.cannot_evaluate);
		}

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
