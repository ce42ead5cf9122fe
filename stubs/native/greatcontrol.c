/* Stand-in for libgreatcontrol: the natives of com.gc.gclibrary.MyUrlDriver, read from the settings (environment) with loopback defaults. */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name, const char *def)
{
	const char *v = getenv(name);
	return (*env)->NewStringUTF(env, v != NULL && *v != '\0' ? v : def);
}

JNIEXPORT jstring JNICALL Java_com_gc_gclibrary_MyUrlDriver_getCodeString(JNIEnv *env, jobject obj)
{
	return setting(env, "GC_CODE_STRING", "gcdriver");
}

JNIEXPORT jstring JNICALL Java_com_gc_gclibrary_MyUrlDriver_getBaseUrl(JNIEnv *env, jobject obj)
{
	return setting(env, "GC_BASE_URL", "http://127.0.0.1:18808/");
}

JNIEXPORT jstring JNICALL Java_com_gc_gclibrary_MyUrlDriver_getImageUrl(JNIEnv *env, jobject obj)
{
	return setting(env, "GC_IMAGE_URL", "http://127.0.0.1:18808/images/");
}

JNIEXPORT jstring JNICALL Java_com_gc_gclibrary_MyUrlDriver_getDefaultPartner(JNIEnv *env, jclass cls)
{
	return setting(env, "GC_ALIPAY_PARTNER", "");
}

JNIEXPORT jstring JNICALL Java_com_gc_gclibrary_MyUrlDriver_getDefaultSeller(JNIEnv *env, jclass cls)
{
	return setting(env, "GC_ALIPAY_SELLER", "");
}

JNIEXPORT jstring JNICALL Java_com_gc_gclibrary_MyUrlDriver_getPrivate(JNIEnv *env, jclass cls)
{
	return setting(env, "GC_ALIPAY_PRIVATE", "");
}

JNIEXPORT jstring JNICALL Java_com_gc_gclibrary_MyUrlDriver_getPublic(JNIEnv *env, jclass cls)
{
	return setting(env, "GC_ALIPAY_PUBLIC", "");
}
