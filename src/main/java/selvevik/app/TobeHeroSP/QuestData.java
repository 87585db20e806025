package selvevik.app.TobeHeroSP;

/**
 * Quest mode's stage lists: row = quest (playModeQT), entries = the stage numbers played in turn.
 * Quest mode has no entry in this app yet; these lists name the five plain stages below.
 */
public class QuestData {
	public static int[][] questData = {{0, 1, 2, 3, 4}};
	public static int[][] questDataEx = {{0, 1, 2, 3, 4}};
}
