package elrovel.formulacompanion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Entry screen. It reads an equation and the letter to solve for, then rearranges the equation
 * into y on a worker thread.
 */
public class MainActivity extends ActionBarActivity {

	InterstitialAd mInterstitialAd;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		requestNewInterstitial();
 
		AdView mAdView = (AdView) findViewById(R.id.adView);
    	AdRequest adRequest = new AdRequest.Builder().build();
    	mAdView.loadAd(adRequest);
    	
    }
    
    private void requestNewInterstitial() {
		AdRequest adRequest1 = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest1);
	}

	/**
	 * Static so that other screens and the worker thread can read them.
	 */
	public static int letterOnLeft;
	public static String enteredEquation;
	public static String st;
	public static String operator;
	public static int openCount;
	public static int closeCount;
	public static char[] ch;
	public static String leftOperand;
	public static String rightOperand;
	public static String y;
	public static String letter;
	
	// Need handler for callbacks to the UI thread
	final Handler hand = new Handler() {
		public void handleMessage(Message msg) {
			// nothing to do here
		}
	};

	/**
	 * When the letter is "y", AutoTView is started for the typed text and nothing is rearranged.
	 */
	public void onClick(View view) { //main calculate button.

		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
			EditText et = (EditText) findViewById(R.id.et);
		
		EditText letter_text = (EditText) findViewById(R.id.letter_text);
		st = et.getText().toString();
		letter = letter_text.getText().toString();
		if(letter.equals(""))
			return; // no letter to solve for
		
		if(letter.equals("y")){
			enteredEquation = et.getText().toString();
			Intent i = new Intent(this, AutoTView.class);
			startActivity(i); //showing other activity
			return;
		}
		
		// Each pass peels one layer off st and wraps its inverse around y. Example: st "(x)*(2)"
		// with letter x gives y "((y)/(2))" and st "x". Operands must be wrapped as "(A)op(B)".
		Runnable r = new Runnable() {
			public void run() {
				leftOperand = "";
				y = "(y)";
				rightOperand = "";
				openCount = 0;
				closeCount = 0;
				ch = st.toCharArray();
				letterOnLeft = 0; //doesn't matter here or in the loop.
				// Stops once three or fewer characters remain, e.g. the lone letter.
				while (st.length() > 3) {
					String last = st;

					if (st.substring(0, 4).equals("log(")) {
						y = "((10)^" + y + ")";
						// Drops "log(" and the final ')': "log(x)" leaves "x".
						st = st.substring(4, st.length() - 1);
					}
					// Three or fewer remaining characters, e.g. the solved letter, end the loop as
					// the while condition does; the substring(0, 4) calls below would throw on them.
					if(st.length() < 4)
						break;

					if (st.substring(0, 4).equals("sin(")) {
						y = "(asin" + y + ")";
						st = st.substring(4, st.length() - 1);
					}
					if(st.length() < 4)
						break;

					if (st.substring(0, 4).equals("cos(")){
						y = "(acos" + y + ")";
						st = st.substring(4, st.length() - 1);
					}
					if(st.length() < 4)
						break;

					if (st.substring(0, 4).equals("tan(")){
						y = "(atan" + y + ")";
						st = st.substring(4, st.length() - 1);
					}
					if(st.length() < 4)
						break;

					operator = ""; // no operator until findOperator() finds one in this pass
					findOperator();
					// letterOnLeft is 1 when the letter lies in the left operand, so y is divided by
					// the right one; otherwise by the left.
					if(operator.equals(")*(") && openCount==closeCount){ 
						if(letterOnLeft==1){
							y = "(" + y + "/" + rightOperand + ")";
							st = leftOperand;
							stripFirstAndLast();
						}
						else{
							y = "(" + y + "/" + leftOperand
									+ ")";
							st = rightOperand;
							stripFirstAndLast();
						}
					}

					if (operator.equals(")/(") && openCount == closeCount) {
						if (letterOnLeft == 1) {
							y = "(" + y + "*" + rightOperand + ")";
							st = leftOperand;
							stripFirstAndLast();
						} else {
							// A/x = y, so x = A/y.
							y = "(" + leftOperand + "/" + y
									+ ")";
							st = rightOperand;
							stripFirstAndLast();
						}
					}

					if (operator.equals(")+(") && openCount == closeCount){
						if (letterOnLeft == 1) {
							y = "(" + y + "-" + rightOperand
									+ ")";
							st = leftOperand;
							stripFirstAndLast();
						} else {
							y = "(" + y + "-" + leftOperand
									+ ")";
							st = rightOperand;
							stripFirstAndLast();
						}
					}

					if (operator.equals(")-(") && openCount == closeCount) {  
						if (letterOnLeft == 1) {
							y = "(" + y + "+" + rightOperand
									+ ")";
							st = leftOperand;
							stripFirstAndLast();
						} else {
							// A - x = y, so x = A - y.
							y = "(" + leftOperand + "-" + y
									+ ")";
							st = rightOperand;
							stripFirstAndLast();
						}
					}

					if (operator.equals(")^(") && openCount == closeCount) {  
						if (letterOnLeft == 1) {
							// x^B = y, so x = y^(1/B).
							y = "(" + y + "^"
									+ "((1)" + "/" + rightOperand + "))";
							st = leftOperand;
							stripFirstAndLast();
						} else {
							// A^x = y, so x = log(y)/log(A).
							y = "((log" + y + ")"
									+ "/" + "(log" + leftOperand
									+ "))";
							st = rightOperand;
							stripFirstAndLast();
						}
					}
					// A pass that found no operator, as in "((x)*(2))", strips the outer
					// parentheses, so st always shrinks.
					if (st.equals(last))
						stripFirstAndLast();
					// findOperator() adds to these counters, so they must be cleared before the next
					// pass.
					letterOnLeft = 0;
					closeCount = 0;
					openCount = 0;
				}
				hand.sendEmptyMessage(0);
			} //ends run
		}; // ends runable

		Thread thr = new Thread(r);
		// AutoTView reads y, so it starts only once this thread has finished.
		thr.start();
		try {
			thr.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	
		
		enteredEquation = et.getText().toString();
		Intent i = new Intent(this, AutoTView.class);
		startActivity(i); //showing other activity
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

	/**
	 * Scans st for the first ')' that balances the open parentheses; that ')' ends the left
	 * operand. operator gets the three characters from it, e.g. ")*(". letterOnLeft is set only
	 * when the letter appears before that point. The scan skips the last character.
	 */
	public static void findOperator() {
		for (int x = 0; x < st.length() - 1; x++) {
			ch = st.toCharArray();
			if (ch[x] == '('){
				openCount = openCount + 1;
			}
			if (ch[x] == ')'){
				closeCount = closeCount + 1;
			}
			if (ch[x] == letter.charAt(0)) {
				letterOnLeft = 1;
			} 
			if (openCount == closeCount && ch[x] == ')') {

				// Needs at least two characters after x, or substring throws.
				operator = st.substring(x, x + 3);

				// leftOperand keeps its closing parenthesis; rightOperand starts after the operator,
				// at its '('.
				leftOperand = st.substring(0, x + 1); //don't interchange
				rightOperand = st.substring(x + 2, st.length());
				if (st.substring(0, 4).equals("log(")){
					y = "((10)^"
							+ y + ")";              //for log support.
					st = st.substring(4, st.length() - 1);
				}
				break; //breaks out of the for loop and stays in the while loop
			}
		}
	} 

	/**
	 * Strips the first and last characters: "(x)" becomes "x". st must hold at least two
	 * characters. It always returns true.
	 */
	public static boolean stripFirstAndLast() {
		StringBuffer sb;
		sb = new StringBuffer(st);
		sb.deleteCharAt(0);
		st = sb.toString();

		st = st.substring(0, st.length() - 1);
		return true;
	}
	

	public boolean onHelpButtonClicked(View v) {

		startActivity(new Intent(this, HelpActivity.class));
		return true;
	}

}
