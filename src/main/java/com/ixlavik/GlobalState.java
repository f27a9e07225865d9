/*
 * Holds process-wide state for the app as its Application subclass, and registers itself as the
 * shared instance when Android creates it. onCreate installs the crash handler, starts the speech
 * SDK, caches the Wi-Fi MAC address and configures the image loader, whose disk cache lives under
 * the external-storage folders made in the static block. Most settings mirror a field into the
 * private "data" SharedPreferences file: setters write both the field and the file, and getters
 * reload from the file when the field is empty or still holds its sentinel. It also tracks live
 * activities, so exitApplication can finish them and end the process.
 */
package com.ixlavik;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;

import com.ixlavik.App.MipConstant.Constant_Mgr;
import com.ixlavik.core.Tools.DataManger.SharedPreferencesUtils;
import com.ixlavik.core.Tools.EncryptManager.AesUtil;
import com.ixlavik.core.Tools.ExceptionManager.CrashHandler;
import com.ixlavik.core.Tools.LogManger.LogUtil;
import com.ixlavik.core.Tools.OSManager.OsUtils;
import com.ixlavik.core.Tools.Utils.Constant_Core;
import com.ixlavik.core.Tools.Utils.PhoneInfoUtils;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalState extends Application {
    /**
     * Name of the SharedPreferences file behind every persisted setting here; the tick accessors
     * use the same "data" literal directly, so both routes reach one file.
     */
    private final String share_name = "data";
    private static GlobalState instance = null;

    /**
     * These paths are resolved once, when the class loads, from the external storage root; the
     * image directory is also the disk cache that initImageLoader configures.
     */
    public static final File SD = Environment.getExternalStorageDirectory();
    public static final File APP_DIR = new File(SD, "TSAH");
    public static final File DOWNLOAD_FILE_DIR = new File(APP_DIR, "down");
    public static final File DOWNLOAD_IMAGE_DIR = new File(APP_DIR, "image");

    // Make sure the app's storage directories exist
    static {
        // Runs on class load, before onCreate, so the folders exist before any download or image
        // cache writes into them; mkdirs also creates missing parents, and its result is not
        // checked.
        if (!APP_DIR.exists()) {
            APP_DIR.mkdirs();
        }

        if (!DOWNLOAD_FILE_DIR.exists()) {
            DOWNLOAD_FILE_DIR.mkdirs();
        }

        if (!DOWNLOAD_IMAGE_DIR.exists()) {
            DOWNLOAD_IMAGE_DIR.mkdirs();
        }


    }




    /**
     * Re-reads all five mail keys on every call, with "10" as the default for the two refresh
     * values and "" for the rest. The same map object is reused and overwritten each time, so a
     * map a caller kept from an earlier call changes too.
     */
    public Map<String, String> getMailSetMap() {
        SharedPreferences sharedPreferences = this.getSharedPreferences(share_name, Context.MODE_PRIVATE);
        String refreshFre = sharedPreferences.getString("refreshFre", "10");
        String refreshNum = sharedPreferences.getString("refreshNum", "10");
        String receiveSer = sharedPreferences.getString("receiveSer", "");
        String sendSer = sharedPreferences.getString("sendSer", "");
        String personSign = sharedPreferences.getString("personSign", "");
        if (mailSetMap == null) {
            mailSetMap = new HashMap<String, String>();
        }
        mailSetMap.put("refreshFre", refreshFre);
        mailSetMap.put("refreshNum", refreshNum);
        mailSetMap.put("receiveSer", receiveSer);
        mailSetMap.put("sendSer", sendSer);
        mailSetMap.put("personSign", personSign);
        return mailSetMap;
    }

    /**
     * Writes the five keys from the given map plus fixed strings "110" and "25" under receivePort
     * and sendPort, whatever the map holds; a key missing from the map is read as null and stored
     * that way. commit writes synchronously before returning.
     */
    public void setMailSetMap(Map<String, String> map) {
        SharedPreferences sharedPreferences = this.getSharedPreferences(share_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("refreshFre", map.get("refreshFre"));
        editor.putString("refreshNum", map.get("refreshNum"));
        editor.putString("receiveSer", map.get("receiveSer"));
        editor.putString("sendSer", map.get("sendSer"));
        editor.putString("personSign", map.get("personSign"));
        editor.putString("receivePort", "110");
        editor.putString("sendPort", "25");
        editor.commit();
    }

    /**
     * Created lazily by getMailSetMap and shared by all of its callers.
     */
    private Map<String, String> mailSetMap = null;
    private String personSign;

    /**
     * Always re-reads the stored value rather than trusting the field; the same "personSign" key
     * is also written by setMailSetMap, so either setter changes what this returns.
     */
    public String getPersonSign() {
        personSign = (String) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "personSign", "");
        return personSign;
    }

    public void setPersonSign(String personSign) {
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "personSign", personSign);
    }


    public void clearSharePrefence() {

    }


    /**
     * Filled by activities through addActivity and removeActivity; exitApplication,
     * findActivitieByName and setmActivityList all act on whichever list this field holds at the
     * time.
     */
    private List<Activity> mActivityList = new ArrayList<Activity>();

    public List<Activity> getmActivityList() {
        return this.mActivityList;
    }

    public void setmActivityList(List<Activity> mActivityList) {
        this.mActivityList = mActivityList;
    }

    /**
     * Does not check for duplicates, so an activity added twice appears twice until removed twice.
     */
    public void addActivity(Activity activity) {
        if (mActivityList != null && activity != null) {
            mActivityList.add(activity);
        }
    }

    /**
     * List.remove takes out only the first matching entry, so each call drops one occurrence.
     */
    public void removeActivity(Activity activity) {
        if (mActivityList != null && activity != null && mActivityList.contains(activity)) {
            mActivityList.remove(activity);
        }
    }

    /**
     * Finishes every tracked activity that is not already finishing, empties the list, then
     * System.exit(0) ends the process, so nothing after the call in the caller runs.
     */
    public void exitApplication() {
        LogUtil.i("ExitApplication", "exit()");
        for (Activity activity : this.mActivityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }

        this.mActivityList.clear();
        System.exit(0);
    }

    /**
     * Compares getLocalClassName case-insensitively and returns the first match in insertion
     * order, or null when nothing matches or the list is null.
     */
    public Activity findActivitieByName(String localName) {
        if (this.mActivityList != null) {
            int size = mActivityList.size();
            for (int i = 0; i < size; i++) {
                Activity activity = mActivityList.get(i);
                if (activity.getLocalClassName().equalsIgnoreCase(localName))
                    return activity;
            }
        }

        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Registering first means getInstance returns this real Application from here on for any
        // code run by the later setup steps.
        setApplication(this);

        // Installed before the other setup calls, so a failure in them can reach the crash
        // handler.
        CrashHandler.getInstance().init(getApplicationContext());

        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_APP_ID,force_login=true");

        // Fills MacString once at startup; getMacString returns "" only if this has not run yet.
        getLocalMacAddress(getApplicationContext());

        // The image loader must be configured before any ImageLoader display or load call, so this
        // runs during application creation.
        initImageLoader(getApplicationContext());
    }

    private String MacString = "";

    /**
     * Stores the MAC reported by the current Wi-Fi connection info instead of returning it;
     * callers read it back through getMacString.
     */
    public void getLocalMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        MacString = info.getMacAddress();
    }

    public String getMacString() {
        return MacString;
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }


    /**
     * Memory cache holds 2 MB, ranked by how often images are used, with decoded images capped at
     * 480x800 and one size kept per image. The disk cache sits in DOWNLOAD_IMAGE_DIR with MD5 file
     * names. Three threads at priority NORM_PRIORITY - 2, which is 3, serve tasks in LIFO order so
     * the newest request loads first. Downloads use a 5000 ms connect timeout and a 30000 ms read
     * timeout.
     */
    public static void initImageLoader(Context context) {

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .discCacheExtraOptions(480, 800, null)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(100)
                .discCache(new UnlimitedDiscCache(DOWNLOAD_IMAGE_DIR))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);


    }

    /**
     * Once onCreate has run, setApplication has filled instance, so this returns the running
     * Application; the null branch only applies if it is called before that.
     */
    public static GlobalState getInstance() {

        if (instance == null) {
            instance = new GlobalState();
        }

        return instance;
    }

    /**
     * The cast throws ClassCastException if given an Application of another class.
     */
    public static void setApplication(Application app) {
        instance = (GlobalState) app;
    }

    public void clearValues() {

    }

    /**
     * -1 marks a dimension not yet loaded; the getters then read the stored value, which also
     * defaults to -1, so until a setter runs each call goes back to preferences and still returns
     * -1.
     */
    private int mScreen_With = -1;
    private int mScreen_Height = -1;
    private int mDensityDpi = -1;

    public int getmScreen_With() {
        if (mScreen_With == -1) {
            mScreen_With = (Integer) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "mScreen_With", -1);

        }
        return mScreen_With;
    }

    /**
     * Updates the field and the stored value together, so a later process reads the same width
     * without measuring again; the height and density setters below follow the same pattern.
     */
    public void setmScreen_With(int mScreen_With) {
        this.mScreen_With = mScreen_With;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "mScreen_With", mScreen_With);
    }

    public int getmScreen_Height() {
        if (mScreen_Height == -1) {
            mScreen_Height = (Integer) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "mScreen_Height", -1);

        }

        return mScreen_Height;
    }

    public void setmScreen_Height(int mScreen_Height) {
        this.mScreen_Height = mScreen_Height;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "mScreen_Height", mScreen_Height);
    }

    public int getmDensityDpi() {
        if (mDensityDpi == -1) {
            mDensityDpi = (Integer) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "mDensityDpi", -1);
        }
        return mDensityDpi;
    }

    public void setmDensityDpi(int mDensityDpi) {
        this.mDensityDpi = mDensityDpi;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "mDensityDpi", mDensityDpi);
    }


    private String deviceId = "";

    /**
     * Returns the cached field, or when it is null or empty fetches the IMEI through
     * PhoneInfoUtils; the "deviceId" key written by setDeviceId is not read here.
     */
    @SuppressLint("NewApi")
    public String getDeviceId_2() {
        if (deviceId == null || "".equals(deviceId)) {
            deviceId = PhoneInfoUtils.getIMEI(this);
        }
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "deviceId", deviceId);
    }

    private String deviceType = "";

    /**
     * Loads from preferences only when the field is empty, and logs a reminder to set the device
     * type at startup when the value is still empty after loading.
     */
    public String getDeviceType() {
        if (deviceType == null || deviceType.equals("")) {
            deviceType = (String) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "deviceType", "");
        }
        if (deviceType.equals("")) {
            LogUtil.i("", "deviceType的值为空，请应用启动时设置正确的deviceType！");
        }
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "deviceType", deviceType);
    }


    private String osVersion = "";

    /**
     * Falls back to Build.VERSION.RELEASE, not to the stored "osVersion" key, whenever the field
     * is null or empty.
     */
    public String getOsVersion() {

        if (osVersion == null || "".equals(osVersion)) {
            osVersion = android.os.Build.VERSION.RELEASE;
        }

        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;

        SharedPreferencesUtils.setValueToSharePre(this, share_name, "osVersion", osVersion);
    }

    private String appVersion = "";

    /**
     * Falls back to OsUtils.getVersionName for this context whenever the field is null or empty;
     * the stored "appVersion" key is not read.
     */
    public String getAppVersion() {

        if (appVersion == null || "".equals(appVersion)) {
            appVersion = OsUtils.getVersionName(this);
        }

        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "appVersion", appVersion);
    }

    /**
     * Clears every key in the named preferences file, which may be a file other than "data", and
     * commits synchronously.
     */
    public void deleteSharedPreferences_2(String shareName) {
        SharedPreferences sharedPreferences = this.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    private String mBaseUrlFromNetWork = "";


    /**
     * Same pattern as the other string settings: a null or empty field triggers a reload from
     * preferences with "" as default, so an empty stored value is fetched again on each call.
     */
    public String getmBaseUrlFromNetWork() {
        if (mBaseUrlFromNetWork == null || mBaseUrlFromNetWork.equals("")) {
            mBaseUrlFromNetWork = (String) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "mBaseUrlFromNetWork", "");
        }
        return mBaseUrlFromNetWork;
    }

    public void setmBaseUrlFromNetWork(String mBaseUrlFromNetWork) {
        this.mBaseUrlFromNetWork = mBaseUrlFromNetWork;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "mBaseUrlFromNetWork", mBaseUrlFromNetWork);
    }

    private String mNewVersion = "";
    private String mNewVersionPath = "";


    /**
     * The new-version fields below follow the same load-when-empty, write-through pattern as the
     * base URL.
     */
    public String getmNewVersion() {
        if (mNewVersion == null || mNewVersion.equals("")) {
            mNewVersion = (String) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "mNewVersion", "");
        }
        return mNewVersion;
    }

    public void setmNewVersion(String mNewVersion) {
        this.mNewVersion = mNewVersion;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "mNewVersion", mNewVersion);
    }

    public String getmNewVersionPath() {
        if (mNewVersionPath == null || mNewVersionPath.equals("")) {
            mNewVersionPath = (String) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "mNewVersionPath", "");
        }

        return mNewVersionPath;
    }

    public void setmNewVersionPath(String mNewVersionPath) {
        this.mNewVersionPath = mNewVersionPath;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "mNewVersionPath", mNewVersionPath);
    }

    private String mNewUdpolicy = "";

    public String getmNewUdpolicy() {
        if (mNewUdpolicy == null || mNewUdpolicy.equals("")) {
            mNewUdpolicy = (String) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "mNewUdpolicy", "");
        }

        return mNewUdpolicy;
    }

    public void setmNewUdpolicy(String mNewUdpolicy) {
        this.mNewUdpolicy = mNewUdpolicy;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "mNewUdpolicy", mNewUdpolicy);
    }


    /**
     * Not persisted; it starts as true in each new process and only changes through the setter.
     */
    private Boolean WRITE_LOG = true;

    public Boolean getWRITE_LOG() {
        return WRITE_LOG;
    }

    public void setWRITE_LOG(Boolean wRITE_LOG) {
        WRITE_LOG = wRITE_LOG;
    }


    /**
     * Also held in memory only, starting as false each time the process starts.
     */
    private Boolean saveLogToSDCard = false;

    public Boolean getSaveLogToSDCard() {
        return saveLogToSDCard;
    }

    public void setSaveLogToSDCard(Boolean saveLogToSDCard) {
        this.saveLogToSDCard = saveLogToSDCard;
    }

    private String depName;

    public String getDepName() {
        if (depName == null || depName.equals("")) {
            depName = (String) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "depName", "");
        }
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "depName", depName);
    }


    private String SessingId;

    public String getSessingId() {
        if (SessingId == null || SessingId.equals("")) {
            SessingId = (String) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "SessingId", "");
        }
        return SessingId;
    }

    public void setSessingId(String sessingId) {
        SessingId = sessingId;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "SessingId", SessingId);
    }

    private String OpenId;

    public String getOpenId() {
        if (OpenId == null || OpenId.equals("")) {
            OpenId = (String) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "OpenId", "");
        }
        return OpenId;
    }

    public void setOpenId(String openId) {
        OpenId = openId;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "OpenId", OpenId);
    }

    private String password;

    /**
     * Reads the stored ciphertext on every call and decrypts it with Constant_Core.MOA_deviceKey,
     * so the field holds plaintext after a get but ciphertext after a set.
     */
    public String getPassword() {
        password = (String) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "password", "");
        password = AesUtil.decrypt(password,Constant_Core.MOA_deviceKey);
        return password;
    }

    /**
     * Encrypts with the same key getPassword uses, so a value written here reads back as the
     * original text.
     */
    public void setPassword(String mpassword) {
        password = AesUtil.encrypt(mpassword,Constant_Core.MOA_deviceKey);
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "password", password);
    }

    private boolean isRemember;

    /**
     * Re-reads preferences on every call, default false; the field only mirrors the last read or
     * write.
     */
    public boolean isRemember() {
        isRemember = (boolean) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "isRemember", false);
        return isRemember;
    }

    public void setRemember(boolean isRemember) {
        this.isRemember = isRemember;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "isRemember", isRemember);
    }


    private boolean isAutoLogin;

    /**
     * Like isRemember, always reads the stored flag, default false, rather than the field.
     */
    public boolean isAutoLogin() {

        isAutoLogin = (boolean) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "isAutoLogin", false);
        return isAutoLogin;
    }

    public void setAutoLogin(boolean isAutoLogin) {
        this.isAutoLogin = isAutoLogin;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "isAutoLogin", isAutoLogin);
    }

    private boolean isBind;

    /**
     * Once the flag is true it is served from the field; while false it is re-read from
     * preferences on each call, so a value stored by another instance or process can turn it on.
     */
    public boolean isBind() {
        if (!isBind) {
            isBind = (boolean) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "isBind", false);
        }
        return isBind;
    }

    public void setBind(boolean isBind) {
        this.isBind = isBind;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "isBind", isBind);
    }


    private String mDepId;

    public String getmDepId() {
        if (mDepId == null || "".equals(mDepId)) {
            mDepId = (String) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "mDepId", "");
        }
        return mDepId;
    }

    public void setmDepId(String mDepId) {
        this.mDepId = mDepId;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "mDepId", mDepId);
    }


    /**
     * -1 marks a tick not yet loaded; storing -1 through a setter makes the getter go back to
     * preferences on the next call.
     */
    private long heartTick = -1;
    private long locationTick = -1;

    /**
     * When nothing is stored, the default is 10000; the value is read straight from the "data"
     * file rather than through SharedPreferencesUtils.
     */
    public long getHeartTick() {
        if (heartTick == -1) {
            heartTick = this.getSharedPreferences("data", Context.MODE_PRIVATE).getLong("heartTick", 10000);
        }
        return heartTick;
    }

    public void setHeartTick(long mheartTick) {
        this.heartTick = mheartTick;
        SharedPreferences sharedPreferences = this.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("heartTick", heartTick);
        editor.commit();
    }

    /**
     * When nothing is stored, the default is 900000, and the first value read stays cached in the
     * field afterwards.
     */
    public long getLocationTick() {
        if (locationTick == -1) {
            locationTick = this.getSharedPreferences("data", Context.MODE_PRIVATE).getLong("locationTick", 900000);
        }
        return locationTick;
    }

    public void setLocationTick(long locationTick) {
        this.locationTick = locationTick;
        SharedPreferences sharedPreferences = this.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("locationTick", locationTick);
        editor.commit();
    }


    private String mIPAddr = "";


    /**
     * When no address is stored, the default comes from Constant_Mgr.mConIP, so a fresh install
     * uses that constant until setmIPAddr stores another.
     */
    public String getmIPAddr() {
        if (mIPAddr == null || "".equals(mIPAddr)) {
            mIPAddr = (String) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "mIPAddr", Constant_Mgr.mConIP);
        }

        return mIPAddr;
    }


    public void setmIPAddr(String mIPAddr) {
        this.mIPAddr = mIPAddr;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "mIPAddr", mIPAddr);
    }

    private String mPortNum = "";

    /**
     * Defaults to Constant_Mgr.mConPort when no port is stored, mirroring getmIPAddr.
     */
    public String getmPortNum() {
        if (mPortNum == null || "".equals(mPortNum)) {
            mPortNum = (String) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "mPortNum", Constant_Mgr.mConPort);
        }
        return mPortNum;
    }

    public void setmPortNum(String mPortNum) {
        this.mPortNum = mPortNum;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "mPortNum", mPortNum);
    }


    private String lastTongbuTime = "";

    /**
     * Stored as a string; an empty result means no value has been saved yet.
     */
    public String getLastTongbuTime() {
        if (lastTongbuTime == null || "".equals(lastTongbuTime)) {
            lastTongbuTime = (String) SharedPreferencesUtils.getValeFromSharePre(this, share_name, "lastTongbuTime", "");
        }
        return lastTongbuTime;
    }

    public void setLastTongbuTime(String lastTongbuTime) {
        this.lastTongbuTime = lastTongbuTime;
        SharedPreferencesUtils.setValueToSharePre(this, share_name, "lastTongbuTime", lastTongbuTime);
    }

}
