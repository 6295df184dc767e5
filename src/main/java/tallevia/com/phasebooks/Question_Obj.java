/*
 * Holds a question's title and its four option texts; in ControlsTest the options come back as
 * choices A to D, in the order given here.
 */
package tallevia.com.phasebooks;

/** One question shown by Question: its title and four options. */
public class Question_Obj {

	private String tieude, num1, num2, num3, num4;

	public Question_Obj(String tieude, String num1, String num2, String num3, String num4) {
		this.tieude = tieude;
		this.num1 = num1;
		this.num2 = num2;
		this.num3 = num3;
		this.num4 = num4;
	}

	public String getTieude() {
		return tieude;
	}

	public String getNum1() {
		return num1;
	}

	public String getNum2() {
		return num2;
	}

	public String getNum3() {
		return num3;
	}

	public String getNum4() {
		return num4;
	}
}
