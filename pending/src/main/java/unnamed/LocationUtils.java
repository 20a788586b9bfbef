/*
 * Static helpers for a location client. buildLocationParams assembles a request query string in a
 * fixed order from the cell, device-state, location, Wi-Fi and session providers, and as a side
 * effect sets the shared static locType from speed and device-state thresholds held in other
 * static fields. Path helpers create a baidu/tempdata or lldt folder under storage reached through
 * f.ಊ() or external storage, and return null when any step throws. Other helpers probe
 * permissions, location mode and connectivity, encode data with gzip, MD5 or hex, build a TLS
 * socket factory, or read members by reflection.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.Jni;
import com.baidu.location.f;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class LocationUtils {
    public static int ivLength = 16;
    public static int retryDelay = 10;
    public static int maxThreads = 2;
    public static float backoffFactor = 2.0f;
    public static long heartbeatSec = 15;
    public static boolean useGps = false;
    public static long cacheExpiryMs = 900000;
    public static double invalidCoord = -0.10000000149011612d;
    public static int sentCount = 0;
    public static int failCount = 0;
    public static int apiVersion = 1;
    public static float speedLimit = 6.0f;
    public static int locMode = 0;
    public static int loopCount = 0;
    public static int errorCount = 0;
    public static float minAccuracy = 50.0f;
    public static float maxSpeedRatio = 10.0f;
    public static double lastLongitude = 0.0d;
    public static double lastLatitude = 0.0d;
    public static int burstCount = 3;
    public static float scoreFactor = 1.1f;
    public static boolean enableLog = true;
    public static float ratioLow = 0.1f;
    public static float distanceFactor = 2.3f;
    public static float accuracyLimit = 3.8f;
    public static float smoothFactor = 0.5f;
    public static int dayRetention = 7;
    public static int retryLimit = 3;
    public static int scanIntervalMs = 30000;
    public static int keyLength = 16;
    public static int timeoutMs = 1000;
    public static int sampleWindow = 60;
    public static double lastAltitude = 0.0d;
    public static int sleepSeconds = 30;
    public static int bestRank = Integer.MAX_VALUE;
    public static long uploadIntervalMs = 300000;
    public static int maxDelayMs = 10000;
    public static int maxEntries = 100;
    public static int cellThreshold = 40;
    public static boolean isOffline = false;
    public static int requestId = 0;
    /**
     * Read once when the class is initialised, so isHuaweiSourceType compares against the build
     * value and does not re-query it.
     */
    private static String deviceMaker = Build.MANUFACTURER;
    public static float maxRadius = 200.0f;
    public static int maxSatellites = 20;
    public static String token = null;
    public static byte[] dataBuffer = null;
    /**
     * Written by every buildLocationParams call (1, 2 or 3, defaulting to 3 on missing input or
     * error), so it reflects only the most recent call.
     */
    public static int locType = 3;
    public static boolean isCollecting = false;
    public static String networkType = "no";
    public static int minDelayMs = 1000;
    public static int poolSize = 4;
    public static int wifiThreshold = 70;
    public static boolean enableDebug = false;
    public static int cellMaxCount = 70;
    public static int priority = 1;
    public static boolean hasWifiPerm = false;
    public static boolean hasGpsPerm = false;
    public static float weightRatio = 0.75f;
    public static int connectTimeout = 30000;
    public static float confidenceThreshold = 0.9f;
    public static boolean isInitialized = false;
    public static int resultCode = 0;
    public static boolean isRunning = false;
    public static boolean enableCache = true;
    public static float minSpeed = 10.0f;
    public static float minGapMeters = 10.0f;
    public static boolean enableWifi = true;
    public static float snrThreshold = 2.2f;
    /**
     * Not assigned anywhere in this class, so it stays null unless set from outside.
     */
    public static double[] coordBuffer;
    public static boolean isSecure = false;
    public static int minSatellites = 6;
    /**
     * Prefixed with ";" to every value passed to encodeWithKey, so an empty key still yields a
     * leading ";".
     */
    public static String authKey = "";
    public static boolean isEnabled = false;
    public static int lastErrorCode = -1;
    public static boolean isFirstRun = false;
    public static int counter = 0;
    public static int retryCount = 1;
    public static int sampleCount = 10;
    public static int lastStatus = 0;
    public static int maxAgeSeconds = 120;
    public static int reportMode = 1;
    public static int maxWifiCount = 20;
    public static float lastSpeed = 0.0f;
    public static double lastDistance = 0.0d;

    /**
     * Parses in the device's default time zone, and returns 0 when the string is null, malformed
     * or the parse throws for any reason, so 0 cannot be told apart from a failure.
     */
    public static long parseTimeToSeconds(String timeStr) {
        long seconds = 0;
        try {
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = parser.parse(timeStr);
            seconds = date.getTime() / 1000;
        } catch (Exception e) {
        }
        return seconds;
    }

    /**
     * Class.forName also initialises the class, and catching Throwable turns linkage and
     * initialiser errors into false as well as a missing class.
     */
    public static boolean isClassAvailable(String className) {
        try {
            boolean f = Class.forName(className) != null;
            return f;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Returns an empty array for null or empty input; if an IOException occurs mid-stream (for
     * example, truncated data) the bytes inflated up to that point are returned instead of
     * failing.
     */
    public static byte[] gzipDecompress(byte[] data) {
        if (data == null || data.length == 0) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        GZIPInputStream gunzip = null;
        try {
            try {
                gunzip = new GZIPInputStream(in);
                byte[] buffer = new byte[2048];
                while (true) {
                    // Reads in 2048-byte chunks until read returns -1 at the end of the gzip
                    // stream.
                    int n = gunzip.read(buffer, 0, buffer.length);
                    if (n < 0) {
                        break;
                    }
                    out.write(buffer, 0, n);
                }
                try {
                    gunzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                if (gunzip != null) {
                    try {
                        gunzip.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            }
            return out.toByteArray();
        } catch (Throwable th) {
            if (gunzip != null) {
                try {
                    gunzip.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            // Non-IO failures are rethrown after the stream is closed, unlike IOExceptions, which
            // are only printed.
            throw th;
        }
    }

    /**
     * If an IOException is caught, the bytes written so far are still returned, which may be an
     * incomplete gzip stream.
     */
    public static byte[] gzipCompress(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(data);
            gzip.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    /**
     * Always passes realtime=false, so with isLocInfo 0 the full device-state info is used rather
     * than the compact form.
     */
    public static String buildRequestUrl(LocRequest locRequest, DeviceState deviceState, Location location, String extInfo, int isLocInfo) {
        String result = buildLocationParams(locRequest, deviceState, location, extInfo, isLocInfo, false);
        return result;
    }

    /**
     * Creates the baidu/tempdata subfolder as a side effect but returns the parent files
     * directory; any exception, including a null from f.ಊ(), yields null.
     */
    public static String getFilesDirPath() {
        try {
            File file1 = new File(f.ಊ().getFilesDir() + File.separator + "/baidu/tempdata");
            if (!file1.exists()) {
                file1.mkdirs();
            }
            String path = f.ಊ().getFilesDir().getPath();
            return path;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isFloatEqual(float num1, float num2) {
        // The tolerance is absolute, not relative: near 1000.0f adjacent floats are about 6e-5
        // apart, so only identical values compare equal there.
        return Math.abs(num1 - num2) <= 1.1920929e-07f;
    }

    public static boolean isNetworkConnected(Context ctx) {
        // Scans every network the manager reports rather than only the active one, so any
        // connected interface counts.
        ConnectivityManager mgr = (ConnectivityManager) ctx.getSystemService("connectivity");
        if (mgr != null) {
            NetworkInfo[] info = null;
            try {
                info = mgr.getAllNetworkInfo();
            } catch (Exception e) {
            }
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isPackageInstalled(Context context, String pkgName) {
        PackageManager pkgManager = context.getPackageManager();
        try {
            // Flag 1 asks for activity info; only NameNotFoundException maps to false, and other
            // exceptions propagate to the caller.
            pkgManager.getPackageInfo(pkgName, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the setting value (0 when unset) on API levels above 17; 2 means unknown, either
     * because the API is older or because the lookup threw.
     */
    public static int isAirplaneModeOn(Context context) {
        try {
            if (Build.VERSION.SDK_INT > 17) {
                int airplane = Settings.Global.getInt(context.getContentResolver(), "airplane_mode_on", 0);
                return airplane;
            }
        } catch (Exception e) {
        }
        return 2;
    }

    public static boolean isDoubleEqual(double num1, double num2) {
        return Math.abs(num1 - num2) <= 1.192092896e-07;
    }

    /**
     * Unlike getFilesDirPath, returns the tempdata subfolder itself; the path string is
     * concatenated, so it keeps the doubled separator as written.
     */
    public static String getTempDataDir() {
        try {
            File file1 = new File(f.ಊ().getFilesDir() + File.separator + "/baidu/tempdata");
            if (!file1.exists()) {
                file1.mkdirs();
            }
            String path = f.ಊ().getFilesDir().getPath() + File.separator + "/baidu/tempdata";
            return path;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSystemProperty(String property) {
        BufferedReader reader = null;
        String r = null;
        try {
            try {
                // Runs the getprop shell command and keeps only the first output line; an empty or
                // missing line becomes null.
                Process p = Runtime.getRuntime().exec("getprop " + property);
                reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
                r = reader.readLine();
                reader.close();
            } catch (Exception e) {
                r = null;
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e2) {
                    }
                }
            }
            return !TextUtils.isEmpty(r) ? r : null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e3) {
                }
            }
        }
    }

    /**
     * True only when the build manufacturer matches the string in the code (ignoring case) and the
     * location's SourceType extra has bit 128 set; a null location, a missing extra or a throwing
     * bundle all give false.
     */
    public static boolean isHuaweiSourceType(Location location) {
        int info;
        boolean result = false;
        if (location != null && deviceMaker != null && deviceMaker.equalsIgnoreCase("huawei")) {
            try {
                Bundle bundle = location.getExtras();
                if (bundle != null && (info = bundle.getInt("SourceType")) != 0 && (info & 128) == 128) {
                    result = true;
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    public static SSLSocketFactory createTrustSocketFactory() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        final X509TrustManager systemTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
        X509TrustManager trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] certs, String type) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] certs, String type) throws CertificateException {
                for (X509Certificate cert : certs) {
                    cert.checkValidity();
                }
                // Also require a chain trusted by the system certificate store
                systemTrustManager.checkServerTrusted(certs, type);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext sslc = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered during the handshake.
        sslc.init(null, new X509TrustManager[]{trustManager}, new SecureRandom());
        return sslc.getSocketFactory();
    }

    // 1: location service on and permission granted; -1: service off with permission;
    // -2: service on without permission; 0: otherwise
    public static int getLocationPermissionState(Context context) {
        // OR-ing the two 0/1 results gives 1 when either fine or coarse location is granted.
        int hasLocationPerm = checkPermissionGranted(context, "android.permission.ACCESS_FINE_LOCATION")
                | checkPermissionGranted(context, "android.permission.ACCESS_COARSE_LOCATION");
        // Only a mode of exactly 0 counts as off, so the negative codes from getLocationMode count
        // as on: mode -1 with permission gives 1, mode 3 without permission gives -2, and mode 0
        // without permission gives 0.
        return (getLocationMode(context) == 0 || hasLocationPerm != 1)
                ? ((getLocationMode(context) != 0 && hasLocationPerm != 1) ? -2
                        : (getLocationMode(context) < 1 && hasLocationPerm == 1) ? -1 : 0)
                : 1;
    }

    public static String getUploadUrl() {
        return "https://daup.map.baidu.com/cltr/rcvr";
    }

    /**
     * Returns the location_mode setting on API 19 and above (0 means off), -1 when it is missing
     * or unreadable, and -2 on older API levels.
     */
    public static int getLocationMode(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                int mode = Settings.Secure.getInt(context.getContentResolver(), "location_mode", -1);
                return mode;
            } catch (Exception e) {
                return -1;
            }
        }
        return -2;
    }

    /**
     * Same pattern as getTempDataDir but with an lldt folder and an absolute path; null on any
     * exception.
     */
    public static String getLldtDir() {
        try {
            File file1 = new File(f.ಊ().getFilesDir() + File.separator + "lldt");
            if (!file1.exists()) {
                file1.mkdirs();
            }
            String path = file1.getAbsolutePath();
            return path;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Produces 32 hex characters with no separator; a missing MD5 provider is rethrown unchecked.
     */
    public static String md5Hex(byte[] bytes, boolean uppercase) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(bytes);
            String hexStr = bytesToHex(messageDigest.digest(), "", uppercase);
            return hexStr;
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Each byte is masked to 0..255 and zero-padded to two digits, and the separator follows every
     * byte including the last: {0x0A, 0xFF} with ":" and uppercase gives "0A:FF:".
     */
    public static String bytesToHex(byte[] bytes, String separator, boolean uppercase) {
        StringBuilder sb = new StringBuilder();
        String result = "";
        for (byte b : bytes) {
            result = Integer.toHexString(b & 255);
            if (uppercase) {
                result = result.toUpperCase();
            }
            if (result.length() == 1) {
                sb.append("0");
            }
            sb.append(result);
            sb.append(separator);
        }
        return sb.toString();
    }

    /**
     * Fields are coarse, fine, phone state, and on API 29+ background location, each 1 or 0 in
     * that order: for example "&per=1|1|0|0".
     */
    public static String getPermissionParams(Context context) {
        int hasLocationCoarse = checkPermissionGranted(context, "android.permission.ACCESS_COARSE_LOCATION");
        int hasLocationFine = checkPermissionGranted(context, "android.permission.ACCESS_FINE_LOCATION");
        int hasLocationState = checkPermissionGranted(context, "android.permission.READ_PHONE_STATE");
        if (Build.VERSION.SDK_INT >= 29) {
            int backloc = checkPermissionGranted(context, "android.permission.ACCESS_BACKGROUND_LOCATION");
            return "&per=" + hasLocationCoarse + "|" + hasLocationFine + "|" + hasLocationState + "|" + backloc;
        }
        return "&per=" + hasLocationCoarse + "|" + hasLocationFine + "|" + hasLocationState;
    }

    public static boolean isServing(BDLocation bdLocation) {
        int loctype = bdLocation.ಧ();
        // True when the value of ಧ() lies strictly between 100 and 200, or is exactly 62: 161
        // gives true, 100 and 61 give false.
        if (loctype <= 100 || loctype >= 200) {
            return loctype == 62;
        }
        return true;
    }

    public static int invokeIntMethod(Object obj, String methodName) throws Exception {
        // getDeclaredMethod sees only methods declared on the object's runtime class, not
        // inherited ones; the null argument lists select the no-argument form, and a non-Integer
        // result throws ClassCastException.
        Method method = obj.getClass().getDeclaredMethod(methodName, null);
        if (!method.isAccessible()) {
            method.setAccessible(true);
        }
        int result = ((Integer) method.invoke(obj, null)).intValue();
        return result;
    }

    public static String getMediatekPlatform() {
        // Returns null when the property is unset or getprop fails.
        return getSystemProperty("ro.mediatek.platform");
    }

    public static boolean isEmulatorDevice() {
        return false;
    }

    /**
     * Takes the text between the first startTag and the next endTag after it: "x<n>42</n>" with
     * "<n>" and "</n>" gives 42; Integer.MIN_VALUE marks any failure, including empty or
     * non-numeric text.
     */
    public static int parseIntBetween(String data, String startTag, String endTag) {
        if (data == null || data.equals("")) {
            return Integer.MIN_VALUE;
        }
        int posStart = data.indexOf(startTag);
        if (posStart == -1) {
            return Integer.MIN_VALUE;
        }
        int posStart2 = posStart + startTag.length();
        int posEnd = data.indexOf(endTag, posStart2);
        if (posEnd == -1) {
            return Integer.MIN_VALUE;
        }
        String intStr = data.substring(posStart2, posEnd);
        if (intStr == null || intStr.equals("")) {
            return Integer.MIN_VALUE;
        }
        try {
            return Integer.parseInt(intStr);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * A null context returns true; otherwise false when coarse location is not granted, or on API
     * 23+ when location_mode is 0, where an unset mode defaults to 1 and counts as on.
     */
    public static boolean isLocationEnabled(Context context) {
        boolean dynamicPerms = true;
        if (context != null) {
            int flag;
            try {
                flag = checkPermissionGranted(context, "android.permission.ACCESS_COARSE_LOCATION");
            } catch (Exception e) {
                e.printStackTrace();
                flag = 1;
            }
            if (flag != 1) {
                dynamicPerms = false;
            }
            if (dynamicPerms && Build.VERSION.SDK_INT >= 23) {
                try {
                    int locMode = Settings.Secure.getInt(context.getContentResolver(), "location_mode", 1);
                    if (locMode == 0) {
                        return false;
                    }
                } catch (Exception e2) {
                }
            }
            return dynamicPerms;
        }
        return dynamicPerms;
    }

    public static String getCurrentTimeString() {
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 5, 1, 11, 2, 12 and 13 are day of month, year, hour of day, zero-based
        // month (hence +1), minute and second, giving the same layout that parseTimeToSeconds
        // parses.
        int dayOfMonth = calendar.get(5);
        int year = calendar.get(1);
        int hour = calendar.get(11);
        int month = calendar.get(2) + 1;
        int minute = calendar.get(12);
        int second = calendar.get(13);
        return String.format(Locale.CHINA, "%d-%02d-%02d %02d:%02d:%02d", Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(dayOfMonth), Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second));
    }

    /**
     * Up to API 28 this uses the external storage root if it is mounted, and above 28 the
     * app-specific Movies folder; it creates baidu/tempdata under that base but returns the base,
     * and returns null if nothing is available or folder creation throws.
     */
    public static String getSdCardDataDir() {
        String sdDir = null;
        if (Build.VERSION.SDK_INT <= 28) {
            try {
                if (Environment.getExternalStorageState().equals("mounted")) {
                    sdDir = Environment.getExternalStorageDirectory().getPath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (sdDir == null && Build.VERSION.SDK_INT > 28 && f.ಊ() != null) {
            try {
                sdDir = f.ಊ().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath();
            } catch (Exception e2) {
            }
        }
        if (sdDir != null) {
            try {
                String sdDataPath = sdDir + "/baidu/tempdata";
                File file = new File(sdDataPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                return null;
            }
        }
        return sdDir;
    }

    /**
     * Appends the subfolder that getSdCardDataDir created, or returns null when no base directory
     * was found.
     */
    public static String getSdTempDataDir() {
        String path = getSdCardDataDir();
        if (path != null) {
            return path + "/baidu/tempdata";
        }
        return null;
    }

    /**
     * The value passed to Jni.ಭ is authKey, a ";" and the given key, in that order.
     */
    public static String encodeWithKey(String key) {
        String combined = authKey + ";" + key;
        String encoded = Jni.ಭ(combined);
        return encoded;
    }

    /**
     * Appends the active network's ConnectivityManager type (1 for Wi-Fi, for example) or -1 when
     * there is no context, no available active network, or the lookup throws.
     */
    public static String getNetworkTypeParam(Context context) {
        int type = -1;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    type = info.getType();
                }
            } catch (Throwable th) {
            }
        }
        return "&netc=" + type;
    }

    // Returns 1 when the permission is granted (or cannot be checked), 0 otherwise
    public static int checkPermissionGranted(Context context, String permission) {
        int permRet;
        try {
            // PERMISSION_GRANTED is 0, so setting permRet to 0 on an exception makes the
            // permission count as granted.
            permRet = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
        } catch (Exception e) {
            permRet = 0;
        }
        if (permRet != 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Appends in a fixed order: cell request params, device info (full or compact per realtime
     * when isLocInfo is 0, simple otherwise), location, Wi-Fi, extInfo verbatim, "&bc=" session,
     * footer, then extra params. The returned string is complete before classification, so the
     * locType side effect never changes it.
     */
    public static String buildLocationParams(LocRequest locRequest, DeviceState deviceState, Location location, String extInfo, int isLocInfo, boolean realtime) {
        String cellInfo;
        String cellInfo2;
        StringBuffer sb = new StringBuffer(2048);
        if (locRequest != null && (cellInfo2 = CellInfoProvider.getInstance().getRequestParams(locRequest)) != null && !cellInfo2.equals("")) {
            sb.append(cellInfo2);
        }
        if (deviceState != null) {
            if (isLocInfo == 0) {
                cellInfo = realtime ? deviceState.getCompactInfo() : deviceState.getFullInfo();
            } else {
                cellInfo = deviceState.getSimpleInfo();
            }
            if (cellInfo != null && !cellInfo.equals("")) {
                sb.append(cellInfo);
            }
        }
        if (location != null) {
            // GNSS formatting needs both a non-zero static locMode and a non-zero isLocInfo;
            // otherwise the basic format is used.
            if (locMode != 0 && isLocInfo != 0) {
                cellInfo = LocationFormatter.formatGnss(location);
            } else {
                cellInfo = LocationFormatter.formatBasic(location);
            }
            if (cellInfo != null && !cellInfo.equals("")) {
                sb.append(cellInfo);
            }
        }
        boolean isScanSpan = false;
        if (isLocInfo == 0) {
            isScanSpan = true;
        }
        String wifiParamsStr = WifiInfoProvider.getInstance().getWifiParams(isScanSpan);
        if (wifiParamsStr != null && !wifiParamsStr.equals("")) {
            sb.append(wifiParamsStr);
        }
        if (extInfo != null) {
            sb.append(extInfo);
        }
        String strSessionId = SessionInfoProvider.getInstance().getSessionId();
        if (!TextUtils.isEmpty(strSessionId)) {
            sb.append("&bc=");
            sb.append(strSessionId);
        }
        // The footer is always appended; the extra params that follow are dropped whenever they
        // would take the total to 2000 characters or more.
        sb.append(LocationFormatter.getInstance().getFooter());
        // Called even when locRequest is null, unlike the cell params at the start.
        String extraParams = CellInfoProvider.getInstance().getExtraParams(locRequest);
        if (extraParams != null && extraParams.length() + sb.length() < 2000) {
            sb.append(extraParams);
        }
        String result = sb.toString();
        // Classify the request by speed and device state
        try {
            if (location == null || deviceState == null) {
                locType = 3;
            } else {
                float speed = location.getSpeed();
                int loctype = locMode;
                int moveCount = deviceState.getMotionCount();
                int satCount = deviceState.getSatelliteCount();
                boolean isfullLoc = deviceState.isStationary();
                // Tier 1 needs speed below speedLimit (6 m/s by default), locMode 0 or 1, and
                // either a motion count below sampleWindow (60) or a stationary state. For
                // example, speed 4, mode 0, motion 80, not stationary and 8 satellites fails tier
                // 1 (80 ≥ 60) but passes tier 2 (8 > 6), giving locType 2.
                if (speed < speedLimit && (loctype == 1 || loctype == 0)) {
                    if (moveCount < sampleWindow || isfullLoc) {
                        locType = 1;
                        return result;
                    }
                }
                // Tier 2 widens speed to maxSpeedRatio (10), also allows locMode 3, and accepts a
                // motion count below wifiThreshold (70) or more than minSatellites (6) satellites.
                if (speed < maxSpeedRatio && (loctype == 1 || loctype == 0 || loctype == 3)) {
                    if (moveCount < wifiThreshold || satCount > minSatellites) {
                        locType = 2;
                        return result;
                    }
                }
                locType = 3;
            }
        } catch (Exception e) {
            locType = 3;
        }
        return result;
    }

    public static double calculateDistance(double p1Lon, double p1Lat, double p2Lon, double p2Lat) {
        float[] results = new float[1];
        // Arguments are reordered because distanceBetween takes latitude first; the float result
        // in metres is widened to double.
        Location.distanceBetween(p1Lat, p1Lon, p2Lat, p2Lon, results);
        return results[0];
    }

    public static String getIpv6Address() {
        String ipaddr = "";
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface intf = networkInterfaces.nextElement();
                Enumeration<InetAddress> addrs = intf.getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress inetAddress = addrs.nextElement();
                    // Returns the first non-loopback IPv6 address that is not link-local (fe80:);
                    // the empty string means none was found or enumeration threw.
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet6Address) && inetAddress.getHostAddress() != null && !inetAddress.getHostAddress().startsWith("fe80:")) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Throwable th) {
        }
        return ipaddr;
    }

    public static Object getFieldValue(Object obj, String fieldName) throws Exception {
        // Finds only fields declared on the runtime class itself, not inherited ones, and forces
        // access before reading.
        Field declaredField = obj.getClass().getDeclaredField(fieldName);
        declaredField.setAccessible(true);
        return declaredField.get(obj);
    }
}
