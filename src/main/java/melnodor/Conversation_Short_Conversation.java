/*
 * Plain data holder for one conversation row: one String field per column, each with a getter and
 * setter and no validation or logic.
 */
package melnodor;

public class Conversation_Short_Conversation {
	// RowId
	private String row_id;
	
	// .Loai
	private String loai;
	
	// .Loai Con
	private String loai_con;
	
	// ..Id
	private String id;
	
	// ..Title
	private String title;
	
	// ..Nội dung
	private String noi_dung;
	
	// ..Link Audio
	private String link_audio;
	
	// ..Link Audio nhanh
	private String link_audio_nhanh;
	
	// ..Thích
	private String thich;

	// ..Vote
	private String vote;
	
	/**
	 * No-argument constructor; every field starts as null and is filled through the setters.
	 */
	public Conversation_Short_Conversation()
	{
		
	}

	/**
	 * The main menu stores this value, not getId, in its id lists. It is the identifier that the
	 * detail screen passes on when a lesson is tapped.
	 */
	public String getRow_id() {
		return row_id;
	}

	public void setRow_id(String row_id) {
		this.row_id = row_id;
	}

	public String getLoai() {
		return loai;
	}

	public void setLoai(String loai) {
		this.loai = loai;
	}

	public String getLoai_con() {
		return loai_con;
	}

	public void setLoai_con(String loai_con) {
		this.loai_con = loai_con;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Read by the main menu to build each level's title list, at the same index as the row id.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNoi_dung() {
		return noi_dung;
	}

	public void setNoi_dung(String noi_dung) {
		this.noi_dung = noi_dung;
	}

	public String getLink_audio() {
		return link_audio;
	}

	public void setLink_audio(String link_audio) {
		this.link_audio = link_audio;
	}

	public String getLink_audio_nhanh() {
		return link_audio_nhanh;
	}

	public void setLink_audio_nhanh(String link_audio_nhanh) {
		this.link_audio_nhanh = link_audio_nhanh;
	}

	public String getThich() {
		return thich;
	}

	public void setThich(String thich) {
		this.thich = thich;
	}

	public String getVote() {
		return vote;
	}

	public void setVote(String vote) {
		this.vote = vote;
	}

	
	
	
}
