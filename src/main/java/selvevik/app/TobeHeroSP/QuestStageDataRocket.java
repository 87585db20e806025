package selvevik.app.TobeHeroSP;

/**
 * Per quest stage: rocket type (-1 none), count, scale, random height (1), then for rockets 0 to 4
 * a flipped direction (1).
 */
public class QuestStageDataRocket {
	public static float[][] questStageDataRocket = {
		{-1, 0, 1.0f, 0, 0, 0, 0, 0, 0},
		{-1, 0, 1.0f, 0, 0, 0, 0, 0, 0},
		{0, 1, 1.0f, 0, 0, 0, 0, 0, 0},
		{0, 2, 1.0f, 1, 0, 1, 0, 0, 0},
		{-1, 0, 1.0f, 0, 0, 0, 0, 0, 0},
	};
}
