package cn.tellarel.album.data;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/** 
 * @ClassName: Device 
 * @Description: The Info of Mobile
 *   
 */
public class Device {

    public String mDeviceId;
    public String mDeviceSoftwareVersion;
    public String mLine1Number;
    public String mNetworkCountryIso;
    public String mNetworkOperator;
    public String mNetworkOperatorName;
    public int mNetworkType;
    public int mPhoneType;
    public String mSubscriberId;

    public BuildData mBuildData;
    public Context mContext;

    /**
     * Shared, lazily created instance. Only the first context passed to getInstance is kept, and
     * it stays referenced for the life of the process.
     */
    private static Device instance;

    /**
     * Later calls return the cached instance and ignore their context argument, so the telephony
     * and build fields are a snapshot taken on the first call.
     */
    public static Device getInstance(Context context) {
        if (instance == null) {
            instance = new Device(context);
        }
        return instance;
    }

    private Device(Context context) {
        mContext = context;
        mBuildData = new BuildData();
        init();
    }

    /**
     * Reads every telephony value once and stores it in public fields. Call again to refresh them,
     * since nothing else re-reads TelephonyManager.
     */
    public void init() {
        TelephonyManager tm = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        mDeviceId = tm.getDeviceId();
        mDeviceSoftwareVersion = tm.getDeviceSoftwareVersion();
        mLine1Number = tm.getLine1Number();
        mNetworkCountryIso = tm.getNetworkCountryIso();
        mNetworkOperator = tm.getNetworkOperator();
        mNetworkOperatorName = tm.getNetworkOperatorName();
        mNetworkType = tm.getNetworkType();
        mPhoneType = tm.getPhoneType();
        mSubscriberId = tm.getSubscriberId();
    }

    @Override
    public String toString() {
        return "\n[Device -- " + "DeviceId: " + mDeviceId + " \n"
                + "DeviceSoftwareVersion: " + mDeviceSoftwareVersion + " \n"
                + "Line1Number: " + mLine1Number + " \n" + "NetworkCountryIso: "
                + mNetworkCountryIso + " \n" + "NetworkOperator: " + mNetworkOperator
                + " \n" + "NetworkOperatorName: " + mNetworkOperatorName + " \n"
                + "NetworkType: " + mNetworkType + " \n" + "PhontType: " + mPhoneType
                + " \n" + "SubscribeId: " + mSubscriberId + mBuildData.toString()
                + " --]";
    }

    /**
     * Joins the cached model with the live release string, so model "Nexus 5" on release "4.4"
     * gives "Nexus 5 4.4". This is the value MyApplication stores as both its name and its host.
     */
    public String getDeviceName() {
        return new StringBuilder().append(mBuildData.mModel).append(" ")
                .append(Build.VERSION.RELEASE).toString();
    }

    /**
     * Inner (non-static) class, so each BuildData holds a reference to its Device. All fields are
     * copied from Build when it is constructed.
     */
    class BuildData {
        public String mBoard; // A string that specifies the name of the
                              // under lying board, like "goldfish".
        public String mBootLoader; // The system bootloader version number.
        public String mBrand; // The consumer-visible brand with which the
                              // product/hardware will be associated.
        public String mCPU_ABI; // The name of the instruction set (CPU type +
                                // ABI convention) of native code.
        public String mCPU_ABI2; // The name of the second instruction set (CPU
                                 // type +
        // ABI convention) of native code.
        public String mDevice; // The name of the industrial design.
        public String mDisplay; // A build ID string meant for displaying to the
                                // user
        public String mFingerprint; // A string that uniquely identifies this
                                    // build.
        public String mHardware; // The name of the hardware (from the kernel
                                 // command line or /proc).
        public String mHost;
        public String mID; // Either a changelist number, or a label like "M4-rc20".
        public String mManufacturer; // The manufacturer of the product/hardware.
        /**
         * Holds Build.MODEL, which getDeviceName() reads.
         */
        public String mModel;
        public String mProduct;
        public String mRadio;
        public String mSerial;
        public int mSDK_VERSION;
        public String mTags; // Comma-separated tags describing the build, like "unsigned,debug".
        public long mTime;
        public String mType; // The type of build, like "user" or "eng".
        public String mUser;

        BuildData() {
            init();
        }

        public void init() {
            mModel = android.os.Build.MODEL;
            mBoard = Build.BOARD;
            mBootLoader = Build.BOOTLOADER;
            mBrand = Build.BRAND;
            mCPU_ABI = Build.CPU_ABI;
            mCPU_ABI2 = Build.CPU_ABI2;
            mDevice = Build.DEVICE;
            mDisplay = Build.DISPLAY;
            mFingerprint = Build.FINGERPRINT;
            mHardware = Build.HARDWARE;
            mHost = Build.HOST;
            mID = Build.ID;
            mManufacturer = Build.MANUFACTURER;
            mProduct = Build.PRODUCT;
            mRadio = Build.RADIO;
            mSerial = Build.SERIAL;
            mTags = Build.TAGS;
            mTime = Build.TIME;
            mType = Build.TYPE;
            mUser = Build.USER;
            mSDK_VERSION = Build.VERSION.SDK_INT;
        }

        @Override
        public String toString() {
            // The Build.VERSION lines below are read live from Build, not from the cached fields.
            // Only SDK_INT also has a cached copy, mSDK_VERSION.
            return "\n[BuildData -- Mode: " + mModel + "\nBoard: " + mBoard
                    + "\nBootLoader: " + mBootLoader + "\nBrand: " + mBrand + "\nCPU_ABI: "
                    + mCPU_ABI + "\nCPU_ABI2: " + mCPU_ABI2 + "\nDevice: " + mDevice
                    + "\nDisplay: " + mDisplay + "\nFingerprint: " + mFingerprint
                    + "\nHardware:" + mHardware + "\nHost: " + mHost + "\nID: " + mID
                    + "\nManufacturer: " + mManufacturer + "\nProduct: " + mProduct
                    + "\nRadio: " + mRadio + "\nSerial: " + mSerial + "\nTags: " + mTags
                    + "\nTime: " + mTime + "\nType: " + mType + "\nuser: " + mUser
                    + "\nBuild.VERSION.SDK_INT: " + Build.VERSION.SDK_INT
                    + "\nBuild.VERSION.CODENAME: " + Build.VERSION.CODENAME
                    + "\nBuild.VERSION.SDK: " + Build.VERSION.SDK
                    + "\nBuild.VERSION.INCREMENTAL: " + Build.VERSION.INCREMENTAL
                    + "\nBuild.VERSION.RELEASE: " + Build.VERSION.RELEASE + " --]";
        }
    }
}
