package jp.zendaLia;

import jp.obdeTia.Game;
import jp.obdeTia.Global;
import jp.obdeTia.GraphicsUtil;
import jp.obdeTia.Texture2D;
import jp.obdeTia.Utility;

public class HeroGlobal_V2 {

public ModeDataQT[]modeDataQT;
public ModeDataQT[]modeDataQTEx;

public int QTStageNumTotal=0;
public int QTExStageNumTotal=0;
public int QTReviewStarTotal=0;
public int QTPlayTimeTotal=0;
public int QTPlayCtTotal=0;

/////////////////////////////////////////////////////////


public boolean isReleaseGatya=false;


////////////////////////////////////////////////////////////////////
public static int[][][] rectG;
public static int[][][] rectS;
public Texture2D[]imgG=new Texture2D[10];
Texture2D[]imgS = new Texture2D[1];

Game game;
GraphicsUtil g;
Utility util;
//////////////////////////////////////////////////////////////////////

public Global.ListHead<Kirakira>kirakiraList;
class Kirakira extends Global.List<Kirakira>{
	int timer=0,endTime=0,eraseTimer=0;
	float x=0,y=0,movePow=0,moveAngle=0,scale=0;
	boolean isEnd=false;
	int id=0;
	
	public Kirakira(Global.ListHead<Kirakira>_list,float _x,float _y,int _startTime,int _endTime,float _movePow,float _moveAngle){
		Global.setPointerLink(this,_list);
		this.x=_x;this.y=_y;this.timer=_startTime;this.endTime=_endTime;this.movePow=_movePow;this.moveAngle=_moveAngle;
		this.scale=1;
		this.id=kirakiraID;kirakiraID++;
	}
}
void opeKirakiraList(){
	Kirakira list=kirakiraList.headAddress;
	while(list!=null){
		list.timer++;
		// Random size jitter is multiplied by a linear fade to 0 at endTime. For example, timer 10
		// of endTime 40 keeps 75%. endTime must be above 0.
		list.scale=(0.7f+0.1f*util.random(4))*(1-(float)list.timer/list.endTime);
		// moveAngle is in degrees and is converted to radians before Game.cos and Game.sin.
		list.x+=list.movePow*Game.cos(list.moveAngle*3.1415927F/180);list.y+=list.movePow*Game.sin(list.moveAngle*3.1415927F/180);
		// From frame 25 the sparkle blinks: one frame at scale 0, then eraseTimer frames at a
		// randomly reduced scale, then 0 again, repeating until endTime.
		if(list.timer>=25){
			if(list.eraseTimer==0){
				list.scale=0;list.eraseTimer=util.random(3)+1;
			}else{
				list.scale*=0.5f+0.01f*util.random(71);
				list.eraseTimer--;
			}
		}
		if(list.timer>=list.endTime){
			list.isEnd=true;
		}
		// The list is circular, so the walk ends when next wraps back to the head.
		if(list.next==kirakiraList.headAddress){
			list=null;
		}else{
			list=list.next;
		}
	}
	// Removal runs as a separate pass so the walk above never follows a link out of a deleted
	// node. After each delete it restarts from the head, because the head itself may have been
	// removed. An empty list has a null head and skips both loops.
	list=kirakiraList.headAddress;
	while(list!=null){
		if(list.isEnd==true){
			Global.linkDelete(list,kirakiraList);
			list=kirakiraList.headAddress;
		}else{
			list=list.next;
			if(list==kirakiraList.headAddress){
				break;
			}
		}
	}
}
void drawKirakiraList(){
	g.setRenderMode(1);
	g.setColor(255,255,255,255);
	Kirakira list=kirakiraList.headAddress;
	while(list!=null){
		// The angle is (timer%360)*10 degrees, so a sparkle spins 10 degrees per frame.
		game.drawImageCenter(imgG[11],rectG[11][27],list.x,list.y,list.scale*2.5f,list.scale*2.5f,0,0,list.timer%360*10);
		if(list.next==kirakiraList.headAddress){
			list=null;
		}else{
			list=list.next;
		}
	}
	g.setRenderMode(5);
}

public Global.ListHead<RainbowBall>rainbowBallList;
class RainbowBall extends Global.List<RainbowBall>{
	int timer=0,rainbowTimer=0,endTime=0;
	float x=0,y=0;
	float startX=0,startY=0;
	float scale=0;
	boolean isEnd=false;
	boolean isNoAccele=false;
	
	public RainbowBall(Global.ListHead<RainbowBall>_list,float _x,float _y,int _endTime,boolean _isNoAccele){
		Global.setPointerLink(this,_list);
		this.x=this.startX=_x;this.y=this.startY=_y;this.endTime=_endTime;this.isNoAccele=_isNoAccele;
		// A random start phase stops balls created together from cycling colours in step.
		this.rainbowTimer=util.random(12);
	}
}
void opeRainbowBallList(){
	RainbowBall list=rainbowBallList.headAddress;
	while(list!=null){
		list.timer++;list.rainbowTimer++;
		float mag=Game.sinAccele(list.timer,list.endTime,2.2f);
		// isNoAccele replaces the eased curve with plain timer/endTime.
		if(list.isNoAccele==true){mag=(float)list.timer/list.endTime;}
		// Interpolates linearly from the start point to the window centre by mag.
		list.x=list.startX+(Global.windowSizeX/2f-list.startX)*mag;list.y=list.startY+(Global.windowSizeY/2f-list.startY)*mag;
		list.scale=1-mag;list.scale*=(1+(1-Game.sinDecele(list.timer,list.endTime,0))*2);
		if(list.timer>=list.endTime){
			list.isEnd=true;
		}
		if(list.next==rainbowBallList.headAddress){
			list=null;
		}else{
			list=list.next;
		}
	}
	list=rainbowBallList.headAddress;
	while(list!=null){
		if(list.isEnd==true){
			Global.linkDelete(list,rainbowBallList);
			list=rainbowBallList.headAddress;
		}else{
			list=list.next;
			if(list==rainbowBallList.headAddress){
				break;
			}
		}
	}
}
void drawRainbowBallList(){
	g.setRenderMode(1);
	RainbowBall list=rainbowBallList.headAddress;
	
	while(list!=null){
		{
			int rainbow=list.rainbowTimer;
			float alpha=rainbow%2==0?0.1f:1;
			// Colours cycle over 36 steps through 12 frames, rectG[11][33..44], advancing every
			// spd=3 ticks. Odd ticks draw at alpha 1 and even ticks at 0.1, so the ball flickers.
			int spd=3,tmp=(rainbow)%36,tmp2=  tmp/spd  +33;
			g.setColor(255,255,255,255*alpha);
			game.drawImageCenter(imgG[11],rectG[11][tmp2 ],list.x,list.y,list.scale);
			// cross-fade into the next rainbow frame
			tmp = (rainbow+spd)%36; tmp2=  tmp/spd +33;
			float alpha2;
			// The blend weight grows within the current step. For example, rainbow 7 draws frame
			// 35 fully and frame 36 at 1/3.
			if(tmp==0) alpha2=0; else alpha2=(float)(tmp%spd)/spd;
			g.setColor(255,255,255,255*alpha2*alpha);
			game.drawImageCenter(imgG[11],rectG[11][tmp2 ],list.x,list.y,list.scale);
		}
		
		if(list.next==rainbowBallList.headAddress){
			list=null;
		}else{
			list=list.next;
		}
	}
	g.setColor(255,255,255,255);
	g.setRenderMode(5);
}


///////////////////////////////////////////////////////////////////////
public void checkQTReviewStarTotal(){
	QTReviewStarTotal=0;QTPlayTimeTotal=0;QTPlayCtTotal=0;
	// Index i runs over the normal stages, then the Ex stages. Totals are rebuilt from zero on
	// every call, so each array must be at least as long as its count.
	for(int i=0;i<QTStageNumTotal+QTExStageNumTotal;i++){
		int ID=i;
		boolean isEx=false;
		if(ID>=QTStageNumTotal) {ID-=QTStageNumTotal;isEx=true;}
		// Every fifth stage (IDs 4, 9, 14...) has five star thresholds and the rest have three;
		// reviewStarScoreQT must hold at least that many. Each threshold met counts on its own.
		int num=3;if(ID%5==4) num=5;
		if(isEx==true){
			modeDataQTEx[ID].reviewStar=0;
			for(int j=0;j<num;j++){if(modeDataQTEx[ID].HiScore>=modeDataQTEx[ID].reviewStarScoreQT[j]){modeDataQTEx[ID].reviewStar++;QTReviewStarTotal++;}}
			QTPlayTimeTotal+=modeDataQTEx[ID].playTime;QTPlayCtTotal+=modeDataQTEx[ID].playCt;
		}else{
			modeDataQT[ID].reviewStar=0;
			for(int j=0;j<num;j++){if(modeDataQT[ID].HiScore>=modeDataQT[ID].reviewStarScoreQT[j]){modeDataQT[ID].reviewStar++;QTReviewStarTotal++;}}
			QTPlayTimeTotal+=modeDataQT[ID].playTime;QTPlayCtTotal+=modeDataQT[ID].playCt;
		}
	}
	// This method never clears the flag, so it stays true even if the totals later drop below 15.
	if(QTReviewStarTotal>=15){
		isReleaseGatya=true;
	}
}


public void setQTStageOpen(int ID,boolean isCreateAlert){
	modeDataQT[ID].rockTxt=null;
	modeDataQT[ID].isCreateAppearAlert=isCreateAlert;
}



void createOKAlert(String title,String mes){
	// A single OK button whose action does nothing.
	util.createAlert(
	new Utility.CreateAlertClass(title,mes,Game.str("ＯＫ"),null,null){
		@Override
		public	void ACTION1(){
		}
	}
	);//AlertBoxEnd
}

////////////////////////////////////////////////////////////////////////////////////////////



public float sinTimer(float spd,float timer){
	// One full sine period every spd ticks. For example, spd 60 with timer 15 gives sin(π/2) = 1.
	return Game.sin(3.1415927F*timer/(spd/2f));
}


public void drawImage(int texNo,int imgNo,float x,float y,float width,float height){
	g.drawImage(game.img[texNo],x,y,width,height, game.rect(texNo,imgNo,0), game.rect(texNo,imgNo,1), game.rect(texNo,imgNo,2), game.rect(texNo,imgNo,3));
}
public void drawImage(int texNo,int imgNo,float x,float y){
	// The default size is half the rect's pixels, so a 64x32 rect draws at 32x16. The other
	// no-size overloads follow the same rule.
	g.drawImage(game.img[texNo],x,y,game.rect(texNo,imgNo,2)/2,game.rect(texNo,imgNo,3)/2, game.rect(texNo,imgNo,0), game.rect(texNo,imgNo,1), game.rect(texNo,imgNo,2), game.rect(texNo,imgNo,3));
}

/** IMG_KIND: 0 = imgG/rectG, 1 = imgS/rectS, 2 = title images */
public void drawImage(int IMG_KIND,int texNo,int imgNo,float x,float y,float width,float height){
	// These are separate ifs, so any IMG_KIND other than 0, 1 or 2 draws nothing.
	if(IMG_KIND==0) g.drawImage(imgG[texNo],x,y,width,height,rectG[texNo][imgNo][0],rectG[texNo][imgNo][1],rectG[texNo][imgNo][2],rectG[texNo][imgNo][3]);
	if(IMG_KIND==1) g.drawImage(imgS[texNo],x,y,width,height,rectS[texNo][imgNo][0],rectS[texNo][imgNo][1],rectS[texNo][imgNo][2],rectS[texNo][imgNo][3]);
	if(IMG_KIND==2) g.drawImage(game.imgTitle[texNo],x,y,width,height,game.rectTitle(texNo,imgNo,0),game.rectTitle(texNo,imgNo,1),game.rectTitle(texNo,imgNo,2),game.rectTitle(texNo,imgNo,3));
}

public void drawImage(int IMG_KIND,int texNo,int imgNo,float x,float y){
	if(IMG_KIND==0) drawImage(IMG_KIND,texNo,imgNo,x,y,rectG[texNo][imgNo][2]/2,rectG[texNo][imgNo][3]/2);
	if(IMG_KIND==1) drawImage(IMG_KIND,texNo,imgNo,x,y,rectS[texNo][imgNo][2]/2,rectS[texNo][imgNo][3]/2);
	if(IMG_KIND==2) drawImage(IMG_KIND,texNo,imgNo,x,y,game.rectTitle(texNo,imgNo,2)/2,game.rectTitle(texNo,imgNo,3)/2);
}

public void drawImage(Texture2D img,int[] rect,float x,float y,float width,float height) {
	g.drawImage(img,x,y,width,height,rect[0],rect[1],rect[2],rect[3]);
}

public void drawImage(Texture2D img,int[] rect,float x,float y) {
	drawImage(img, rect, x, y, rect[2]/2f, rect[3]/2f);
}
public void drawImage(Texture2D img,int[] rect,float x,float y,float scale) {
	drawImage(img, rect, x, y, rect[2]*scale/2f, rect[3]*scale/2f);
}
public void drawImageScale(Texture2D img,int[] rect,float x,float y,float scaleX,float scaleY) {
	drawImage(img, rect, x, y, rect[2]*scaleX/2f, rect[3]*scaleY/2f);
}

/** angle is in degrees; the quad is rotated around (x,y) */
public void drawImageCenter(Texture2D img,int[] rect,float x,float y,float scaleX,float scaleY,float offsetX,float offsetY,float angle) {
	float width=rect[2]/2f,height=rect[3]/2f;
	float[]p=new float[]{
		x-width/2f*scaleX+offsetX*scaleX,y-height/2f*scaleY+offsetY*scaleY,
		x-width/2f*scaleX+offsetX*scaleX,height/2f*scaleY+y+offsetY*scaleY,
		width/2f*scaleX+x+offsetX*scaleX,height/2f*scaleY+y+offsetY*scaleY,
		width/2f*scaleX+x+offsetX*scaleX,y-height/2f*scaleY+offsetY*scaleY,
	};
	util.rotatPolygon(p,x,y,3.1415927F*angle/180f);
	g.drawImage(img, p, rect[0],rect[1],rect[2],rect[3]);
}
public void drawImageCenter(Texture2D img,int[] rect,float x,float y,float scaleX,float scaleY) {
	// The drawn size is rect*scale/2, so subtracting a quarter centres it. For example, a 100-wide
	// rect at scale 1 spans x-25 to x+25.
	drawImage(img,rect,x-rect[2]*scaleX/4,y-rect[3]*scaleY/4,rect[2]*scaleX/2,rect[3]*scaleY/2);
}
public void drawImageCenter(Texture2D img,int[] rect,float x,float y,float scale) {
	drawImage(img,rect,x-rect[2]*scale/4,y-rect[3]*scale/4,rect[2]*scale/2,rect[3]*scale/2);
}
public void drawImageCenter(Texture2D img,int[] rect,float x,float y) {
	drawImageCenter(img,rect,x,y,1);
}


/**
 * "0"左寄せ     "1"右寄せ      "2"中央ぞろえ
 */
public float drawNumber(int texNo,int startImNo,int value,float x,float y,String drawPositionStatus,float ofsetX){
	int len=(value+"").length();
	int tmp=0;
	// Digits come out least significant first, and the i-th goes to slot len-i-1. For example, 123
	// with ofsetX 10 and "0" puts 3 at x+20, 2 at x+10 and 1 at x. value must be non-negative: a
	// minus sign would count in len and give digit indices below startImNo.
	for(int i=0;i<len;i++,value /= 10){
		if(Game.isEqual(drawPositionStatus,"0")){tmp=(int)((len-i-1)*ofsetX);}
		if(Game.isEqual(drawPositionStatus,"1"))           {tmp=(int)((len-i-1)*ofsetX-len*ofsetX);}
		if(Game.isEqual(drawPositionStatus,"2"))           {tmp=(int)((len-i-1)*ofsetX-len*ofsetX/2f);}
		drawImage(texNo,startImNo+value%10,x+tmp,y,game.rect(texNo, startImNo, 2)/2,game.rect(texNo, startImNo, 3)/2);
	}
	// Returns the x after the last digit for "0" and the left edge x-len*ofsetX for "1". For "2"
	// it returns a width, not a position.
	return (!Game.isEqual(drawPositionStatus,"0"))?(Game.isEqual(drawPositionStatus,"1")?tmp+x:game.rect(texNo, startImNo, 2)*len/2)
												: len*ofsetX+x;
}
public float drawNumber(int texNo,int startImNo,int value,float x,float y,String drawPositionStatus){
	return drawNumber(texNo,startImNo,value,x,y,drawPositionStatus,game.rect(texNo, startImNo, 2)/2);
}
public float drawNumber(int texNo,int startImNo,int value,float x,float y){
	return drawNumber(texNo,startImNo,value,x,y,"0",game.rect(texNo, startImNo, 2)/2);
}



public float drawNumber(int IMG_KIND,int texNo,int startImNo,int value,float x,float y,String drawPositionStatus,float ofsetX){
	int len=(value+"").length(),tmp=0,tmpf=0;
	for(int i=0;i<len;i++,value /= 10){
		if(Game.isEqual(drawPositionStatus,"0")){tmp=(int)((len-i-1)*ofsetX);}
		if(Game.isEqual(drawPositionStatus,"1"))           {tmp=(int)((len-i-1)*ofsetX-len*ofsetX);}
		if(Game.isEqual(drawPositionStatus,"2"))           {tmp=(int)((len-i-1)*ofsetX-len*ofsetX/2f);}
		if(IMG_KIND==0){drawImage(IMG_KIND,texNo,startImNo+value%10,x+tmp,y,rectG[texNo][startImNo][2]/2,rectG[texNo][startImNo][3]/2);}
		if(IMG_KIND==1){drawImage(IMG_KIND,texNo,startImNo+value%10,x+tmp,y,rectS[texNo][startImNo][2]/2,rectS[texNo][startImNo][3]/2);}
		if(IMG_KIND==2){drawImage(IMG_KIND,texNo,startImNo+value%10,x+tmp,y,game.rectTitle(texNo,startImNo,2)/2,game.rectTitle(texNo,startImNo,3)/2);}
	}
	if(IMG_KIND==0){tmpf=rectG[texNo][startImNo][2]/2;}
	if(IMG_KIND==1){tmpf=rectS[texNo][startImNo][2]/2;}
	if(IMG_KIND==2){tmpf=game.rectTitle(texNo,startImNo,2)/2;}
	// Same return rule as the texture-number version; for "2" the result is len times half the
	// glyph width.
	return (Game.isEqual(drawPositionStatus,"0") ? len*ofsetX+x  : (!Game.isEqual(drawPositionStatus,"1") ? len*tmpf  : tmp+x));
}
public float drawNumber(int IMG_KIND,int texNo,int startImNo,int value,float x,float y,String drawPositionStatus){

	return (IMG_KIND==1)
			?drawNumber(IMG_KIND,texNo,startImNo,value,x,y,drawPositionStatus,rectS[texNo][startImNo][2]/2)
			:drawNumber(IMG_KIND,texNo,startImNo,value,x,y,drawPositionStatus,rectG[texNo][startImNo][2]/2);
}
public float drawNumber(int IMG_KIND,int texNo,int startImNo,int value,float x,float y){
	return drawNumber(IMG_KIND,texNo,startImNo,value,x,y,"0",rectS[texNo][startImNo][2]/2);
}

float drawScore(int value,float x,float y,String drawPositionStatus,int R,int G,int B,int A,float ofsetX){
	// Two passes: untinted glyphs from image 0 under render mode 1, then tinted glyphs from image
	// 12 one pixel down-right under mode 0. Only the second pass's return is used.
	g.setColor(255,255,255,A);
	g.setRenderMode(1);
	drawNumber(0,6,0,value,x,y,drawPositionStatus,ofsetX);
	g.setRenderMode(0);
	g.setColor(R,G,B,A);
	return drawNumber(0,6,12,value,x+1,y+1,drawPositionStatus,ofsetX);
}
/** "0"左寄せ     "1"右寄せ      "2"中央ぞろえ */
public float drawScore(int value,float x,float y,String drawPositionStatus,int R,int G,int B,int A){
	return drawScore(value, x, y, drawPositionStatus, R, G, B, A, rectG[6][0][2]/2);}
public float drawScore(int value,float x,float y,int R,int G,int B,int A){
	return drawScore(value, x, y, "0", R, G, B, A, rectG[6][0][2]/2);
}


public float drawString(String str, float x, float y,String fontName,String drawPositionStatus,int fontSize,float scale) {
	g.font_size = fontSize;
	if(str!=null){
		float len = g.getDebugStringWidth(str,fontName)*scale;
		int No = g.getDebugStringTexNo(str,fontName);
		float drawX=x;
		if(Game.isEqual(drawPositionStatus, "2"))  drawX -= (len/2f);
		if(Game.isEqual(drawPositionStatus, "1"))  drawX -= len;
		g.drawImage(
			g.debug_str_tex[No],
			drawX,y,
			g.debug_str_tex[No].getWidth()*scale,
			g.debug_str_tex[No].getHeight()*scale, 
			0, 0,
			g.debug_str_tex[No].getWidth(),
			g.debug_str_tex[No].getHeight());
		// Returns the end x for "0", the left edge for "1", and half the width, not a position,
		// for "2". A null str draws nothing and returns x.
		if(Game.isEqual(drawPositionStatus, "0")) x = x+len;
		else if(Game.isEqual(drawPositionStatus, "2")) x=0+len/2f;
		else if(Game.isEqual(drawPositionStatus, "1")) x=x-len;
	}
	return x;
}

public float drawString(String str, float x, float y,String fontName,String drawPositionStatus) {
	return drawString(str, x, y, fontName, drawPositionStatus, 20, 1);
}
public float drawString(String str, float x, float y,String drawPositionStatus) {
	return drawString(str, x, y,null, drawPositionStatus, 20, 1);
}

public void drawStringWithFrame(String str, float x, float y,String fontName,String drawPositionStatus,float R,float G,float B,float A,float R2,float G2,float B2,float A2){
	g.setColor(R2,G2,B2,A2);
	// The outline is three copies 1px right, down and diagonal, in the second colour and the
	// default font; the main text is then drawn over them.
	game.drawString(str,1+x,0+y,drawPositionStatus);
	game.drawString(str,0+x,1+y,drawPositionStatus);
	game.drawString(str,1+x,1+y,drawPositionStatus);
	g.setColor(R,G,B,A);
	game.drawString(str,x,y,fontName,drawPositionStatus);
	g.setColor(255,255,255,255);
	
}

public void drawStringWithFrame(String str, float x, float y,String drawPositionStatus,float R,float G,float B,float A,float R2,float G2,float B2,float A2){
	drawStringWithFrame(str, x, y,null,drawPositionStatus, R, G, B, A, R2, G2, B2, A2);
}
public void drawStringWithFrame(String str, float x, float y,float R,float G,float B,float A,float R2,float G2,float B2,float A2){
	drawStringWithFrame(str, x, y,null,"0", R, G, B, A, R2, G2, B2, A2);
}

float drawStringSpecifiedWidth(String txt,float x,float y,float w,String fontName,String position) {
	// measure off screen first, then shrink to fit the width w
	float width=drawString(txt, 0, Global.screenMaxY*2, null,"0"),mag=1;
	// Text narrower than w is never enlarged. For example, width 200 into w 150 gives mag 0.75, so
	// the scale is 75.
	if(width>w) mag=w/(float)width;
	g.setScale( x,y, 100*mag, 100*mag );
	float drawString = drawString(txt, x, y,null,position);
	// Restore 100% scale so that later drawing is unaffected.
	g.setScale(drawString,y, 100,100);
	return drawString;
}


public float scrollAlpha(float pos){
	float value=0;
	// The result is 1 at pos 0, falling linearly to 0 at ±orijinalScreenSizeX, and 0 beyond. For
	// example, a width of 960 with pos 240 gives 0.75.
	if( pos>=0 && pos<=Global.orijinalScreenSizeX){
		value=(Global.orijinalScreenSizeX-pos)/Global.orijinalScreenSizeX;
	}
	if( pos>=-Global.orijinalScreenSizeX && pos<0){
		value=(Global.orijinalScreenSizeX+pos)/Global.orijinalScreenSizeX;
	}
	return value;
}
public void setColor(int value) {
	// Alpha gets the same value as the colour channels.
	g.setColor(value, value, value, value);
}
public void setColor(float value) {
	g.setColor(value, value, value, value);
}

}
