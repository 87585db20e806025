package selvevik.app.TobeHeroSP;

/**
 * Per quest stage: backFilmNo (-1 black), no ground (1), mirror (1), scale, cannon x and y offset,
 * floor move power, floor move length, wind power, wind course.
 */
public class QuestStageDataMain {
	public static float[][] questStageDataMain = {
		{0, 0, 0, 1.0f, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 1.0f, 0, 0, 0, 0, 0, 0},
		{1, 0, 1, 1.0f, 0, 0, 0, 0, 0.5f, 0},
		{1, 0, 0, 1.2f, 0, 0, 1.0f, 60, 0, 0},
		{2, 0, 0, 1.2f, 0, 0, 1.0f, 60, 0.5f, 1},
	};
}
