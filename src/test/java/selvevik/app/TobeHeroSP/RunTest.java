package selvevik.app.TobeHeroSP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.obdeTia.Global;
import jp.zendaLia.HeroGlobal_V2;

/** A run: aim, fire, land or miss, death and the result screen, continue, and quitting mid-run. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja")
public class RunTest {
	Host h = new Host();
	Main m = Moves.main(h);

	@Test
	public void aDragAimsTheCannonReleaseFiresAndALandingScoresTheStageAndItsStars() {
		Moves.endDemo(h);
		assertEquals(1, m.stgCt);
		float[] aim = Moves.aimAtFloor(h, m.isOnlyFlag ? 1 : 0);
		assertEquals(aim[0], m.targetX, 1);
		assertEquals(aim[1], m.targetY, 1);
		assertEquals(20, m.scene2);
		Moves.until(h, 5, () -> m.scene2 == 30);
		int stars = m.getStarCt;
		Moves.until(h, 5, () -> m.stgCt == 2);
		// Stage 1 counts 30 per floor bonus, 20 for a first-shot landing and 3, 6, 9 ... per star.
		assertEquals(30 * m.scoreBonus + 20 + 3 * stars * (stars + 1) / 2, m.hg.score);
		assertEquals(stars, m.getStarTotal);
		assertEquals(2, m.zanki);
	}

	@Test
	public void twoMissesEndTheRunAndTheResultShowsScoreHighScoreAndReviewStars() {
		Moves.endDemo(h);
		Moves.land(h);
		int score = m.hg.score;
		Moves.die(h);
		Moves.until(h, 6, () -> HeroGlobal_V2.scene == 3);
		assertEquals(score, m.hg.HiScore1);
		assertTrue(m.hg.HiScoreFlag);
		// The base continue is on offer, so the high-score alert waits for the last continue.
		assertEquals(1, m.hg.continueNum);
		assertFalse(h.global.util.isAlertOpen());
		// Five review stars, each earned at its score for the mode (Main.first_init2).
		h.seconds(3);
		int earned = 0;
		for (int need : HeroGlobal_V2.reviewStarScore[0]) if (score >= need) earned++;
		assertEquals(earned, Moves.played(h, "hero_review_star1_stereo"));
		assertEquals(5 - earned, Moves.played(h, "hero_review_star2_stereo"));
		// The start button's place declines the continue for the title; the high score outlives the app.
		Moves.tapStart(h);
		assertEquals(0, HeroGlobal_V2.scene);
		h.close();
		Host again = new Host();
		again.seconds(3);
		assertEquals(0, HeroGlobal_V2.scene);
		assertEquals(score, Moves.main(again).hg.HiScore1);
	}

	@Test
	public void aSundayChanceAddsAContinueAndAContinueReplaysTheStageKeepingTheScore() {
		// The app opens from the Sunday-chance notification: one more continue heart for 24 hours.
		new AlarmReceiver().onReceive(h.activity, new Intent("SundayAlarmNOTIFICATION"));
		Moves.until(h, 5, () -> h.global.util.isAlertOpen());
		assertTrue(m.hg.isContinueTempPlus);
		Moves.tapAlert(h, 0);
		Moves.endDemo(h);
		assertEquals(2, m.hg.continueNum);
		Moves.land(h);
		int score = m.hg.score, stage = m.stgCt;
		Moves.die(h);
		Moves.until(h, 6, () -> HeroGlobal_V2.scene == 3);
		h.seconds(1);
		h.tap(Global.windowSizeX / 2, Global.windowSizeY / 2 - 40);
		assertTrue(HeroGlobal_V2.isContinueFadeFlag);
		Moves.until(h, 5, () -> HeroGlobal_V2.scene == 1);
		Moves.ready(h);
		assertEquals(1, m.hg.continueNum);
		assertEquals(0, HeroGlobal_V2.deadFlag);
		assertEquals(stage, m.stgCt);
		assertEquals(score, m.hg.score);
		assertEquals(2, m.zanki);
	}

	@Test
	public void pastStageTwentyNormalFloorsNarrowAPercentAStage() {
		Moves.endDemo(h);
		// Layout 7's first floor made 80 wide, so the narrowing alone sets its width (Main.create_stg).
		m.stgData[7][2] = m.stgData[7][3] = 80;
		// Stage 25 takes layout 7 unless a one-in-ten draw picks layout 10 or 11.
		do {
			m.stgCt = 24;
			m.create_stg();
		} while (m.stgNo != 7);
		assertEquals(80 * 0.95f, m.yuka[0][1], 0.01f);
	}

	@Test
	public void theTopLeftButtonQuitsARunToTheTitleAndANewRunStartsAtStageOne() {
		Moves.endDemo(h);
		Moves.land(h);
		h.tap(Global.screenMinX + 10, 10);
		assertEquals(0, HeroGlobal_V2.scene);
		assertEquals(0, m.hg.HiScore1);
		Moves.start(h);
		assertEquals(1, m.stgCt);
		assertEquals(0, m.hg.score);
		assertEquals(2, m.hg.playCountNormal);
	}
}
