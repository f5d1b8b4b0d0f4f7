/*
 * Shows the help page from the app's packaged assets in a WebView and offers the shared menu,
 * whose items each start one screen and return true to mark the press as handled. Any other item
 * falls through to the default Activity handling.
 */
package elrovel.formulacompanion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;

public class HelpActivity extends ActionBarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.help_layout);
        
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/a.htm");
        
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
		// Choosing Help while already here opens a further HelpActivity above this one instead of
		// staying put.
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
