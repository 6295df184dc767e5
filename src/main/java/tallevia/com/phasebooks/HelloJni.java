/*
 * Shows the about layout with its action bar hidden, decrypts a fixed hex string through MCrypt
 * into a TextView built in code, then encrypts the string "1" and prints the result to standard
 * output and the debug log.
 */
package tallevia.com.phasebooks;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

public class HelloJni extends Activity {

	private ActionBar actionBar;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		try {
			// getActionBar() can return null when the theme has no action bar; the resulting
			// NullPointerException is caught and the screen still loads.
			actionBar = getActionBar();
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.hide();
		} catch (Exception e) {
			
		}
		
		TextView view = (TextView) findViewById(R.id.text_about);
		TextView tv = new TextView(this);
		
		String decrypted = "";
    	String ency = "1";
    	MCrypt mcrypt = new MCrypt();
    	
    	String encrypted = "fd0734499e40eb593ebe22fc2c99c15090ffb427450f08284cd8ffd25dadeb30f46edfe907331fa88f2010b355084b15e467d9c32b6693c34c401622b06bd7db27edc08e9e93b530e75173510dba56609c7d2380ac6ab85ba0d2309d1e967d09c3d6b73482655f36d18c8d79741782db1d239eacac7239c160f555cb97787169db0af47cf9c31ede497fc137809de766a09ad68d911f43c097fd7a104134825fedd62de50e152029cd5a35528f83ab7fa14757a8a3f86dfd33db3128ecc5ae1f";
    	
    	try {
    		// The decrypted bytes become a String in the platform default charset; if decryption
    		// throws, decrypted stays empty and the TextView gets empty text.
    		decrypted = new String (mcrypt.decrypt(encrypted));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	
		
		tv.setText(decrypted);

    	try {
    		// The encrypt result is turned into a String with the default charset, so non-text
    		// bytes may not print cleanly.
    		String mahoa = new String (mcrypt.encrypt(ency));
    		
    		System.out.print(mahoa.toString());
    		Log.d("test",mahoa.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
