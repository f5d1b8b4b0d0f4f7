package elrovel.formulacompanion;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * Shows a short text about the app.
 */
public class AboutActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
	}
}
