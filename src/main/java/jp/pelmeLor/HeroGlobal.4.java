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

public class HeroGlobal {
  public int hellFlag;
  public int shopFlag;
  public int firstHellFlag;
  public int firstSHellFlag;
  public int[] rankCardNum;

  int noTouchPRCt = 0;
  
  
  public int nonShop;
  public int shopOpenScore;
  public int trialHellAlert;
  public int trialSHellAlert;
  public int trialHell;
  public int trialSHell;
  public int trialContinue;
  
  public int HiScore1;
  public int versionUpAlert;
  public int getHellAlertFlag;
  public int getSHellAlertFlag;

  public static int[] backGroundR;
  public static int[] backGroundG;
  public static int[] backGroundB;
  public static int[] backGroundA;
  public static int[] backSpiderR;
  public static int[] backSpiderG;
  public static int[] backSpiderB;
  public static int[] backSpiderA;

  public int twitterIntroductionFlag;

  public static float[][] fog;
  public static int globalFogAlpha;

  public ShopManagement[] shopManagement;

  public static int[][][] rectG;
  
  public static int playMode;

  public static boolean isMainVisible;
  public static boolean isChaVisible;

  public static int mainTimer;

  public static int scene;

  public static int deadFlag;

  public static int localize;//0=jpU 1=eng

  public static boolean isContinueFadeFlag;
  public int continueFadeX;

  public float titleFadeTimer;



  private boolean isSP = false;
  
  public int graveBoyonTimer;
  public int ghostStayTime;
  public int ghostAnimeNum;
  public int playTime;

  public boolean isRankCardShow;
  public float HiScorePosX;

  public int startingCt;//起動回数カウント
  public int reviewAppFlag;

  public static int playModeScrollX;
  public float playModeScrollPow;
  public int shopScrollPow;
  public int nextGoodsDistance;

  public int shopSelect;
  public int shopPortrait1;
  public int shopPortrait2;
  public int shopPortrait3;
  public int shopPortrait4;

  int PRkind;
  int PRColorKind;
  int PRTimer;

  public boolean isContinueTempPlus;

  public int heartPresentStat;

  public int shopAlert;

  public boolean isSoldOut;

  public int playCountNormal;
  public int playCountHell;
  public int playCountSHell;
  public int playCountTotal;

  static final int[][] PRColorList = { { 140, 255, 140 }, { 140, 140, 255 }, { 255, 255, 140 }, { 255, 140, 255 },
      { 140, 255, 255 }, };

  public String[] modeName = new String[3];

  public int continueNum;
  public int continueMax;
  public int shopCount;

  public int shopSell[];
  public Texture2D[] imgG = new Texture2D[11];

  public boolean HiScoreFlag;

  public int score;

  public float[][] reviewStar;
 

  Global global;
  Game game;
  GraphicsUtil g;
  Sound sound;
  GameCenter gameCenter;
  Utility util;
  public Purchase store;
  AdController adCtr;

  public void create_shop() {
    if (!game.create_shop_selfMake()) {
      shopCount = 0;
      
      for (int i = 0; i < store.PRODUCT_COUNT; i++) {
        // shopSell must hold at least PRODUCT_COUNT entries. The -1 marks unused slots.
        shopSell[i] = -1;
      }
      // This path lists every product in use, in index order, with none of the unlock rules.
      if(global.local.isSP ){
        for (int i = 0; i < store.PRODUCT_COUNT; i++) {
          if(store.productIsUse[i]){
            shopSell[shopCount] = i;
            shopCount++;
          }
        }
        return;
      }
  
      // 解放済みのモードは購入済み扱いにする
      if((hellFlag>=1 && trialHell<0) ||reviewAppFlag==1){
        store.isProductPurchase[0]=true;
      }
      if(hellFlag>=2 && trialSHell<0){
        store.isProductPurchase[1]=true;
      }
      
      for (int i = 0; i < store.PRODUCT_COUNT; i++) {
  
        // When nonShop is 2 or 3, or product 0 is not in use, products 0, 8, 10, 11 and 12 are
        // left out. When nonShop is 1 or 3, or product 1 is not in use, products 1, 8, 9, 11 and
        // 13 are left out.
        if(
            ((nonShop!=2&&nonShop!=3&& (store.productIsUse[0]))||( i !=0 && i !=8 && i !=10&& i!=11 && i!=12)) && 
            ((nonShop!=1&&nonShop!=3&& (store.productIsUse[1]))||( i !=1 && i !=8 && i !=9 && i!=11 && i!=13)) && 
            (store.productIsUse[i])
            ){
        
          if(store.isProductPurchase[i] && (i<3||i>=7)){
            shopSell[shopCount] = i;
            shopCount++;
          } else {
            if (i == 0) {
              shopSell[shopCount] = i;
              shopCount++;
            }
            
            // Super hell is offered only after hell mode is owned.
            if (i == 1 && store.isProductPurchase[0]){
              shopSell[shopCount] = i;
              shopCount++;
            }
        
            if (i == 2) {
              shopSell[shopCount] = i;
              shopCount++;
            }
        
            // コンティニュー商品(3〜7)は一つだけ並べる
            if (i >= 3 && i <= 7) {
              if(store.isProductPurchase[i] && i!=7){
        
              } else {
                shopSell[shopCount] = i;
                shopCount++;
                // Setting i to 7 makes the loop's i++ move on to 8. Only one continue product is
                // listed: the first one from 3 to 6 that is not owned, or 7 if 3 to 6 are all
                // owned.
                i=7;
              }
            }
        
            if (i >= 8 && i <= 15) {
              // tmp counts how many of the single products 0 to 2 are owned. Bundles 8 to 11
              // depend on that count.
              int tmp = 0;
              for (int j = 0; j <= 2; j++) {
                if (store.isProductPurchase[j]) {
                  tmp++;
                }
              }
        
              // Each bundle is offered only if its continues still fit under the cap of 5. Bundle
              // 8 needs 1, bundles 9 to 11 need 2, bundles 12 to 14 need 3 and bundle 15 needs 4.
              // For example, continueMax 3 leaves room for 2, so bundles 12 to 15 are hidden.
              if (i == 8 && tmp == 0 && 5 - continueMax >= 1) {
                shopSell[shopCount] = i;
                shopCount++;
              }
              if (i == 9 && tmp == 1 && store.isProductPurchase[0] && 5 - continueMax >= 2) {
                shopSell[shopCount] = i;
                shopCount++;
              }
              if (i == 10 && tmp == 1 && store.isProductPurchase[1] && 5 - continueMax >= 2) {
                shopSell[shopCount] = i;
                shopCount++;
              }
              if (i == 11 && tmp == 1 && store.isProductPurchase[2] && 5 - continueMax >= 2) {
                shopSell[shopCount] = i;
                shopCount++;
              }
        
              if (i == 12 && (!store.isProductPurchase[0]) && 5 - continueMax >= 3) {
                shopSell[shopCount] = i;
                shopCount++;
              }
              if (i == 13 && (!store.isProductPurchase[1]) && (store.isProductPurchase[0]) && 5 - continueMax >= 3) {
                shopSell[shopCount] = i;
                shopCount++;
              }
              if (i == 14 && (!store.isProductPurchase[2]) && 5 - continueMax >= 3) {
                shopSell[shopCount] = i;
                shopCount++;
              }
        
              if (i == 15 &&  5 - continueMax >= 4) {
                shopSell[shopCount] = i;
                shopCount++;
              }
        
            }
          }
        }
      }
    }
  }

  public void check_kakin() {
    if(!isSP && !game.check_kakin_selfMake()){
      if(reviewAppFlag==1){
        store.isProductPurchase[0]=true;
      }
      hellFlag = 0;
      continueMax = 0;
      
      // Rebuilds hellFlag and continueMax from the purchase flags on every call.
      for (int i = 0; i < store.PRODUCT_COUNT; i++) { 
        
        // Every product listed here includes hell mode. Product 1 and the super hell bundles also
        // unlock product 0, and any of them ends the hell trial.
        if(
            (i == 0 || i == 8 || i == 10|| i==11 || i==12 ||
                i==1 || i==9 || i==13) && store.isProductPurchase[i]  
            ){
          store.isProductPurchase[0] = true;
          if(hellFlag==0){
            hellFlag = 1;
          }
          //trialFlag排他的解消
          trialHell = -2;
          trialHellAlert = -1;
          // 101 is kept as it is. first_init_hero turns a saved 100 into 101 at startup.
          if(!(getHellAlertFlag==101)){
            getHellAlertFlag=-1;
          }
        }
        
        if((i == 1 || i == 8 || i == 9 || i==11 || i==13)  && store.isProductPurchase[i]) {
          store.isProductPurchase[1] = true;
          hellFlag = 2;
          //trialFlag排他的解消
          trialSHell = -2;
          trialSHellAlert = -1;
          if(!(getSHellAlertFlag==101)){
            getSHellAlertFlag=-1;
          }
        }
          
        // Products 2, 8, 9, 10 and 14 remove ads. The "Ads" file keeps that state across launches
        // and is cleared only when it was saved as 1 and nothing here is owned.
        if((i==2 || i==8 || i==9 || i==10|| i==14) ){
          if(store.isProductPurchase[i] || store.isProductPurchase[2]){
            store.isProductPurchase[2]=true;
            util.openFileForWriteOneInt("Ads", 1);
            adCtr.setIsUserBuyAdsDelete(true);
          } else {
            Number num = util.openFileForReadOneValue("Ads");
            if(num!=null && num.intValue()==1){
              util.openFileForWriteOneInt("Ads", 0);
              adCtr.setIsUserBuyAdsDelete(false);
              if(game.isShopScene && Global.windowSizeX > Global. windowSizeY){
                adCtr.stopAdsense(true);
              }
            }
          }
        }
        
        
        // Product 8 is both a hell bundle and a one-continue product, so it falls in this 3 to 8
        // range.
        if(i>=3&& i<=8 && store.isProductPurchase[i]) {
          continueMax++;
        }
        if(i>=9&& i<=11 && store.isProductPurchase[i]) {
          continueMax+=2;
        }
        if(i>=12&& i<=14 && store.isProductPurchase[i]) {
          continueMax+=3;
        }
        if(i==15 && store.isProductPurchase[i]){
          continueMax+=4;
        }
          

        
          
        // The cap is applied on each pass, so continueMax never goes above 5. For example,
        // products 3, 4 and 12 give 1+1+3 = 5.
        if(continueMax>=5){
          continueMax = 5;
        }
        
        if(continueMax>0){
          trialContinue = -2;
        }


      }
      
      
      // An active trial raises hellFlag even when the mode is not bought. The super hell check
      // runs second, so it wins.
      if(trialHell>0){
        hellFlag = 1;
      }
      if(trialSHell>0){
        hellFlag = 2;
      }
      
      if(hellFlag==1 && firstHellFlag==0){
        firstHellFlag = 1;
      }
      data_save();
    }
  }


  public void check_soldOut() {
    if(!game.check_soldout_selfMake()){
      isSoldOut=false;
      if(global.local.isSP ){
        if(store.isProductPurchase[shopSell[shopSelect]]){
          isSoldOut = true;
        }
      return;
      }
      
      
      if( shopSell[shopSelect]==0 && (hellFlag>=1&&trialHell<0)) {
        isSoldOut = true;
      }
      
      if( shopSell[shopSelect]==1 && (hellFlag>=2&&trialSHell<0)) {
        isSoldOut = true;
      }
      
      // Continue products are sold out once continueMax reaches the cap of 5.
      if( (shopSell[shopSelect]>=3 && shopSell[shopSelect]<=7) && continueMax>=5 ){
        isSoldOut = true;
      }

      for (int i = 0; i < store.PRODUCT_COUNT; i++) {
        
        if(shopSell[shopSelect] == 2 && (i == 2 || i == 8 || i == 9 || i==10|| i==14)  && store.isProductPurchase[i]) {
          isSoldOut = true;
        }          
      }
        
      if( shopSell[shopSelect]>=8 && (store.isProductPurchase[shopSell[shopSelect]])){
        isSoldOut = true;
      }
    }
  }

  void purchase_product(int productID) {
    util.openFileForWriteOneInt("tmp"+store.productName[productID], store.productSaveDataInteger[productID]);
    util.openFileForWriteOneInt("tmp"+store.productName[productID]+"tmp", 2);
  }


  public void first_init_hero() {
    if(Global.isLocation_Japan){
      localize=0;
    } else {
      localize=1;
    }
    

    if (global.isLandScape) {
      game.setTitleAdIconPos(-70, Global.orijinalScreenSizeY - 160, 0, Global.orijinalScreenSizeY - 160);
    } else {
      game.setTitleAdIconPos( -70, Global.orijinalScreenSizeY - 160 - 47, 0, Global.orijinalScreenSizeY - 160 - 47);
    }

    g.setFontMasterPositionY(null, -3);


    // Product definitions must be copied into the store before store.init().
    for(int i=0; i<store.PRODUCT_COUNT; i++){
      store.productName[i]=shopManagement[i].productName;
      store.productSaveDataInteger[i]=shopManagement[i].productSaveDataInteger;
      store.productIsUse[i] = shopManagement[i].isUse;
    }
    store.init();
    g.font_size = 20;
    g.makeDebugMathString(20);

    data_load();

    load_main();

    if (getHellAlertFlag == 100) {
      getHellAlertFlag = 101;
    }
    if (getSHellAlertFlag == 100) {
      getSHellAlertFlag = 101;
    }

    if (twitterIntroductionFlag == 0) {
      twitterIntroductionFlag = 50;
      data_save();
    }

    // playMode is held to the unlocked modes unless a super hell alert is pending.
    if (playMode > hellFlag && getSHellAlertFlag == 0) {
      playMode = hellFlag;
    }
    // Each mode sits one screen width to the right of the one before it.
    playModeScrollX = (int) (playMode * Global.orijinalScreenSizeX);

    backGroundR[0] = 255;
    backGroundG[0] = 255;
    backGroundB[0] = 255;
    backGroundA[0] = 255;
    backGroundR[1] = 255;
    backGroundG[1] = 0;
    backGroundB[1] = 0;
    backGroundA[1] = 255;
    backGroundR[2] = 0;
    backGroundG[2] = 0;
    backGroundB[2] = 0;
    
    backGroundA[2] = 38;

    backSpiderR[0] = 0;
    backSpiderG[0] = 0;
    backSpiderB[0] = 255;
    backSpiderA[0] = 255;
    backSpiderR[1] = 0;
    backSpiderG[1] = 0;
    backSpiderB[1] = 0;
    backSpiderA[1] = 255;
    backSpiderR[2] = 255;
    backSpiderG[2] = 255;
    backSpiderB[2] = 255;
    backSpiderA[2] = 255;

    if (global.isLandScape) {
      nextGoodsDistance = 300;
      shopScrollPow = 70;
    } else {
      nextGoodsDistance = 220;
      shopScrollPow = 50;
    }

    PRTimer = 0;
    mainTimer = 0;
    titleFadeTimer = 15;
    scene = 0;
    PRkind = util.random(3);
    PRColorKind = util.random(Game.arrayLength(PRColorList));

    modeName[0] = Global.isLocation_Japan ? "ノーマルモード" : "NORMAL MODE";
    modeName[1] = Global.isLocation_Japan ? "ジゴクモード" : "HELL MODE";
    modeName[2] = Global.isLocation_Japan ? "S.ジゴクモード" : "S.HELL MODE";

    game.first_init2();

    // These builds start with one continue, and a heartPresentStat of -2 adds one more.
    if (global.local.isAmazon || global.local.isSP) {
      continueMax = 1;
    }

    if (heartPresentStat == -2) {
      continueMax = continueMax + 1;
    }
    
    if(!isSP){
      // Marks continue products 3 onward as owned, one for each point of continueMax. check_kakin
      // resets continueMax to 0 and recounts it from these flags, so without this the count would
      // be lost. For example, continueMax 2 marks products 3 and 4.
      for(int i=0 ; i<continueMax; i++){
        store.isProductPurchase[i+3]=true;
      }
    }
    
    // Runs after data_load, so the saved purchase flags decide hellFlag and continueMax.
    check_kakin();
    
    if(hellFlag>=1 && firstHellFlag==0 && (nonShop==0 || nonShop==1)){
      firstHellFlag=1;
    }
    
    if(hellFlag==2 && firstSHellFlag==0 && (nonShop==0 || nonShop==2)){
      firstSHellFlag=1;
    }

    isMainVisible = false;

    isContinueFadeFlag = false;
    continueFadeX = 568;

    if (global.isPortrait) {
      shopPortrait1 = 35;
      shopPortrait2 = 62;
      shopPortrait3 = 84;
      shopPortrait4 = 70;
    } else {
      shopPortrait4 = 0;
      shopPortrait3 = 0;
      shopPortrait2 = 0;
      shopPortrait1 = 0;
    }
    
    for(int i=0 ; i<3; i++){
      rankCardNum[i] = gameCenter.GKgetCardRank[i];
    }

    if (!global.local.isAmazon && !global.local.isSP) {
      shopFlag = 1;
      shopAlert = -1;
      data_save();
    }

    // This runs once, because versionUpAlert is saved straight away. It raises the hell alert for
    // players whose high score already reaches shopOpenScore.
    if (hellFlag == 0 && versionUpAlert == 0) {
      if (HiScore1 >= shopOpenScore) {
        getHellAlertFlag = 10;
      }
      versionUpAlert = 1;
      util.setPreferencesInt("data", "versionUpAlert", versionUpAlert);
    }

    startingCt++;

    sound.loadSE("hero_menu_ok",1100);
    game.setOkSENo(1100);

    sound.loadSE("hero_explose_chara",1101);
    sound.loadSE("hero_dead",1102);
    sound.loadSE("hero_start_stereo",1103);
    sound.loadSE("hero_continue_stereo",1104);
    sound.loadSE("hero_backto_title",1105);
    sound.loadSE("hero_grave_boyon",1106);
        
    // Five sound ids share each sample, one for each of the five reviewStar entries.
    sound.loadSE("hero_review_star1_stereo",1300);
    sound.loadSE("hero_review_star1_stereo",1301);
    sound.loadSE("hero_review_star1_stereo",1302);
    sound.loadSE("hero_review_star1_stereo",1303);
    sound.loadSE("hero_review_star1_stereo",1304);

    sound.loadSE("hero_review_star2_stereo",1305);
    sound.loadSE("hero_review_star2_stereo",1306);
    sound.loadSE("hero_review_star2_stereo",1307);
    sound.loadSE("hero_review_star2_stereo",1308);
    sound.loadSE("hero_review_star2_stereo",1309);

    gameCenter.setGetSound("hero_card_get",1107);
    
    setTextureHeroGlobal();
    loadGlobalTexture();
    
    game.loadTexture(imgG);
    for(int i=0; i<Game.arrayLength(imgG); i++){
      g.drawImage(imgG[i], 0, 1024, 1024, 1024, 0, 0, 1024, 1024);
    }
    
    game.setTexture(game.img, Game.arrayLength(game.img), "t");
    // Index 0 is not loaded in this loop.
    for(int i = 1 ; i<Game.arrayLength(game.img) ;i++){
      game.loadTexture(game.img, i);
    }
    
    loadTitleTexture();
    
  }

  public void start_init() {
      // A pending unlock alert is shown instead of starting the game. The start only happens when
      // no alert applies.
      if(playMode==1 && hellFlag==0 && getHellAlertFlag==11){
        showAlertGetHellReview();
      } else if(playMode==2 && hellFlag==1 && getSHellAlertFlag==11){
        showAlertGetSHellReview();
      } else if(playMode==2 && hellFlag==1 && getSHellAlertFlag==51 && trialSHell<=0){
        showAlertGetSHellTwitter();
      } else {

        loadMainTexture();
        
        util.setAlertAdIconShow(false);
        
       
        scene = 1;

        mainTimer = 0;
        util.hideNewAppIcon_and_loading();

        isChaVisible = true;
        deadFlag = 0;
        playModeScrollPow = 0;
        HiScorePosX = 0;

        isMainVisible = true;


        for (int i = 0; i < 5; i++) {
          reviewStar[i][0] = 0;
        }

        // A continue keeps the score, play time and continue count of the run, so the reset below
        // is skipped.
        if (isContinueFadeFlag) {

        } else {
          sound.play(1103);// hero_start_stereo

          playTime = 0;
          score = 0;
          HiScoreFlag = false;
          continueNum = continueMax;

          if (isContinueTempPlus) {
            continueNum += 1;
          }

          // The last trial play sets the trial to -1 and drops hellFlag if the mode was not
          // bought. The play that is starting still runs in that mode.
          if (playMode == 1 && trialHell > 0) {
            trialHell -= 1;
            if (trialHell == 0) {
              trialHell = -1;
              if(!store.isProductPurchase[0]){
                hellFlag = 0;
              }
            }
          }
          if (playMode == 2 && trialSHell > 0) {
            trialSHell -= 1;
            if (trialSHell == 0) {
              trialSHell = -1;
              if(!store.isProductPurchase[1]){
                hellFlag = 1;
              }
            }
          }

          // The counters stop at 2000000000, below Integer.MAX_VALUE (2147483647), so the
          // increment cannot overflow.
          playCountTotal++;
          if(playCountTotal>2000000000){
            playCountTotal = 2000000000;
          }
          
          if(playMode==0){
            playCountNormal++;
            if(playCountNormal>2000000000){
              playCountNormal = 2000000000;
            }
          }
          if(playMode==1){
            playCountHell++;
            if(playCountHell>2000000000){
              playCountHell = 2000000000;
            }
          }
          if(playMode==2){
            playCountSHell++;
            if(playCountSHell>2000000000){
              playCountSHell = 2000000000;
            }
          }

          if (globalFogAlpha > 0) {
            for (int i = 0; i < fog.length; i++) {
              // Integer division spreads the fog layers. For example, with fog.length 5, fog[i][0]
              // is 20+20i and fog[i][3] is 300-50i.
              fog[i][0] = 100/fog.length+ 100/fog.length * i;
              fog[i][2] = Global.windowSizeY/2.0F - 100 + (Global.orijinalScreenSizeY/2.0F + 100) / fog.length * i;
              fog[i][3] = 300 - 250/fog.length * i;
              fog[i][4] = util.random(4);
              // fog[i][3] is used as a percentage scale. x is randomised across the screen width
              // plus a margin scaled by that percentage.
              fog[i][1] = Global.screenMinX - rectG[6][48][2] / 2 *(fog[i][3]/100)
                  + util.random(Global.orijinalScreenSizeX  + rectG[6][48][2] / 2 *(fog[i][3]/100)) + util.random(rectG[6][48][2] / 2 *(fog[i][3]/100));
            }
          }
          game.checkScore.clear();
          // A heart present state of 1 or 10 changes to 2 once a fresh play starts.
          if(heartPresentStat==1 || heartPresentStat==10){
            heartPresentStat = 2;
          }
        }
        g.font_size = 20;
        game.game_init();

        // A first-unlock state of 2 lasts for one start only.
        if (firstHellFlag == 2) {
          firstHellFlag = -1;
        }
        if (firstSHellFlag == 2) {
          firstSHellFlag = -1;
        }
        
        graveBoyonTimer = 0;
        ghostStayTime=0;
        ghostAnimeNum=0;
        isRankCardShow=false;
        noTouchPRCt++;
        data_save();
        return;
    }
  }
  
}
