package jp.zendaLia;
import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.obdeTia.GraphicsUtil;
import jp.obdeTia.Sound;
import jp.obdeTia.Texture2D;
import jp.obdeTia.Utility;

public class HeroGlobal_V2 {
	// 画像リソース用配列。
	public Texture2D[] imgG = new Texture2D[10];

	// 共通クラスへの参照
	Global global;
	Game game;
	GraphicsUtil g;
	Sound sound;
	Utility util;


	// それぞれのシーンのNo
	public static int scene;

	// 矩形データ
	public static int[][][] rectG;

	// シーン動作用タイマー
	public static int mainTimer;

	// QTステージの総数
    public int QTStageNumTotal;

	// EXステージの数
	public int QTExStageNumTotal;

	// 現在QTステージかどうか
	public boolean isQTStage;

	// ガチャページ用の変数群
	// QTEX関係のデータ
	public ModeDataQT[] modeDataQTEx;
	// 最大レアリティ確定の残り回数
	int gatyaLestRare;
	// 新規ステージか？
	boolean isNewStage;
	// ガチャからステージを獲得したときのステージID
	int gatyaAppearStageID;
	// ガチャ演出のタイマー
	int gatyaTimer;
	// ガチャ演出のフレーム数
	int gatyaAnimeFrame1;
	int gatyaAnimeFrame2;
	// gatyaAnimeFrame2のうち、最初に加速するフレーム数と最後に減速するフレーム数
	int gatyaSlowFrame1;
	int gatyaSlowFrame2;

	// 演出終了後の待ち時間
	int gaytaLastWaitTime;
	// 回転角度
	float gatyaRotateAll;
	// 光が飛ぶときのベジェ曲線の制御点
	float[] gatyaFlyingLightControlPos;
	// ガチャの背景を黒く暗転させる濃さ
	float gatyaBlackAlpha;
	// ガチャの演出で周囲を回るQTステージアイコンの情報配列
	float[][] gatyaIcon;

	// 各シーンで使用する表示用、カウンターなど
    // タイトルキャラのアニメ用カウンター
    int titleCharaAnimeTimer;
    // タイトルキャラ登場用最大カウント時間
    int titleCharaAnimeTime;
    // アニメの向き
    int titleCharaAnimeDir;
    // x座標オフセット
    float titleCharaAnimeOffsetX;
    // タイトル広告のアルファ値
    float adTitleAlpha = 0.0f;



	// エフェクト
	// キラキラ
	public Global.ListHead<Kirakira> kirakiraList;

	// 虹色の光エフェクト
	public Global.ListHead<RainbowBall> rainbowBallList;


	// 各エフェクトの実体
	class Kirakira extends Global.List<Kirakira> {
		int timer;
		int endTime;
		int eraseTimer;
		float x;
		float y;
		float movePow;
		float moveAngle;
		float scale;
		boolean isEnd;
		// oreder用ID
		int id;

		// コンストラクタ
		public Kirakira(Global.ListHead<Kirakira> _list, float _x, float _y, int _startTime, int _endTime,
				float _movePow, float _moveAngle) {
			super();
			// 初期値を設定
			this.timer = 0; this.endTime = 0; this.eraseTimer = 0;
			this.x = 0.0f; this.y = 0.0f; this.movePow = 0.0f; this.moveAngle = 0.0f;
			this.scale = 0.0f; this.isEnd = false;
			this.id = 0;
			// 自身をリストに追加する。
			Global.setPointerLink(this, _list);

			this.x = _x; this.y = _y; this.timer = _startTime; this.endTime = _endTime;
			this.movePow = _movePow; this.moveAngle = _moveAngle;
			this.scale = 1.0f;
			this.id = kirakiraID;
			kirakiraID++;
		}
	}

	// 虹色の光エフェクト
	class RainbowBall extends Global.List<RainbowBall> {
		int timer;
		int rainbowTimer;
		int endTime;

		float x, y;
		float startX, startY;
		float scale;

		boolean isEnd;
		boolean isNoAccele; // 加速しない

		// コンストラクタ
		public RainbowBall(Global.ListHead<RainbowBall> _list, float _x, float _y, int _endTime, boolean _isNoAccele) {
			super();
			// 初期値を設定
			this.timer = 0; this.rainbowTimer = 0; this.endTime = 0; this.x = 0.0f; this.y = 0.0f;
			this.startX = 0.0f; this.startY = 0.0f; this.scale = 0.0f; this.isEnd = false;
			// 自身をリストに追加する。
			Global.setPointerLink(this, _list);

			this.x = _x; this.y = _y; this.endTime = _endTime; this.isNoAccele = _isNoAccele;
			startX = x; startY = y;
			// A random start of 0 to 11 keeps balls from cycling their colours in step.
			rainbowTimer = util.random(12);
		}
	}

	/*
		ガチャ演出の更新処理。
		gatyaTimerが0でない間、演出を進める。
		gatyaTimer == -2 のときに獲得ステージを決定する。
	*/
	public void opeGatya() {
		// ガチャ演出中
		if(gatyaTimer != 0) {
			// ガチャ用の背景暗転アルファ値を1に近づける
			gatyaBlackAlpha += (1.0f - gatyaBlackAlpha) * 0.2f;
			// ガチャ終了の合図。
			if(gatyaTimer == 1) {
				// 終了!!(gaytaLastWaitTime分待つ)
				gatyaTimer = -gaytaLastWaitTime;
			}
			// 当たりステージを決定する。
			if(gatyaTimer == -2) {
				// Rejection sampling, where IDs run 0 to QTExStageNumTotal-1 and every fifth (ID %
				// 5 == 4) is max rarity. While a guarantee remains, QTExStageNumTotal must be at
				// least 5, or no ID is ever accepted and the loop never exits.
				int ID = -1;
				while(ID == -1) {
					ID = util.random(QTExStageNumTotal);
					// IDを5で割った余りが4のものが最大レアリティステージ。
					if(gatyaLestRare > 0) {
						// 最大レアリティ確定が残っている場合、それ以外のものが選ばれたときやり直し。
						if(ID % 5 != 4) ID = -1;
					}else {
						// 確定が残っていない場合、最大レアリティのものは10回に1回やり直し。
						if(ID % 5 == 4 && util.random(10) == 0) ID = -1;
					}
				}
				// 新規ステージかどうか
				isNewStage = false;
				// Read before isRelease is set below, so a repeat pull keeps isNewStage false.
				if(modeDataQTEx[ID].isRelease == false) {
					isNewStage = true;
				}
				// 獲得設定し、セーブ
				modeDataQTEx[ID].isRelease = true;
				// 全ステージ通しての番号
				gatyaAppearStageID = QTStageNumTotal + ID;
				// 最大レアリティ確定の残り回数を減らす
				if(gatyaLestRare > 0) gatyaLestRare --;
				// 獲得の通知とセーブ
				util.createAlert(null, Game.str("\n\n\n\n\n\n\n\n"));
				sound.play(1107);
				save_data2();
				save_modeQTEx();
			}
			// 演出開始からの経過フレーム
			int timer = gatyaAnimeFrame2 - gatyaTimer;
			// 各アイコンのタイマー更新
			for(int i = 0; i < Game.arrayLength(gatyaIcon); i++) {
				// 徐々に加速
				if(timer < gatyaSlowFrame1) {
					gatyaIcon[i][0] += 1.0f * Game.sinAccele(timer, gatyaSlowFrame1, 6.0f);
				// 最後の減速の前からはタイマーを止める
				}else if(timer >= (gatyaAnimeFrame2 - gatyaSlowFrame2 - 9) ) {
					// 配置を揃える
					if(timer == (gatyaAnimeFrame2 - gatyaSlowFrame2 - 9) ) {
						gatyaIcon[i][1] = 16;
						gatyaIcon[i][0] = gatyaIcon[i][1] / 2;
						// Integer division, so 7 icons get 51 degrees each. Index 6 is reset to 1
						// so every icon turns at the same rate from here on.
						gatyaIcon[i][5] = (360 / Game.arrayLength(gatyaIcon)) * i;
						gatyaIcon[i][6] = 1.0f;
					}
					gatyaIcon[i][0] += 0.0f;
				// 一定速度
				}else {
					gatyaIcon[i][0] += 1.0f;
				}
				if(gatyaIcon[i][0] >= gatyaIcon[i][1]) {
					// 周期が終わったら再初期化
					gatyaIconInit(i, false);
				}
			}
			// 虹色の球の追加
			int num = 0;
			if(timer >= (gatyaAnimeFrame2 - gatyaSlowFrame2 - 9) ) num = 2; // 最後は毎フレーム2個
			else if(timer >= (gatyaSlowFrame1) ) {
				if(mainTimer % 4 == 0) num = 1; // それまでは4フレームに1つ
			}
			// No new balls in the final 15 frames or during the light flight (timer <= 0).
			if(gatyaTimer > 15 && timer > 0){
				for(int i = 0; i < num; i++) {
					int angle = util.random(360);
					// The spawn radius is 200 to 300, squashed into an ellipse that is taller in
					// portrait.
					float pow = util.random(100+1) + 200;
					float magX = 1.0f;
					float magY = 0.7f;
					if(global.isPortrait == true) {
						magX = 0.7f; magY = 1.0f;
					}
					float x = Global.windowSizeX / 2.0f + Game.cos(angle * 3.1415927f / 180.0f) * pow * magX;
					float y = Global.windowSizeY / 2.0f + Game.sin(angle * 3.1415927f / 180.0f) * pow * magY;
					int endTime = 15;
					if(num > 1) endTime = 12;
					new RainbowBall(rainbowBallList, x, y, endTime, false);
				}
			}
			// 終了直前に一気に外から出す
			if(gatyaTimer == 2) {
				// 30 balls spaced 12 degrees apart close a full ring of radius 350.
				for(int i = 0; i < 30; i++) {
					float magX = 1.0f; float magY = 0.9f;
					if(global.isPortrait == true) { magX = magY = 1.0f; }
					float x = Global.windowSizeX / 2.0f + 350 * Game.cos(i * 12 * 3.1415927f / 180.0f) * magX;
					float y = Global.windowSizeY / 2.0f + 350 * Game.sin(i * 12 * 3.1415927f / 180.0f) * magY;
					new RainbowBall(rainbowBallList, x, y, 7, true);
				}
			}
			// サウンド
			if(gatyaTimer == gatyaAnimeFrame2) {
				sound.play(1110);
			}
			if(gatyaTimer == gatyaSlowFrame2 + 9) {
				sound.play(1111);
			}
		}else {
			// Once the timer reaches 0, the dark backdrop fades out by 20% per frame.
			gatyaBlackAlpha += (0.0f - gatyaBlackAlpha) * 0.2f;
		}
	}
	public void drawGatya() {
		if(gatyaTimer > 0) {
			float disAll = 0.0f;
			float scaleAll = 0.0f;
			// 光が飛んでくる間
			if(gatyaTimer > gatyaAnimeFrame2) {
				// Goes from 0 to 1 as gatyaTimer falls from Frame2 + Frame1 to Frame2, moving the
				// light along the curve from the lower right to the centre.
				float mag = 1.0f - (float)(gatyaTimer - gatyaAnimeFrame2) / gatyaAnimeFrame1;
				float[][] p = new float[3][];
				p[0] = new float[] {Global.windowSizeX * 3.0f / 4.0f, Global.screenMaxY - 65.0f};
				p[1] = new float[] {gatyaFlyingLightControlPos[0], gatyaFlyingLightControlPos[1]};
				p[2] = new float [] {Global.windowSizeX / 2.0f, Global.windowSizeY / 2.0f};
				float x = util.bezPoint(p, mag).x;
				float y = util.bezPoint(p, mag).y;
				new Kirakira(kirakiraList, x, y, 0, 15, 2.5f, util.random(360));
			}
			// アイコンが回る間
			else {
				int timer = gatyaAnimeFrame2 - gatyaTimer;
				// 回転の中心座標
				float x = Global.windowSizeX / 2.0f;
				float y = Global.windowSizeY / 2.0f - 15.0f;
				// 中心からの距離の倍率
				disAll = 1.0f;
				if(timer < gatyaSlowFrame1) {
					// 徐々に広がる
					disAll = Game.sinDecele(timer, gatyaSlowFrame1, 8.5f);
					gatyaRotateAll += 3.0f * Game.sinAccele(timer, gatyaSlowFrame1, 1.5f);
				}
				// 一定速度で回転
				if(timer >= gatyaSlowFrame1 && timer < gatyaAnimeFrame2 - gatyaSlowFrame2 - 12 - 9) {
					gatyaRotateAll += 15.0f;
				}
				// 縮む
				if(timer >= gatyaAnimeFrame2 - gatyaSlowFrame2 - 12 - 9 && timer < gatyaAnimeFrame2 - gatyaSlowFrame2 - 12) {
					// Distance falls from 1.0 to 0.2 over 9 frames.
					disAll = 1.0f - 0.8f * Game.sinAccDec(timer - (gatyaAnimeFrame2 - gatyaSlowFrame2 - 12 - 9), 9.0f, 2.5f);
					gatyaRotateAll += 15.0f;
				}
				// 広がる
				if(timer >= gatyaAnimeFrame2 - gatyaSlowFrame2 - 12 && timer < gatyaAnimeFrame2 - gatyaSlowFrame2) {
					// Distance rises from 0.2 to 1.5 over 12 frames.
					disAll = 0.2f + 1.3f * Game.sinAccDec(timer - (gatyaAnimeFrame2 - gatyaSlowFrame2 - 12), 12.0f, 1.5f);
					gatyaRotateAll += 15.0f - 10.0f * Game.sinDecele(timer - (gatyaAnimeFrame2 - gatyaSlowFrame2 - 12), 12.0f, 0);
				}
				// 回転を速めながら中心に集まる
				if(timer >= gatyaAnimeFrame2 - gatyaSlowFrame2) {
					// Distance falls from 1.5 to 0 over the last slow2 frames while the spin
					// speeds up.
					disAll = 1.5f - 1.5f * Game.sinAccele(timer - (gatyaAnimeFrame2 - gatyaSlowFrame2), gatyaSlowFrame2, 3.0f);
					gatyaRotateAll += 5.0f + 150.0f * Game.sinAccele(timer - (gatyaAnimeFrame2 - gatyaSlowFrame2), gatyaSlowFrame2, 3.5f);
					if(timer >= gatyaAnimeFrame2 - 12) disAll *= (1.0f - Game.sinDecele(timer - (gatyaAnimeFrame2 - 12), 12.0f, 2.5f));
				}

				scaleAll = 1.0f;
				// Icons shrink to nothing in the final 7 frames. Sparkles below stop once scaleAll
				// drops under 1.
				if(timer >= gatyaAnimeFrame2 - 7) {
					scaleAll = 1.0f - Game.sinDecele(timer - (gatyaAnimeFrame2 - 7), 7.0f, 0);
				}

				// 各アイコンの表示
				for(int i = 0; i < Game.arrayLength(gatyaIcon) && gatyaTimer > 0; i++) {
					float mag = sinTimer(gatyaIcon[i][1] * 2.0f, gatyaIcon[i][0]) * disAll;
					float rotate = gatyaRotateAll * gatyaIcon[i][6];
					float magX = 1.0f; float magY = 0.7f;
					if(global.isPortrait == true){
						magX = 1.0f; magY = 0.7f;
					}
					// 初期は円に近い配置にする
					if(timer < gatyaSlowFrame1){
						magX = 1.0f; magY = 0.9f;
						if(global.isPortrait == true) { magX = magY = 1.0f; }
					}
					gatyaIcon[i][2] = gatyaIcon[i][4] * mag * Game.cos((gatyaIcon[i][5] + rotate) * 3.1415927f / 180.0f) * magX + x;
					gatyaIcon[i][3] = gatyaIcon[i][4] * mag * Game.sin((gatyaIcon[i][5] + rotate) * 3.1415927f / 180.0f) * magY + y;
					// キラキラ生成
					int tmp = 25;
					if(timer >= gatyaAnimeFrame2 - gatyaSlowFrame2) tmp = util.random(35) + 35;
					// Adding i spreads the sparkles so that only every third icon emits on each
					// frame.
					if((mainTimer + i) % 3 == 1 && scaleAll >= 1.0f) {
						new Kirakira(kirakiraList, gatyaIcon[i][2], gatyaIcon[i][3], 0, tmp, 2.5f, util.random(360));
					}
					// 描画
					drawQTIcon((i + 1) * -1, gatyaIcon[i][2], gatyaIcon[i][3], (0.7f + 0.5f * mag) * scaleAll, 1.0f);
				}
			}
			// Restores white so that drawing after this is not tinted.
			g.setColor(255.0f, 255.0f, 255.0f, 255.0f);

		}
	} // drawGatya ends...

	// タイトルシーンで表示するキャラ
	public void drawTitleChara() {
		if(scene == 0) {
			if(titleCharaAnimeTimer != 0) {
				float offsetX = 200.0f + titleCharaAnimeOffsetX;
				float pow = 1.5f;
				if(titleCharaAnimeDir == -1) { pow = 2.5f; }
				// 画面外から滑り込む
				offsetX = -offsetX + Game.sinDecele(titleCharaAnimeTimer, titleCharaAnimeTime, pow) * offsetX;
				float x = Global.screenMinX + Global.orijinalScreenSizeX * 1.0f / 4 + titleCharaAnimeOffsetX + offsetX - 60;
				float y = Global.screenMaxY - 98;
				int charaNo = 0; // 表示キャラ
				// 登場し終わり、QTステージ中で広告が出ていないときのキャラ表示
				if(titleCharaAnimeTimer == titleCharaAnimeTime && isQTStage == true && adTitleAlpha == 0.0f) {
					charaNo = 1;
				}
				// 通常のアニメ
				if(charaNo == 0) {
					// Cycles 0 to 3, changing every 2 frames, across rects 87 to 90.
					int timer = mainTimer % 8 / 2;
					game.drawImageCenter(imgG[10], rectG[10][87+timer], x, y);
					if(timer == 0 ){
						game.drawImageCenter(imgG[10], rectG[10][91], x - rectG[10][87][2] / 2 / 2 - rectG[10][91][2] / 2 / 2,
								y + (rectG[10][87][3] / 2 - rectG[10][91][3] / 2) / 2);
					}
				}
				// QTステージ中のアニメ
				if(charaNo == 1) {
					// Cycles 0 to 7. Values 0 to 3 draw rects 92 to 95 flipped and values 4 to 7
					// draw them unflipped.
					int timer = mainTimer % 16 / 2;
					// 前半は反転して描画
					if(timer < 4) g.setFlipMode(2);
					game.drawImageCenter(imgG[10], rectG[10][92 + timer % 4], x, y + 2, 1.1f);
					// Resets the flip so that later images are drawn normally.
					g.setFlipMode(0);
				}
			}
		}
	}

} // class ends...
