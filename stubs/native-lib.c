/*
 * Stand-in for the app's native library "native-lib", which is not part of these sources.
 * ShieldLib's four native functions hand back settings from the environment:
 * a() TORDARA_AES_KEY, b() TORDARA_AES_IV, c() TORDARA_HOST, d() TORDARA_TOKEN_PREFIX.
 * An unset variable gives an empty string.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL Java_com_tordara_dev_op_shield_ShieldLib_a(JNIEnv *env, jclass cls) {
    return setting(env, "TORDARA_AES_KEY");
}

JNIEXPORT jstring JNICALL Java_com_tordara_dev_op_shield_ShieldLib_b(JNIEnv *env, jclass cls) {
    return setting(env, "TORDARA_AES_IV");
}

JNIEXPORT jstring JNICALL Java_com_tordara_dev_op_shield_ShieldLib_c(JNIEnv *env, jclass cls) {
    return setting(env, "TORDARA_HOST");
}

JNIEXPORT jstring JNICALL Java_com_tordara_dev_op_shield_ShieldLib_d(JNIEnv *env, jclass cls) {
    return setting(env, "TORDARA_TOKEN_PREFIX");
}
