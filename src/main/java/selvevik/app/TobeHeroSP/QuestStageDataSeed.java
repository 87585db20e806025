package selvevik.app.TobeHeroSP;

/** Per quest stage: the two seeds of the stage's own random sequence (randomQT). */
public class QuestStageDataSeed {
	public static int[][] questStageDataSeed = {{11, 13}, {17, 19}, {23, 29}, {31, 37}, {41, 43}};
}
