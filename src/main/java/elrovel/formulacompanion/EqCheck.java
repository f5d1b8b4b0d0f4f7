/*
 * Shows the expression that MainActivity left in its static field y, under a banner ad, and offers
 * the same menu as the other screens. The text is read once in onCreate, so it reflects whatever y
 * held when this screen was opened. Whatever stays null or unchanged from the worker thread's
 * starting value is replaced by a prompt.
 */
package elrovel.formulacompanion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class EqCheck extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eqc);
        
        AdView mAdView = (AdView) findViewById(R.id.adView4);
    	AdRequest adRequest = new AdRequest.Builder().build();
    	mAdView.loadAd(adRequest);
      
    	TextView textView4 = (TextView)findViewById(R.id.textView4);
    	
    	// MainActivity's worker sets y to "(y)" before rearranging anything, so a y still equal to
    	// it (nothing was rearranged) or a null y (no calculation has run yet) shows the prompt.
    	if(MainActivity.y != null && !MainActivity.y.equals("(y)"))
    		textView4.setText(MainActivity.y);
        else
    		textView4.setText("Please Enter an Equation");
        
        }

     
public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = new MenuInflater(this);
		menuInflater.inflate(R.menu.menu_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
		// Picking this item here starts another EqCheck on top of this one, which reads
		// MainActivity.y again rather than reusing this screen.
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
