/*
 * Fetches remote ad, icon and server data and routes each reply to a handler chosen by the name of
 * the request that started it. Public initWith methods set methodName and call either execute,
 * which downloads a URL on an AsyncTask and reads it as text lines or, when the URL ends in an
 * image extension, as a Drawable, or executePost, which sends key/value pairs through
 * Game.PostDataUtility. The callbacks test methodName with type() to decide whether to parse ad
 * CSV rows, title ad entries, server settings or player-data replies into the shared Global lists
 * and views. methodName and NotificationString belong to the instance and each request overwrites
 * them, so setTitleAdData starts a fresh instance for each icon download. Static helpers pick an
 * ad app by weighted rotation.
 */
package jp.obdeTia;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class WebDataGetUtility {
	private Global global;
	/**
	 * Holds the icon or app name of the last image request; setTitleIcon matches it against
	 * imgName, setTitleUpperView looks up the AppData by it, and the failure trace prints it.
	 */
	private String NotificationString = "";
	/**
	 * Name of the request in flight; every callback dispatches on it, so starting a second request
	 * on this instance before the first replies changes where the first reply is routed.
	 */
	private String methodName = "";
	public WebDataGetUtility(Global _global) {
		this.global = _global;
	}
	
	/**
	 * Empty hook that onPostExecuteDrawable calls for initWithLoadImage, on the UI thread; an
	 * overriding subclass receives the loaded image here.
	 */
	public void success(Drawable draw){}

    public void initWithGetAdCSVData(){
		// The first true flag wins, in the order isAP, isSP, isAmazon; with none set the default
		// CSV is fetched.
		if(global.local.isAP){
			execute("initWithGetAdCSVData", "http://ap.gamestudio.example/php/newApp/adData_a_ap.csv");
		}else if(global.local.isSP){
			execute("initWithGetAdCSVData", "http://ap.gamestudio.example/php/newApp/adData_a_sp.csv");
		}else if(global.local.isAmazon){
			execute("initWithGetAdCSVData", "http://ap.gamestudio.example/php/newApp/adData_kindle.csv");
		}else{
			execute("initWithGetAdCSVData", "http://ap.gamestudio.example/php/newApp/adData_a.csv");
		}
	}
	public void initWithGetTitleAdData(){
        executePost("initWithGetTitleAdData", "http://ap.gamestudio.example/php/newApp/getTitleAd.php");
	}
	/**
	 * The .jpg suffix makes execute decode the reply as a Drawable, and setTitleIcon attaches it
	 * while still in the background step.
	 */
	private void initWithGetTitleIconImage(String iconName){
		this.NotificationString=iconName;
        execute("initWithGetTitleIconImage", "http://ap.gamestudio.example/php/newApp/icon/" + iconName + ".jpg");
	}
	/**
	 * On success the image goes to titleUpperView.setUpperView; on a null or failed download
	 * titleUpperView.loadFail runs instead.
	 */
	public void initWithGetTitleUpperIcon(String appName){
		this.NotificationString=appName;
        execute("initWithGetTitleUpperIcon", "http://ap.gamestudio.example/php/newApp/icon/" + appName + ".jpg");
	}
    /**
     * Only URLs ending in gif, jpg, png or jpeg are decoded as images and reach success; any other
     * URL is read as text lines, which onPostExecuteArray only traces.
     */
    public void initWithLoadImage(String ULR) {
        execute("initWithLoadImage", ULR);
    }
    /**
     * Sends four pairs; local is "jp" for Japan, otherwise "kr" for Korea, otherwise "en";
     * setOtherValue parses the reply.
     */
    public void initWithGetOtherValue() {
        executePost("initWithGetOtherValue",
                "http://ap.gamestudio.example/php/otherValueSet.php",
                "appName", global.local.APPIDENTIFIER,
                "platform", (global.local.isAmazon ? "k" : "a"),
                "local", (Global.isLocation_Japan ? "jp" : (Global.isLocation_Korea ? "kr" : "en")),
                "version", ("" + global.versionNo));
    }

    /**
     * Callers pass alternating keys and values; the Make reply is checked by setUserDataInit,
     * while onPostCompleted has no branch for the UPDATE request.
     */
    public void initWithPostPlayerDataMake(String... s) {
        executePost("initWithPostPlayerDataMake", "http://ap.gamestudio.example/php/playerDataMake.php", makePostData(s));
    }
    public void initWithPostPlayerDataUPDATE(String... s) {
        executePost("initWithPostPlayerDataUPDATE", "http://ap.gamestudio.example/php/playerDataUPDATE.php", makePostData(s));
    }
    /**
     * Copies the caller's pairs and appends two more, e.g. {"score","10"} becomes
     * {"score","10","UUID",uuid,"appName",id}; an even-length input stays even, which executePost
     * needs.
     */
    private String[] makePostData(String... s) {
        String[] s2 = new String[s.length + 4];
        for (int i = 0; i < s.length; i++) {
            s2[i] = s[i];
        }
        int i = 0;
        s2[s.length + i++] = "UUID";
        s2[s.length + i++] = global.uuid;
        s2[s.length + i++] = "appName";
        s2[s.length + i++] = global.local.APPIDENTIFIER;
        return s2;
    }


	//以下共通処理
    private boolean type(String _methodName) {
        // Returns false whenever either name is null.
        return (this.methodName != null && _methodName != null ? this.methodName.equals(_methodName) : false);
    }

    /**
     * Runs from the PostDataUtility SUCCESS callback; the branches are independent checks on the
     * same name.
     */
    private void onPostCompleted(Game.PostDataUtility pd) {
        Trace.trace("onPostCompleted " + methodName, " res=" + pd.data);
        if (type("initWithGetTitleAdData")) {
            setTitleAdData(pd);
        }
        if (type("initWithGetOtherValue")) {
            setOtherValue(pd);
        }
        if (type("initWithPostPlayerDataMake")) {
            setUserDataInit(pd);
        }

    }
    private void onPostFailed(Game.PostDataUtility pd) {
        Trace.trace("onPostFailed " + methodName, "MISS=" + pd.data);

        if (type("getNetworkData_adAllApp")) {

        }
    }




    //画像取得用
	private Object doInBackgroundDrawable(Drawable draw) {
		Trace.trace(methodName, "doInBackgroundDrawable");
        if (draw == null) {
            draw = null;
        } else {
            //非同期処理　ネットワークの取得
            if (type("initWithGetTitleIconImage")) {
                setTitleIcon(draw);
            }
        }
		return draw;
	}
    //文字列配列用
	private Object doInBackgroundArray(ArrayList<String> array) {
		Trace.trace(methodName, "doInBackgroundArray");
        if (array == null) {
            array = null;
        } else {
            //非同期処理　ネットワークの取得
            if (type("initWithGetAdCSVData")) {
                setAdCSVData(array);
            }
        }
		return array;
	}
	
	
	/**
	 * Only upper-icon requests react to a failure; other names just trace.
	 */
	private void onPostExecuteFailed() {
		Trace.trace(methodName, "onPostExecuteFailed", NotificationString);
        if (type("initWithGetTitleUpperIcon")) {
            global.titleUpperView.loadFail();
        }
	}
	private void onPostExecuteDrawable(Drawable draw) {
		Trace.trace(methodName, "onPostExecuteDrawable");
        if (type("initWithGetTitleUpperIcon")) {
            setTitleUpperView(draw);
        }
        if (type("initWithLoadImage")) {
            success(draw);
        }
	}
	private void onPostExecuteArray(ArrayList<String> array) {
		Trace.trace(methodName, "onPostExecuteArray");
	}
	
	/**
	 * s must hold key/value pairs of even length; an odd length makes s[i+1] index past the end of
	 * the array.
	 */
	private void executePost(String methodName, String url, String... s) {
        this.methodName = methodName;

        // The anonymous subclass forwards success and failure to onPostCompleted and onPostFailed;
        // the object returned by Game.postDataUtilityMake collects the pairs and performs the
        // post.
        final Game.PostDataUtility pd = Game.postDataUtilityMake(global, new Game.PostDataUtility(url) {
            @Override
            public void SUCCESS() {
                onPostCompleted(this.pd);
            }

            @Override
            public void FAIL() {
                onPostFailed(this.pd);
            }
        });

        int i = 0;
        while (i < s.length) {
            Trace.trace(methodName, s[i] + "=" + s[i+1]);
            pd.set(s[i], s[i + 1]);
            i += 2;
        }

        // Posting comes after every pair is set, so the request carries the full set.
        pd.post();
    }
    private void execute(String methodName, final String url) {
        this.methodName = methodName;
        // A null URL fails at once on the calling thread, without starting a task.
        if (url == null) {
            onPostExecuteFailed();
            return;
        }
        new AsyncTask<Object, Void, Object>() {

            @Override
            protected Object doInBackground(Object... params) {
                Trace.trace("doInBackground ", WebDataGetUtility.this.methodName, url);
                Object data = null;
                InputStream is = null;
                try {
                    URL loadUrl = new URL(url);
                    is = loadUrl.openStream();

                    // The check is case-sensitive and has no dot, so "x.JPG" is read as text
                    // lines.
                    boolean isImage = (url.endsWith("gif") || url.endsWith("jpg") || url.endsWith("png") || url.endsWith("jpeg"));
                    if (!isImage) {
                        // InputStreamReader uses the platform default charset, so the CSV must be
                        // in that encoding.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                        ArrayList<String> array = new ArrayList<String>();
                        String s;
                        while ((s = reader.readLine()) != null) {
                            array.add(s);
                        }
                        reader.close();
                        data = doInBackgroundArray(array);
                    } else {
                        // createFromStream returns null when the bytes cannot be decoded, which
                        // then leads to onPostExecuteFailed.
                        Drawable draw = DrawableContainer.createFromStream(is, "");
                        data = doInBackgroundDrawable(draw);
                    }
                    is.close();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return data;
            }

            @Override
            protected void onPostExecute(Object data) {
                // Runs on the UI thread after doInBackground; a result of another type would match
                // no branch.
                if (data == null) {
                    onPostExecuteFailed();
                } else if (data instanceof Drawable) {
                    onPostExecuteDrawable((Drawable) data);
                } else if (data instanceof ArrayList) {
                    onPostExecuteArray((ArrayList<String>) data);
                }
            }

        }.execute(this);
    }


    private void setUserDataInit(Game.PostDataUtility pd) {
        // Reads the reply field at index 0 under the "~" separator; only the exact string "1"
        // writes 1 to the testdaze file.
        String res = pd.getString("~", 0);
        Trace.trace("res", res);

        if (res != null && res.equals("1")) {
            Trace.trace("??????shokika????????????", global.uuid);
            global.util.openFileForWriteOneInt("testdaze", 1);
        }
    }


    private void setOtherValue(Game.PostDataUtility pd) {
        Trace.trace("setOtherValue");
        HashMap<String, String> serverDataMap = new HashMap<String, String>();
        // Reads keys at even and values at odd indexes until a key is null, e.g.
        // versionNumber~12~serverInformation~text gives two map entries.
        for (int i = 0; ; i++) {
            String res = pd.getString("~", i * 2);
            if (res == null) {
                break;
            }
            serverDataMap.put(res, pd.getString("~", i * 2 + 1));
        }
        Trace.trace("serverDataMap", serverDataMap.toString());

        if (serverDataMap.containsKey("versionNumber")) {
            try {
                // Compares the installed versionCode with the server value; parseInt needs a
                // decimal integer string, and only NameNotFoundException is caught here.
                PackageInfo packageInfo = global.activity.getPackageManager().getPackageInfo(global.packageName_autoGet, PackageManager.GET_META_DATA);
                int localVersion = packageInfo.versionCode;
                int serverVersion = Integer.parseInt(serverDataMap.get("versionNumber"));
                //最新版が出ている

                if (localVersion < serverVersion) {
                    String t = "Updata version available";
                    String b1 = "close";
                    String b2 = "Updata new version";
                    if (Global.isLocation_Japan) {
                        t = "最新アップデートがあります";
                        b1 = "とじる";
                        b2 = "アップデートする";
                    }
                    String disc = serverDataMap.get("versionDisc");
                    disc = disc != null ? disc : "";
                    // Server text encodes line breaks as "@n", turned into real newlines before
                    // display.
                    disc = Game.replace(disc, "@n", "\n");
                    global.util.createAlert(new Utility.CreateAlertClass(t, disc, b1, b2, null) {

                        @Override
                        public void ACTION2() {
                            // The store target is the listed AppData url; otherwise the package
                            // name outside SP builds; otherwise a fixed id per known SP package.
                            // An unmatched SP package leaves url empty, so marketURL alone is
                            // opened.
                            AppData app = AppData.getAppDataWithPackageName(global.allAppDataArray, global.packageName_autoGet);
                            String url="";
                            if (app != null) {
                                url = app.url;
                            } else if (!global.local.isSP) {
                                url = global.packageName_autoGet;
                            } else {
                                if (Game.isEqual(global.packageName_autoGet, "selvevik.app.KonohoshiwokesuSP")) {
                                    url = "1088900000006";
                                } else if (Game.isEqual(global.packageName_autoGet, "selvevik.app.YoketeHeroSP")) {
                                    url = "1088900000002";
                                }else if (Game.isEqual(global.packageName_autoGet, "selvevik.app.IaigiriHeroSP")) {
                                    url = "1088900000001";
                                }else if (Game.isEqual(global.packageName_autoGet, "selvevik.app.TobeHeroSP")) {
                                    url = "1088900000003";
                                }
                            }
                            global.util.getWebSite(global.marketURL + url);
                        }
                    });

                }
            } catch (PackageManager.NameNotFoundException e1) {
            }

        }

        if (serverDataMap.containsKey("serverInformation")) {
            String disc = serverDataMap.get("serverInformation");
            disc = disc != null ? disc : "";
            disc = Game.replace(disc, "@n", "\n");
            // A single close button; the empty ACTION2 means no further action is taken.
            global.util.createAlert(new Utility.CreateAlertClass(null, disc, (Global.isLocation_Japan ? "とじる" : "close"), null, null) {

                @Override
                public void ACTION2() {
                }
            });

        }

        // The game receives the map whether or not either alert was shown.
        global.game.returnServerOtherValue(serverDataMap);
    }

    //アプリデータの取得
	private void setAdCSVData(ArrayList<String> array) {
		// Row 0 is the ";"-separated header naming the columns, so data rows start at j = 1.
		ArrayList<String[]> lineArray = global.util.getStringListArrayWithStringArray(array,";");
		for(int j=1;lineArray!=null && j<lineArray.size();j++){
			String[] strings = lineArray.get(j);
			// A row is used only when the header has at least as many cells, so every index has a
			// header name; e.g. header appName;packageName;url and row A;p.a;u map appName to A.
			if(strings!=null && strings.length!=0 && lineArray.get(0)!=null && lineArray.get(0).length>=strings.length){

				HashMap<String,String> map = new HashMap<String,String>();
				for(int index = 0; index<strings.length; index++){
					String res = strings[index];
					
					if(res==null){res = "";}
					// Columns with a null header cell are dropped, and null cells become empty
					// strings.
					if(lineArray.get(0)[index]!=null){map.put(lineArray.get(0)[index],res);}
				}
				if(map.size() > 0){
					AppData data = new AppData(map.get("appName"),map.get("packageName"),map.get("url"),map.get("viewNum"),getMapBoolean(map,"isNew","1"),getMapBoolean(map,"isForce","1"),map.get("bannerNum"),map.get("bannerVersion"),map.get("bannerImgType"),map.get("rectNum"),map.get("rectVersion"),map.get("rectImgType"),map.get("iconNum"),map.get("iconVersion"),map.get("iconImgType"),map.get("iconInterval"),map.get("descriptionIconJP0"),map.get("descriptionIconJP1"),map.get("descriptionIconJP2"),map.get("descriptionIconEN0"),map.get("descriptionIconEN1"),map.get("descriptionIconEN2"));

					// Marks the app installed when getInstallApp finds the package; Local.isDebug
					// then forces it back to false.
					if(global.util.getInstallApp(map.get("packageName"),true).size()>0){
						data.isInstall = true;
					}
					System.out.println("packageName "+map.get("packageName") + " " + data.isInstall);
		            if (Local.isDebug) {
		                data.isInstall = false;
		            }
					global.allAppDataArray.add(data);
				}
			}
		}
	}
	
	/**
	 * True only when the key is present and equals equalsKey exactly, so "1" is true and "true" or
	 * a missing key is false.
	 */
	private boolean getMapBoolean(HashMap<String,String> map,String key,String equalsKey){
		boolean flg = false;
		if(map!=null){
			String res = map.get(key);
			
			if(res!=null){
				flg = res.equals(equalsKey);
			}
		}
		return flg;
	}
	
	/**
	 * The reply is a flat list: each record starts with one discarded token, then key/value pairs
	 * up to "end"; e.g. x~ID~3~imgName~ic~end gives one map, and the loop stops when a record
	 * start is null.
	 */
	private void setTitleAdData(Game.PostDataUtility pd) {
		ArrayList<HashMap<String,String>> dataCsvArray = new ArrayList<HashMap<String,String>>();
		for(int j=0;;){
			String res = pd.getString("~",j++);
			if(res==null){
				break;
			}
			HashMap<String,String> val = new HashMap<String,String>();

			while(true){
				res = pd.getString("~",j++);
				if(res==null || res.equals("end")){
					break;
				}
				val.put(res,pd.getString("~",j++));
			}
			
			dataCsvArray.add(val);
			Trace.trace("map",val.toString());
		}
		for(HashMap<String,String> map:dataCsvArray){
			// The a-prefixed values override pow and URL, but an aURL of "-1" keeps the plain URL.
			if(map.get("aPow")!=null){
				map.put("pow",map.get("aPow"));
			}
			if(map.get("aURL")!=null && !map.get("aURL").equals("-1")){
				map.put("URL",map.get("aURL"));
			}

			TitleAdData data = new TitleAdData(map.get("ID"),map.get("URL"),map.get("imgName"),map.get("pow")); 
			// An entry already in the list with the same ID is replaced, and its view is carried
			// over so its icon is not fetched again; the loop breaks right after remove, before
			// the iterator advances.
			for(TitleAdData titleAdData:global.titleAdDataArray){
				if(titleAdData.ID==data.ID){//すでに同じのがあったら抜く
					data.view = titleAdData.view;
					global.titleAdDataArray.remove(titleAdData);
					break;
				}
			}
			global.titleAdDataArray.add(data);
			// An icon is fetched only for nonzero pow, an imgName other than "-1" and no existing
			// view, each on a new instance so NotificationString is not shared.
			if(data.pow!=0 && !data.imgName.equals("-1") && data.view==null){
                new WebDataGetUtility(global).initWithGetTitleIconImage(data.imgName);
			}
		}
	}
	
	/**
	 * Every entry whose imgName matches gets its own new TouchImageView.
	 */
	private void setTitleIcon(Drawable draw) {
		for(TitleAdData data:global.titleAdDataArray){
			if(data.imgName.equals(NotificationString)){
				TouchImageView view = new TouchImageView(global.activity,draw,data.URL);
				view.global = global;
				view.appName = data.ID;
				view.bannretType = "icon";
				data.view = view;
			}
		}
		
	}
	private void setTitleUpperView(Drawable draw){

        global.titleUpperView.setUpperView(draw, AppData.getAppData(global.allAppDataArray,NotificationString));
	}


	//広告表示　ランダム
	public static AppData getAdAppData(Global global,ArrayList<AppData> data, int c, int interval, String type, String exclusionString) {
        Trace.trace("getAdAppData", c, interval, type);
        // An interval of 0 disables the ad and also avoids dividing by zero in c % interval.
        if (interval == 0) {
            return null;
        } else {
            ArrayList<AppData> appList = new ArrayList<AppData>();

            for (AppData app : data) {
                Trace.trace("getAdAppData", app.name, app.isInstall, app.getAdImgNum(50), app.getAdImgNum(250),
                        appList.size());
                // A matching condition skips the app: an empty exclusionString skips all, a
                // non-empty one skips names containing it, type filters skip apps without that
                // image size, and installed non-forced apps that isBoot reports are skipped.
                if ((exclusionString != null && (exclusionString.equals("") || app.name.indexOf(exclusionString) >= 0)) ||
                        (type.equals("banner50") && app.getAdImgNum(50) == 0) ||
                        (type.equals("icon") && app.iconInterval == 0) ||
                        ((type.equals("banner250") || type.equals("banner300")) && app.getAdImgNum(250) == 0) ||
                        (app.isInstall && app.isForce == false && DataBroadcastReceiver.isBoot(global.activity, app.packageName))//既にインストールしてる、強制インストールじゃない
                ) {
                } else {
                    System.out.println("選択に追加 " + app.name + "  " + c + "  " + interval);
                    // Weighting: an app appears viewNum times, so viewNum 0 excludes it and 3
                    // triples its share.
                    for (int i = 0; i < app.viewNum; i++) {//viewNumの数だけ追加
                        appList.add(app);
                    }//for i
                }//if
            }//for data
            if (appList.size() == 0) {
                return null;
            }
            if (c % interval == 0) {
                System.out.println("これ " + appList.get((c / interval) % appList.size()).name);
            }
            // With c = 6, interval = 2 and four entries this picks index 3 % 4 = 3; c = 7 returns
            // null because 7 % 2 is not 0.
            return c % interval == 0 ? appList.get((c / interval) % appList.size()) : null;
        }
    }

    //ランダムな広告アプリの名前とURLをnamesに入れる
    public static void getRandomAdAppData(Global global, String[] names) {
        // An interval of 1 makes every c a hit, so the choice is the random value modulo the
        // weighted list size.
        AppData data = WebDataGetUtility.getAdAppData(global, global.allAppDataArray, global.util.random(10000), 1, "banner50", null);
        if (data != null) {
            names[0] = data.name;
            names[1] = data.url;
        } else {
            // Both slots are cleared when no app qualifies, so callers must handle null name and
            // URL.
            names[1] = null;
            names[0] = null;
        }
    }

}
