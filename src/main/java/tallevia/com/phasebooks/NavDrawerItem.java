package tallevia.com.phasebooks;

/** One row of a lesson list: its title and icon. */
public class NavDrawerItem {

	private String title;
	/**
	 * This is a drawable resource id, passed to setImageResource.
	 */
	private int icon;

	public NavDrawerItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}
}
