package selvevik.app.flyyyHero;

import jp.obdeTia.Game;
import jp.obdeTia.Texture2D;
import jp.pelmeLor.HeroGlobal;

import play_billing.purchase.Purchase;

/**
 * Game entry that fills the shop tables in hg before handing over to the hero setup.
 */
public class Main extends Game
{
	HeroGlobal hg = null;

	/**
	 * Order matters here: base setup first, then Setting.heroDataSet, then the shop tables, and
	 * hg.first_init_hero() only after every table is filled.
	 */
	@Override
	public void first_init()
	{
		super.first_init();
		
		Setting.heroDataSet(global);

		hg.shopGraphicID = new int[][]{
		{ 0	,0	,1	,-86, -54},
		{ 0	,5	,6	,-107, -54},
		{ 0	,2	,3	,-84, -54},
		{ 0	,4	,4	,-84, -54},
		};
		
		// In every row the first value equals the number of entries after it, e.g. {4, 0, 1, 2, 3}
		// holds four entries and {1, 3} holds one.
		hg.shopID =
			new int[][]{
			{ 1, 0 },
			{ 1, 1 },
			{ 1, 2 },
			{ 1, 3 },
			{ 1, 3 },
			{ 1, 3 },
			{ 1, 3 },
			{ 1, 3 },
			{ 4, 0, 1, 2, 3 },
			{ 4, 1, 2, 3, 3 },
			{ 4, 0, 2, 3, 3 },
			{ 4, 0, 1, 3, 3 },
			{ 4, 0, 3, 3, 3 },
			{ 4, 1, 3, 3, 3 },
			{ 4, 2, 3, 3, 3 },
			{ 4, 3, 3, 3, 3 },
			};		

			// Row i here, row i of shopDiscliption and product index i in the loop below must
			// describe the same product, so reordering one list means reordering the others.
			hg.shopManagement =	new HeroGlobal.ShopManagement[]{
			new HeroGlobal.ShopManagement("ID01",45423,100),
			new HeroGlobal.ShopManagement("ID02",714134,100),
			new HeroGlobal.ShopManagement("ID03",414334,100),
			new HeroGlobal.ShopManagement("ID04",614143,100),
			new HeroGlobal.ShopManagement("ID05",45432,100),
			new HeroGlobal.ShopManagement("ID06",5414514,100),
			new HeroGlobal.ShopManagement("ID07",1451,100),
			new HeroGlobal.ShopManagement("ID08",45141,100),
                
			new HeroGlobal.ShopManagement("ID09",173451,200),
			new HeroGlobal.ShopManagement("ID10",41461,200),
			new HeroGlobal.ShopManagement("ID11",123423,200),
			new HeroGlobal.ShopManagement("ID12",713457,200),
			new HeroGlobal.ShopManagement("ID13",34562,200),
			new HeroGlobal.ShopManagement("ID14",8245,200),
			new HeroGlobal.ShopManagement("ID15",90217,200),
			new HeroGlobal.ShopManagement("ID16",7481910,200),
        							
			};

		// each row: id, English title and 3 lines, Japanese title and 3 lines, Korean title and 3 lines
		String[][] shopDiscliption = {	
			{"id01",
			"《HELL MODE》","Sudden climax!!"
			,"endless stage that pull no punches!!"
			,"Very cool Mode!"
			,"《ジゴク!!モード》","勘と経験で切り抜けろ！","いきなりクライマックス!?(;`((工)´)ﾉ","容赦なきエンドレスモード！"//jp
			,"《HELL MODE》","느닷없이 최절정! (;`((工)´)ﾉ","직감과 경험으로 진행!","용서없는 무한 모드!"}//kr

			,{"id02",
			"《S.HELL MODE》","NOOOooooOOOOoOOoo!!"
			,"if You can activate the brain cells,you survive!"
			,"Extremely hard game !!"
			,"《S.ジゴク!!モード》","1cmに全てをかける！？","脳細胞をフル稼働させ直感で生き残れ！","１発でも決められれば神!?ヽ(ﾟ(Д))ﾟ;)ﾉ！"//jp
			,"《S.HELL MODE》","\uc73c\uc544\uc544\uc544\uc544\uc544\uc544\uc544\uc544\uc544\uc544\uc544\uc544\uc544\uc544\uc544","1cm에 올인! ?","1 발로도 결정되면 신ヽ(`(Д))´;)ﾉ이건 무리게—임!!"}//kr

			,{"id03",
			"《ADs REMOVE》","Won't show ads.","It clears screen.",""
			,"《広告かいじょ！》","画面すっきり！","ゲーム中のバナー広告などが","表示されなくなるよ！"//jp
			,"《광고 해제!》","화면이 깔끔!","광고가 표시되지 않아요!",""}//kr

			,{"id04",
			"《CONTINUE HEART》","You can continue ","one more time."
			,""
			,"《禁断のコンティニュー》","コンティニューできる上限回数が","1回増えるよ！","使ってもなくならないよ！"//jp
			,"《금단의 이어하기》","이어하기가 가능한 상한 횟수가 ","한번 늘어요!",""}//kr

			,{"id05",
			"《CONTINUE HEART》","You can continue ","one more time."
			,""
			,"《禁断のコンティニュー》","コンティニューできる上限回数が","1回増えるよ！","使ってもなくならないよ！"//jp
			,"《금단의 이어하기》","이어하기가 가능한 상한 횟수가 ","한번 늘어요!",""}//kr

			,{"id06",
			"《CONTINUE HEART》","You can continue ","one more time."
			,""
			,"《禁断のコンティニュー》","コンティニューできる上限回数が","1回増えるよ！","使ってもなくならないよ！"//jp
			,"《금단의 이어하기》","이어하기가 가능한 상한 횟수가 ","한번 늘어요!",""}//kr

			,{"id07",
			"《CONTINUE HEART》","You can continue ","one more time."
			,""
			,"《禁断のコンティニュー》","コンティニューできる上限回数が","1回増えるよ！","使ってもなくならないよ！"//jp
			,"《금단의 이어하기》","이어하기가 가능한 상한 횟수가 ","한번 늘어요!",""}//kr

			,{"id08",
			"《CONTINUE HEART》","You can continue ","one more time."
			,""
			,"《禁断のコンティニュー》","コンティニューできる上限回数が","1回増えるよ！","使ってもなくならないよ！"//jp
			,"《금단의 이어하기》","이어하기가 가능한 상한 횟수가 ","한번 늘어요!",""}//kr

			,{"id09",
			"《PREMIUM PACKAGE》","《HELL MODE》《S.HELL MODE》","《ADs REMOVE》《CONTINUE HEART》","All included !!"
			,"《限定！プレミアムパック》","《ジゴク!!モード》《S.ジゴク!!モード》","《広告かいじょ！》《禁断のコンティニュー》","ぜんぶまとめたお得パック！"//jp
			,"《한정! 프리미엄 패키지》","《HELL MODE》《S.HELL MODE》","《광고 해제!》《금단의 이어하기》","전부 합쳐 저렴한 패키지!"}//kr

			,{"id10",
			"《PREMIUM PACKAGE》","《S.HELL MODE》《ADs REMOVE》","《CONTINUE HEART》《CONTINUE HEART》","All included !!"
			,"《限定！プレミアムパック》","《S.ジゴク!!モード》《広告かいじょ！》","《禁断のコンティニュー》《禁断のコンティニュー》","ぜんぶまとめたお得パック！"//jp
			,"《한정! 프리미엄 패키지》","《S.HELL MODE》《광고 해제!》","《금단의 이어하기》《금단의 이어하기》","전부 합쳐 저렴한 패키지!"}//kr

			,{"id11",
			"《PREMIUM PACKAGE》","《HELL MODE》《ADs REMOVE》","《CONTINUE HEART》《CONTINUE HEART》","All included !!"
			,"《限定！プレミアムパック》","《ジゴク!!モード》《広告かいじょ！》","《禁断のコンティニュー》《禁断のコンティニュー》","ぜんぶまとめたお得パック！"//jp
			,"《한정! 프리미엄 패키지》","《HELL MODE》《광고 해제!》","《금단의 이어하기》《금단의 이어하기》","전부 합쳐 저렴한 패키지!"}//kr

			,{"id12",
			"《PREMIUM PACKAGE》","《HELL MODE》《S.HELL MODE》","《CONTINUE HEART》《CONTINUE HEART》","All included !!"
			,"《限定！プレミアムパック》","《ジゴク!!モード》《S.ジゴク!!モード》","《禁断のコンティニュー》《禁断のコンティニュー》","ぜんぶまとめたお得パック！"//jp
			,"《한정! 프리미엄 패키지》","《HELL MODE》《S.HELL MODE》","《금단의 이어하기》《금단의 이어하기》","전부 합쳐 저렴한 패키지!"}//kr

			,{"id13",
			"《PREMIUM PACKAGE》","《HELL MODE》《CONTINUE HEART》","《CONTINUE HEART》《CONTINUE HEART》","All included !!"
			,"《限定！プレミアムパック》","《ジゴク!!モード》《禁断のコンティニュー》","《禁断のコンティニュー》《禁断のコンティニュー》","ぜんぶまとめたお得パック！"//jp
			,"《한정! 프리미엄 패키지》","《HELL MODE》《금단의 이어하기》","《금단의 이어하기》《금단의 이어하기》","전부 합쳐 저렴한 패키지!"}//kr

			,{"id14",
			"《PREMIUM PACKAGE》","《S.HELL MODE》《CONTINUE HEART》","《CONTINUE HEART》《CONTINUE HEART》","All included !!"
			,"《限定！プレミアムパック》","《S.ジゴク!!モード》《禁断のコンティニュー》","《禁断のコンティニュー》《禁断のコンティニュー》","ぜんぶまとめたお得パック！"//jp
			,"《한정! 프리미엄 패키지》","《S.HELL MODE》《금단의 이어하기》","《금단의 이어하기》《금단의 이어하기》","전부 합쳐 저렴한 패키지!"}//kr

			,{"id15",
			"《PREMIUM PACKAGE》","《ADs REMOVE》《CONTINUE HEART》","《CONTINUE HEART》《CONTINUE HEART》","All included !!"
			,"《限定！プレミアムパック》","《広告かいじょ！》《禁断のコンティニュー》","《禁断のコンティニュー》《禁断のコンティニュー》","ぜんぶまとめたお得パック！"//jp
			,"《한정! 프리미엄 패키지》","《광고 해제!》《금단의 이어하기》","《금단의 이어하기》《금단의 이어하기》","전부 합쳐 저렴한 패키지!"}//kr

			,{"id16",
			"《PREMIUM PACKAGE》","《CONTINUE HEART》《CONTINUE HEART》","《CONTINUE HEART》《CONTINUE HEART》","All included !!"
			,"《限定！プレミアムパック》","《禁断のコンティニュー》《禁断のコンティニュー》","《禁断のコンティニュー》《禁断のコンティニュー》","ぜんぶまとめたお得パック！"//jp
			,"《한정! 프리미엄 패키지》","《금단의 이어하기》《금단의 이어하기》","《금단의 이어하기》《금단의 이어하기》","전부 합쳐 저렴한 패키지!"}	//kr
       
        };

			// register each product's texts and price with the store, keyed by product name
			for(int i = 0; i < hg.store.PRODUCT_COUNT; i ++){
				// Each description row must hold exactly 13 strings (id plus English, Japanese and
				// Korean blocks of title and three lines each), since indexes 0 to 12 are read; a
				// shorter row throws.
				Purchase.PurchaseData pd = new Purchase.PurchaseData(
				shopDiscliption[i][0]
			, hg.shopManagement[i].priceHerdCording 
			, shopDiscliption[i][1]
			, shopDiscliption[i][2]
			, shopDiscliption[i][3]
			, shopDiscliption[i][4]
			, shopDiscliption[i][5]
			, shopDiscliption[i][6]
			, shopDiscliption[i][7]
			, shopDiscliption[i][8]
			, shopDiscliption[i][9]
			, shopDiscliption[i][10]
			, shopDiscliption[i][11]
			, shopDiscliption[i][12]);

				// Only the first product gets isDoCancel set to false; every other product keeps
				// the constructor's value.
				if(i == 0){
					pd.isDoCancel = false;
				}		
				// The map is keyed by productName, so two products with the same name would leave
				// only the later one registered.
				hg.store.purchaseData.put(hg.shopManagement[i].productName, pd);
				
			}
			// One counter slot per registered product, indexed like the loop above.
			hg.shopSell = new int[hg.store.PRODUCT_COUNT];
			
			img = new Texture2D[1];
			imgTitle = new Texture2D[1];

		hg.first_init_hero();
	}
	
}
