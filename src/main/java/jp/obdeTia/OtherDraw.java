/*
 * Draws the frontmost alert, which is the entry before the head of the circular dialog list, over
 * the whole screen each frame. Each frame it fades and zooms the alert in and out, lays out and
 * hit-tests its setting rows and up to three buttons, and runs their actions. It also removes
 * alerts that have finished closing and pauses ads while any alert exists. touches() turns motion
 * events into the shared touch, touch2, isTouch and isTouchScene fields. mainLoop() then consumes
 * those fields through imageDialog() and clears isTouch, so a press is handled in exactly one
 * frame.
 */
package jp.obdeTia;

import android.view.MotionEvent;

import java.util.ArrayList;

//アラート等画面全体に描く関数

public class OtherDraw {

	/**
	 * Number of frames a slow alert spends fading in only its dark background before the dialog
	 * itself starts to appear; both alpha and scale formulas subtract it from cnt.
	 */
	private static int invisibleCtOfSlow = 22;
	private Game game;				//ゲームクラス
	private GraphicsUtil graphics;	//グラフィッククラス
	private Global global;
	private Utility util;
	private JudgeUtil judge;
	/**
	 * Position where the current press began; moved to -1000 after a setting row fires so that the
	 * button check later in the same frame does not also match it.
	 */
	public Global.CGPoint touch = new Global.CGPoint(0, 0);
	/**
	 * Live finger position; touches() sets it to 0 on release and a forced tap sets it to -1, and
	 * both values signal the release branch in imageDialog().
	 */
	public Global.CGPoint touch2 = new Global.CGPoint(0, 0);
	boolean isTouch = false;
	boolean isTouchScene = false;
	/**
	 * 0 means no ad icons have been requested, -1 means icons are disabled, and a positive value
	 * is the handle returned by setAdIcon; this file never resets -1, so icon creation is not
	 * retried after that.
	 */
	public int adIconNum = 0;

	//ゲームクラス、グラフィッククラス等の初期化
	public void init(Global _global) {
		global = _global;
		game = _global.game;
		util = _global.util;
		graphics = _global.g;
		judge = _global.judge;
	}

	/**
	 * isTouch is cleared only after drawing, so a tap recorded by touches() is seen by exactly one
	 * frame of hit-testing.
	 */
	public void mainLoop() {
		imageDialog();
		isTouch = false;
	}


	private void drawImageDialog(int No, float x, float y, float w, float h) {
		graphics.drawImage(game.dialogImg, x, y, w, h, util.dialogRect[No][0], util.dialogRect[No][1], util.dialogRect[No][2], util.dialogRect[No][3]);
	}

	/**
	 * Opening: alpha = cnt/6 clamped to 1; a slow alert first subtracts 22, so alpha stays at or
	 * below 0 until cnt passes 22. Closing: with t = endCnt clamped to 6, alpha = 1 - (t/3 -
	 * t²/36); t=3 gives 0.25, and t=6 gives 0.
	 */
	public float getImageDialogAlpha() {
		float tmpf;
		Utility.CreateAlertClass head = util.dialogList.headAddress;
		if (head == null) return 0;

		float alpha = 0;
		Utility.CreateAlertClass list = head.prev;
		if (list.endCnt < 0) {
			tmpf = list.cnt;
			if (list.isSlow) {
				tmpf = list.cnt - invisibleCtOfSlow;
			}
			if (tmpf > 6) tmpf = 6;
			alpha = 1f * (tmpf / 6);
		} else {
			tmpf = list.endCnt;
			if (tmpf > 6) tmpf = 6;
			alpha = 1f - (0.33333334f * tmpf - 0.027777778f * tmpf * tmpf);
		}
		return alpha;
	}

	/**
	 * Every call eases list.scale 7% toward 1, so calling it also advances that state. In a normal
	 * opening, startScale 1.5 eases to 1 over 12 frames: cnt 0 gives 1.5 and cnt 6 gives
	 * 1.5-0.42-0.08*0.75 = 1.02. Past max100 it returns a flat 100. Closing shrinks to 1-(0.4-0.2)
	 * = 0.8 at endCnt 6.
	 */
	public float getImageDialogScale() {
		float tmpScale = 0;
		float tmpf;
		Utility.CreateAlertClass head = util.dialogList.headAddress;
		if (head == null) return 0;
		Utility.CreateAlertClass list = head.prev;

		list.scale += (1 - list.scale) * 0.07f;
		if (list.endCnt < 0) {
			float startSale = 1.5f;
			if (list.isSlow) {
				startSale = 2.2f;
			}

			int max500 = 6, max100 = 12;		//max100はmax500より大きい値にする
			float cnt500 = list.cnt, cnt100 = list.cnt;
			if (list.isSlow) {
				max500 = 45;
				max100 = max500 + 36;
			}
			if (cnt500 > max500) cnt500 = max500;
			if (cnt100 > max100) cnt100 = max100;
			if (list.isSlow) {
				tmpScale = startSale - (startSale - 1) * 0.84f * Game.sinAccele(cnt500 - invisibleCtOfSlow, max500 - invisibleCtOfSlow, 4);
				tmpScale -= (startSale - 1) * 0.16f * Game.sinDecele(cnt100 - invisibleCtOfSlow, max100 - invisibleCtOfSlow, 3);
			} else {
				tmpScale = startSale - (startSale - 1) * 0.84f * cnt500 / max500 * (2 - cnt500 / max500) - (startSale - 1) * 0.16f * cnt100 / max100 * (2 - cnt100 / max100);
			}
			if (list.cnt > max100) return 100;
		} else {
			tmpf = list.endCnt;
			tmpScale = 1 - (0.4f * tmpf / 6 - 0.2f * tmpf * tmpf / 36f);
		}
		return list.scale * 100 * tmpScale;
	}

	/**
	 * Only the newest alert is drawn and animated; older ones below it stay in the list until it
	 * closes.
	 */
	private void imageDialog() {
		if (util.dialogList.headAddress == null || game.isRankingScene) return;
		if (util.isAlertVisible == false) return;

		Utility.CreateAlertClass list = util.dialogList.headAddress.prev;
		graphics.setScale(0, 0, 100, 100);
		graphics.setOrigin(0, 0);
		graphics.font_size = 16;
		float alpha = getImageDialogAlpha();
		float tmpf;
		// A slow alert's background ramps in over its first 22 frames; the dialog content switches
		// to getImageDialogAlpha() at the later check.
		if (list.isSlow) {
			tmpf = list.cnt;
			if (tmpf > invisibleCtOfSlow) tmpf = invisibleCtOfSlow;
			alpha = 1f * (tmpf / invisibleCtOfSlow);
		}
		// A double alert draws its backdrop at full backColorAlpha at once instead of fading it
		// with the dialog.
		if (list.isDoubleAlert) {	//1回重ねるタイプ
			graphics.setColor(0, 0, 0, list.backColorAlpha);
			graphics.fillRect(-Global.gapRetina4X, -Global.gapRetina4Y, Global.orijinalScreenSizeX, Global.orijinalScreenSizeY);
		} else {
			graphics.setColor(0, 0, 0, list.backColorAlpha * alpha);
			graphics.fillRect(-Global.gapRetina4X, -Global.gapRetina4Y, Global.orijinalScreenSizeX, Global.orijinalScreenSizeY);
		}
		graphics.setColor(255, 255, 255, 255);
		if (list.isSlow) {
			alpha = getImageDialogAlpha();
		}

		boolean isVertically = false;

		ArrayList<String> mesArray = new ArrayList<String>();
		int titleStrNum = 0;
		int space = 0;
		if (list.title != null) {
			// The -1 limit keeps trailing empty strings, so blank lines still take a 20px row;
			// empty rows are only skipped when text is drawn.
			String[] sps = list.title.split("\n", -1);
			for (int i = 0; i < sps.length; i++) {
				mesArray.add(sps[i]);
			}
			titleStrNum = sps.length;
			if (list.mes != null) {
				// 7px gap placed between the title and message lines, used only when both are
				// present.
				space = 7;
			}
		}
		if (list.mes != null) {
			String[] sps = list.mes.split("\n", -1);
			for (int i = 0; i < sps.length; i++) {
				mesArray.add(sps[i]);
			}
		}
		{
		// Each setting entry adds one more text row, and later that row is also a tappable strip;
		// the settings list is circular, so the walk stops on returning to its head.
		Utility.CreateAlertClass.Setting list2 = list.settingList.headAddress;
		while (list2 != null) {
			mesArray.add(list2.mes);
			if (list2.next != list.settingList.headAddress) {
				list2 = list2.next;
			} else {
				list2 = null;
			}
		}
		}

		// Frame height is the top cap's half-height plus 20 per text row, the title gap, and the
		// bottom cap's half-height; dialog images are drawn at half their rect size throughout.
		float mainFlameHeight = util.dialogRect[0][3] / 2 + mesArray.size() * 20 + space + util.dialogRect[1][3] / 2;
		float allDialogHeight = mainFlameHeight;
		if (isVertically == false) {
			allDialogHeight += list.buttonOffsetY + util.dialogRect[list.imgNo[0]][3] / 2;
		} else {
			allDialogHeight += (list.buttonOffsetY + util.dialogRect[list.imgNo[0]][3] / 2) * 3;
		}
		float topY = list.mainFlameOffsetY + (Global.windowSizeY - allDialogHeight) / 2f;

		//アイコン更新画面が表示されている場合はアイコン更新を非表示にする
		if (global.titleUpperView.isShowIconView() || global.titleUpperView.isShow()) {
			util.hideNewAppIcon();
		}

		// endCnt stays negative while the alert is open; setting it to 0 starts the 6-frame close.
		if (list.endCnt < 0) {			//終了前(ボタンタップ時に終了カウントがプラスになり、終了)

			//初期化(1回目だけ処理)
			if (list.cnt == 0) {
				if (global.local.isSP) {
					adIconNum = -1;
				}
				if (adIconNum == 0) {
					int size = 70;
					if (global.isLandScape) {
						// In landscape, two 70px icons are placed at the left and right screen
						// edges, vertically 65px above centre, with horizontal offsets of ±90.
						float[][] pos = {{-Global.gapRetina4X, Global.windowSizeY / 2f - 30 - 35, size, size}, {Global.windowSizeX + Global.gapRetina4X - size, Global.windowSizeY / 2f - 30 - 35, size, size}};
						float[][] aPos = {{-90, 0}, {90, 0}};
						adIconNum = global.adCtr.setAdIcon(pos, aPos, 2, 10);
					} else {
						adIconNum = -1;
					}

				}
				global.adCtr.hideAllBanner();
				global.adCtr.hideAdIcon();

				//初期化
				list.tapButtonNo = -1;
				touch = Global.CGPointMake(0, 0);

				if (isVertically == false) {

					float buttonStartX = 0;
					int buttonNum = 0, ctf = 0;
					// Sums the half-widths of the present buttons; ctf becomes the leftover frame
					// width, divided by 6 for two buttons and by 2 for three. For example, two
					// buttons 200 wide in a 560-wide frame give a sum of 200 and ctf = 60. They
					// then sit at centre-160 and centre+60.
					for (int i = 0; i < 3; i++) {
						if (list.button[i] != null) {
							buttonNum++;
							buttonStartX += util.dialogRect[list.imgNo[i]][2] / 2;
						}
					}
					if (buttonStartX < util.dialogRect[0][2]) {
						ctf = (int)(util.dialogRect[0][2] - buttonStartX);
					}
					if (buttonNum == 2) {
						ctf /= 6;
					}
					if (buttonNum == 3) {
						ctf /= 2;
					}
					buttonStartX = Global.windowSizeX / 2f - buttonStartX / 2;

					for (int i = 0; i < 3; i++) {
						if (list.button[i] != null) {
							list.buttonPosX[i] = buttonStartX;
							list.buttonPosY[i] = topY + mainFlameHeight + list.buttonOffsetY;
							buttonStartX += util.dialogRect[list.imgNo[i]][2] / 2;
							if (buttonNum != 1 && i == 0) {
								list.buttonPosX[i] -= ctf;
							}
							if ((buttonNum == 2 && i == 1) || (buttonNum == 3 && i == 2)) {
								list.buttonPosX[i] += ctf;
							}
						}
					}
				} else {
					int maxNo = 3;
					for (int i = 0; i < 3; i++) {
						if (list.imgNo[i] > maxNo) maxNo = list.imgNo[i];		//最もサイズの大きい画像のみ利用
					}
					for (int i = 0; i < 3; i++) {
						list.imgNo[i] = maxNo;
						list.buttonPosX[i] = Global.windowSizeX / 2f - util.dialogRect[list.imgNo[i]][2] / 2 / 2;
						list.buttonPosY[i] = topY + mainFlameHeight + list.buttonOffsetY + (util.dialogRect[list.imgNo[i]][3] / 2 + list.buttonOffsetY) * i;
					}
				}

			}
			if (list.tapCnt >= 0) list.tapCnt++;

			// Setting rows are hit-tested as strips the frame's full width and 40px tall. Row
			// indexes start after the title and message lines, so y matches where the row's text
			// is drawn.
			if (list.tapButtonNo < 0 && isTouch) {
				int i = titleStrNum + (list.mes != null ? list.mes.split("\n", -1).length : 0);
				Utility.CreateAlertClass.Setting list2Tmp = list.settingList.headAddress;
				while (list2Tmp != null) {
					float y = topY + mainFlameHeight / 2 + list.mesOffsetY + i * 20 - ((mesArray.size() - 1) * 20 + space) / 2 - 10 + (i >= titleStrNum ? space : 0);
					if (judge.point_box(touch.x, touch.y, Global.windowSizeX / 2f - util.dialogRect[0][2] / 2, y - 10, util.dialogRect[0][2], 40)) {
						list2Tmp.ACTION();
						if (!list2Tmp.isNoAction) {
							global.sound.play(game.okSENo);
							touch.x = touch.y = -1000;
							// If the action pushed another alert, this frame stops here, because
							// the list now has a different frontmost entry.
							if (util.dialogList.headAddress != null && list != util.dialogList.headAddress.prev) {
								return;
							}
						}
					}
					i++;
					if (list2Tmp.next != list.settingList.headAddress) {
						list2Tmp = list2Tmp.next;
					} else {
						list2Tmp = null;
					}
				}
			}

			// Drops a held button when the touch that holds it no longer belongs to the alert
			// scene.
			if (!isTouchScene && list.tapButtonNo >= 0 && (touch2.x > 0 || touch2.y > 0)) {
				list.tapButtonNo = -1;
				isTouch = false;
			}

			// A forced button press sets touch2 to -1, so the release branch below fires it in the
			// same frame.
			if (list.forceTapButtonNo >= 0) {
				list.tapButtonNo = list.forceTapButtonNo;
				touch2.x = touch2.y = -1;
			}

			//触れていない
			if (list.tapButtonNo < 0 && isTouch) {
				for (int i = 0; i < 3; i++) {
					// Buttons accept taps in their half-size rect extended 20px upward; each frame
					// a press moves through three states: pressed, held, and released.
					if (list.button[i] != null && judge.point_box(touch.x, touch.y, list.buttonPosX[i], list.buttonPosY[i] - 20, util.dialogRect[list.imgNo[i]][2] / 2, util.dialogRect[list.imgNo[i]][3] / 2 + 20)) {
						list.tapButtonNo = i;
						list.tapCnt = 0;
						touch2.x = touch.x;
						touch2.y = touch.y;
					}
				}

			//触れている
			} else if (list.tapButtonNo >= 0 && touch2.x > 0 && touch2.y > 0) {
				// Moving the finger more than 50px outside the button cancels the press.
				if (!judge.point_box(touch2.x, touch2.y, list.buttonPosX[list.tapButtonNo] - 50, list.buttonPosY[list.tapButtonNo] - 50, util.dialogRect[list.imgNo[list.tapButtonNo]][2] / 2 + 100, util.dialogRect[list.imgNo[list.tapButtonNo]][3] / 2 + 100)) {
					list.tapButtonNo = -1;
					list.tapCnt = -1;
				}

			//離された時
			} else if (list.tapButtonNo >= 0 && touch2.x <= 0 && touch2.y <= 0) {
				global.sound.play(game.okSENo);
				if (list.tapButtonNo == 0) list.ACTION1();
				if (list.tapButtonNo == 1) list.ACTION2();
				if (list.tapButtonNo == 2) list.ACTION3();
				//アクションで別のアラートが追加された場合はこのアラートを削除して処理を止める
				if (util.dialogList.headAddress != null && list != util.dialogList.headAddress.prev) {
					Global.allLinkDelete(list.settingList); Global.linkDelete(list, util.dialogList);
					graphics.setScale(0, 0, 100, 100); graphics.setOrigin(0, 0); graphics.font_size = 20;
					return;
				}

				list.endCnt = 0;
			}

		}
		
		// Eight one-pixel offsets draw a black outline, then the final (0,0) entry draws white
		// text on top.
		int frame[][] = { {-1, -1}, {-1, 1}, {1, -1}, {1, 1}, {1, 0}, {0, 1}, {-1, 0}, {0, -1}, {0, 0} };
		// A slow alert draws only its backdrop until cnt reaches 22.
		if(list.isSlow && list.cnt < invisibleCtOfSlow){
			list.cnt++;
			return;
		}
		// Zooms everything drawn after this about the screen centre.
		graphics.setScale(Global.windowSizeX / 2f, Global.windowSizeY / 2f, getImageDialogScale(), getImageDialogScale());
		// A row of 7 mini cards, 53px apart, starting 161px left of centre and sitting 20px above
		// the dialog; cards above the stored rank show image 8 instead of their own face.
		if(global.gameCenter.showNonShowLeaderboardAlertNo >= 0){
			for(int i = 0; i < 7; i++){
				int _x = (int)(Global.windowSizeX / 2f - 161 + 53 * i);
				int _y = (int)(topY - 16 - 4);
				graphics.setColor(255 * alpha, 255 * alpha, 255 * alpha, 255 * alpha);
				graphics.setRenderMode(1);
				game.drawImageCenter(game.miniCardImg, Game.miniCardRect[7], _x, _y, 4f);
				graphics.setRenderMode(5);
				if(global.gameCenter.GKgetCardRank[global.gameCenter.showNonShowLeaderboardAlertNo] < i)
					game.drawImageCenter(game.miniCardImg, Game.miniCardRect[8], _x, _y, 1.0309278f);
				else game.drawImageCenter(game.miniCardImg, Game.miniCardRect[i], _x, _y, 1.0309278f);
			}
		}
		// A pressed button is drawn dimmed, then its image No+3 is drawn on top; label text is
		// shrunk horizontally to fit the button width minus the padding in rect[4].
		for (int i = 2; i >= 0; i--) {
			if (list.button[i] == null) continue;
			int No = list.imgNo[i];
			float x = list.buttonPosX[i];
			float y = list.buttonPosY[i];
			graphics.setRenderMode(5);
			if (list.tapButtonNo == i) {
				graphics.setColor(100 * alpha, 100 * alpha, 100 * alpha, 100 * alpha);
				drawImageDialog(No, x, y, util.dialogRect[No][2] / 2, util.dialogRect[No][3] / 2);
				graphics.setColor(255 * alpha, 255 * alpha, 255 * alpha, 255 * alpha);
				drawImageDialog(No + 3, x, y, util.dialogRect[No][2] / 2, util.dialogRect[No][3] / 2);
			} else {
				graphics.setColor(255 * alpha, 255 * alpha, 255 * alpha, 255 * alpha);
				drawImageDialog(No, x, y, util.dialogRect[No][2] / 2, util.dialogRect[No][3] / 2);
			}
			graphics.setRenderMode(0);

			//ボタンの文字を描画
			if (!list.button[i].equals("")) {
				float w = graphics.getDebugStringWidth(list.button[i], list.fontName);
				float scale = 1;
				if (w > util.dialogRect[No][2] / 2 - util.dialogRect[No][4]) {
					scale = (util.dialogRect[No][2] / 2 - util.dialogRect[No][4]) / w;
				}
				float h = graphics.getDebugStringHeight(list.button[i], null);
				Texture2D img = graphics.debug_str_tex[graphics.getDebugStringTexNo(list.button[i], list.fontName)];
				for (int j = 0; j < frame.length; j++) {
					if (j == frame.length - 1) {
						if (list.tapButtonNo == i) {
							graphics.setColor(255, 255, 255, 100 * alpha);
						} else {
							graphics.setColor(255, 255, 255, 255 * alpha);
						}
					} else {
						// alpha to the fifth power makes the outline fade out faster than the
						// text.
						graphics.setColor(0, 0, 0, 255 * alpha * alpha * alpha * alpha * alpha);
					}
					graphics.drawImage(img, util.dialogRect[No][2] / 2 / 2 + x - w * scale / 2 + frame[j][0], y - 1 + list.buttonMesOffsetY + util.dialogRect[No][3] / 2 / 2 - h / 2 + frame[j][1], img.getWidth() * scale, img.getHeight(), 0, 0, img.getWidth(), img.getHeight());
				}
			}
		}
		//ダイアログを描画
		graphics.setRenderMode(5);
		graphics.setColor(255 * alpha, 255 * alpha, 255 * alpha, 255 * alpha);
		tmpf = topY;
		// Each frame piece is drawn as a left half and a mirrored right half with negative width:
		// top cap, a middle stretched to the text height, then the bottom cap.
		drawImageDialog(0, Global.windowSizeX / 2f - util.dialogRect[0][2] / 2, tmpf, util.dialogRect[0][2] / 2, util.dialogRect[0][3] / 2);
		drawImageDialog(0, Global.windowSizeX / 2f + util.dialogRect[0][2] / 2, tmpf, -util.dialogRect[0][2] / 2, util.dialogRect[0][3] / 2);
		tmpf += util.dialogRect[0][3] / 2;
		int No = 2;
		drawImageDialog(No, Global.windowSizeX / 2f - util.dialogRect[No][2] / 2, tmpf, util.dialogRect[No][2] / 2, mesArray.size() * 20 + space);
		drawImageDialog(No, Global.windowSizeX / 2f + util.dialogRect[No][2] / 2, tmpf, -util.dialogRect[No][2] / 2, mesArray.size() * 20 + space);
		tmpf += mesArray.size() * 20 + space;
		No = 1;
		drawImageDialog(No, Global.windowSizeX / 2f - util.dialogRect[No][2] / 2, tmpf, util.dialogRect[No][2] / 2, util.dialogRect[No][3] / 2);
		drawImageDialog(No, Global.windowSizeX / 2f + util.dialogRect[No][2] / 2, tmpf, -util.dialogRect[No][2] / 2, util.dialogRect[No][3] / 2);
		graphics.setRenderMode(0);
		for (int i = 0; i < mesArray.size(); i++) {
			if (mesArray.get(i).equals("")) continue;
			if (list.title != null && i < titleStrNum) {
				graphics.font_size = 20;
			} else {
				graphics.font_size = 16;
			}
			float w = graphics.getDebugStringWidth(mesArray.get(i), list.fontName);
			float scale = 1;
			if (w > util.dialogRect[0][2] / 2 * 2 - util.dialogRect[0][4]) {
				scale = (util.dialogRect[0][2] / 2 * 2 - util.dialogRect[0][4]) / w;
			}
			Texture2D img = graphics.debug_str_tex[graphics.getDebugStringTexNo(mesArray.get(i), list.fontName)];
			float h = img.contentSize.height;
			for (int j = 0; j < frame.length; j++) {
				if (j == frame.length - 1) {
					graphics.setColor(255, 255, 255, 255 * alpha);
				} else {
					graphics.setColor(0, 0, 0, 255 * alpha * alpha * alpha * alpha * alpha);
				}
				// Centres the whole text block in the frame: half the block height
				// ((rows-1)*20+space) is subtracted, and rows after the title are pushed down by
				// the gap.
				float y = topY + mainFlameHeight / 2 + list.mesOffsetY + i * 20 - ((mesArray.size() - 1) * 20 + space) / 2 - h / 2 + frame[j][1] + (i >= titleStrNum ? space : 0);
				graphics.drawImage(img, Global.windowSizeX / 2f - w * scale / 2 + frame[j][0], y, img.getWidth() * scale, img.getHeight(), 0, 0, img.getWidth(), img.getHeight());
			}
		}

		game.drawImageDialogOver(alpha);

		list.cnt++;
		graphics.setScale(0, 0, 100, 100);
		graphics.setOrigin(0, 0);
		graphics.font_size = 20;

		//終了カウントを+にする
		Utility.CreateAlertClass list2 = util.dialogList.headAddress;
		while (list2 != null) {
			if (list2.endCnt >= 0) list2.endCnt++;
			if (list2.endCnt == 1) {
				if (Global.getLinkNum(util.dialogList) == 1) {
					deleteAdIcon();
				}
			}
			if (list2.next != util.dialogList.headAddress) {
				list2 = list2.next;
			} else {
				list2 = null;
			}
		}

		//完全にアラートが終了していたらダイアログリンクから削除
		list2 = util.dialogList.headAddress;
		// Removes at most one fully faded alert per frame; the loop breaks because deletion
		// changes the list it walks.
		while (list2 != null) {
			if (list2.endCnt >= 6) {
				Global.allLinkDelete(list2.settingList);
				Global.linkDelete(list2, util.dialogList);
				break;
			} else {
				if (list2.next != util.dialogList.headAddress) {
					list2 = list2.next;
				} else {
					list2 = null;
				}
			}
		}

		//アラートが無くなったら広告を再開する
		if (util.dialogList.headAddress == null) {
			isTouchScene = false;
			Trace.log("adTrace", "アラート閉じる 広告再開");

			global.adCtr.showAdIcon();
			if (global.adCtr.isAdRun() && !global.adCtr.isAdStop) {
				global.adCtr.showAllBanner();
			} else {
				global.adCtr.setAdPause(false);
			}
		}
	}

	//アイコンを閉じる
	private void deleteAdIcon() {
		// Resetting to 0 lets the next alert's first frame request icons again.
		if (adIconNum > 0) {
			float[][] p = {{-100, 0}, {100, 0}};
			global.adCtr.deleteAdIcon(p, adIconNum, 10);
			adIconNum = 0;
		}
	}

	public void touches(Global.mMotionEvent event) {
		//コードの見やすさのため取得
		int action = event.action;
		// Extracts the pointer index from the action bits; fingers beyond the device's supported
		// count are ignored.
		int fingerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		Global.CGPoint p;

		if (fingerIndex >= global.local.multiTouchMaxCount) return;

		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_DOWN:	//タッチ
			//アラートが表示されていたらボタン以外に触れても無効
			if (util.dialogList.headAddress != null && util.isAlertVisible == true) {
				// Taps are ignored once the head alert is closing past frame 3, and while it is
				// still zoomed above 102%. In that zoom case isTouchScene is set, but no tap is
				// recorded.
				if (util.dialogList.headAddress != null && util.dialogList.headAddress.endCnt > 3) {
					isTouchScene = false;
					isTouch = false;
				} else if (getImageDialogScale() > 102) {
					isTouchScene = true;
				} else {
					p = event.point.get(fingerIndex);
					touch2.x = touch.x = p.x;
					touch2.y = touch.y = p.y;
					isTouchScene = true;
					isTouch = true;
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:		//タッチ終わり
			if (isTouchScene) {
				// Zeroing touch2 is the release signal that the button state machine waits for.
				touch2.x = 0;
				touch2.y = 0;
			}
			p = event.point.get(fingerIndex);
			break;
		case MotionEvent.ACTION_MOVE:	//タッチ移動
			if (isTouchScene) {
				p = event.point.get(fingerIndex);
				touch2.x = p.x;
				touch2.y = p.y;
			}
			break;
		}

	}

}
