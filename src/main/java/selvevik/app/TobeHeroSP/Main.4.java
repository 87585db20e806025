package selvevik.app.TobeHeroSP;

import android.annotation.SuppressLint;

import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.obdeTia.Texture2D;
import jp.zendaLia.EVDayAlarm;
import jp.zendaLia.HeroGlobal_V2;
import jp.zendaLia.SundayAlarm;

@SuppressLint("FloatMath")
public class Main extends Game {
	HeroGlobal_V2 hg = null;
	float idouPow;
	float chaX, chaA;
	float scroll;
	boolean isChance;

	int starAlpha[];
	float star[][];
	int starCt;
	int getStarCt;
	float getStarScore[];

	float starEffects[][][];
	float starEffects2[][][];
	int getStarCt2;

	float ground[][];

	float mountain[][];
	int mountainCt;

	float screenMinXZ;
	float screenMaxYZ;
	float windIdouX, windIdouY;
	boolean isBlockFlag;

	float cannonSizeX, cannonSizeY;

	float cannonX, cannonY;
	float targetX, targetY;
	int target;
	float cannonA;

	int zanki;
	int zankiMax = 2;

	int rimitX;

	boolean isRedLineFlag;
	boolean isPrevLineFlag;
	int lineAlpha;
	float[][] yuka;
	int landingYukaID;
	float blockOffsetY;

	int stgNo;
	int stgCt;

	int stgLong;

	boolean isMirror = false;

	int demoFlag;
	float[] getChanceStarRing;

	boolean isNewProductAlert;
	int[] openProductScore;

	float rocketScale;
	float[][] rocketSmoke;
	int rocketSmokeCt;

	boolean isUseOldVersionOnly;

	@Override
	public void first_init() {
		// In old-version mode, all setup below is skipped.
		if (isUseOldVersionOnly == true) {
			((AppActivity) global.activity).changeToOldVersion(global);
		} else {
			super.first_init();

			{
				Setting.heroDataSet(global);
				hg.mEVDayAlarm = new EVDayAlarm(global.activity, AppActivity.class, AlarmReceiver.class);
				hg.mSundayAlarm = new SundayAlarm(global.activity, AppActivity.class, AlarmReceiver.class);
				hg.shopGraphicID = new int[][]{{0, 0, 1, -86, -54}, {0, 5, 6, -107, -54}, {0, 2, 3, -84, -54}, {0, 4, 4, -84, -54}};
				hg.shopID = new int[][]{{1, 0}, {1, 1}, {1, 3}, {1, 3},
						{1, 3}, {1, 3}};
				hg.shopManagement = new HeroGlobal_V2.ShopManagement[]{
						new HeroGlobal_V2.ShopManagement("ID01", 2678163, 100),
						new HeroGlobal_V2.ShopManagement("ID02", 993627, 100),
						new HeroGlobal_V2.ShopManagement("ID03", 21637261, 100),
						new HeroGlobal_V2.ShopManagement("ID04", 616315, 100),
						new HeroGlobal_V2.ShopManagement("ID05", 1236783, 100),
						new HeroGlobal_V2.ShopManagement("ID06", 7726812, 100)
				};
				hg.shopSell = new int[hg.store.PRODUCT_COUNT];
				// shopTxtSP and shopManagement are indexed up to PRODUCT_COUNT, so both must hold
				// at least that many entries.
				for (int i = 0; i < hg.store.PRODUCT_COUNT; i++) {
					hg.shopTxtSP[i][1] = "120円";
					if (i == 0) {
						hg.shopTxtSP[i][0] = "《ジゴク!!モード》";
						hg.shopTxtSP[i][2] = "勘と経験で切り抜けろ！\nいきなりクライマックス!?(;`((工)´)ﾉ\n容赦なきエンドレスモード！";
					}
					if (i == 1) {
						hg.shopTxtSP[i][0] = "《S.ジゴク!!モード》";
						hg.shopTxtSP[i][2] = "１ｃｍに全てをかける！？\n脳細胞をフル稼働させ直感で生き残れ！\n１発でも決められれば神!?ヽ(ﾟ(Д))ﾟ;)ﾉ！";
					}
					if (i == 2 || i == 3 || i == 4 || i == 5) {
						hg.shopTxtSP[i][0] = "《禁断のコンティニュー》";
						hg.shopTxtSP[i][2] = "コンティニューできる上限回数が\n１回増えるよ！\n使ってもなくならないよ！";
					}
					if (i == 0) {
						// openProductScore must be filled before this runs.
						hg.shopTxtSP[i][3] = str("スコア", openProductScore[0], "p達成で出現");
					}
					if (i == 1) {
						hg.shopTxtSP[i][3] = str("【ジゴク!!モード】の\nスコア", openProductScore[1], "p達成で出現！");
					}
					if (i == 2) {
						hg.shopTxtSP[i][3] = "";
					}
					if (i == 3) {
						hg.shopTxtSP[i][3] = str("スコア", openProductScore[3], "p達成で出現！");
					}
					if (i == 4) {
						hg.shopTxtSP[i][3] = str("【ジゴク!!モード】の\nスコア", openProductScore[4], "p達成で出現！");
					}
					if (i == 5) {
						hg.shopTxtSP[i][3] = str("【S.ジゴク!!モード】の\nスコア", openProductScore[5], "p達成で出現！");
					}
					hg.shopManagement[i].isUse = false;
				}

				int tmp = util.random(3);
				if(tmp==0) hg.chanceTimeTxt = str("\n高得点をねらおう！！");
				if(tmp==1) hg.chanceTimeTxt = str("\nハイスコアのチャンス！");
				if(tmp==2) hg.chanceTimeTxt = str("\nちょっとお得なひととき☆");

				// The Sunday alarm is armed only after at least one normal play.
				if (hg.playCountNormal >= 1) {
					hg.mSundayAlarm.alarmSet();
				}
			}

			{
				img = new Texture2D[3];
				imgTitle = new Texture2D[2];
				hg.first_init_hero();
			}
		}
	}

	@Override
	public void purchaseEnd(String name, int No) {
	}

	@Override
	public void purchaseCanceld() {
	}

	/**
	 * Reseeds the shared Xor generator on every call, so the same stgNo and addSeed always give
	 * the same value. Any other user of global.game.Xor loses its sequence after this call.
	 */
	public int randomQT(int random, int addSeed) {
		int getInt;

		global.game.Xor.reset(QuestStageDataSeed.questStageDataSeed[stgNo][0]+addSeed, QuestStageDataSeed.questStageDataSeed[stgNo][1]+addSeed);
		getInt = global.game.Xor.random(random);

		return getInt;
	}
	public int randomQT(float random, int addSeed) {
		return randomQT((int)random, addSeed);
	}
	public int randomQT(int random) {
		return randomQT(random, 0);
	}
	public int randomQT(float random) {
		return randomQT(random, 0);
	}
	/**
	 * Fills shuffle[0..shuffleCt-1] with a permutation that depends only on stgNo and shuffleCt,
	 * because each swap position i is also its seed offset. Indexes stay in range only if
	 * Xor.random(n) returns below n.
	 */
	public void shuffleQT(int[] shuffle, int shuffleCt) {
		for(int i=0;i<shuffleCt;i++) shuffle[i] = i;
		for(int i=0;i<shuffleCt;i++){
			int value = shuffle[i];
			int value1 = i + randomQT(shuffleCt-i,i);
			shuffle[i] = shuffle[value1];
			shuffle[value1] = value;
		}
	}

	void reset_init(){
		chaX = 8;chaA = atan2(1,0);
		HeroGlobal_V2.isChaVisible = true;
		idouPow = 0;
		windIdouX = 0;windIdouY = 0;
		scroll = 0;
		isChance = false;
		// -1 marks that no chance ring is active.
		getChanceStarRing[0] = -1;

		cannonA = 1.3f;
		target = 0;
		targetX = 0;targetY = 0;
		cannonSizeX = 1;cannonSizeY = 1;
		landingYukaID = -1;
		isBlockFlag = false;
		blockOffsetY = -1;
		zanki = zankiMax;
		isRedLineFlag = false;isPrevLineFlag = false;
		lineAlpha = 255;
	}



	void checkPurchase(){
		hg.hellFlag = 0;
		hg.continueMax = 1;
		// The checks run in order, so product 1 overrides product 0 and hellFlag becomes 2. Each
		// continue product adds one, giving continueMax from 1 to 5.
		if(hg.store.isProductPurchase[0]==true) hg.hellFlag = 1;
		if(hg.store.isProductPurchase[1]==true) hg.hellFlag = 2;
		if(hg.store.isProductPurchase[2]==true) hg.continueMax++;
		if(hg.store.isProductPurchase[3]==true) hg.continueMax++;
		if(hg.store.isProductPurchase[4]==true) hg.continueMax++;
		if(hg.store.isProductPurchase[5]==true) hg.continueMax++;
	}

	void setProductUse(int scID){
		boolean[] productIsUse = hg.store.productIsUse;
		hg.store.productIsNew[scID] = true;
		productIsUse[scID] = true;
		// A value of -1 means no product is queued. A lower scID replaces the queued one only
		// after that one is no longer new.
		if(hg.autoScrollProductNo==-1) hg.autoScrollProductNo = scID;
		else{
			if(hg.store.productIsNew[hg.autoScrollProductNo]==false && scID<hg.autoScrollProductNo) hg.autoScrollProductNo = scID;
		}
		// Product 0 is never auto-scrolled to.
		if(hg.autoScrollProductNo==0) hg.autoScrollProductNo = -1;
		isNewProductAlert=true;
		hg.isShopStrobe = true;
		hg.save_productUse();
	}


	float mirrorPos(float addNo){
		float MPNum=2;
		// This reduces to windowSizeX - addNo. For example, a width of 480 maps x=100 to 380.
		if(isMirror==true) addNo += (Global.windowSizeX/MPNum-addNo)*MPNum;
		return addNo;
	}


	void setSmoke(float value, float value2, float value3, int LorR){
		float wd;

		wd = rect[1][0][2]/2/2;

		rocketSmoke[rocketSmokeCt][0] = 0;
		// The sign of LorR puts the puff on the left or right of the rocket and sets its drift
		// direction.
		rocketSmoke[rocketSmokeCt][1] = value-(wd*rocketScale+5)*LorR;
		rocketSmoke[rocketSmokeCt][4] = .5f*LorR;
		rocketSmoke[rocketSmokeCt][2] = value2+util.random(10)*randomPM();
		rocketSmoke[rocketSmokeCt][3] = util.random(360);
		rocketSmoke[rocketSmokeCt][5] = .8f*randomPM();
		// value3=6 gives 60; value3=10 gives 46.8.
		rocketSmoke[rocketSmokeCt][6] = 60-(value3-6)*3.3f;

		rocketSmokeCt++;
		// Ring buffer: when full, the oldest puff is overwritten.
		if(rocketSmokeCt>=arrayLength(rocketSmoke)) rocketSmokeCt = 0;
	}

	void create_star() {
		getStarCt2 = 0;
		getStarCt = 0;
		for (int i = 0; i < arrayLength(star); i++) {
			star[i][9] = 0;
			star[i][0] = 0;
			getStarScore[0] = 0;

			for(int i2=0;i2<arrayLength(starEffects[0]);i2++)
			{
				starEffects2[i][i2][0] = 0;
				starEffects[i][i2][0] = 0;
			}
			for (int i2 = 0; i2 < arrayLength(star); i2++) {
				starAlpha[i2] = 255;
			}
		}

		int w = util.random(21) + 25;
		float dummyX[] = new float[3];
		float dummyY[] = new float[3];
		dummyX[0] = cannonX;dummyY[0] = cannonY;
		dummyX[1] = (yuka[1][0] + yuka[1][1] / 2 - cannonX) / 2;
		dummyY[1] = util.random((320-yuka[1][2])/2)+10;
		dummyX[2] = yuka[1][0] + yuka[1][1] / 2;
		dummyY[2] = 320-yuka[1][2];

		// determinants of a curve through the three points above; the results are not used further
		float cal;
		float A,B,C;

		cal = -(dummyX[0] - dummyX[1]) * (dummyX[1] - dummyX[2]) * (dummyX[2] - dummyX[0]);
		A = (dummyY[0] * dummyX[1] + dummyY[1] * dummyX[2] + dummyY[2] * dummyX[0] - dummyX[1] * dummyY[2] - dummyX[2] * dummyY[0] - dummyX[0] * dummyY[1]);
		B = dummyX[0] * dummyX[0] * (dummyY[1] - dummyY[2]) + dummyX[1] * dummyX[1] * (dummyY[2] - dummyY[0]) + dummyX[2] * dummyX[2] * (dummyY[0] - dummyY[1]);
		C = dummyX[0] * dummyX[0] * dummyX[1] * dummyY[2] + dummyX[1] * dummyX[1] * dummyX[2] * dummyY[0] + dummyX[2] * dummyX[2] * dummyX[0] * dummyY[1]
				- (dummyX[0] * dummyX[1] * dummyX[1] * dummyY[2] + dummyX[1] * dummyX[2] * dummyX[2] * dummyY[0] + dummyX[2] * dummyX[0] * dummyX[0] * dummyY[1]);
		A /= cal;B /= cal;C /= cal;

		starCt=0;

		if(hg.isQTStage){
			starCt = 9;
		}else{
			starCt = util.random(arrayLength(star)-3)+3;
		}

		// Later rules override earlier ones, so the last matching condition sets starCt.
		if (HeroGlobal_V2.playMode == 0 && stgCt <= stgLong) {
			starCt = 0;
		}
		if (HeroGlobal_V2.playMode == 0 && stgCt%stgLong == 0 && stgCt <= stgLong*5) {
			starCt = 0;
		}
		if ((stgCt >= stgLong + 1 && stgCt <= stgLong + 5)) {
			// For example, stgLong=10 and stgCt=13 give 3 stars.
			starCt = stgCt - stgLong;
		}
		if(HeroGlobal_V2.playMode != 0 || (stgCt >= 28 && stgCt <= 30)){
			starCt = arrayLength(star);
		}

		{
			star[0][0] = 1;
			tmp = (int)((Global.windowSizeX/2.0f)-rimitX-w*starCt);
			// Keeps the bound passed to random at 1 or more when a wide row leaves no free space.
			if(tmp<1) tmp=1;
			star[0][1] = rimitX + util.random(tmp);
			star[0][2] = util.random((Global.windowSizeY / 3.0f)) + 30;
			star[0][3] = 30;
			star[0][4] = 3.14f;
			star[0][5] = (30+util.random(30+21))*.03f;
			star[0][6] = util.random(6);
			for (int i = 1; i < starCt; i ++) {
				// Stars are dropped once they pass the right edge of the floor, which is yuka[0]
				// on stages 11 and 18. Dropped stars keep the [0]=0 they were given above.
				if(stgNo!=11 && stgNo!=18){
					if(yuka[1][0] + yuka[1][1] < star[0][1]+i*w) break;
				}else{
					if(yuka[0][0] + yuka[0][1] < star[0][1]+i*w) break;
				}
				star[i][0] = 1;
				star[i][1] = star[0][1] + i*w;
				star[i][2] = util.random((Global.windowSizeY / 3.0f)) + 30;
				star[i][3] = star[0][3];
				star[i][4] = star[0][4];
				star[i][5] = (30+util.random(30+21))*.03f;
				star[i][6] = util.random(6);
			}
			for(int i=0;i<starCt;i++){
				// cos(0) is 1, so a star whose swing would go above y=0 is moved down by its
				// amplitude.
				if(star[i][2]-star[i][5]*cos(0)<0) star[i][2] += star[i][5]*cos(0);
			}
		}

		for (int i = 0; i < arrayLength(star); i++) {
			star[i][10] = 0;
		}

		if(hg.isQTStage){
			int set = 10;
			if(util.random(100)<set){
				star[util.random(starCt)][10] = 1;
			}
		}

		if(hg.isEVStage){
			boolean juuniFlag=false;
			if(stgCt==3) juuniFlag=true;
			if(stgCt==6) juuniFlag=true;
			if(stgCt>=4){
				// This is stgCt+1 percent, capped at 35. stgCt=4 gives 5%, and stgCt 34 or more
				// gives 35%.
				tmp = stgCt-4+5;
				if(tmp>35) tmp=35;
				if(util.random(100)<tmp) juuniFlag=true;
			}
			if(juuniFlag==true){
				star[util.random(starCt)][10] = 1;
			}
		}

		if(hg.isSPStage){
			boolean juuniFlag=false;
			if(stgCt==3) juuniFlag=true;
			if(stgCt==6) juuniFlag=true;
			if(stgCt>=4){
				tmp = stgCt-4+5;
				if(tmp>35) tmp=35;
				if(util.random(100)<tmp) juuniFlag=true;
			}
			if(juuniFlag==true){
				star[util.random(starCt)][10] = 1;
			}
		}
	}

	void create_ground() {
		{
			ground[0][0] = screenMinXZ;
			ground[0][1] = screenMaxYZ - 50 - util.random(20);
			ground[0][2] = 0;
			for (int i = 1; i < arrayLength(ground); i++) {
				// Each segment starts 100 or more units to the right of the previous one.
				ground[i][0] = ground[i - 1][0] + 100 + util.random(100);
				ground[i][1] = screenMaxYZ - 50 - util.random(20);
				// Running phase of the total distance, taken mod 20. Gaps of 150 then 130 give 10
				// and then 0.
				ground[i][2] = (int) (ground[i][0] - ground[i - 1][0] + ground[i - 1][2]) % 20;
			}
		}
	}

	void create_mountain() {
		// Later rolls override earlier ones, and demo mode always clears the range.
		mountainCt = util.random(5)+2;
		if (util.random(12) == 0) mountainCt = 1;
		if (util.random(17) == 0) mountainCt = 0;
		if (demoFlag>0) mountainCt = 0;


		mountain[0][0] = 200 + util.random(56);
		mountain[0][3] = 50 + util.random(101);
		if (util.random(50) == 0) {
			mountain[0][3] = 200;
		}
		mountain[0][1] = -50 + util.random(200);
		// Taller mountains sit higher so their bases line up. A [3] of 150 gives windowSizeY-200.
		mountain[0][2] = Global.windowSizeY - 100 - (mountain[0][3] - 50);
		for (int i = 1; i < mountainCt;i++) {
			mountain[i][0] = 200 + util.random(56);
			mountain[i][3] = 50 + util.random(101);

			// Each mountain starts past the previous one by half the sprite width scaled by the
			// previous [3]/100, plus a random gap.
			mountain[i][1] = mountain[i - 1][1] + (rect[0][37][2] / 2) * (mountain[i - 1][3] / 100) + util.random(200);
			mountain[i][2] = Global.windowSizeY - 100 - (mountain[i][3] - 50);
		}
	}

}
