/*
 * Plays background music and sound effects through numbered slots: each music slot owns a
 * MediaPlayer created from a raw resource, and each effect slot maps to a sound loaded into one
 * shared SoundPool. Callers call init first, load resources into slot numbers, then use play,
 * stop, setVolume and the stop-all helpers, which pick music or effect handling by checking
 * whether the number has a music player. Two master volumes, one for music and one for effects,
 * are stored as preferences and multiply every per-slot volume. onStop and onStart pause and
 * resume whatever was playing, and SoundEngine_Teardown releases every player and the pool.
 */
package jp.obdeTia;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Registers itself as the completion listener of each music player it starts, so finished
 * non-looping tracks drop out of the playing list.
 */
public class Sound implements MediaPlayer.OnCompletionListener {

    /**
     * Created with room for at most 5 simultaneous effect streams.
     */
    private SoundPool se_player;
    /**
     * Index 0 scales music and index 1 scales effects, each as a fraction from 0.0 to 1.0.
     */
    private float[] masterVol = { 1.0f, 1.0f };
    HashMap<Integer, MediaPlayer> bgmDataMap;
    HashMap<Integer, Float> bgmVolumeMap;
    HashMap<Integer, Integer> seDataNoMap;
    /**
     * Keyed by the SoundPool sound id, not by slot number, and holds the id of the stream last
     * started for that sound.
     */
    HashMap<Integer, Integer> seStreamNoMap;
    HashMap<Integer, Integer> sePriorityMap;
    HashMap<Integer, Float> loopingSEVolumeMap;
    /**
     * Parallel to loopingSEData_isPlay: the entry at the same index records whether that looping
     * slot should be running.
     */
    ArrayList<Integer> loopingSEData;
    ArrayList<Boolean> loopingSEData_isPlay;
    ArrayList<MediaPlayer> bgmPlayingDataList;
    /**
     * Set while onStart, onStop or teardown walk the player collections; playBGM, stopBGM and
     * getSoundPosition do nothing while it is true, so they cannot change bgmPlayingDataList
     * during that walk.
     */
    boolean isIteratorDoing = false;
    /**
     * Set by onStop so that onStart resumes only after a real stop.
     */
    boolean isOnStop;
    private Global global;

    //サウンド周り初期化
    public void init(Global _global) {
        global = _global;
        se_player = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        isOnStop = false;
        bgmPlayingDataList = new ArrayList<>();
        bgmDataMap = new HashMap<>();
        bgmVolumeMap = new HashMap<>();
        loopingSEData = new ArrayList<>();
        loopingSEData_isPlay = new ArrayList<>();
        loopingSEVolumeMap = new HashMap<>();
        sePriorityMap = new HashMap<>();
        seDataNoMap = new HashMap<>();
        seStreamNoMap = new HashMap<>();
        isIteratorDoing = false;
        // Stored master volumes are percentages with a default of 100, e.g. a stored 80 becomes
        // 0.8.
        masterVol[0] = global.util.getPreferencesInt("sound", "volume0", 100) * 0.01f;
        masterVol[1] = global.util.getPreferencesInt("sound", "volume1", 100) * 0.01f;
    }

    //システムに組み込まれた、出力するaudioの設定
    public void setSEplayerType(int type) {
        // Sound ids loaded into the released pool are not carried over, so effects must be loaded
        // after this call.
        if (se_player != null) se_player.release();
        se_player = new SoundPool(5, type, 0);
    }

    /**
     * サウンドデータの読み込み
     * @param name
     * @param No
     */
    public void loadBGM(String name, int No) {
        loadBGM(name, No, true);
    }

    public void loadBGM(String name, int No, boolean isLoop) {
        MediaPlayer player = null;
        Context context = global.activity.getApplicationContext();
        int resid = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        // A name with no raw resource gives id 0 and leaves the slot as it was.
        if (resid != 0) {
            player = bgmDataMap.get(No);
            // Reloading an occupied slot stops and releases the old player before replacing it.
            if (player != null) {
                stopBGM(No);
                player.release();
                player = null;
            }
            try {
                player = MediaPlayer.create(context, Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + name));
            } catch (Resources.NotFoundException e) {
            }
            if (player != null) {
                bgmDataMap.put(No, player);
                // The slot volume restarts at full, so the audible level is just the music master
                // volume.
                bgmVolumeMap.put(No,1.0f);
                player.setVolume(1.0f * masterVol[0], 1.0f * masterVol[0]);
                player.setLooping(isLoop);
            }
        }
    }

    public void loadSE(String name, int No) {
        Context context = global.activity.getApplicationContext();
        int resid = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        if (resid != 0) {
            try {
                // The sound id, not the slot number, is what SoundPool needs later to play it.
                int data_id = se_player.load(context, resid, 1);
                seDataNoMap.put(No, data_id);
                sePriorityMap.put(No, 0);
            } catch (Resources.NotFoundException e) {
                Trace.trace("NotFoundException", e.toString());
            }
        }
    }

    public void setPriority(int No, int value) {
        sePriorityMap.put(No, value);
    }

    public void setLoop(int No, boolean isloop) {
        // Only slots whose effect is already loaded can become looping; passing false changes
        // nothing.
        if (isloop) {
            Integer num = seDataNoMap.get(No);
            if (num != null) {
                loopingSEData.add(No);
                loopingSEData_isPlay.add(false);
                loopingSEVolumeMap.put(No, 1.0f);
            }

        }
    }

    public void play(int No) {
        MediaPlayer player = bgmDataMap.get(No);
        // A number that has a music player is always treated as music, even if an effect uses the
        // same number.
        if (player != null) {
            playBGM(No);
        } else {
            Float value = 100.0f;
            Float seVol = loopingSEVolumeMap.get(No);
            // A looping effect keeps its stored volume, e.g. 0.5 becomes 50 here; other effects
            // play at 100.
            if (seVol != null) value = seVol * 100;
            playSE(value,No);
        }
    }

    private void playBGM(int No) {
        if (isIteratorDoing == false) {
            MediaPlayer player = bgmDataMap.get(No);
            if (player != null) {
                // Playing a track that is already in the playing list stops it first, so it
                // restarts rather than appearing in the list twice.
                if (bgmPlayingDataList.contains(player)) stopBGM(No);
                player.start();
                player.seekTo(0);
                player.setOnCompletionListener(this);
                bgmPlayingDataList.add(player);
            }
        }
    }

    private void playSE(float vol, int No) {
        Integer se = seDataNoMap.get(No);
        if (se != null) {
            // Slot percentage times master, e.g. 50 with an effect master of 0.8 gives 0.5 × 0.8 =
            // 0.4.
            float returnVol = (vol * 0.01f) * masterVol[1];
            if (loopingSEData.contains(No)) {
                // Looping effects stop their previous stream first and then play with loop count
                // -1 (endless), so only one stream per looping sound runs.
                Integer getid = seStreamNoMap.get(se);
                if (getid != null) {
                    se_player.stop(getid);
                }
                seStreamNoMap.put(se, se_player.play(se, returnVol, returnVol, 0, -1, 1.0f));
                loopingSEData_isPlay.set(loopingSEData.indexOf(No),true);
            } else {
                // One-shot effects play once with the slot's priority; the new stream id
                // overwrites the old one, and earlier streams keep running.
                seStreamNoMap.put(se, se_player.play(se, returnVol, returnVol, sePriorityMap.get(No), 0, 1.0f));
            }
        }
    }

    public void playSEandSetVolume(float vol, int No) {
        playSE(vol, No);
    }

    public void stop(int No) {
        MediaPlayer player = bgmDataMap.get(No);

        if (player != null) {
            stopBGM(No);
        } else {
            stopSE(No);
        }
    }

    public void resetBGM() {
    }

    private void stopBGM(int No) {
        if (isIteratorDoing == false) {
            MediaPlayer player = bgmDataMap.get(No);

            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                    player.setOnCompletionListener(null);
                    // A stopped MediaPlayer has to be prepared again before start can be called on
                    // it.
                    try {
                        player.prepare();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Removed from the playing list even when it had already finished.
                bgmPlayingDataList.remove(player);
            }
        }
    }

    private void stopSE(int No) {
        Integer seNo = seDataNoMap.get(No);
        if(seNo!=null){
            Integer seStreamNo = seStreamNoMap.get(seNo);
            if (seStreamNo != null){
                se_player.stop(seStreamNo);
                // Dropping the stream id makes later setVolume calls skip this sound until it
                // plays again.
                seStreamNoMap.remove(seNo);
            }
            if(loopingSEData.contains(No)){
                // Clearing the flag keeps onStart from restarting this loop.
                loopingSEData_isPlay.set(loopingSEData.indexOf(No),false);
            }
        }

    }

    public void stopAll() {
        stopALLWithoutNum(-1);
    }

    public void stopALLWithoutNum(int nonStopNo) {
        stopALLWithoutNum(new int[] { nonStopNo }, 1);
    }

    /**
     * Only the first num entries of nonStopNo are exempt; stopAll passes -1, so every slot stops
     * unless -1 was used as a slot number.
     */
    public void stopALLWithoutNum(int[] nonStopNo, int num) {
        Integer No;
        boolean canStop;
        Set<Integer> seKeys = seDataNoMap.keySet();
        Iterator<Integer> it = seKeys.iterator();
        while (it.hasNext()) {
            No = it.next();
            canStop = true;
            for (int i = 0; i < num; i++) {
                if (nonStopNo[i] == No)
                    canStop = false;
            }
            if (canStop)
                stopSE(No);
        }
        it = bgmDataMap.keySet().iterator();
        while (it.hasNext()) {
            No = it.next();
            canStop = true;
            for (int i = 0; i < num; i++) {
                if (nonStopNo[i] == No)
                    canStop = false;
            }
            if (canStop)
                stopBGM(No);
        }
    }

    private void replay_LoopSE() {
        int count = loopingSEData.size();
        for(int i=0;i<count;i++){
            // Resumed loops play at slot volume 100 scaled by the effect master.
            if(loopingSEData_isPlay.get(i))playSE(100.0f,loopingSEData.get(i));
        }
    }

    public float getVolume(int No) {
        Float volume, seVolume;
        float value = 100.0f;
        // Lookup order is music volume, then looping effect volume; a loaded one-shot effect
        // reports 100 and an unknown number reports 0.
        volume = bgmVolumeMap.get(No);
        if (volume != null) {
            value = 100 * volume;
        } else {
            seVolume = loopingSEVolumeMap.get(No);
            if (seVolume != null) {
                value = seVolume * 100;
            } else {
                if (seDataNoMap.get(No) == null) {
                    value = 0.0f;
                }
            }
        }
        return value;
    }

    public void setVolume(float volume_0to100, int No) {
        MediaPlayer player;
        player = bgmDataMap.get(No);
        if (player != null) {
            // Music example: 60 with a music master of 0.5 sets the player to 0.3 and stores 0.6.
            player.setVolume(volume_0to100 / 100.0f * masterVol[0], volume_0to100 / 100.0f * masterVol[0]);
            bgmVolumeMap.put(No,volume_0to100 * 0.01f);
        } else {
            Integer seNo, seStreamNo;
            seNo = seDataNoMap.get(No);
            if (seNo != null) {
                seStreamNo = seStreamNoMap.get(seNo);
                // Effects change only when they have a known stream; the slot volume is stored
                // only for looping effects, so one-shot effects start at 100 the next time they
                // play.
                if (seStreamNo != null) {
                    se_player.setVolume(seStreamNo, volume_0to100 / 100.0f * masterVol[1], volume_0to100 / 100.0f * masterVol[1]);
                    if (loopingSEData.contains(No)) {
                        loopingSEVolumeMap.put(No,volume_0to100 * 0.01f);
                    }
                }
            }
        }
    }

    public int getMasterVolume(int BGMto0_SEto1){
        // Reads the stored percentage for 0 (music) or 1 (effects), not the clamped value cached
        // in masterVol.
        int value = global.util.getPreferencesInt("sound", "volume"+BGMto0_SEto1, 100);
        return value;
    }

    public void setMasterVolume(int volume_0to100, int BGMto0_SEto1) {
        Float value, seVolume, volume;
        MediaPlayer player;
        if ((BGMto0_SEto1 == 0) || (BGMto0_SEto1 == 1)) {
            // Out-of-range input is clamped, e.g. 150 becomes 100 and is stored as 1.0; any type
            // other than 0 or 1 returns without change.
            if (volume_0to100 > 100) volume_0to100 = 100;
            if (volume_0to100 < 0) volume_0to100 = 0;
            global.util.setPreferencesInt("sound", "volume" + BGMto0_SEto1, volume_0to100);
            masterVol[BGMto0_SEto1] = (float)volume_0to100 * 0.01f;
        } else return;
        if (BGMto0_SEto1 == 0) {
            Integer No;
            Iterator<Integer> it;
            it = bgmDataMap.keySet().iterator();
            // Every music player is reset to its stored slot volume times the new master.
            while (it.hasNext()) {
                No = it.next();
                player = bgmDataMap.get(No);
                if (player != null) {
                    value = 1.0f;
                    volume = bgmVolumeMap.get(No);
                    if (volume != null) value = volume;
                    player.setVolume(value * masterVol[0], value * masterVol[0]);
                }
            }
        }
        if (BGMto0_SEto1 == 1) {
            int count = loopingSEData.size();
            Integer No, seNo, seStreamNo;
            // Only running looping effects are adjusted; one-shot streams keep the level they
            // started with.
            for (int i = 0; i < count; i++) {
                No = loopingSEData.get(i);
                seNo = seDataNoMap.get(No);
                if (seNo != null) {
                    seStreamNo = seStreamNoMap.get(seNo);
                    if (seStreamNo != null) {
                        value = 1.0f;
                        seVolume = loopingSEVolumeMap.get(No);
                        if (seVolume != null) value = seVolume;
                        se_player.setVolume(seStreamNo, masterVol[1] * value, masterVol[1] * value);//音量の設定
                    }
                }
            }
        }
    }

    public float getSoundPosition(int No) {
        MediaPlayer player;
        float position = 0.0f;
        if (isIteratorDoing == false) {
            player = bgmDataMap.get(No);
            if (player != null) {
                if (player.isPlaying()) {
                    // Fraction of the track played, e.g. 30000 ms of 120000 ms gives 0.25; it
                    // stays 0 when not playing.
                    position = (player.getCurrentPosition() * 1.0f / player.getDuration());
                }
            }
        }
        return position;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {//サウンド再生終了時に呼ばれる
        Trace.trace("サウンド再生終了時に呼ばれる");
        // Lets a finished, non-looping track drop out so onStart won't restart it.
        bgmPlayingDataList.remove(mediaPlayer);
    }

    public void onStart() {
        if (isOnStop) {//再生中だった音楽を再開
            isIteratorDoing = true;
            Iterator<MediaPlayer> itr = bgmPlayingDataList.iterator();
            MediaPlayer p;
            while (itr.hasNext()) {
                p = itr.next();
                // Players paused by onStop are still in the list, so start continues from where
                // they paused.
                if (p != null) {
                    p.start();
                    p.setOnCompletionListener(this);//->サウンド再生終了時に呼ばれる
                }
            }
            replay_LoopSE();//ループSE設定であったSEを再開
            isOnStop = false;
            isIteratorDoing = false;
        }
    }

    public void onStop() {
        // Stops the current stream of every loaded effect and forgets its id; the looping flags
        // are left as they are so onStart can restart those loops.
        Collection<Integer> col = seDataNoMap.values();
        Iterator<Integer> it = col.iterator();
        Integer s_id, id;
        while (it.hasNext()) {
            s_id = it.next();
            id = seStreamNoMap.get(s_id);
            if (id != null) {
                se_player.stop(id);
                seStreamNoMap.remove(s_id);
            }
        }
        MediaPlayer player;
        isIteratorDoing = true;
        Iterator<MediaPlayer> itr;
        itr = bgmPlayingDataList.iterator();
        while (itr.hasNext()) {
            player = itr.next();
            // Players are paused, not stopped, and stay in bgmPlayingDataList so onStart can
            // resume them.
            if (player != null) {
                try {
                    if (player.isPlaying()) {
                        player.pause();
                        player.setOnCompletionListener(null);
                    }
                } catch (IllegalStateException e) {
                }
            }

        }
        isOnStop = true;
        isIteratorDoing = false;
    }

    public void SoundEngine_Teardown() {
        MediaPlayer player;
        isIteratorDoing = true;
        Iterator<MediaPlayer> itr;
        // Every loaded music player and the effect pool are released.
        itr = bgmDataMap.values().iterator();
        while (itr.hasNext()) {
            player = itr.next();
            player.release();
        }
        se_player.release();
        isIteratorDoing = false;
    }
}
