/*
 * Static helpers and process-wide state for a device data module: it reads device, app, screen,
 * battery, network and location details, builds and stores a device ID, and encodes payloads. Most
 * runtime settings live in static fields with paired setters and getters, so all callers in the
 * process share one copy and the last write wins. generateDeviceID tries loadExtUid, then
 * loadLocalUid, then generateUUID, and writes the result back through saveExtUid and saveLocalUid.
 * encryptData and decryptData frame data as an 8-byte little-endian length header followed by
 * 8-byte blocks. Each block passes through encrypt or decrypt, which rely on the byte and int
 * converters.
 */
package com.mivaro.mmds;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Random;
import java.util.UUID;

public class CommonUtil {
    /**
     * Bitmask of enabled switches. It is replaced whole by setSwitch and read through
     * isSwitchOpened and getSwitch.
     */
    private static int mSwitch;
    static long currentEvtTime, initTime, firstEntityTime, timeInterval, getMmdsTime;
    /**
     * String settings with defaults. setTimeStamp keeps currentTimeStamp a positive integer
     * string; the other setters store what they are given.
     */
    static String currentKy = "", currentCodeKey = "", currentEvtTrack = "", currentTimeStamp = "1", dataCount = "20", mCollectNum = "100", mHost = "", appVersionName = "";
    static int sensorStatus = 1;
    static boolean mAroundMsgFlag = true;

    static final String default_key = "";
    static final String code = "";
    static final String sdk_version = "2.6.6";

    static final String BASE_URL = "";
    final static String PRD_HOST = "";
    final static String POC_HOST = "poc.vendor.example";
    final static String SIT_HOST = "sit.vendor.example";
    final static String VERSION_URL = "/androidInit.json";
    final static String URL_PAGEID_INFO = "/pageInfo/pageInfo.json";
    final static String AROUND_URL = "/hmGinfo.gif";
    final static String encrypt_codes = "";
    final static String XG_PRE_HOST = "pre.vendor.example"; // pre环境

    static String mAroundMsg = "";

    /**
     * 判断是否打开开关
     *
     * @param s 开关位
     * @return true:打开, false:关闭
     */
    public static boolean isSwitchOpened(int s) {
        // Any overlapping bit makes the result true: s=4 with mSwitch=6 gives 4 & 6 = 4. An
        // overlap that includes bit 31 yields a negative int, so it returns false.
        return ((s & mSwitch) > 0);
    }

    /**
     * 设置开关参数
     *
     * @param s 开关参数
     */
    public static void setSwitch(int s) {
        mSwitch = s;
    }

    /**
     * 获取开关信息
     *
     * @return 开关信息
     */
    public static int getSwitch() {
        return mSwitch;
    }

    /**
     * RC4 加密/解密
     *
     * @param strText 需要加密的字符串
     * @param key     密钥
     * @return 加密后的字符串
     */
    public static String HloveyRC4(String strText, String key) {
        int x = 0;
        int y = 0;
        int i = 0;

        // s is the 256-entry permutation state. key1 repeats the key's characters, each cut to one
        // byte, to fill 256 slots; key "ab" gives a,b,a,b and so on.
        int[] s = new int[256];
        byte[] key1 = new byte[256];
        // The key must be non-empty. An empty key makes i % iLen throw ArithmeticException, which
        // this method does not catch.
        int iLen = key.length();

        for (i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (i = 0; i < 256; i++) {
            int intTemp = key.charAt(i % iLen);
            key1[i] = (byte) intTemp;
        }
        int j = 0;
        // Key scheduling: each step swaps s[i] with s[j], where j accumulates state and key bytes,
        // so the identity permutation gets scrambled.
        for (i = 0; i < 255; i++) {
            j = (j + s[i] + key1[i]) % 256;
            int intTemp = s[i];
            s[i] = s[j];
            s[j] = intTemp;
        }

        x = 0;
        y = 0;
        char[] strOrg = strText.toCharArray();
        char[] jmhtext = new char[strOrg.length];
        // Each character is XORed with the next keystream value taken from the evolving
        // permutation. XOR undoes itself, so calling this again on the output with the same key
        // restores the input. Keystream values are below 256, so only the low 8 bits of each char
        // change.
        for (i = 0; i < strOrg.length; i++) {
            x++;
            x = x % 256;
            y = (y + s[x]) % 256;
            int intTemp = s[x];
            s[x] = s[y];
            s[y] = intTemp;
            char iKey = (char) s[(s[x] + s[y]) % 256];
            jmhtext[i] = (char) (strOrg[i] ^ iKey);
        }
        return new String(jmhtext);
    }

    /**
     * 加密自定义加密方法
     *
     * @param code       需要加密的字符串
     * @param public_key 公钥
     * @return 加密后的字符串
     */
    public static String encryptSelf69(String code, String public_key) {
        // Empty input returns null, and so does any exception below, such as an index past the
        // table. A null argument throws before the try.
        if (code.isEmpty()) {
            return null;
        }
        try {
            char[] coeArray = encrypt_codes.toCharArray();
            char[] codeArray = code.toCharArray();
            int codeLen = codeArray.length;

            if (public_key.isEmpty()) {
                public_key = default_key;
            }
            char[] pkArray = public_key.toCharArray();
            int codeBegin = 0;
            int codeEnd;
            int codePtr;
            int index;

            int convert = 0;
            for (index = 0; index < pkArray.length; index++) {
                convert += pkArray[index];
            }
            // The shift is the sum of the key's char codes modulo 10. Key "ab" gives 97+98=195, so
            // codeBegin is 5.
            codeBegin = convert % 10;

            codeEnd = codeLen;
            for (index = 0; index < codeEnd; index++) {
                // Each character is replaced by the table entry codeBegin+1 places after its own
                // position, so position 2 with codeBegin 5 maps to position 8. A character missing
                // from the table has indexOf -1 and maps to position codeBegin.
                codePtr = codeBegin + encrypt_codes.indexOf(codeArray[index]) + 1;
                if (codePtr >= encrypt_codes.length()) {
                    // Wraps past the end by subtracting the table length: a table of 40 with
                    // codePtr 43 gives 3.
                    codePtr = Math.abs(encrypt_codes.length() - codePtr);
                }
                codeArray[index] = coeArray[codePtr];
            }

            String encryptCode = new String(codeArray);

            return encryptCode;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 生成UUID
     *
     * @return UUID字符串
     */
    public static String generateUUID() {
        // standard UUID with the hyphens removed
        //8位-4位-4位-4位-12位(32+4)
        String uuid = UUID.randomUUID().toString();
        // Hyphens sit at indices 8, 13, 18 and 23 of the 36-character form, and the five
        // substrings skip them.
        uuid = uuid.substring(0, 8) + uuid.substring(9, 13) + uuid.substring(14, 18) + uuid.substring(19, 23) + uuid.substring(24);
        return uuid;
    }

    /**
     * 判断权限
     *
     * @param context
     * @param permission
     * @return true:有权限， false:无权限
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }
        return result;
    }

    /**
     * 判断权限
     *
     * @param context
     * @param permissions
     * @return true:有权限， false:无权限
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        // Stops at the first missing permission. An empty array returns true.
        for (int i = 0; i < permissions.length; i++) {
            if (!checkPermission(context, permissions[i]))
                return false;
        }
        return true;
    }

    // read from the file
    public static String loadExtUid() {
        // Any read failure is swallowed and leaves uid null. The reader is closed in finally
        // whether or not readLine succeeded.
        BufferedReader br = null;
        String uid = null;
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "");
            if (!dir.exists()) {
                return uid;
            }
            //If the file length is greater than 128 bytes, the file is considered illegal to delete this file
            if (dir.length() > 128) {
                dir.delete();
                return null;
            }

            br = new BufferedReader(new FileReader(dir));
            // Only the first line is returned. An empty file makes readLine return null.
            uid = br.readLine();
        } catch (Exception e) {
        } finally {
            try {
                if (br != null)
                    br.close();
            } catch (Exception e) {
            }
        }
        return uid;
    }

    // Save the device ID to a file
    public static void saveExtUid(String uid) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "");
            // Overwrites the whole file with the ID's bytes in the platform default charset and no
            // trailing newline, so loadExtUid reads it back as one line. Errors are ignored.
            FileOutputStream f = new FileOutputStream(dir);
            f.write(uid.getBytes());
            f.close();
        } catch (Exception e) {
        }
    }

    //Load the fptoken from local preferences
    public static String loadLocalFptoken(Context context) {
        SharedPreferences settings = context.getSharedPreferences("suning_mmds_key", Context.MODE_PRIVATE);
        // Returns an empty string, not null, when no token has been stored.
        return settings.getString("dfptoken", "");
    }
    //Load the device ID from local preferences
    public static String loadLocalUid(Context context) {
        SharedPreferences settings = context.getSharedPreferences("suning_mmds_key", Context.MODE_PRIVATE);
        // Reads the key that saveLocalUid writes. It returns null when nothing is stored, which
        // generateDeviceID treats as missing.
        return settings.getString("", null);
    }

    // Save the device ID to local preferences
    public static void saveLocalUid(Context context, String uid) {
        SharedPreferences settings = context.getSharedPreferences("suning_mmds_key", Context.MODE_PRIVATE);
        // commit writes synchronously, so the ID is stored before generateDeviceID returns.
        settings.edit().putString("", uid).commit();
    }

    /**
     * Get app versionName
     *
     * @param context
     * @return
     */
    public static String getAppVersionCodeName(Context context) {
        String VersionCode = "";
        try {
            // If the lookup fails the result stays an empty string. A package without a
            // versionName yields null.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            VersionCode = pi.versionName;
        } catch (Exception e) {
        }
        return VersionCode;
    }

    /**
     * Get app applicationName
     *
     * @param context
     * @return
     */
    public static String getAppName(Context context) {
        // Any exception, such as a label resource ID that cannot be resolved, returns an empty
        // string and never reaches getAppNameAmend. The fallback runs only when the label resolves
        // to an empty string.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            String appName = "";
            if (packageInfo != null) {
                int labelRes = packageInfo.applicationInfo.labelRes;
                appName = context.getResources().getString(labelRes);
            }
            if (TextUtils.isEmpty(appName)) {
                appName = getAppNameAmend(context);
            }
            return appName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 二次获取app applicationName
     *
     * @param context
     * @return
     */
    private static String getAppNameAmend(final Context context) {
        if (context == null) {
            return null;
        }
        String ret = null;
        try {
            // Looks up a string resource named app_name by name. If it is missing this throws, ret
            // stays null and the package name is used.
            ret = context.getString(context.getResources().getIdentifier("app_name", "string", context.getPackageName()));
        } catch (Exception e) {
            ret = null;
        }
        if (TextUtils.isEmpty(ret)) {
            ret = context.getPackageName();
        }
        return ret;
    }

    /**
     * Get the device model
     *
     * @return
     */
    public static String getModel() {
        String BUILD = "";
        try {
            BUILD = Build.MODEL;
        } catch (Exception e) {
        }
        return BUILD;
    }

    /**
     * Get Android Version number
     *
     * @return
     */
    public static String getApiLevel() {
        String SDKVERSION = "";
        try {
            SDKVERSION = String.valueOf(Build.VERSION.SDK_INT);
        } catch (Exception e) {
        }
        return SDKVERSION;
    }

    //    IP acquisition method
    public static String getLocalIpAddress() {
        try {
            // Returns the first non-loopback IPv4 address in the order the interfaces and their
            // addresses are enumerated, skipping IPv6. It returns null when there is none or
            // enumeration throws SocketException.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    /**
     * Digest of the data as a hex string
     */
    public static String encryptionMd5(byte[] en) {
        byte[] digesta = null;
        String digestString = "";
        try {
            // The digest algorithm is looked up by name. An unknown name throws, and the method
            // then returns an empty string.
            MessageDigest alga = MessageDigest.getInstance("");
            alga.reset();
            alga.update(en);
            digesta = alga.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < digesta.length; i++) {
                // Single-digit bytes get a leading 0, so each byte becomes exactly two lowercase
                // hex characters; 0x0a gives "0a".
                if (Integer.toHexString(0xFF & digesta[i]).length() == 1) {
                    stringBuffer.append("0").append(Integer.toHexString(0xFF & digesta[i]));
                } else {
                    stringBuffer.append(Integer.toHexString(0xFF & digesta[i]));
                }
            }
            digestString = stringBuffer.toString();
        } catch (Exception ex) {
        }
        return digestString;
    }

    //will byte array to int
    public static int byteToInt(byte[] b) {
        int result = 0;
        // Little-endian: b[3] enters first and ends in the top byte, so {0x01,0x02,0x03,0x04}
        // gives 0x04030201. The array needs at least 4 bytes.
        for (int i = 3; i >= 0; i--) {
            result = result << 8;
            int tmpResult = b[i] & 0xff;
            result |= tmpResult;
        }
        return result;
    }

    //int to a byte array
    public static byte[] intToByte(int num) {
        byte[] byteNum = new byte[4];
        for (int index = 0; index < byteNum.length; index++) {
            // Writes the lowest byte first, the inverse of byteToInt: 0x04030201 gives
            // {0x01,0x02,0x03,0x04}.
            byteNum[index] = new Integer(0xFF & num).byteValue();
            num = num >> 8;
        }
        return byteNum;
    }

    //long to a byte array
    public static byte[] longToByte(long num) {
        byte[] byteNum = new byte[8];
        for (int index = 0; index < byteNum.length; index++) {
            // Same little-endian order over 8 bytes, the inverse of byteToLong.
            byteNum[index] = new Long(0xFF & num).byteValue();
            num = num >> 8;
        }
        return byteNum;
    }

    //byte array to long
    public static long byteToLong(byte[] b) {
        long result = 0;
        // Little-endian like byteToInt but over 8 bytes, the inverse of longToByte.
        for (int i = 7; i >= 0; i--) {
            result = result << 8;
            long tmpResult = b[i] & 0xff;
            result |= tmpResult;
        }
        return result;
    }


    /**
     * Enciphers one 8-byte block in place and returns the same array. Bytes 0-3 and 4-7 are read
     * as little-endian halves, mixed through 32 rounds with the four key words and written back.
     * key needs at least 4 entries and arrB at least 8 bytes.
     */
    public static byte[] encrypt(byte[] arrB, int[] key) {
        int i = 0;
        int j = 0;
        int q = 0;

        byte[] tmp = new byte[4];
        System.arraycopy(arrB, q, tmp, 0, 4);
        i = byteToInt(tmp);
        q += 4;

        System.arraycopy(arrB, q, tmp, 0, 4);
        j = byteToInt(tmp);
        q += 4;

        int sum = 0;
        // delta is added each round. After 32 rounds sum equals 32*delta wrapped to 32 bits, which
        // is the 0xc6ef3720 that decrypt starts from.
        int delta = -0x61c88647;
        int a = key[0];
        int b = key[1];
        int c = key[2];
        int d = key[3];
        for (int N = 0; N < 32; N++) {
            sum += delta; // -= 0x61c88647;
            // Each round updates i from j, then j from the new i, so the halves depend on each
            // other. Int overflow wraps, and the reverse rounds rely on that.
            i += ((j << 4) + a) ^ (j + sum) ^ ((j >> 5) + b);
            j += ((i << 4) + c) ^ (i + sum) ^ ((i >> 5) + d);
        }
        System.arraycopy(intToByte(i), 0, arrB, 0, 4);
        System.arraycopy(intToByte(j), 0, arrB, 4, 4);
        return arrB;
    }


    /**
     * Reverses encrypt on one 8-byte block in place, with the same layout and key and the rounds
     * undone in opposite order.
     */
    public static byte[] decrypt(byte[] arrB, int[] key) {
        int i = 0;
        int j = 0;
        int q = 0;

        byte[] tmp = new byte[4];
        System.arraycopy(arrB, q, tmp, 0, 4);
        i = byteToInt(tmp);
        q += 4;

        System.arraycopy(arrB, q, tmp, 0, 4);
        j = byteToInt(tmp);
        q += 4;

        int sum = 0xc6ef3720;
        int delta = -0x61c88647;
        int a = key[0];
        int b = key[1];
        int c = key[2];
        int d = key[3];
        for (int N = 0; N < 32; N++) {
            // j is restored before i because encrypt updated i first. sum is stepped back only
            // after both, so it matches the value each encrypt round used.
            j -= ((i << 4) + c) ^ (i + sum) ^ ((i >> 5) + d);
            i -= ((j << 4) + a) ^ (j + sum) ^ ((j >> 5) + b);
            sum -= delta; // += 0x61c88647;
        }
        System.arraycopy(intToByte(i), 0, arrB, 0, 4);
        System.arraycopy(intToByte(j), 0, arrB, 4, 4);
        return arrB;
    }

    /**
     * Expects the layout encryptData builds: an 8-byte little-endian plaintext length, then enough
     * 8-byte enciphered blocks to hold it.
     */
    public static byte[] decryptData(byte[] data, int[] key) throws Exception {
        int q = 0;

        byte[] l = new byte[8];
        System.arraycopy(data, q, l, 0, 8);
        long newLength = byteToLong(l);
        // Lengths over 1,000,000 are rejected before allocation, so a corrupt header cannot
        // request a huge buffer.
        if (newLength > 1000000) {
            throw new Exception("error encrypt format");
        }

        byte[] newData = new byte[(int) newLength];
        q += 8;
        // Every block but the last is copied whole; the final block supplies only the remaining
        // 1-8 bytes. For length 13, the block at 8 fills newData[0..7], newLength drops to 5, and
        // the block at 16 supplies newData[8..12].
        while (newLength > 8) {
            System.arraycopy(data, q, l, 0, 8);
            // decrypt works in place on l, so l is refilled from data on each pass.
            l = decrypt(l, key);
            System.arraycopy(l, 0, newData, q - 8, 8);
            q += 8;
            newLength -= 8;
        }
        System.arraycopy(data, q, l, 0, 8);
        l = decrypt(l, key);
        System.arraycopy(l, 0, newData, q - 8, (int) newLength);
        return newData;
    }

    public static byte[] encryptData(byte[] data, int[] key) {
        int realLength = 0, q = 0;
        long length = data.length;

        byte[] l = new byte[8];
        byte[] tmp;
        // Rounds up to a multiple of 8: 13 gives 16 and 16 stays 16. The output adds 8 header
        // bytes, giving 24 in both cases.
        long newLength = length % 8 == 0 ? length : 8 * (length / 8 + 1);

        tmp = longToByte(length);
        // the first 8 bytes hold the real length
        byte[] newdata = new byte[(int) (newLength + 8)];


        System.arraycopy(tmp, 0, newdata, q, 8);
        // The strict < leaves the last block, full or partial, to the code after the loop. For
        // length 16, bytes 0-7 are enciphered here and bytes 8-15 below.
        while (q + 8 < length) {

            System.arraycopy(data, q, l, 0, 8);
            tmp = encrypt(l, key);
            System.arraycopy(tmp, 0, newdata, q + 8, 8);
            q = q + 8;
        }

        realLength = (int) (length - q);


        // Only the remaining bytes are copied. The rest of l keeps what the previous encrypt left
        // there, or zeros when data has 8 or fewer bytes, and decryptData drops those bytes using
        // the header length.
        System.arraycopy(data, q, l, 0, realLength);
        l = encrypt(l, key);
        System.arraycopy(l, 0, newdata, q + 8, 8);

        return newdata;
    }

    /**
     * byte转hexString
     *
     * @param buf
     * @return
     */
    public static String parseByte2HexStr(byte buf[]) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF maps negative bytes to 80-FF. Output is uppercase with two chars
            // per byte, so {0x0A,(byte)0xFF} gives "0AFF".
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    public static String getCustnum(Context context) {
        SharedPreferences settings = context.getSharedPreferences("EbuyPreferences", Context.MODE_PRIVATE);
        if (settings != null) {
            // Returns null when no customer number is stored.
            return settings.getString("logonCustnum", null);
        }
        return "";
    }

    /**
     * Get the current screen width
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // Uses the deprecated Display getters. getScreenSize returns both dimensions and uses the
        // real display size on newer API levels.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }

    /**
     * Get the current screen height
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int height = wm.getDefaultDisplay().getHeight();
        return height;

    }

    /**
     * Each setter below overwrites one shared static field that its getter returns.
     * setCurrentEvtTime pairs with getLastEvtTime, and setTeaky pairs with getTeaky.
     */
    public static void setCurrentEvtTime(long time) {
        currentEvtTime = time;
    }

    public static long getLastEvtTime() {
        return currentEvtTime;
    }

    public static void setInitTime(long time) {
        initTime = time;
    }

    public static long getInitTime() {
        return initTime;
    }

    public static void setFirstEntityTime(long time) {
        firstEntityTime = time;
    }

    public static long getFirstEntityTime() {
        return firstEntityTime;
    }

    public static void setTeaky(String key) {
        currentKy = key;
    }

    public static String getTeaky() {
        return currentKy;
    }

    public static void setSensorStatus(int status) {
        sensorStatus = status;
    }

    public static int getSensorStatus() {
        return sensorStatus;
    }

    public static void setSensorData(String data) {
        dataCount = data;
    }

    public static String getSensorData() {
        return dataCount;
    }

    public static void setAroundMsg(String msg) {
        mAroundMsg = msg;
    }

    public static String getAroundMsg() {
        return mAroundMsg;
    }

    public static void setSendMsgFlag(boolean flag) {
        mAroundMsgFlag = flag;
    }

    public static boolean getSendMsgFlag() {
        return mAroundMsgFlag;
    }

    /**
     * Stores ts only if it parses to a positive int. "0" or "-5" store "1", while unparsable input
     * such as "abc" or null leaves the previous value.
     */
    public static void setTimeStamp(String ts) {
        try {
            if (Integer.parseInt(ts) > 0) {
                currentTimeStamp = ts;
            } else {
                currentTimeStamp = "1";
            }
        } catch (Exception e) {
        }
    }

    public static void setAppVersionName(String name) {
        appVersionName = name;
    }

    public static String getAppVersionName() {
        return appVersionName;
    }

    public static String getTimeStamp() {
        return currentTimeStamp;
    }

    public static void setCodeKey(String key) {
        currentCodeKey = key;
    }

    public static String getCodeKey() {
        return currentCodeKey;
    }

    public static void setEvtTrack(String track) {
        currentEvtTrack = track;
    }

    public static String getEvtTrack() {
        return currentEvtTrack;
    }

    public static void setMMDSTime(long time) {
        getMmdsTime = time;
    }

    public static long getMMDSTime() {
        return getMmdsTime;
    }

    public static void setTimeInterval(long time) {
        timeInterval = time;
    }

    public static long getTimeInterval() {
        return timeInterval;
    }

    public static void setCollectNum(String num) {
        mCollectNum = num;
    }

    public static String getCollectNum() {
        return mCollectNum;
    }

    public static void setHost(String url) {
        mHost = url;
    }

    public static String getHost() {
        return mHost;
    }

    /**
     * 根据两个数值生成随机ID
     *
     * @param cdi
     * @param bdi
     * @return
     */
    public static String getRandomId(long cdi, long bdi) {
        // Builds an ID from the decimal digits of both values. It pads the shorter one, strips
        // their shared leading digits and pads both to at least 5 characters at random positions.
        // The result is the reversed cdi part followed by the reversed bdi part.
        try {
            // A negative cdi returns an empty string.
            if (cdi < 0) {
                return "";
            }

            // Values more than 10000 apart are replaced: bdi by a random 1-500 and cdi by a random
            // 10000-10499.
            if (Math.abs(cdi - bdi) > 10000) {
                bdi = (long) (Math.random() * 500 + 1);
                cdi = (long) (Math.random() * 500 + (10000));
            }

            long l = bdi > cdi ? bdi : cdi;


            StringBuilder big = new StringBuilder();
            StringBuilder sma = new StringBuilder();


            big.append(bdi);
            sma.append(cdi);

            // Pads the shorter string on the left with characters drawn from the first 15 of code,
            // so both reach equal length before the prefix scan. code must hold at least 15
            // characters, or charAt throws and "" is returned.
            if (bdi == l) {
                while (sma.length() < big.length()) {
                    sma.insert(0, code.charAt(new Random().nextInt(15)));
                }
            } else {
                while (big.length() < sma.length()) {
                    big.insert(0, code.charAt(new Random().nextInt(15)));
                }
            }

            String dupStr = "";
            // Counts the shared leading characters. dupStr is built reversed, but only its length
            // is used. For big "12399" and sma "12345" the shared prefix is "123", leaving "99"
            // and "45".
            for (int tmp = 0; tmp < big.length(); tmp++) {
                if (big.charAt(tmp) == sma.charAt(tmp)) {
                    dupStr = big.charAt(tmp) + dupStr;
                } else {
                    break;
                }
            }


            if (!(dupStr.isEmpty())) {
                big.delete(0, dupStr.length());
                sma.delete(0, dupStr.length());
            }


            // Each pass inserts one random character into each string, so both grow together; "99"
            // and "45" take three passes to reach five characters each, giving a 10-character
            // result. If the inputs were equal, both strings are empty here, nextInt(0) throws,
            // and the catch returns an empty string.
            while (sma.length() < 5) {
                big.insert(new Random().nextInt(big.length()), code.charAt(new Random().nextInt(15)));
                sma.insert(new Random().nextInt(sma.length()), code.charAt(new Random().nextInt(15)));
            }
            return (sma.reverse().toString() + big.reverse().toString());
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * 获取充电信息
     *
     * @param context
     * @return
     */
    public static String getBatteryInfo(Context context) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            // A null receiver returns the current sticky battery intent without registering
            // anything. If that intent is null the next call throws and the method returns an
            // empty string.
            Intent batteryStatus = context.registerReceiver(null, filter);

            // 充电方式，未充电时为0
            int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            return String.valueOf(plugged);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 获取位置信息
     *
     * @param mContext
     * @return
     */
    public static String getLocationInfo(Context mContext) {
        StringBuffer buffer = new StringBuffer();

        LocationManager locMg = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        //注意提前获取ACCESS_FINE_LOCATION或者ACCESS_COARSE_LOCATION权限
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            // Each enabled provider with a cached fix appends "provider,lat,lon". The two entries
            // are joined with no separator, as in "gps,1.5,2.5network,1.6,2.4", and the result is
            // empty when neither provider has a fix.
            if (locMg.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Location location1 = locMg.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location1 != null) {
                    buffer.append("gps,");
                    buffer.append(location1.getLatitude());
                    buffer.append(",");
                    buffer.append(location1.getLongitude());
                }
            }

            if (locMg.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                Location location2 = locMg.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location2 != null) {
                    buffer.append("network,");
                    buffer.append(location2.getLatitude());
                    buffer.append(",");
                    buffer.append(location2.getLongitude());
                }

            }
            return buffer.toString();
        } catch (Exception e) {
            // On failure the exception's text is returned in place of coordinates.
            return e.toString();
        }
    }

    /**
     * 获取deviceleId
     *
     * @return
     */
    public static String generateDeviceID(Context context) {
        String uid = "";
        // Lookup order is the external file, then preferences, then a new UUID. The write
        // permission gates reading the file as well as writing it.
        if (checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //Get the device ID from the file
            uid = loadExtUid();
        }
        if (TextUtils.isEmpty(uid)) {
            //Get the device ID locally
            uid = loadLocalUid(context);
        }

        //If it does not exist, regenerate one
        if (TextUtils.isEmpty(uid)) {
            uid = generateUUID();
        }
        // Writes the chosen ID back to each store it may use, so later calls find the same value
        // in whichever one is readable.
        if (checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //Save the device ID to the file
            saveExtUid(uid);
        }
        //Save the device ID locally
        saveLocalUid(context, uid);
        return uid;
    }

    /**
     * 获取屏幕分辨率
     * 0：宽（像素）
     * 1：高（像素）
     *
     * @param context
     * @return
     */
    public static int[] getScreenSize(Context context) {
        // API 17 and up report the full physical display through getRealSize. Older versions use
        // getMetrics, which can leave out system decoration areas.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point outPoint = new Point();
            windowManager.getDefaultDisplay().getRealSize(outPoint);

            double x = Math.pow((outPoint.x / dm.xdpi), 2);//屏幕寸
            double y = Math.pow((outPoint.y / dm.ydpi), 2);//屏幕寸

            return new int[]{outPoint.x, outPoint.y};
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
