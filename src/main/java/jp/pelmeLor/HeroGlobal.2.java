package jp.pelmeLor;

import jp.obdeTia.AdController;
import jp.obdeTia.Game;
import jp.obdeTia.GameCenter;
import jp.obdeTia.Global;
import jp.obdeTia.GraphicsUtil;
import jp.obdeTia.Sound;
import jp.obdeTia.Texture2D;
import jp.obdeTia.Utility;

import play_billing.purchase.Purchase;

/**
 * Holds drawing helpers, score and unlock state for the hero screens, with shared references taken
 * from Global at construction.
 */
public class HeroGlobal
{
	int[] volumeWhenDead = new int[10];

	/**
	 * These are static, so every instance shares the same play mode, scene and scroll value, and
	 * card_set reads them through the class.
	 */
	public static int playMode;
	public static int scene;
	public static int playModeScrollX;

	public float HiScorePosX;
	public int nonShop = 0;
	public int shopOpenScore = 0;

	public int fogFlag = 1;

	public boolean isOpenFlickingPage = false;
	boolean isShowWallAd = true;

	/**
	 * Indexed as [texture][image][k], where k 0..3 is the source x, y, width and height handed to
	 * g.drawImage.
	 */
	public static int[][][] rectG;
	public static int[][][] rectS;
	public String[][] shopTxtSP = new String[10][3];
	public Texture2D[] imgG = new Texture2D[11];
	Texture2D[] imgS = new Texture2D[1];
	public int firstHellFlag;
	public int firstHellFlagTimer = 0;

	int conditionAlert = -1;
	float _otherDrawTouchPos2 = -1;
	int alertSubTxtNum;  
	boolean[] isTouchAlertSNS = new boolean[3];

	boolean isCheckLoginBonus = false;

	public boolean isPresent;

	int getSNSBonus;
	public int[] thanksTimer =new int[2];

	public int startingCt = 0;

	public int heartPresentStat = 0;

	public int indicatorID = -1;

	
	public int reviewStarSoundCt1 = 0;
	public  int reviewStarSoundCt2 = 0;
	public float[][] reviewStar = new float[5][3];
	
	public int touchCt = 0;
	public int touchFlame = 0;
	boolean isPlayPrev = false;
	boolean isSHELLGetRankingShowPrev = false;

	private boolean isAmazon = false;
	public boolean isShopButtonTouch = true;

	public int getHellAlertFlag;
	public int getSHellAlertFlag;

	public int spiderColorR1 = 0;
	public int spiderColorG1 = 0;
	public int spiderColorB1 = 0;
	public int spiderColorR2 = 0;
	public int spiderColorG2 = 0;
	public int spiderColorB2 = 0;
	public int spiderColorR3 = 0;
	public int spiderColorG3 = 0;
	public int spiderColorB3 = 0;

	public int gameOverCount = 0;

	public int trialHell = 0;
	public int trialSHell = 0;
	public int trialHellAlert;

	public int hellFlag;

	public int trialContinue = 0;

	public int score = 0;

	public int HiScore1 = 0;
	public int HiScore2 = 0;
	public int HiScore3 = 0;
	public int totalScore1 = 0;
	public int totalScore2 = 0;
	public int totalScore3 = 0;
	public boolean[] isAppealRanking = new boolean[3];
	public boolean isHiScoreZero = true;

	public int[] rankCardNum = new int[3];
	public int getRankCardAlertFlag = 0;

	public int HiScoreRenewCt = 0;
	
	public boolean isRankCardShow = true;

	public int cutinAdAppearTimer = 0;
	
	boolean isPossibleScroll = true;

	public float[][] explose = new float[3][4];

	public float[][] heart = new float[12][9];
	
	public float quakeX=0;
	public float quakeY=0;
	
	private boolean isSP = false;
	public boolean BackGroundVisible = true;
	public boolean isDataSaveing = false;
	boolean isNowSave_main = false;
	
    public boolean isViewButton = true;
    
	/**
	 * Chosen once when the object is built, and Japan wins if both location flags are set.
	 */
	String notification = Global.isLocation_Japan ? Game.str("お知らせ機能") :  Global.isLocation_Korea ? Game.str("알림 기능") : Game.str("Notification");

    
	Global global;
	Game game;
	GraphicsUtil g;
	Sound sound;
	GameCenter gameCenter;
	Utility util;
	public Purchase store;
	AdController adCtr;
	
	
	public  HeroGlobal(Global _global , Purchase _store)
	{
		global = _global;
        game = global.game;
        g = global.g;
        sound = global.sound;
        gameCenter = global.gameCenter;
        util = global.util;
        store = _store;
        adCtr = global.adCtr;
        // The booleans are copied here, so later changes to global.local.isSP or isAmazon are not
        // seen through these fields.
        isSP = global.local.isSP;

        isAmazon = this.global.local.isAmazon;    

	}

	/** Add the twitter. */
	public void addTwitter()
	{
		util.addTwitter();
	}

	public void addFaceBook()
	{
		util.getWebSite("http://ja-jp.facebook.com/");
	}
	
	public void getWebSite(String url)
	{
		util.getWebSite(url);
	}
	
	/** Add the line text. */
	public void addLineText(String str)
	{
		util.addLineText(str);
	}

	/** Draw image. */
	public void drawImage(int texNo, int imgNo, float x, float y, float width, float height)
	{
		g.drawImage(game.img[texNo], x, y, width, height, game.rect(texNo, imgNo, 0), game.rect(texNo, imgNo, 1), game.rect(texNo, imgNo, 2), game.rect(texNo, imgNo, 3));
	}

	/** Draw image. */
	public void drawImage(int texNo, int imgNo, float x, float y)
	{
		// With no size given, the image is drawn at half its source rect, so a 100x40 rect covers
		// 50x20.
		g.drawImage(game.img[texNo], x, y, game.rect(texNo, imgNo, 2) / 2, game.rect(texNo, imgNo, 3) / 2, game.rect(texNo, imgNo, 0),
				game.rect(texNo, imgNo, 1), game.rect(texNo, imgNo, 2), game.rect(texNo, imgNo, 3));
	}

	/** Draw image. */
	public void drawImage(int IMG_KIND,int texNo, int imgNo, float x, float y, float width, float height)
	{
		// Kind 0 uses imgG/rectG, 1 uses imgS/rectS and 2 the first title texture with rectTitle;
		// any other kind draws nothing.
		if (IMG_KIND == 0)
		{
			g.drawImage(imgG[texNo], x, y, width, height, rectG[texNo][imgNo][0], rectG[texNo][imgNo][1],
					rectG[texNo][imgNo][2], rectG[texNo][imgNo][3]);
		}
		if (IMG_KIND == 1)
		{
			g.drawImage(imgS[texNo], x, y, width, height, rectS[texNo][imgNo][0], rectS[texNo][imgNo][1],
					rectS[texNo][imgNo][2], rectS[texNo][imgNo][3]);
		}
		if (IMG_KIND == 2)
		{
			g.drawImage(game.imgTitle[0], x, y, width, height, game.rectTitle(texNo, imgNo, 0), game.rectTitle(texNo, imgNo, 1),
					game.rectTitle(texNo, imgNo, 2), game.rectTitle(texNo, imgNo, 3));
		}
	}

	/** Draw image. */
	public void drawImage(int IMG_KIND, int texNo, int imgNo, float x, float y)
	{
		if (IMG_KIND == 0)
		{
			drawImage(IMG_KIND, texNo, imgNo, x, y, rectG[texNo][imgNo][2] / 2, rectG[texNo][imgNo][3] / 2);
		}
		if (IMG_KIND == 1)
		{
			drawImage(IMG_KIND, texNo, imgNo, x, y, rectS[texNo][imgNo][2] / 2, rectS[texNo][imgNo][3] / 2);
		}
		if (IMG_KIND == 2)
		{
			drawImage(IMG_KIND, texNo, imgNo, x, y, game.rectTitle(texNo, imgNo, 2) / 2, game.rectTitle(texNo, imgNo, 3) / 2);
		}
	}

	/** Draw image. */
	public void drawImage(Texture2D img, int[] rect, float x, float y, float width, float height)
	{
		g.drawImage(img, x, y, width, height, rect[0], rect[1], rect[2], rect[3]);
	}

	/** Draw image. */
	public void drawImage(Texture2D img, int[] rect, float x, float y)
	{
		drawImage(img, rect, x, y, rect[2] / 2f, rect[3] / 2f);
	}

	/** Draw image. */
	public void drawImage(Texture2D img, int[] rect, float x, float y, float scale)
	{
		drawImage(img, rect, x, y, rect[2] * scale / 2f, rect[3] * scale / 2f);
	}



	/** Draw image scale. */
	public void drawImageScale(Texture2D img, int[] rect, float x, float y, float scaleX, float scaleY)
	{
		drawImage(img, rect, x, y, rect[2] * scaleX / 2f, rect[3] * scaleY / 2f);
	}


	

	
	/** Draw image center, rotated by angle (degrees). */
	public void drawImageCenter(Texture2D img, int[] rect, float x, float y, float scaleX, float scaleY, float shiftX, float shiftY, float angle)
	{
		float width = rect[2] / 2f;
		float height = rect[3] / 2f;
		// Corners in (x, y) pairs: top-left, bottom-left, bottom-right, top-right. For a 40x20
		// rect at (100,100) with scale 1 and no shift they are (90,95), (90,105), (110,105),
		// (110,95).
		float[] p = {
				x - width / 2f * scaleX - shiftX * scaleX,
				y - height / 2f * scaleY - shiftY * scaleY,
				x - width / 2f * scaleX - shiftX * scaleX,
				height / 2f * scaleY + y - shiftY * scaleY,
				width / 2f * scaleX + x - shiftX * scaleX,
				height / 2f * scaleY + y - shiftY * scaleY,
				width / 2f * scaleX + x - shiftX * scaleX,
				y - height / 2f * scaleY - shiftY * scaleY
		};
		// Rotates about (x, y) after the shift is applied, with angle converted from degrees to
		// radians.
		util.rotatPolygon(p, x, y, 3.1415927f * angle / 180.0f);
		g.drawImage(img, p, rect[0], rect[1], rect[2], rect[3]);
	}

	/** Draw image center. */
	public void drawImageCenter(Texture2D img, int[] rect, float x, float y, float scaleX, float scaleY)
	{
		// The drawn size is rect*scale/2, so the top-left sits a quarter of rect*scale from the
		// centre: a 40-wide rect at scale 1 is 20 wide and starts at x-10.
		drawImage(img, rect, x - rect[2] * scaleX / 4f, y - rect[3] * scaleY / 4f, rect[2] * scaleX / 2f, rect[3] * scaleY / 2f);
	}

	/** Draw image center. */
	public void drawImageCenter(Texture2D img, int[] rect, float x, float y, float scale)
	{
		drawImage(img, rect, x - rect[2] * scale / 4f, y - rect[3] * scale / 4f, rect[2] * scale / 2f, rect[3] * scale / 2f);
	}

	/** Draw image center. */
	public void drawImageCenter(Texture2D img, int[] rect, float x, float y)
	{
		drawImageCenter(img, rect, x, y, 1f);
	}


	
	/** param1:テクスチャ番号、param2:画像の開始番号 */
	public float drawNumber(int texNo, int startImNo, int value, float x, float y, String drawNumberPositionStatus,
			float ofsetX)
	{
		// Digits are taken least significant first, so digit i goes (len-i-1) slots from the left.
		// Digit images must be consecutive from startImNo, and all digits use the size of image
		// startImNo. A value of 0 draws a single 0.
		int len = ("" + value).length();
        int tmp = 0;
		for (int i = 0; i < len; i++)
		{
			if (drawNumberPositionStatus.equals("0"))
			{
				// For 305 with ofsetX 10, status "0" puts 3, 0, 5 at x, x+10, x+20 and returns
				// x+30.
				tmp = (int) ((len - i - 1) * ofsetX);
			}
			if (drawNumberPositionStatus.equals("1"))
			{
				// Status "1" right-aligns to x: 3, 0, 5 at x-30, x-20, x-10. The returned tmp+x is
				// the left edge, x-30.
				tmp = (int) ((len - i - 1) * ofsetX - len * ofsetX);
			}
			if (drawNumberPositionStatus.equals("2"))
			{
				// Status "2" centres on x: 3, 0, 5 at x-15, x-5, x+5. The int cast truncates
				// toward zero, so with ofsetX 7 a slot at -10.5 lands on -10.
				tmp = (int) ((len - i - 1) * ofsetX - len * ofsetX / 2f);
			}
			drawImage(texNo, (startImNo + value % 10), x + tmp, y, game.rect(texNo, startImNo, 2) / 2,
					game.rect(texNo, startImNo, 3) / 2);
			value /= 10;
		}
		// For "0" and "1" the return is a position; for any other status it is the total width,
		// half the digit rect width times len.
		return drawNumberPositionStatus.equals("0") ? len * ofsetX + x
				: drawNumberPositionStatus.equals("1") ? tmp + x
						: game.rect(texNo, startImNo, 2) * len / 2;
	}

	/** 基準の座標が数字の出現時の終点。画像半分の幅、ずつ違う。 */
	public float drawNumber(int texNo, int startImNo, int value, float x, float y, String drawNumberPositionStatus)
	{
		return drawNumber(texNo, startImNo, value, x, y, drawNumberPositionStatus, game.rect(texNo, startImNo, 2) / 2);
	}

	/** IMG_KIND 0:通常、1:S、2:タイトル、texNo:テクスチャ番号、startImNo:画像の開始番号 */
	public float drawNumber(int IMG_KIND, int texNo, int startImNo, int value, float x, float y,
			String drawNumberPositionStatus, float ofsetX)
	{
		int len = ("" + value).length();
        int tmp = 0;

        float tmp2 = 0;

		for (int i = 0; i < len; i++)
		{
			if (drawNumberPositionStatus.equals("0"))
			{
				tmp = (int) ((len - i - 1) * ofsetX);
			}

			if (drawNumberPositionStatus.equals("1"))
			{
				tmp = (int) ((len - i - 1) * ofsetX - len * ofsetX);
			}
			if (drawNumberPositionStatus.equals("2"))
			{
				tmp = (int) ((len - i - 1) * ofsetX - len * ofsetX / 2f);
			}
			if (IMG_KIND == 0)
			{
				drawImage(IMG_KIND, texNo, (startImNo + value % 10), x + tmp, y, rectG[texNo][startImNo][2] / 2,
						rectG[texNo][startImNo][3] / 2);
			}
			if (IMG_KIND == 1)
			{
				drawImage(IMG_KIND, texNo, (startImNo + value % 10), x + tmp, y, rectS[texNo][startImNo][2] / 2,
						rectS[texNo][startImNo][3] / 2);
			}
			if (IMG_KIND == 2)
			{
				drawImage(IMG_KIND, texNo, (startImNo + value % 10), x + tmp, y, game.rectTitle(texNo, startImNo, 2) / 2,
						game.rectTitle(texNo, startImNo, 3) / 2);
			}
			value /= 10;
		}
		if (IMG_KIND == 0)
		{
			tmp2 = rectG[texNo][startImNo][2] / 2;
		}
		if (IMG_KIND == 1)
		{
			tmp2 = rectS[texNo][startImNo][2] / 2;
		}
		if (IMG_KIND == 2)
		{
			tmp2 = game.rectTitle(texNo, startImNo, 2) / 2;
		}
		return drawNumberPositionStatus.equals("0") ? len * ofsetX + x
				: drawNumberPositionStatus.equals("1") ? tmp + x
						: len * tmp2;
	}

	/** 基準の座標が数字の出現時の終点。画像半分の幅、ずつ違う */
	public float drawNumber(int IMG_KIND, int texNo, int startImNo, int value, float x, float y,
			String drawNumberPositionStatus)
	{
		// Only kind 1 takes its default spacing from rectS; every other kind takes it from rectG.
		return IMG_KIND == 1 ? drawNumber(IMG_KIND, texNo, startImNo, value, x, y, drawNumberPositionStatus, rectS[texNo][startImNo][2] / 2)
				: drawNumber(IMG_KIND, texNo, startImNo, value, x, y, drawNumberPositionStatus, rectG[texNo][startImNo][2] / 2);
	}

	/** スコアを描画する */
	float drawScore(int value, float x, float y, String drawPositionStatus, int R, int G, int B, int A,
			float ofsetX)
	{
		// First pass draws digit set 0 in white with render mode 1. Second pass draws digit set 12
		// one pixel right and down in the requested colour. Only the second pass's result is
		// returned, so it includes that +1 shift.
		g.setColor(255, 255, 255, A);
		g.setRenderMode(1);
		drawNumber(0, 6, 0, value, x, y, drawPositionStatus, ofsetX);
		g.setRenderMode(0);
		g.setColor(R, G, B, A);
		return drawNumber(0, 6, 12, value, x + 1, y + 1, drawPositionStatus, ofsetX);
	}

	/** スコアを描画する */
	public float drawScore(int value, float x, float y, int R, int G, int B, int A,
			String drawPositionStatus)
	{
		return drawScore(value, x, y, drawPositionStatus, R, G, B, A, rectG[6][0][2] / 2);
	}

	/** スコアを描画する */
	public float drawScore(int value, float x, float y, int R, int G, int B, int A)
	{
		return drawScore(value, x, y, "0",R, G, B, A, rectG[6][0][2] / 2);
	}



	/** 文字列を描画し、その幅、すなわち次の文字列の開始位置を返す。(フォント名で描画) */
	float drawString(String str, float x, float y, String fontName, String position, int fontSize, float scale)
	{
		// font_size is set even when str is null, and a null str returns x unchanged.
		g.font_size = fontSize;
		if (str == null) {return x;}
		float len = g.getDebugStringWidth(str,fontName) * scale;
		int No = g.getDebugStringTexNo(str,fontName);
        float drawX = x;
		if (position.equals("2"))
		{
			drawX -= len / 2.0f;
		}
		if (position.equals("1"))
		{
			drawX -= len;
		}

		// The texture is drawn at its own size times scale, while len, the measured string width,
		// is used only for alignment and the returned value.
		g.drawImage(g.debug_str_tex[No], drawX, y, (float) g.debug_str_tex[No].getWidth() * scale,
				(float) g.debug_str_tex[No].getHeight() * scale, 0, 0, g.debug_str_tex[No].getWidth(),
				g.debug_str_tex[No].getHeight());
		
		// "0" returns the right end and "1" the left end. "2" returns half the width, not a
		// position.
		if (position.equals("0"))
		{
			x += len;
		}
		else if (position.equals("2"))
		{
			x = 0 + len / 2.0f;
		}
		else if (position.equals("1"))
		{
			x -= len;
		}
		return x;
	}

	/** 文字列を描画し、その幅、すなわち次の文字列の開始位置を返す。(フォント名で描画) */
	float drawString(String str, float x, float y, String fontName, String position)
	{
		return drawString(str, x, y, fontName, position, 20, 1.0f);
	}

	/** 文字列を描画し、その幅、すなわち次の文字列の開始位置を返す。(デフォルトフォントで描画) */
	float drawString(String str, float x, float y, String position)
	{
		return drawString(str, x, y, null, position, 20, 1.0f);
	}

	/** 縁取りをして文字列を描画する */
	public void drawString(String str, float x, float y, float R, float G, float B, float A, float R2, float G2,
			float B2, float A2)
	{
		// The outline colour is drawn one pixel right, down and diagonally, then the text on top,
		// and the colour is reset to opaque white so later draws are not tinted.
		g.setColor(R2, G2, B2, A2);
		g.drawString(str, 1 + x, 0 + y);
		g.drawString(str, 0 + x, 1 + y);
		g.drawString(str, 1 + x, 1 + y);
		g.setColor(R, G, B, A);
		g.drawString(str, x, y);
		g.setColor(255, 255, 255, 255);
	}


    /**
     * ゲームセンターのライブラリでカードを表示する
     */
    public void card_set()
    {
    	if (isRankCardShow)
    	{
            float tmpf;
    		// In scene 0 the cards follow the live scroll; otherwise they follow the page of the
    		// current play mode less HiScorePosX.
    		if (HeroGlobal.scene == 0)
    		{
    			tmpf = playModeScrollX;
    		}
    		else
    		{
    			tmpf = HeroGlobal.playMode * Global.orijinalScreenSizeX - HiScorePosX;
    		}
            for(int i=0; i<global.local.GKcardNum; i++)
            {
                // move the card off screen first
                gameCenter.cardPos(i,Global.screenMaxX * 2, Global.screenMaxY * 2, 0);

                // Cards 0-2 stay hidden while their hi score is 0, and in scene 3 only the card
                // for the current play mode is shown.
                if(((i==0) && (HiScore1==0))||
                ((i==1) && (HiScore2==0))||
                ((i==2) && (HiScore3==0))||
                ((scene==3) && (playMode!=i)))
                {
                }
                	else if (isViewButton)
                {
                	int x = -110;
                	int y = 59;
                	if (global.isPortrait)
                	{
                		x = -122;                	
                		y = 266;
                	}
                	// Card i is placed one original screen width to the right per index, so each
                	// card scrolls with its own mode page.
                	gameCenter.cardPos(i,x + Global.screenMaxX - tmpf + i * Global.orijinalScreenSizeX,y + Global.gapRetina4Y,0);
                }
            }
            // The description is shown only for play mode 1 or 2, a non-negative rank for card 1
            // and getSHellAlertFlag 51; in every other case it is cleared with null.
            if (! (playMode==1 || playMode==2) || gameCenter.GKgetCardRank[1] < 0 || !(getSHellAlertFlag==51))
            {
            	gameCenter.setCardDisc(null);
            	return;
            }
            if (global.isLandScape)
            {
                if (Global.isLocation_Korea)
                    gameCenter.setCardDisc(Game.str("《Twitter》에서 트윗하면、지금은 《Sジゴク》선물！"));
                else if (Global.isLocation_Japan)
                    gameCenter.setCardDisc(Game.str("《Twitter》からつぶやくと、今なら《Sジゴク》プレゼント！"));
                else
                    gameCenter.setCardDisc(Game.str("Let's get <S.HELL> by Twitter!!"));
            }
            else
            {
                if (Global.isLocation_Korea)
                    gameCenter.setCardDisc(Game.str("《Twitter》에서 트윗하면、지금은 《Sジゴク》GET！"));
                else if (Global.isLocation_Japan)
                    gameCenter.setCardDisc(Game.str("《Twitter》でつぶやいて《Sジゴク》GET！"));
                else
                    gameCenter.setCardDisc(Game.str("Let's get <S.HELL> by Twitter!!"));
            }
    	}
    }
	
	/** ジゴクモードを解放する */
    public void getHell()
    {
    	// Marks hell mode as unlocked and clears its trial and alert states before saving.
    	hellFlag = 1;
    	firstHellFlag = 1;
        getHellAlertFlag = -1;
        trialHell = -2;
        trialHellAlert = -1;
        // This reads global.local.isSP directly rather than the cached isSP field, and only in
        // that case are product 0 and its two tmp files written.
        if (! global.local.isSP)
        {
        	store.isProductPurchase[0] = true;
        	util.openFileForWriteOneInt("tmp" + store.productName[0],store.productSaveDataInteger[0]);
        	util.openFileForWriteOneInt("tmp" + store.productName[0] +"tmp", 2);
        }
        data_save();
        sound.play(1107);
        String t = Global.isLocation_Japan ? Game.str("【ジゴクモード】") : Game.str("[HELL MODE]");
        String s =Global.isLocation_Japan ?  Game.str("出現しました！") : Game.str("available now!!");
        util.createAlert(t, s);
    	
    }
	
	
}
