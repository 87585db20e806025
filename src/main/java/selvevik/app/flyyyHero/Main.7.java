package selvevik.app.flyyyHero;

import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.pelmeLor.HeroGlobal;

//hero親クラス
public class Main extends Game {
	int target;

	HeroGlobal hg = null; //このゲーム用のグローバルクラスのインスタンス

	//-----------------------------------------------------------
	//--------------------クリックイベント-----------------------
	//-----------------------------------------------------------
	public void appTouchesBegan(int index, int x, int y) {
		// In the ranking scene only the touch start goes to the base Game, and moved and ended
		// touches are dropped. Outside it every touch goes to hg, which must be set by then.
		if (isRankingScene) {
			super.appTouchesBegan(index, x, y);
		} else {
			hg.appTouchesBeganGlogal(x,y);
		}
	}
	public void appTouchesMoved(int index, int x, int y) {
		if (!isRankingScene) {
			hg.appTouchesMovedGlogal(x,y);
		}
	}
	public void appTouchesEnded(int index, int x, int y) {
		if (!isRankingScene) {
			hg.appTouchesEndedGlogal(x,y);
		}
	}

	public void setTwitterText(int mode){
		// Japan is checked before Korea, so Japan wins if both flags are set. Any other region
		// gets the English text.
		if (Global.isLocation_Japan) {
			// Modes 0, 1 and 2 post HiScore1, HiScore2 and HiScore3. Any other mode sets no text.
			if (mode == 0)util.setTwitterText("飛べぇぇ！ヒーロー\n[ﾊｲｽｺｱ "+hg.HiScore1+"点]\n\n大砲でぶっ飛べ！\n無料ゲーム！iPhone/Android");
			if (mode == 1)util.setTwitterText("飛べぇぇ！ヒーロー\n[ジゴク "+hg.HiScore2+"点]\n\n地獄好き集まれ\uff5e^o^／\n無料ゲーム！iPhone/Android");
			if (mode == 2)util.setTwitterText("飛べぇぇ！ヒーロー\n[S.ジゴク "+hg.HiScore3+"点]\n\n飛びゲーマーへの挑戦状!\n無料ゲーム！iPhone/Android");
		} else if(Global.isLocation_Korea){
			if (mode == 0)util.setTwitterText("Flyyy!Hero\n[Hi-Score "+hg.HiScore1+"점]\n\n대포로 힘차게 날아!\n\n무료 게임! iPhone/Android");
			if (mode == 1)util.setTwitterText("Flyyy!Hero\n[HELL MODE "+hg.HiScore2+"점]\n\n게임 고수들 모여라\uff5e^o^／\n\n무료 게임! iPhone/Android");
			if (mode == 2)util.setTwitterText("Flyyy!Hero\n[S.HELL MODE "+hg.HiScore3+"점]\n\n날아오르는 게임을 즐기는 고수들에게 도전장!!\n\n무료 게임! iPhone/Android");
		}else{
			if (mode == 0)util.setTwitterText("Flyyy!Hero\n[HiScore "+hg.HiScore1+"p]\n\nFlying and landing!!\nFree Game!iPhone/Android");
			if (mode == 1)util.setTwitterText("Flyyy!Hero\n[HELL "+hg.HiScore2+"p]\n\nGet together, HELL lovers!!\nFree Game!iPhone/Android");
			if (mode == 2)util.setTwitterText("Flyyy!Hero\n[S.HELL "+hg.HiScore3+"p]\n\nTher challenge to Gamers!!\nFree Game!iPhone/Android");
		}
	}

	//-----------------------------------------------------------
	//--------------------プッシュ通知---------------------------
	//-----------------------------------------------------------
	// プッシュ通知のために呼ばれる
	public void pushNotification(String No, String value) {
	}

	//-----------------------------------------------------------
	//----------------バックグラウンド／フォアグラウンド---------------
	//-----------------------------------------------------------
	// アンドのバックグランド/フォアグランド判定用コード
	public void applicationDidEnterBackground() {
		// hg may still be null when lifecycle calls arrive, so these forward only once it exists.
		if (hg != null) hg.applicationDidEnterBackground_hero();
		// target is cleared on every move to background, even while hg is null.
		target = 0;
	}
	public void applicationWillEnterForeground() {
		if (hg != null) hg.applicationWillEnterForeground_hero();
	}
	
	public void onDestroy(){
		if (hg != null) hg.onDestroy_hero();
	}

	/**
	 * The draw overloads and dialog callbacks forward without a null check, so hg must be set
	 * before they run.
	 */
	public void drawImage(int texNo,int imgNo, float x, float y, float width, float height){
		hg.drawImage(texNo,imgNo,x,y,width,height);
	}

	public void drawImage(int texNo,int imgNo, float x, float y){
		hg.drawImage(texNo,imgNo,x,y);
	}

	public void drawImage(int IMG_KIND,int texNo,int imgNo, float x, float y, float width, float height){
		hg.drawImage(IMG_KIND,texNo,imgNo,x,y,width,height);
	}
	
	public void drawImage(int IMG_KIND,int texNo,int imgNo, float x, float y){
		hg.drawImage(IMG_KIND,texNo,imgNo,x,y);
	}
	
	public void closeShop() {
	}

	public void onRankingClose(int scoreNo, boolean isOnGetCard) {
		//not use
	}

	public void returnServerOtherValue(){}
	
	public boolean onClickMsgIcon(String iconName, int stat){
		return hg.onClickMsgIconHero(iconName,stat);
	}
	
	public boolean onGKCardClose(int scoreNo, boolean isCardGetScene){
		return hg.onGKCardClose(scoreNo,isCardGetScene);
	}

	public void drawImageDialogOver(float alpha1){
		if (hg != null) hg.drawImageDialogOver_hero(alpha1);
	}
}
