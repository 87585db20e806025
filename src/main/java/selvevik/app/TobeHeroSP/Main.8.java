package selvevik.app.TobeHeroSP;

import android.annotation.SuppressLint;
import java.util.HashMap;

import jp.obdeTia.Game;
import jp.zendaLia.HeroGlobal_V2;

@SuppressLint("FloatMath")
public class Main extends Game{
	int target;
	HeroGlobal_V2 hg = null; 

	@Override
	public void drawHeroGlobalUnderContinue() {
	}

	
	@Override
	public void upperDraw(){
		
	}
	
	@Override
	public void appTouchesBegan(int pointerIndex, int x, int y){
		// While the ranking scene is up, only touch-down reaches the base class; the game never
		// sees these touches.
		if(isRankingScene){
			super.appTouchesBegan(pointerIndex,x,y);
			return;
		}
		
		hg.appTouchesBeganGlogal(x,y);
	}
	
	@Override
	public void appTouchesMoved(int pointerIndex, int x, int y) {
		// Moves and releases during the ranking scene are dropped, not forwarded to the base
		// class.
		if(isRankingScene)
			return;
		
		hg.appTouchesMovedGlogal(x,y);
	}
	
	@Override
	public void appTouchesEnded(int pointerIndex, int x, int y){
		if(isRankingScene)
			return;
		
		hg.appTouchesEndedGlogal(x,y);
	}
	
	
	@Override
	public void setTwitterText(int modeNo){
		// The text comes from the static HeroGlobal_V2.playMode, not modeNo. Modes 0 to 2 use
		// HiScore1 to HiScore3, 3 to 5 use modeDataEV.HiScore[0..2], and 6 uses
		// modeDataSP.HiScore[0]. Any other mode sets no text.
		if(HeroGlobal_V2.playMode == 0){
			util.setTwitterText(str("とべぇぇ！ヒーロー for au\n[ﾊｲｽｺｱ ﾉｰﾏﾙ ",hg.HiScore1,"ﾖｹ]\n\n挑戦者求ム!!!! (｀((エ)´)｀(_)´)ゞ"));
		}
		if(HeroGlobal_V2.playMode == 1){
			util.setTwitterText(str("とべぇぇ！ヒーロー for au\n[ﾊｲｽｺｱ ｼﾞｺﾞｸ ",hg.HiScore2,"ﾖｹ]\n\n挑戦者求ム!!!! (｀((エ)´)｀(_)´)ゞ"));
		}
		if(HeroGlobal_V2.playMode == 2){
			util.setTwitterText(str("とべぇぇ！ヒーロー for au\n[ﾊｲｽｺｱ S.ｼﾞｺﾞｸ ",hg.HiScore3,"ﾖｹ]\n\n挑戦者求ム!!!! (｀((エ)´)｀(_)´)ゞ"));
		}
		
		if(HeroGlobal_V2.playMode == 3){
			util.setTwitterText(str("とべぇぇ！ヒーロー for au\nｲﾍﾞﾝﾄｽﾃｰｼﾞ[ﾊｲｽｺｱ ",hg.modeDataEV.HiScore[0],"ﾖｹ]\n\n挑戦者求ム!!!! (｀((エ)´)｀(_)´)ゞ\n【イベントタイム】限定ステージ！"));
		}
		if(HeroGlobal_V2.playMode == 4){
			util.setTwitterText(str("とべぇぇ！ヒーロー for au\nｲﾍﾞﾝﾄｽﾃｰｼﾞ[ﾊｲｽｺｱ ちょいムズ ",hg.modeDataEV.HiScore[1],"ﾖｹ]\n\n挑戦者求ム!!!! (｀((エ)´)｀(_)´)ゞ\n【イベントタイム】限定ステージ！"));
		}
		if(HeroGlobal_V2.playMode == 5){
			util.setTwitterText(str("とべぇぇ！ヒーロー for au\nｲﾍﾞﾝﾄｽﾃｰｼﾞ[ﾊｲｽｺｱ 激ムズ ",hg.modeDataEV.HiScore[2],"ﾖｹ]\n\n挑戦者求ム!!!! (｀((エ)´)｀(_)´)ゞ\n【イベントタイム】限定ステージ！"));
		}
		
		if(HeroGlobal_V2.playMode == 6){
			util.setTwitterText(str("とべぇぇ！ヒーロー for au\nｽﾏﾊﾟｽｽﾃｰｼﾞ[ﾊｲｽｺｱ ",hg.modeDataSP.HiScore[0],"ﾖｹ]\n\n挑戦者求ム!!!! (｀((エ)´)｀(_)´)ゞ\n【スマパスの日】限定ステージ！"));
		}
		
	}

	@Override
	public void closeShop(){

	}

	public void pushNotification(String No, String value){
		
	}
	
	@Override
	public void applicationDidEnterBackground() {
		// hg starts as null, so lifecycle calls may arrive before it exists and are skipped until
		// then.
		if(hg != null)
			hg.applicationDidEnterBackground_hero();
		
		// target is cleared on every trip to the background, even when hg is null.
		target = 0;
	}
	@Override
	public void applicationWillEnterForeground(){
		if(hg != null)
			hg.applicationWillEnterForeground_hero();
	}
	
	@Override
	public void onDestroy(){
		if(hg != null)
			hg.onDestroy_hero();
	}
	
	/**
	 * These overloads pass straight to hg and assume it is already set.
	 */
	public void drawImage(int texNo, int imgNo, float x, float y, float width,float height){
		hg.drawImage(texNo, imgNo, x, y, width, height);
	}
	public void drawImage(int texNo, int imgNo, float x, float y){
		hg.drawImage(texNo, imgNo, x, y);
	}
	public void drawImage(int IMG_KIND, int texNo, int imgNo, float x, float y,float width, float height) {
		hg.drawImage(IMG_KIND,texNo, imgNo, x, y,width,height);
	}
	public void drawImage(int IMG_KIND, int texNo, int imgNo, float x, float y) {
		hg.drawImage(IMG_KIND,texNo, imgNo, x, y);
	}
	
	@Override
	public boolean onClickMsgIcon(String iconName,int No){
		return hg.onClickMsgIconHero(iconName, No);
	}
	
	@Override
	public boolean onGKCardClose(int scoreNo,boolean isCardGetScene){
		return hg.onGKCardClose(scoreNo, isCardGetScene);
	}
	
	@Override
	public void onRankingClose(int scoreNo ,boolean isOnGetCard){
		
	}
	
	@Override
	public void returnServerOtherValue(HashMap<String, String> result){
		
	}
	@Override
	public void drawImageDialogOver(float alpha){
		if(hg != null)
			hg.drawImageDialogOver_hero(alpha);
	}
}
