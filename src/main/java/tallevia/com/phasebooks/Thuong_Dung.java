package tallevia.com.phasebooks;

/** Created by Base_Story_bk1 and not used further. */
public class Thuong_Dung {
}
