/*
 * Returns the REST service address, the service paths and the app key and secret as strings from
 * native methods. The static block loads the native library before any of them is called.
 */
package az.rabita.potnvanlar.Classes;

public class WsConfig
{
    static
    {
        System.loadLibrary("potnvanlar-android");
    }
    public static native String URL_REST_SERVICES();
    public static native String SERVICE_GET_ALL_POSTAL_COORDINATES();
    public static native String SERVICE_GET_POSTAL_CODE_BY_STREET_NAME();
    public static native String SERVICE_APP_KEY();
    public static native String SERVICE_APP_SECRET();
}
