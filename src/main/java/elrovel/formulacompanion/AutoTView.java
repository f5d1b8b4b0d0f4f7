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
			alphabetsort();
			populatetextView();
		}
		else{
			MainActivity.y = MainActivity.enteredEquation;
			alphabetsort();
			populatetextView();
		}	 
	}

	// Collects the variable letters of the equation, skipping function names.
	public void alphabetsort() {

		equation = MainActivity.y;
		edittextcnt = 0;
		int ppp = 0;
		for (int x = 0; x < equation.length(); x++) {
			char CH = equation.charAt(x);
			if(CH == 's'){
				// substring stops at the end of the text, so a letter in the last places is
				// compared in full. After a match x points just past the name, so in
				// "sin(a)" the check below sees '('.
				String cv = equation.substring(x, Math.min(x+3, equation.length()));
				if(cv.equals("sin")){
					x = x + 3;
				}
			}
			else if(CH == 'c'){
				String cv = equation.substring(x, Math.min(x+3, equation.length()));
				if(cv.equals("cos")){
					x = x + 3;
				}
			}
			else if(CH == 't'){
				String cv = equation.substring(x, Math.min(x+3, equation.length()));
				if(cv.equals("tan")){
					x = x + 3;
				}
			}

			// A plain if, not else-if, so CH is still the character originally read at x.
			if(CH == 'a'){
				String cv = equation.substring(x, Math.min(x+4, equation.length()));
				if(cv.equals("asin")){
					x = x + 4;
				}
				else if(cv.equals("acos")){
					x = x + 4;
				}
				else if(cv.equals("atan")){
					x = x + 4;
				}
			}

			int cv = (int)equation.charAt(x);
			// ASCII letters only: A-Z and a-z.
			if(cv >= 65 && cv <= 90 || cv >= 97 && cv <= 122 ){
				// Skips 'l', 'o' and 'g', the letters of log, so a variable with one of those
				// names is never listed.
				if(cv != 108 && cv != 111 && cv != 103){
					// A repeated letter is stored again: "a+a" yields two rows labelled a.
					equationChars[ppp] = (char) cv;
					edittextcnt++;
					ppp = ppp + 1;

				}
			}

		}
	}


	/**
	 * Builds one row per collected letter: the letter in column 0, its input box in column 1.
	 */
	public void populatetextView(){

		TableLayout table=(TableLayout)this.findViewById(R.id.table);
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
					TextView etV = new TextView(this);
					TableRow.LayoutParams params2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
					etV.setLayoutParams(params2);
					etV.setPadding(55, 0, 0, 0);
					etV.setTextSize(20);
					etV.setText(String.valueOf(equationChars[rows]));
					row.addView(etV);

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

		TextView textView2 = (TextView)findViewById(R.id.textView2);
		textView2.setText(equation);

		TextView textView7 = (TextView)findViewById(R.id.textView7);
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
			Intent intent_d = new Intent(this,EqCheck.class);
			startActivity(intent_d); 
			return true;
		case R.id.about_text:
			Intent intent_da = new Intent(this,AboutActivity.class);
			startActivity(intent_da); 
			return true;
		case R.id.saved_equations:
			Intent intent_dab = new Intent(this,SavedEquations.class);
			startActivity(intent_dab); 
			return true;
		case R.id.help_text:
			Intent intent_habi = new Intent(this,HelpActivity.class);
			startActivity(intent_habi); 
			return true;
		case R.id.license_kaid:
			Intent intent_do = new Intent(this,LicenseActivity.class);
			startActivity(intent_do); 
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
