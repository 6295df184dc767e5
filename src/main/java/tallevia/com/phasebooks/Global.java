/*
 * Application subclass holding one process-wide Boolean flag, reached by casting
 * getApplicationContext().
 */
package tallevia.com.phasebooks;

import android.app.Application;

public class Global extends Application {

	Boolean mua = false;
	

	public Boolean getMua() {
		return mua;
	}

	public void setMua(Boolean mua) {
		this.mua = mua;
	}

	
}
