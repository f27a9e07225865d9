package com.ixlavik.core.Tools.Utils;

/**
 * Description: 公共常量
 */
public class Constant_Core {

    /**
     * AES key of the passwords stored on the device and sent to the server (16 bytes).
     */
    public static String MOA_deviceKey = "ixlavikMOAdevKey";
}
