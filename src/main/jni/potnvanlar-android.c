/*
 * Native library "potnvanlar-android" behind az.rabita.potnvanlar.Classes.WsConfig.
 * Each getter reads the environment variable POTNVANLAR_<method name> at call time and
 * returns its value Base64-encoded (standard alphabet, '=' padding, no line breaks),
 * or "" when the variable is unset. No service value is built in.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static jstring env_base64(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    if (value == NULL) {
        return (*env)->NewStringUTF(env, "");
    }
    size_t len = strlen(value);
    char *out = malloc(4 * ((len + 2) / 3) + 1);
    if (out == NULL) {
        return NULL;
    }
    const unsigned char *in = (const unsigned char *) value;
    size_t i = 0, o = 0;
    for (; i + 2 < len; i += 3) {
        unsigned long n = ((unsigned long) in[i] << 16) | (in[i + 1] << 8) | in[i + 2];
        out[o++] = B64[(n >> 18) & 63];
        out[o++] = B64[(n >> 12) & 63];
        out[o++] = B64[(n >> 6) & 63];
        out[o++] = B64[n & 63];
    }
    if (i < len) {
        unsigned long n = (unsigned long) in[i] << 16;
        if (i + 1 < len) {
            n |= in[i + 1] << 8;
        }
        out[o++] = B64[(n >> 18) & 63];
        out[o++] = B64[(n >> 12) & 63];
        out[o++] = (i + 1 < len) ? B64[(n >> 6) & 63] : '=';
        out[o++] = '=';
    }
    out[o] = '\0';
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}

#define WS_GETTER(jname, method) \
    JNIEXPORT jstring JNICALL Java_az_rabita_potnvanlar_Classes_WsConfig_##jname(JNIEnv *env, jclass cls) { \
        (void) cls; return env_base64(env, "POTNVANLAR_" #method); }

WS_GETTER(URL_1REST_1SERVICES, URL_REST_SERVICES)
WS_GETTER(SERVICE_1GET_1ALL_1POSTAL_1COORDINATES, SERVICE_GET_ALL_POSTAL_COORDINATES)
WS_GETTER(SERVICE_1GET_1POSTAL_1CODE_1BY_1STREET_1NAME, SERVICE_GET_POSTAL_CODE_BY_STREET_NAME)
WS_GETTER(SERVICE_1APP_1KEY, SERVICE_APP_KEY)
WS_GETTER(SERVICE_1APP_1SECRET, SERVICE_APP_SECRET)
