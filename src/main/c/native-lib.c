#include <jni.h>
#include <stdlib.h>

/* The API server's base URL, from the VIDEOCALL_API_URL setting; this machine when it is unset. */
JNIEXPORT jstring JNICALL
Java_com_daltaren_videocall_utils_Constants_baseAppUrl(JNIEnv *env, jclass clazz) {
    const char *url = getenv("VIDEOCALL_API_URL");
    return (*env)->NewStringUTF(env, url != NULL && *url ? url : "http://localhost:8080/");
}

/* The socket server's URL, from the VIDEOCALL_SOCKET_URL setting; this machine when it is unset. */
JNIEXPORT jstring JNICALL
Java_com_daltaren_videocall_utils_Constants_getSocketUrl(JNIEnv *env, jclass clazz) {
    const char *url = getenv("VIDEOCALL_SOCKET_URL");
    return (*env)->NewStringUTF(env, url != NULL && *url ? url : "http://localhost:8080/");
}
