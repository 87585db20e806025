package selvevik.app.TobeHeroSP;

/**
 * Per floor (0 the start, 1 the goal) and quest stage: x, width, height, float animation (-1
 * none), x power, y power, speed, angle, x flip, y flip, animation phase.
 */
public class QuestStageDataYuka {
	public static int[][][] questStageDataYuka = {
		{
			{20, 80, 100, -1, 0, 0, 0, 0, 0, 0, 0},
			{20, 70, 120, -1, 0, 0, 0, 0, 0, 0, 0},
			{30, 60, 100, -1, 0, 0, 0, 0, 0, 0, 0},
			{30, 60, 140, -1, 0, 0, 0, 0, 0, 0, 0},
			{40, 50, 120, -1, 0, 0, 0, 0, 0, 0, 0},
		},
		{
			{250, 80, 150, -1, 0, 0, 0, 0, 0, 0, 0},
			{280, 60, 180, -1, 0, 0, 0, 0, 0, 0, 0},
			{300, 50, 200, 0, 0, 20, 2, 0, 0, 0, 0},
			{320, 50, 160, 0, 20, 0, 2, 0, 0, 0, 50},
			{350, 40, 220, -1, 0, 0, 0, 0, 0, 0, 0},
		},
	};
}
