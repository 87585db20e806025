package selvevik.app.flyyyHero;

import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.pelmeLor.HeroGlobal;

/**
 * Game callbacks are forwarded to hg, which starts as null, so hg must be assigned before any
 * purchase callback or mainloop runs.
 */
public class Main extends Game {
    float cannonX, cannonY, cannonA;
    float cannonSizeX, cannonSizeY;
    float targetX, targetY;
    int target, stgNum;
    float chaX, chaA;
    float idouPow;
    int koukoku = 50;
    int zanki, zankiMax = 2;
    boolean isLandingFlag;
    float windIdouX, windIdouY, windPow;
    int windCourse;
    int makuNum;
    float scroll;
    float blockFlag;
    int stgCt, nowPlayMode;
    float[][] yuka;
    int togeAnimeCt;
    float togePercent;
    int lineAlpha;
    int getScoreTotalAlpha;
    int getStarCt2, getStarCt;
    int getStarTotal, prevGetStarTotal;
    int[] getScore2 = new int[10];
    float exStageAlpha;
    int exStgNum;
    int scoreAlpha;
    int scoreAlpha2;
    boolean isRedLineFlag, isPrevLineFlag;
    float[][] kemuri;
    int yukaBonus;
    int rimitX;
    float getStarScore[];
    int noWindCt;
    float yukaMoveTimer, yukaMovePow;
    float[][] stgData;
    boolean isOnlyFlag;
    int onlyCt;
    int prevStgNum;
    int stageByougaTimer;
    int stgDebug;
    int[][] onlyStage;
    int stgLong;
    float[][] kirakira;
    int demoFlag;
    int mountainCt;
    float[][] star, ground, mountain;
    int starCt;
    float[][][] starEffects, starEffects2;
    int[] starAlpha;
    boolean isShikkoku;

    float[] cogWheelYukaY;

    HeroGlobal hg = null;

    @Override
    public void purchaseEnd(String name, int No) {
        hg.purchaseEnd_hero(name, No);
    }

    @Override
    public void purchaseCanceld() {
        hg.purchaseCanceld_hero();
    }

    void reset_init() {
        chaX = 8;
        // atan2(1, 0) is π/2.
        chaA = atan2(1, 0);
        HeroGlobal.isChaVisible = true;
        idouPow = 0;
        windIdouX = windIdouY = 0;
        scroll = 0;
        cannonA = 1.3f;
        target = 0;
        targetX = targetY = 0;
        cannonSizeX = cannonSizeY = 1;
        isLandingFlag = false;
        blockFlag = 0;
        // Lives go back to zankiMax on every reset.
        zanki = zankiMax;
        isRedLineFlag = false;
        isPrevLineFlag = false;
        lineAlpha = 255;
    }

    void create_star() {
        getStarCt2 = getStarCt = 0;
        for (int i = 0; i < arrayLength(star); i++) {
            star[i][9] = star[i][0] = 0;
            getStarScore[0] = 0;
            for (int j = 0; j < arrayLength(starEffects[0]); j++) {
                starEffects[i][j][0] = 0;
                starEffects2[i][j][0] = 0;
            }
            for (int j = 0; j < arrayLength(star); j++) {
                starAlpha[j] = 255;
            }
        }
        int starDistance = 25 + util.random(21);
        float x1 = cannonX;
        float y1 = cannonY;
        // The three points run from the cannon, through a random height partway to floor 1, to the
        // top centre of floor 1.
        float x2 = (yuka[1][0] + yuka[1][1] / 2 - cannonX) / 2;
        float y2 = 10 + util.random((320 - yuka[1][2]) / 2);
        float x3 = yuka[1][0] + yuka[1][1] / 2;
        float y3 = 320 - yuka[1][2];

        // coefficients of the parabola through the three points
        float detA = -(x1 - x2) * (x2 - x3) * (x3 - x1);
        // Float division by a zero detA gives Infinity or NaN, not an exception; detA is zero
        // whenever two of x1, x2, x3 are equal.
        float detAa = y1 * x2 + y2 * x3 + y3 * x1 - x2 * y3 - x3 * y1 - x1 * y2;
        float detAb = x1 * x1 * y2 + x2 * x2 * y3 + x3 * x3 * y1 - y1 * x2 * x2 - y2 * x3 * x3 - y3 * x1 * x1;
        float detAc = x1 * x1 * x2 * y3 + x2 * x2 * x3 * y1 + x3 * x3 * x1 * y2 - y1 * x2 * x3 * x3 - y2 * x3 * x1 * x1 - y3 * x1 * x2 * x2;

        float a = detAa / detA;
        float b = detAb / detA;
        float c = detAc / detA;

        // The overrides below apply in order and the last match wins: play modes other than 0, and
        // stages 28 to 30, always get every star slot.
        starCt = 3 + util.random(arrayLength(star) - 3);
        if (HeroGlobal.playMode == 0 && stgCt <= stgLong) starCt = 0;
        if (HeroGlobal.playMode == 0 && stgCt % stgLong == 0 && stgCt <= stgLong * 5) starCt = 0;
        if (stgCt >= stgLong + 1 && stgCt <= stgLong + 5) starCt = stgCt - stgLong;
        if (HeroGlobal.playMode != 0 || stgCt >= 28 && stgCt <= 30) starCt = arrayLength(star);

        star[0][0] = 1;
        tmp = (int) (Global.windowSizeX / 2.0f - rimitX - starCt * starDistance);
        // Clamped to at least 1 so util.random still gets a positive bound when the row of stars
        // is wider than half the window.
        if (tmp < 1) tmp = 1;
        star[0][1] = rimitX + util.random(tmp);
        star[0][2] = (util.random(Global.windowSizeY / 3.0f) + 30);

        star[0][3] = 30;
        star[0][4] = 3.14f;
        star[0][5] = (30 + util.random(51)) * 0.03f;
        star[0][6] = util.random(6);
        for (int i = 1; i < starCt; i++) {
            // stop placing stars once they pass the far edge of the floor
            if (stgNum == 11 || stgNum == 18) {
                if (yuka[0][0] + yuka[0][1] < star[0][1] + i * starDistance) break;
            } else {
                if (yuka[1][0] + yuka[1][1] < star[0][1] + i * starDistance) break;
            }
            star[i][0] = 1;
            star[i][1] = star[0][1] + i * starDistance;
            star[i][2] = (util.random(Global.windowSizeY / 3.0f) + 30);
            star[i][3] = star[0][3];
            star[i][4] = star[0][4];
            star[i][5] = (30 + util.random(51)) * 0.03f;
            star[i][6] = util.random(6);
        }
        for (int i = 0; i < starCt; i++) {
            // cos(0) is 1, so this adds star[i][5] to the height once when the star would poke
            // above the top.
            if (star[i][2] - star[i][5] * cos(0) < 0) {
                star[i][2] += star[i][5] * cos(0);
            }
        }

    }

    void create_ground() {
        ground[0][0] = Global.screenMinX;
        ground[0][1] = 270 - util.random(20);
        ground[0][2] = 0;
        for (int i = 1; i < arrayLength(ground); i++) {
            ground[i][0] = ground[i - 1][0] + 100 + util.random(100);
            ground[i][1] = 270 - util.random(20);
            // Running stripe offset: the gap to the previous segment plus its offset, mod 20. For
            // example, an offset of 5 and a gap of 137 give (137 + 5) % 20 = 2.
            ground[i][2] = (int) (ground[i][0] - ground[i - 1][0] + ground[i - 1][2]) % 20;
        }
    }

    void create_mountain() {
        mountainCt = 2 + util.random(5);
        // The zero roll comes after the one roll and wins over it; demo mode always has no
        // mountains. mountain[0] is still filled in when mountainCt is 0.
        if (util.random(12) == 0) mountainCt = 1;
        if (util.random(17) == 0) mountainCt = 0;
        if (demoFlag > 0) mountainCt = 0;
        mountain[0][0] = 200 + util.random(56);
        mountain[0][3] = 50 + util.random(101);
        if (util.random(50) == 0) mountain[0][3] = 200;
        mountain[0][1] = util.random(200) - 50;
        // A size-50 mountain sits at windowSizeY - 100, and each extra unit of size raises it by
        // one.
        mountain[0][2] = Global.windowSizeY - 100 - (mountain[0][3] - 50);
        for (int i = 1; i < mountainCt; i++) {
            mountain[i][0] = 200 + util.random(56);
            mountain[i][3] = 50 + util.random(101);
            // Each mountain starts past the previous one by half of rect[0][37]'s width scaled by
            // the previous size / 100, plus a random gap.
            mountain[i][1] = mountain[i - 1][1] + rect[0][37][2] / 2 * (mountain[i - 1][3] / 100) + util.random(200);
            mountain[i][2] = Global.windowSizeY - 100 - (mountain[i][3] - 50);
        }
    }

    void create_stg() {
        nowPlayMode = HeroGlobal.playMode;
        cannonX = 0;
        cannonY = 240 - koukoku;
        if (nowPlayMode == 0) {
            if (stgCt >= 5 && util.random(2) == 0) cannonX += util.random(36);
            if (((stgCt >= 10 && stgCt < 15 && cannonX == 0) || stgCt >= 15) && util.random(2) == 0)
                cannonY += 50 - util.random(141);
        } else {
            cannonX += util.random(36);
            cannonY += 50 - util.random(121);
        }

        // The stage counter advances before selection, so every branch below sees the new stage;
        // demo stages do not advance it.
        if (demoFlag == 0) stgCt++;
        isOnlyFlag = false;
        // onlyCt is incremented before the mapping below, so the first special stage has onlyCt 1:
        // 1 and 3 give 12, 2 and 4 give 13, 5 gives 15, 6 gives 14, 7 gives 16.
        if (HeroGlobal.playMode == 0 && onlyCt < onlyStage[0].length && stgCt == onlyStage[stgDebug][onlyCt]) {
            isOnlyFlag = true;
            onlyCt++;
            stgNum = 12;
            if (onlyCt == 2 || onlyCt == 4) stgNum = 13;
            if (onlyCt == 5) stgNum = 15;
            if (onlyCt == 6) stgNum = 14;
            if (onlyCt == 7) stgNum = 16;
        } else if (HeroGlobal.playMode == 0 && stgCt >= stgLong * 5 + 1) {
            stgNum = 9;
        } else if (HeroGlobal.playMode == 1) {
            stgNum = 8;
            if (stgCt >= 3 && util.random(12) == 0) stgNum = 18;
            if (stgCt == 100) stgNum = 9;
            if (stgCt > 100 && util.random(10) == 0) stgNum = 9;
        } else if (HeroGlobal.playMode == 2) {
            stgNum = 9;
        } else if (stgCt >= 9 && util.random(10) == 0 && prevStgNum != 10) stgNum = 10;
        else if (stgCt >= 10 && util.random(10) == 0 && prevStgNum != 11) stgNum = 11;
        else if (stgCt < 5) stgNum = 0;
        else if (stgCt < 7) stgNum = 1;
        else if (stgCt < 9) stgNum = 2;
        else if (stgCt < 12) stgNum = 3;
        else if (stgCt < 15) stgNum = 4;
        else if (stgCt < 17) stgNum = 5;
        else if (stgCt < 20) stgNum = 6;
        else if (stgCt == 27) stgNum = 19;
        else stgNum = 7;
        if (HeroGlobal.playMode == 0 && stgCt == 24) stgNum = 19;
        if (demoFlag == 1) stgNum = 17;//デモ用

        // Stages 10 and 11 check this so that neither is picked twice in a row.
        prevStgNum = stgNum;
        nowPlayMode = 0;
        if (stgNum == 8 || stgNum == 18) {
            makuNum = 0;
            nowPlayMode = 1;
        } else if (stgNum == 9 || HeroGlobal.playMode == 2) {
            makuNum = 1;
            nowPlayMode = 2;
        } else {
            if (!isOnlyFlag) {
                makuNum = 3 + onlyCt;
                if (stgCt <= 2) makuNum = 2;
            } else {
                if (stgCt <= stgLong * 5) {
                    makuNum = 0;
                    nowPlayMode = 1;
                } else {
                    makuNum = 1;
                    nowPlayMode = 2;
                }
                if (HeroGlobal.playMode == 0 && stgCt >= 28 && stgCt <= 30) makuNum = 3;
            }
        }
        // nowPlayMode 0, 1 or 2 picks which screen-width panel is shown.
        HeroGlobal.playModeScrollX = (int) (nowPlayMode * Global.orijinalScreenSizeX);

        for (int i = 0; i < 2; i++) {
            // Each floor uses six stgData columns from i * 6: x min/max, width min/max, height
            // min/max. Floor 1's x is measured from the right end of floor 0.
            yuka[i][0] = stgData[stgNum][i * 6 + 0] + util.random(stgData[stgNum][i * 6 + 1] - stgData[stgNum][i * 6 + 0] + 1);
            if (i == 1) yuka[i][0] += yuka[i - 1][0] + yuka[i - 1][1];
            yuka[i][1] = stgData[stgNum][i * 6 + 2] + util.random(stgData[stgNum][i * 6 + 3] - stgData[stgNum][i * 6 + 2] + 1);
            if (HeroGlobal.playMode == 0 && (stgNum != 11 || i == 0)) {
                tmpf = 1 - (stgCt - 20) / 100;
                if (tmpf < 0.5f) tmpf = 0.5f;
                if (stgCt > 20) yuka[i][1] *= tmpf;
            }
            // Shifts the floor left so its right end plus cannonX is at most 470. For example, x
            // 400, width 100 and cannonX 10 give a shift of 40, to x 360.
            if (yuka[i][0] + yuka[i][1] + cannonX > 470) yuka[i][0] -= yuka[i][0] + yuka[i][1] + cannonX - 470;
            yuka[i][2] = stgData[stgNum][i * 6 + 4] + util.random(stgData[stgNum][i * 6 + 5] - stgData[stgNum][i * 6 + 4] + 1) + koukoku;
            if (i == 1) {
                // Floor 1's height is stacked on floor 0's, with koukoku counted only once.
                yuka[i][2] += yuka[i - 1][2] - koukoku;
                if (HeroGlobal.playMode == 0 && stgCt >= 20) {
                    // When the floors are less than 100 apart, floor 1 is lowered by half the gap.
                    if (stgNum != 10 && yuka[1][0] - (yuka[0][0] + yuka[0][1]) < 100) yuka[i][2] -= (yuka[1][0] - (yuka[0][0] + yuka[0][1])) / 2;
                }
            }
            if (yuka[i][2] > koukoku + 230) yuka[i][2] -= yuka[i][2] - (koukoku + 230);
            yuka[i][3] = util.random(Math.abs(rect[0][38][2] / 2 - yuka[i][1]) + 1);
            cogWheelYukaY[i] = Global.windowSizeY - 60;
        }
        if (stgNum == 11 || stgNum == 18) {
            // On stages 11 and 18, floor 1 is rerolled at an absolute position and does not get
            // the 470 clamp.
            yuka[1][0] = stgData[stgNum][6] + util.random(stgData[stgNum][7] - stgData[stgNum][6] + 1);
            yuka[1][1] = stgData[stgNum][8] + util.random(stgData[stgNum][9] - stgData[stgNum][8] + 1);
            yuka[1][2] = stgData[stgNum][10] + util.random(stgData[stgNum][11] - stgData[stgNum][10] + 1) + koukoku;
        }
        if (HeroGlobal.playMode == 0 && stgCt < 3) yuka[1][2] = 0;
        // Rerolls the widths, dropping the shrink from the loop above.
        if (nowPlayMode != 0 || nowPlayMode == 0 && stgCt >= 100) {
            for (int i = 0; i < 2; i++) {
                yuka[i][1] = stgData[stgNum][i * 6 + 2] + util.random(stgData[stgNum][i * 6 + 3] - stgData[stgNum][i * 6 + 2] + 1);
            }
        }

        windPow = 0;
        tmp = (int) stgData[stgNum][12];
        if (stgNum == 9) {
            if (HeroGlobal.playMode == 0 && stgCt > 40) tmp += (stgCt - 40) * 2;
            if (HeroGlobal.playMode == 2) tmp += (stgCt) * 2;
            if (tmp > 50) tmp = 50;
            // The wind chance starts at stgData column 12 and grows by 2 per stage after 40,
            // capped at 50. Stage 40 and the ex stage force 100.
            if (HeroGlobal.playMode == 0 && (stgCt == 40 || stgCt == exStgNum)) tmp = 100;
        }
        // noWindCt forces wind after a streak of calm stages: 2 in play mode 0 for stages 20 to
        // 27, and 5 in modes 1 and 2.
        if (tmp > util.random(101) || (nowPlayMode == 0 && stgCt == 20) || (HeroGlobal.playMode == 0 && stgCt >= 20 && stgCt <= 27 && noWindCt == 2) || (HeroGlobal.playMode == 1 && noWindCt == 5) || (HeroGlobal.playMode == 2 && (stgCt == 7 || noWindCt == 5))) {
            windPow = stgData[stgNum][13] + util.random(stgData[stgNum][14] - stgData[stgNum][13] + 1);
            if (HeroGlobal.playMode == 0 && stgCt == 40) windPow = 10 + util.random(4);
            if (HeroGlobal.playMode == 0 && stgCt > 30 && stgCt == exStgNum) windPow = 13 + util.random(3);
            // stgData[stgNum][15] is a bit mask of the allowed wind courses
            tmp = (int) stgData[stgNum][15];
            // Bit 0 allows course 0, bit 1 course 1, bit 2 course 2 and bit 3 course 3. For
            // example, a mask of 5 allows courses 0 and 2.
            tmp1 = tmp2 = tmp3 = tmp4 = 0;
            if (tmp >= 8) {
                tmp4 = 1;
                tmp -= 8;
            }
            if (tmp >= 4) {
                tmp3 = 1;
                tmp -= 4;
            }
            if (tmp >= 2) {
                tmp2 = 1;
                tmp -= 2;
            }
            if (tmp >= 1) {
                tmp1 = 1;
                tmp -= tmp1;
            }
            // This loop only ends if the mask allows a course it can draw. On the ex stage only
            // courses 0 to 2 are drawn, so one of those bits must be set.
            while (true) {
                windCourse = util.random(4);
                if (HeroGlobal.playMode == 0 && stgCt > 30 && stgCt == exStgNum) windCourse = util.random(3);
                if (windCourse == 0 && tmp1 == 1) break;
                if (windCourse == 1 && tmp2 == 1) break;
                if (windCourse == 2 && tmp3 == 1) break;
                if (windCourse == 3 && tmp4 == 1) break;
            }
        }
        if (HeroGlobal.playMode == 0) {
            if (isOnlyFlag) {
                if (onlyCt == 1 || onlyCt == 6) windPow = 0;
                if (onlyCt == 4) windCourse = 2;
            }
            if (stgCt == 27) {
                windPow = 6 + util.random(3);
                windCourse = util.random(3);
            }
        }
        if (HeroGlobal.playMode == 1 && stgCt == 5 || HeroGlobal.playMode == 2 && stgCt <= 6) windPow = 0;
        // Course 3 wind is capped at 4, after all the other overrides have run.
        if (windCourse == 3 && windPow > 4) windPow = 4;
        // Counts consecutive calm stages for the forced-wind check on the next call.
        if (windPow == 0) noWindCt++;
        else noWindCt = 0;
        if (HeroGlobal.playMode == 0 && stgCt <= stgLong * 5) {
            if (stgCt < stgLong) yukaBonus = 2;
            else if (stgCt == stgLong) yukaBonus = 3;
            else if (stgCt < stgLong * 2) {
                // For example, stage 15 gives (15 - 11) * 2 + 34 = 42 percent for a bonus of 3.
                tmp = (stgCt - 11) * 2 + (34);
                if (util.random(100) < tmp) yukaBonus = 3;
                else yukaBonus = 2;
            }
            else if (stgCt == stgLong * 2) yukaBonus = 4;
            else if (stgCt < stgLong * 3) {
                tmp = (stgCt - 21) * 2 + (22);
                if (util.random(100) < tmp) yukaBonus = 4;
                else if (util.random(100) < 80) yukaBonus = 3;
                else yukaBonus = 2;
            } else if (stgCt % stgLong == 0) yukaBonus = 5;
            else {
                tmp = (stgCt - 31) * 2 + (10);
                // For example, stage 35 gives 18 percent; the chance stops growing at 25.
                if (tmp > 25) tmp = 25;
                if (util.random(100) < tmp) yukaBonus = 5;
                else if (util.random(100) < 70) yukaBonus = 4;
                else yukaBonus = 3;
            }
        } else if (HeroGlobal.playMode == 1 && stgCt <= 100) {
            // The rolls are independent: 25 percent for 5, then 70 percent of the rest for 4, and
            // so on.
            if (util.random(100) < 25) yukaBonus = 5;
            else if (util.random(100) < 70) yukaBonus = 4;
            else if (util.random(100) < 80) yukaBonus = 3;
            else yukaBonus = 2;
            if (stgCt % 10 == 0) yukaBonus = 5;
        } else {
            yukaBonus = 5;
        }
        yukaMoveTimer = 0;
        yukaMovePow = 0;
        if (HeroGlobal.playMode == 0 && isOnlyFlag) {
            if (onlyCt == 3) yukaMovePow = -(3 + util.random(2)) / 10.0f;
            if (stgNum == 15) yukaMovePow = 1.8f;
            if (onlyCt == 7) yukaMovePow = -4.5f;
        }
        if (HeroGlobal.playMode == 1) {
            if ((util.random(7) == 0 && stgCt >= 5) || stgCt == 5) {
                yukaMovePow = -(3 + util.random(2)) / 10.0f;
            }
            if (yukaMovePow != 0 && util.random(3) == 0) {
                yukaMovePow += (10 + util.random(16)) / 10;
            }
        }

        if (HeroGlobal.playMode == 2) {
            if (stgCt > 10 && util.random(13) == 0) {
                yukaMovePow = -(3 + util.random(2)) / 10.0f;
            }
            if (stgCt > 5 && util.random(13) == 0 || stgCt == 5) {
                tmp = util.random(4) + 1;
                yukaMovePow = (float) ((float) -tmp * 0.6);
                // The width scales with the same tmp that sets the speed. For example, tmp 2 gives
                // speed -1.2 and a width ten times larger.
                yuka[1][1] *= (tmp) * 5;
            }
        }
        isShikkoku = false;
        if (HeroGlobal.playMode == 0 && stgCt > 30 && stgCt == exStgNum) isShikkoku = true;
        if (HeroGlobal.playMode == 2 && (stgCt == 7 || (windPow > 0 && util.random(7) == 0 && stgCt > 7))) isShikkoku = true;
        togeAnimeCt = 0;
        togePercent = 0;
        for (int i = 0; i < arrayLength(kemuri); i++) {
            kemuri[i][0] = 0;
        }
        for (int i = 0; i < arrayLength(kirakira); i++) {
            kirakira[i][0] = 0;
        }
        getScoreTotalAlpha = 0;
        // The star total is saved as prevGetStarTotal at the start of each stage.
        prevGetStarTotal = getStarTotal;
        getScore2[0] = 0;
        exStageAlpha = 1;
        // create_star reads cannonX, cannonY, yuka and stgCt, so it must run after they are set
        // above.
        create_star();
        create_ground();
        create_mountain();
        stageByougaTimer = 0;
        if (yukaMovePow != 0) sound.play(7);
        hg.addCheckScore();
    }

    void getStar_reset() {
        getStarCt = 0;
        for (int i = 0; i < arrayLength(star); i++) {
            // Only stars with state 2 or more are cleared. Stars still at state 1 stay in place,
            // and starEffects2 is left as it is.
            if (star[i][0] >= 2) {
                star[i][9] = star[i][0] = 0;
            }
        }
        for (int i = 0; i < arrayLength(star); i++) {
            for (int j = 0; j < arrayLength(starEffects[0]); j++) {
                starEffects[i][j][0] = 0;
            }
        }
        for (int i = 0; i < arrayLength(star); i++) {
            starAlpha[i] = 255;
        }
        scoreAlpha2 = scoreAlpha = 255;
        getStarScore[0] = 0;
    }

    @Override
    public void mainloop() {
        hg.mainLoop_hero();
    }
}
