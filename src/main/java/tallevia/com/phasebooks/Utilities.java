package tallevia.com.phasebooks;

public class Utilities {

	/** The played part of the audio in percent, e.g. 30000 of 120000 ms gives 25. */
	public int getProgressPercentage(long currentDuration, long totalDuration) {
		// The result is truncated toward zero, so 119999 of 120000 ms gives 99.
		return (int) ((double) currentDuration / totalDuration * 100);
	}
}
